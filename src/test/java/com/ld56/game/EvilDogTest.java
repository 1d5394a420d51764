/*
 * Runs the dog inside a real level and alone through getFrame, checking whom it chases, that it
 * eats and then grows fat, and that a dying dog ends dead and still.
 */
package com.ld56.game;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.utils.Array;

import entities.EvilDog;
import entities.Kitten;
import entities.Player;

import org.junit.jupiter.api.Test;

class EvilDogTest {

    @Test
    void inTheParkTheDogReachesTheKittenEatsItThenIsFat() {
        Harness h = Harness.fresh();
        h.startLevel();
        Array<Kitten> kittens = h.screenField("kittens");
        EvilDog dog = h.<Array<EvilDog>>screenField("evilDogs").first();
        // Puts the first kitten 300 units left of the dog on the same row, which gives the dog a
        // clear path to walk and leap.
        kittens.first().rect.setPosition(dog.rect.x - 300, dog.rect.y);

        for (int i = 0; i < 600 && kittens.size > 0; i++) {
            h.frames(1);
        }
        assertEquals(0, kittens.size);
        assertEquals(-1, Player.score);
        assertTrue(dog.isEating);
        // 150 frames is more than the dog's 120-frame eating countdown.
        h.frames(150);
        assertFalse(dog.isEating);
        assertTrue(dog.isFat);
    }

    @Test
    void itSkipsDeadAndCarriedKittensForThePlayerAndADyingDogStops() {
        Harness.fresh();
        OrthographicCamera camera = new OrthographicCamera();
        Player player = new Player(1500, 500);
        Kitten dead = new Kitten(900, 500);
        dead.isDead = true;
        Kitten carried = new Kitten(950, 500);
        carried.isCarried = true;
        EvilDog dog = new EvilDog(1000, 500);
        // Both kittens are skipped, so the dog heads for the player 500 units to its right. That
        // is past leap range, so it walks 150 times 1/60, or 2.5 units.
        dog.getFrame(camera, 1 / 60f, player, new Array<>(new Kitten[] {dead, carried}));
        assertTrue(dog.rect.x > 1000);

        EvilDog other = new EvilDog(1000, 500);
        // A live kitten 200 units to the left draws this dog left instead. The kitten is beyond
        // the 150-unit leap range.
        other.getFrame(camera, 1 / 60f, player, new Array<>(new Kitten[] {dead, new Kitten(800, 500)}));
        assertTrue(other.rect.x < 1000);

        other.isDying = true;
        // 40 frames outlast the 30-frame dying countdown. After that, update returns at once, so x
        // no longer changes.
        for (int i = 0; i < 40; i++) {
            other.getFrame(camera, 1 / 60f, player, new Array<Kitten>());
        }
        float x = other.rect.x;
        other.getFrame(camera, 1 / 60f, player, new Array<Kitten>());
        assertTrue(other.isDead);
        assertEquals(x, other.rect.x);
    }
}
