package com.ld56.game;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.utils.Array;

import entities.Fairy;
import entities.Player;

import levelElements.Cannon;
import levelElements.Molehill;

import org.junit.jupiter.api.Test;

class LoseAndFairyTest {

    @Test
    void walkingIntoTheBenchCrushesThePlayerOntoTheLoseScreen() {
        Harness h = Harness.fresh();
        h.startLevel();
        Harness.input.keys.add(Keys.D);
        for (int i = 0; i < 600 && h.game.getScreen() instanceof GameScreen; i++) {
            h.frames(1);
        }
        Harness.input.keys.remove(Keys.D);
        assertInstanceOf(LoseScreen.class, h.game.getScreen());
        assertEquals("You were crushed!", h.screenField("message"));
    }

    @Test
    void onTheLoseScreenEnterStartsTheTalkThenSavesTheFairyEvent() {
        Harness h = Harness.fresh();
        h.game.setScreen(new LoseScreen(h.game, "You were crushed!"));
        h.press(Keys.ENTER);
        h.frames(100);
        h.press(Keys.ENTER);
        assertInstanceOf(LoseScreen.class, h.game.getScreen());

        h.frames(400);
        h.press(Keys.ENTER);
        assertInstanceOf(TitleScreen.class, h.game.getScreen());
        assertTrue(Harness.saved("isFairyEvent"));
    }

    @Test
    void fairiesAreCarriedIntoTheCannonAndAMolehillFreesTen() {
        Harness h = Harness.fresh();
        QZ.GameSettings.putBoolean("isFairyEvent", true);
        h.startLevel();
        Player player = h.screenField("player");
        Cannon cannon = h.screenField("cannon");
        Array<Fairy> fairies = h.screenField("fairies");
        // Only this fairy is left; fairies that loading put on the player are already counted.
        fairies.clear();
        Fairy fairy = new Fairy(player.rect.x, player.rect.y);
        fairies.add(fairy);
        int score = Player.score;
        h.frames(1);
        assertTrue(fairy.isCarriedByPlayer);
        assertEquals(score + 1, Player.score);

        player.rect.setPosition(cannon.rect.x + 40, cannon.rect.y + 20);
        h.frames(2);
        assertEquals(1, cannon.power);
        assertEquals(score + 11, Player.score);
        assertEquals(0, fairies.size);

        h.<Array<Molehill>>screenField("moleHills").add(new Molehill(player.rect.x, player.rect.y));
        h.frames(1);
        assertEquals(10, fairies.size);
    }

    @Test
    void theCannonLeftAtFullPowerFiresWhenTouchedOntoTheWinScreenThenEnterGoesToTheTitle() {
        Harness h = Harness.fresh();
        QZ.GameSettings.putBoolean("isFairyEvent", true);
        h.startLevel();
        Player player = h.screenField("player");
        Cannon cannon = h.screenField("cannon");
        cannon.power = 100;
        // Charged for over three seconds before player 1 touches it.
        h.frames(200);
        player.rect.setPosition(cannon.rect.x + 40, cannon.rect.y + 20);
        for (int i = 0; i < 600 && h.game.getScreen() instanceof FairyGameScreen; i++) {
            h.frames(1);
        }
        assertInstanceOf(WinScreen.class, h.game.getScreen());
        h.press(Keys.ENTER);
        assertInstanceOf(TitleScreen.class, h.game.getScreen());
    }
}
