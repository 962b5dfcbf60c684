/*
 * Draws a coloured star strip over a black one and, each frame, clips the coloured strip to
 * progVal thirds of its width. progVal starts at 3, so all three stars show. startDecrease only
 * stores the two times, and step reads only progVal.
 */
package com.calmerel.game.gridpuzzle.profile.ui;

import com.calmerel.pgf2d.elements.character2D.Character2D;

public class StarDecrease extends Character2D
{
	Stars progressBarStar;
	float progVal;
	float star3GainMaxTime, star2GainMaxTime;
	ProgressBarStar star;

	public StarDecrease(float x, float y, float w, float h, int z)
	{
		super(x, y, w, h, z, null);

		progVal = 3;

		addStars();
	}

	public void startDecrease(float star3GainMaxTime, float star2GainMaxTime)
	{
		this.star3GainMaxTime = star3GainMaxTime;
		this.star2GainMaxTime = star2GainMaxTime;
	}

	private void addStars()
	{
		star = new ProgressBarStar(getX(), getY(), getW(), getH(), getZ() + 1);
		addElement(star);

		// The black strip sits at z and the coloured strip at z + 1, so the coloured one draws on
		// top.
		ProgressBarStarBlack starBlack = new ProgressBarStarBlack(getX(), getY(), getW(), getH(), getZ());
		addElement(starBlack);
	}

	@Override
	public void step()
	{
		super.step();

		// The clip width is progVal x w/3; for w = 150 and progVal = 2 it is 100. A progVal of 0
		// uses width 1 instead of zero.
		star.setClipEnabled(true, star.getX(), star.getY(), progVal == 0 ? 1 : (progVal * (star.getW() / 3)), star.getH());
	}
}
