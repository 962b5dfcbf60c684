/*
 * A Character2D that adds nothing of its own and passes position, size, depth and image straight
 * through.
 */
package com.calmerel.game.gridpuzzle.backAnimation;

import com.calmerel.pgf2d.elements.character2D.Character2D;

public class Particle extends Character2D{

	public Particle(float X, float Y, float width, float height, int zOrder,
			String image) {
		super(X, Y, width, height, zOrder, image);
	}

}
