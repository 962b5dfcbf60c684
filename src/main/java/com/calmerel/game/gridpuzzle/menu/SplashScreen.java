/*
 * Holds one image centred on the screen.
 */
package com.calmerel.game.gridpuzzle.menu;

import com.calmerel.helpers.Helper;
import com.calmerel.pgf2d.elements.base.PGFSceneElement;
import com.calmerel.pgf2d.elements.character2D.Character2D;

public class SplashScreen extends PGFSceneElement {
	

	public SplashScreen(float w, float h, int z, String imagePath) {
		// Centring example: on an 800-wide screen with w = 400, x = (800 - 400) / 2 = 200.
		Character2D splashScreen = new Character2D((Helper.getScreenWidth() - w)/2.0f, (Helper.getScreenHeight() - h)/2.0f, w, h, z, imagePath);
		addElement(splashScreen);
	}
}
