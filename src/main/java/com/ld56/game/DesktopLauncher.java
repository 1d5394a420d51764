/*
 * Builds the desktop window settings, then starts the LWJGL3 application running QZ. The window is
 * capped at 60 FPS with vsync, sized QZ.VW by QZ.VH, placed at the left edge 30 pixels down, and
 * uses the internal ico.png icon.
 */
package com.ld56.game;

import com.badlogic.gdx.Files;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3Application;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3ApplicationConfiguration;

public class DesktopLauncher {
	public static void main(String[] arg) {
		Lwjgl3ApplicationConfiguration config = new Lwjgl3ApplicationConfiguration();
		config.setForegroundFPS(60);
		config.setTitle("Quirky Zats");
		config.setWindowedMode(QZ.VW, QZ.VH);
		config.setWindowPosition(0,30);
		config.useVsync(true);
		config.setHdpiMode(null);
		config.setWindowIcon(Files.FileType.Internal, "ico.png");
		// Start the game.
		new Lwjgl3Application(new QZ(), config);
	}
}
