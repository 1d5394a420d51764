/*
 * Shared game state kept in static fields, read and written by screens, input handlers and the
 * pause menu: pause, mute, music and key-binding flags, the captured key code and the unlocked
 * level. resetPlayersStats puts each of the six player classes back to 2000 health, zero score and
 * speed 200 before a restarted round.
 */
package Global;

import com.badlogic.gdx.math.Rectangle;

import entities.Player;
import entities.Player2;
import entities.Player3;
import entities.Player4;
import entities.Player5;
import entities.Player6;

public class Global_2 {
	public static Rectangle P = new Rectangle(0, 0, 32, 32);
	public static Boolean IsPaused = false;
	public static Boolean SetVolumeToZero = false;
	public static Boolean IsMusicPaused = false;
	public static Boolean IsKeyBindings = false;
	public static Boolean IsSetKey = false;
	public static int WhatLevel = 0;
	/**
	 * Holds the key code captured while IsSetKey is true, or the mouse button index when the
	 * capture comes from a click.
	 */
	public static int KeycodeSet = 0;

	public static void resetPlayersStats() {
		Player.health = 2000;
		Player.score = 0;
		Player.speed = 200f;

		Player2.health = 2000;
		Player2.score = 0;
		Player2.speed = 200f;

		Player3.health = 2000;
		Player3.score = 0;
		Player3.speed = 200f;

		Player4.health = 2000;
		Player4.score = 0;
		Player4.speed = 200f;

		Player5.health = 2000;
		Player5.score = 0;
		Player5.speed = 200f;

		Player6.health = 2000;
		Player6.score = 0;
		Player6.speed = 200f;
	}
}
