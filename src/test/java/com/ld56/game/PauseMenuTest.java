/*
 * Drives the pause menu through Harness: Escape opens it, menu lines are clicked by index, and
 * results are read from Global_2 flags, Uinput1 bindings and the current screen. Those flags and
 * bindings are static and shared, so each test starts from Harness.fresh(), and some then build a
 * second Harness to check what the first run saved.
 */
package com.ld56.game;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.mockito.Mockito.verify;

import Global.Global_2;

import com.badlogic.gdx.Input.Buttons;
import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.audio.Music;

import org.junit.jupiter.api.Test;

import u.Uinput1;

class PauseMenuTest {

    @Test
    void soundOffIsSavedAndRestoredAtStart() {
        Harness h = Harness.fresh();
        h.press(Keys.ESCAPE);
        h.clickMenuLine(1);
        assertTrue(Global_2.SetVolumeToZero);
        assertTrue(Global_2.IsPaused);

        Global_2.SetVolumeToZero = false;
        // The flag was just cleared by hand, so it can only be true again if start-up reads the
        // saved setting back.
        new Harness();
        assertTrue(Global_2.SetVolumeToZero);
    }

    @Test
    void musicOffPausesTheMusicHandedIn() {
        Harness h = Harness.fresh();
        // The last Music mock the harness recorded is the one handed in, so the pause is verified
        // on that exact object.
        Music titleMusic = Harness.musics.get(Harness.musics.size() - 1);
        h.press(Keys.ESCAPE);
        h.clickMenuLine(2);
        assertTrue(Global_2.IsMusicPaused);
        assertTrue(Harness.saved("isMusicPaused"));
        verify(titleMusic).pause();
        h.clickMenuLine(0);
        assertFalse(Global_2.IsPaused);
    }

    @Test
    void escBacksOutOneLevelAtATime() {
        Harness h = Harness.fresh();
        h.press(Keys.ESCAPE);
        h.clickMenuLine(3);
        assertTrue(Global_2.IsKeyBindings);
        h.press(Keys.ESCAPE);
        assertFalse(Global_2.IsKeyBindings);
        assertTrue(Global_2.IsPaused);
        h.press(Keys.ESCAPE);
        assertFalse(Global_2.IsPaused);
        assertInstanceOf(TitleScreen.class, h.game.getScreen());
    }

    @Test
    void aCapturedKeyRebindsAnActionAndThePlayerMovesWithIt() {
        Harness h = Harness.fresh();
        h.press(Keys.ESCAPE);
        h.clickMenuLine(3);
        // In the bindings view the menu line index is the Uinput1 action constant, so clicking
        // line RIGHT arms a capture for that action.
        h.clickMenuLine(Uinput1.RIGHT);
        assertTrue(Global_2.IsSetKey);
        h.press(Keys.L);
        assertFalse(Global_2.IsSetKey);
        assertEquals(Keys.L, Uinput1.P1MasterRight());

        h.press(Keys.ESCAPE);
        h.press(Keys.ESCAPE);
        h.startLevel();
        float x = Global_2.P.x;
        h.hold(Keys.L, 30);
        // Thirty held frames move about 100 units, within 1, as the default key does in
        // PlayerTest, so the new key works in play.
        assertEquals(x + 100, Global_2.P.x, 1);
    }

    @Test
    void escCancelsACaptureAndACapturedClickIsNotAlsoAPick() {
        Harness h = Harness.fresh();
        h.press(Keys.ESCAPE);
        h.clickMenuLine(3);
        h.clickMenuLine(Uinput1.JUMP);
        // Escape during a capture only cancels it: the view stays on bindings and JUMP keeps
        // SPACE.
        h.press(Keys.ESCAPE);
        assertFalse(Global_2.IsSetKey);
        assertTrue(Global_2.IsKeyBindings);
        assertEquals(Keys.SPACE, Uinput1.P1MasterJump());

        // The right button is clicked on the line back; it is captured, and the view stays.
        h.clickMenuLine(Uinput1.FIRE);
        h.click(800, 775 - 20 - 9 * 50, Buttons.RIGHT);
        assertEquals(Buttons.RIGHT, Uinput1.P1MasterFire());
        assertTrue(Global_2.IsKeyBindings);
    }
}
