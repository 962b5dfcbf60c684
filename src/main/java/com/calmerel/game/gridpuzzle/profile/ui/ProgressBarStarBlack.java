/*
 * Wraps one StarsBlack element with the same position and size, placed one z layer above this
 * container, which has no image.
 */
package com.calmerel.game.gridpuzzle.profile.ui;

import com.calmerel.pgf2d.elements.character2D.Character2D;

public class ProgressBarStarBlack extends Character2D
{
	StarsBlack progressBarStar;
	float progVal;

	public ProgressBarStarBlack(float x, float y, float w, float h, int z)
	{
		super(x, y, w, h, z, null);

		progressBarStar = new StarsBlack(getX(), getY(), getW(), getH(), getZ() + 1);
		addElement(progressBarStar);
	}
}
