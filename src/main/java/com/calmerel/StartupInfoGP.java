/*
 * Provides the app's starting element, a GridPuzzleController built with no arguments or with a
 * game count, plus a fixed 1280 by 800 screen size.
 */
package com.calmerel;

import com.calmerel.game.gridpuzzle.GridPuzzleController;
import com.calmerel.one.constructs.element.Element;

public class StartupInfoGP
{
	public static float screenWidth = 1280;
	public static float screenHeight = 800;
	
	public static Element getStartupElement()
	{
		return new GridPuzzleController();
	}
	
	public static Element getDirectGame(int numGames)
	{
		System.err.println("Direct Game Loaded");
		return new GridPuzzleController(numGames);
	}
}
