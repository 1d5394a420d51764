/*
 * Checks that a kitten's two movement countdowns keep handing control to each other.
 */
package com.ld56.game;

import static org.junit.jupiter.api.Assertions.assertEquals;

import entities.Kitten;
import entities.Player;

import org.junit.jupiter.api.Test;

class KittenTest {

    @Test
    void theKittensTwoCountdownsTakeTurnsRollingItsMovement() {
        Harness.fresh();
        Player player = new Player(1500, 500);
        Kitten kitten = new Kitten(800, 400);
        boolean firstActive = true;
        int turns = 0;
        // Counts each flip of the private isTimer1Active flag. Three flips within 3000 frames
        // pass, and the loop stops at the third.
        for (int i = 0; i < 3000 && turns < 3; i++) {
            kitten.getFrame(player, 1 / 60f);
            if (Harness.<Boolean>field(kitten, "isTimer1Active") != firstActive) {
                firstActive = !firstActive;
                turns++;
            }
        }
        assertEquals(3, turns);
    }
}
