/*
 * Places the lose picture centred on screen at z 5, since x is the screen width minus w, halved,
 * and starts it hidden.
 */
package com.calmerel.game.gridpuzzle;

import com.calmerel.helpers.Helper;
import com.calmerel.pgf2d.elements.character2D.Character2D;

public class LoseImage extends Character2D {

	public LoseImage(float w, float h) {
		super((Helper.getScreenWidth()-w)/2, (Helper.getScreenHeight()-h)/2, w, h, 5, ConstantAsset.LOOSE);
		setVisible(false);
	}
}
