/*
 * Covers start-up: the title screen, Q rebuilding it, resizing, which level Space or a click
 * starts, and the level number saved on truck arrival and read back by a new Harness.
 */
package com.ld56.game;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNotSame;

import Global.Global_2;

import com.badlogic.gdx.Input.Buttons;
import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.viewport.Viewport;

import entities.Kitten;
import entities.Player;

import org.junit.jupiter.api.Test;

class StartTest {

    @Test
    void titleOpensAndQRebuildsIt() {
        Harness h = Harness.fresh();
        Screen title = h.game.getScreen();
        assertInstanceOf(TitleScreen.class, title);
        // A few frames run first so Q acts on a title that is already running, not one just built.
        h.frames(3);
        h.press(Keys.Q);
        assertInstanceOf(TitleScreen.class, h.game.getScreen());
        assertNotSame(title, h.game.getScreen());

        h.game.resize(960, 505);
        assertEquals(960, h.<Viewport>screenField("vport").getScreenWidth());
    }

    @Test
    void spaceOrClickStartsTheParkLevelThenTheFairyLevelOnceSeen() {
        Harness h = Harness.fresh();
        h.press(Keys.SPACE);
        assertInstanceOf(GameScreen.class, h.game.getScreen());

        h = Harness.fresh();
        h.click(100, 100, Buttons.LEFT);
        assertInstanceOf(GameScreen.class, h.game.getScreen());

        QZ.GameSettings.putBoolean("isFairyEvent", true);
        QZ.GameSettings.flush();
        // A plain new Harness is used so the flushed fairy flag is seen at start and Space opens
        // the fairy level.
        h = new Harness();
        h.press(Keys.SPACE);
        assertInstanceOf(FairyGameScreen.class, h.game.getScreen());
    }

    @Test
    void theLevelSavedWhenTheTruckArrivesIsReadBackAtStart() {
        Harness h = Harness.fresh();
        h.startLevel();
        h.<Array<Kitten>>screenField("kittens").add(new Kitten(800, 400));
        Player.score = 3;
        // A timer of 1 makes the truck arrive within the three frames that follow.
        QZ.TruckArriveTimer = 1;
        h.frames(3);
        // Two kittens left double the score, once.
        assertEquals(6, Player.score);

        // WhatLevel is zeroed by hand, so the 1 seen after a new Harness must come from the saved
        // setting.
        Global_2.WhatLevel = 0;
        new Harness();
        assertEquals(1, Global_2.WhatLevel);
    }
}
