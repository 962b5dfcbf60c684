/*
 * Wraps one Stars element with the same position and size, placed one z layer above this
 * container, which has no image.
 */
package com.calmerel.game.gridpuzzle.profile.ui;

import com.calmerel.pgf2d.elements.character2D.Character2D;

public class ProgressBarStar extends Character2D
{
	Stars progressBarStar;
	float progVal;

	public ProgressBarStar(float x, float y, float w, float h, int z)
	{
		super(x, y, w, h, z, null);

		progressBarStar = new Stars(getX(), getY(), getW(), getH(), getZ() + 1);
		addElement(progressBarStar);
	}
}
