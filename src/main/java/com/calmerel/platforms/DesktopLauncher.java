package com.calmerel.platforms;

import com.badlogic.gdx.backends.lwjgl.LwjglApplication;
import com.badlogic.gdx.backends.lwjgl.LwjglApplicationConfiguration;
import com.calmerel.StartupInfoGP;

/**
 * Desktop start: any argument opens the game as if from the daily-reminder notification.
 */
public class DesktopLauncher {
	public static void main(String[] args) {
		LwjglApplicationConfiguration config = new LwjglApplicationConfiguration();
		config.title = "Grid Puzzle";
		// The window takes StartupInfoGP's screen size, cast to whole pixels.
		config.width = (int) StartupInfoGP.screenWidth;
		config.height = (int) StartupInfoGP.screenHeight;
		// RenderMethods2D builds a ShaderProgram, which needs GL20.
		config.useGL20 = true;
		// With no arguments the flag is false and the game starts as usual.
		new LwjglApplication(new PlatformGridPuzzle(new DesktopOSSpecificFunctions(), args.length > 0), config);
	}
}
