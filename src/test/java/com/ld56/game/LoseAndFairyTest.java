/*
 * Plays the lose screens, the fairy level and the win screen through the Harness. It covers losing
 * to the bench, how the lose screens handle Enter and clicks with and without the pause menu,
 * carrying fairies into the cannon, firing it, and releasing textures and sounds on dispose. The
 * fairy tests set isFairyEvent in the game settings before startLevel, and they expect that to
 * open the fairy level.
 */
package com.ld56.game;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.mockito.Mockito.times;
import static org.mockito.Mockito.verify;

import com.badlogic.gdx.Input.Buttons;
import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.utils.Array;

import effects.Explosion;

import entities.Fairy;
import entities.GiantFairyFoot;
import entities.Mole;
import entities.Player;
import entities.Spider;

import java.lang.reflect.Field;

import levelElements.Cannon;
import levelElements.Grass;
import levelElements.Molehill;
import levelElements.Road;

import org.junit.jupiter.api.Test;

class LoseAndFairyTest {

    @Test
    void walkingIntoTheBenchCrushesThePlayerOntoTheLoseScreen() {
        Harness h = Harness.fresh();
        h.startLevel();
        // D goes straight into the held set, so the game sees it only by polling, not as a key
        // event or a just-pressed key.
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
        // A second Enter 100 frames in is expected to leave the lose screen open. Only after 400
        // more frames does Enter go to the title and save isFairyEvent.
        h.press(Keys.ENTER);
        assertInstanceOf(LoseScreen.class, h.game.getScreen());

        h.frames(400);
        h.press(Keys.ENTER);
        assertInstanceOf(TitleScreen.class, h.game.getScreen());
        assertTrue(Harness.saved("isFairyEvent"));
    }

    @Test
    void onBothLoseScreensEnterInThePauseMenuWaitsAndAClickActsAsEnter() {
        Harness h = Harness.fresh();
        for (Screen lose : new Screen[] {new LoseScreen(h.game, "You were crushed!"), new LoseFairyScreen(h.game, "You were crushed!")}) {
            h.game.setScreen(lose);
            // ESC opens the pause menu, where Enter must not set isFairyEvent. A second ESC closes
            // it, and a left click then does what Enter would.
            h.press(Keys.ESCAPE);
            h.press(Keys.ENTER);
            assertFalse(h.<Boolean>screenField("isFairyEvent"));
            h.press(Keys.ESCAPE);
            h.click(100, 100, Buttons.LEFT);
            assertTrue(h.<Boolean>screenField("isFairyEvent"));
        }
        // The loop leaves the fairy lose screen showing. After 500 more frames, a click on it is
        // expected to reach the title.
        h.frames(500);
        h.click(100, 100, Buttons.LEFT);
        assertInstanceOf(TitleScreen.class, h.game.getScreen());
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
        // One frame with the fairy on the player's own position is enough for it to be picked up,
        // worth one point.
        h.frames(1);
        assertTrue(fairy.isCarriedByPlayer);
        assertEquals(score + 1, Player.score);

        // Standing 40 right and 20 up from the cannon's corner delivers the carried fairy. Power
        // goes to 1, and the score rises 10 more, to score plus 11.
        player.rect.setPosition(cannon.rect.x + 40, cannon.rect.y + 20);
        h.frames(2);
        assertEquals(1, cannon.power);
        assertEquals(score + 11, Player.score);
        assertEquals(0, fairies.size);

        // A molehill dropped at the player's position is expected to add 10 fairies within one
        // frame.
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
        // fireCannon is a Sound mock from the Harness audio, so its play calls can be counted.
        verify(Harness.<Sound>field(cannon, "fireCannon"), times(1)).play();
        h.press(Keys.ENTER);
        assertInstanceOf(TitleScreen.class, h.game.getScreen());

        // A new win screen checks that a left click also leaves it for the title.
        h.game.setScreen(new WinScreen(h.game));
        h.click(100, 100, Buttons.LEFT);
        assertInstanceOf(TitleScreen.class, h.game.getScreen());
    }

    @Test
    void theLevelsPiecesReleaseTheirTexturesAndSoundsWhenDisposed() throws Exception {
        Harness h = Harness.fresh();
        QZ.GameSettings.putBoolean("isFairyEvent", true);
        h.startLevel();
        GiantFairyFoot foot = h.screenField("giantFairyFoot");
        Object[] pieces = {foot, h.<Array<Mole>>screenField("moles").first(), h.<Array<Spider>>screenField("spiders").first(),
                h.<Array<Grass>>screenField("grass").first(), new Molehill(0, 0), new Road(0, 0), h.screenField("streetLamp"),
                new Explosion(0, 0)};
        for (Object piece : pieces) {
            piece.getClass().getMethod("dispose").invoke(piece);
            for (Field f : piece.getClass().getDeclaredFields()) {
                if (f.getType() == Texture.class) {
                    // The stub GL creates every texture with handle 1, so 0 after dispose means it
                    // was released. The message names the failing class.
                    assertEquals(0, Harness.<Texture>field(piece, f.getName()).getTextureObjectHandle(), piece.getClass().getSimpleName());
                }
            }
        }
        verify(Harness.<Sound>field(foot, "death")).dispose();
        verify(Harness.<Sound>field(foot, "hurt")).dispose();
        // pieces[7] is the Explosion.
        verify(Harness.<Sound>field(pieces[7], "boom")).dispose();
    }
}
