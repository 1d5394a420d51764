/*
 * Checks player control in a started level: walking on default and rebound keys, firing toward the
 * pointer, restarting with Q, jumping and landing, and the death sound. Screen-private objects are
 * reached by field name through Harness, and Player.health and Player.score are static, so each
 * test begins from Harness.fresh().
 */
package com.ld56.game;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNotSame;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.mockito.Mockito.never;
import static org.mockito.Mockito.times;
import static org.mockito.Mockito.verify;

import Global.Global_2;

import com.badlogic.gdx.Input.Buttons;
import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.audio.Sound;

import entities.Player;

import org.junit.jupiter.api.Test;

import u.Uinput1;

class PlayerTest {

    @Test
    void walksWithTheDefaultBindingAndWithAKeySetThroughUinput1() {
        Harness h = Harness.fresh();
        h.startLevel();
        float x = Global_2.P.x;
        // D is the default right key; thirty held frames move about 100 units, checked within 1.
        h.hold(Keys.D, 30);
        assertEquals(x + 100, Global_2.P.x, 1);

        Uinput1.Binding[Uinput1.UP] = Keys.I;
        float y = Global_2.P.y;
        h.hold(Keys.W, 30);
        // Once UP is rebound by writing Uinput1.Binding, W must not move the player at all, so y
        // is compared exactly.
        assertEquals(y, Global_2.P.y);
        h.hold(Keys.I, 30);
        assertEquals(y + 100, Global_2.P.y, 1);
    }

    @Test
    void firesABallTowardThePointerOnTheMouseBinding() {
        Harness h = Harness.fresh();
        h.startLevel();
        Player player = h.screenField("player");
        // Clicking 300 units straight right of the player gives an offset of (300, 0), which
        // scales to a direction whose x is 1.
        h.click(player.rect.x + 300, player.rect.y, Buttons.LEFT);
        assertTrue(player.balls.size > 0);
        assertEquals(1, player.balls.get(0).dir.x, 0.01);
        assertTrue(player.isKicking);
    }

    @Test
    void qRestartsTheLevel() {
        Harness h = Harness.fresh();
        h.startLevel();
        Screen level = h.game.getScreen();
        // A nonzero timer shows whether the old level keeps counting down after Q.
        QZ.TruckArriveTimer = 1500;
        h.press(Keys.Q);
        assertInstanceOf(GameScreen.class, h.game.getScreen());
        assertNotSame(level, h.game.getScreen());
        // The old level's frame ends at the switch and counts the truck down no further.
        assertEquals(1500, QZ.TruckArriveTimer);
    }

    @Test
    void everyJumpRisesAndLandsWhereItStarted() {
        Harness h = Harness.fresh();
        h.startLevel();
        Player player = h.screenField("player");
        // Each jump starts from a set height, and the second jump checks that landing leaves
        // nothing off for the next one.
        player.rect.y = 300;
        for (int jump = 1; jump <= 2; jump++) {
            float y = player.rect.y, top = y;
            h.press(Keys.SPACE);
            // At most ten frames run, stopping once the jump ends; the top is sampled before each
            // frame.
            for (int i = 0; i < 10 && player.isJumping; i++) {
                top = Math.max(top, player.rect.y);
                h.frames(1);
            }
            assertTrue(top > y, "jump " + jump);
            assertEquals(y, player.rect.y, 0.5, "jump " + jump);
        }
    }

    @Test
    void thePlayersDeathSoundPlaysOnceAndNotWhenMuted() {
        Harness h = Harness.fresh();
        h.startLevel();
        Player.health = 0;
        h.frames(45);
        // Forty-five frames at zero health must play the death sound once, not once per frame.
        verify(Harness.<Sound>field(h.game.getScreen(), "death"), times(1)).play();

        h = Harness.fresh();
        h.startLevel();
        Global_2.SetVolumeToZero = true;
        Player.health = 0;
        h.frames(45);
        // The mute flag is cleared before verifying so it does not carry into later tests even if
        // the check fails.
        Global_2.SetVolumeToZero = false;
        verify(Harness.<Sound>field(h.game.getScreen(), "death"), never()).play();
    }
}
