package com.calmerel.helpers;

import com.badlogic.gdx.math.Rectangle;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

public class HelperTest {

	@Test
	public void collisionSideIsTheFirstRectanglesSideFacingTheSecond() {
		Rectangle wall = new Rectangle(10, 10, 20, 20);
		// below the wall and spanning it: its top touches, from either side of the wall's x
		assertEquals(Helper.enumCollisionSide.top, Helper.getCollisionSide(new Rectangle(0, 0, 40, 12), wall));
		assertEquals(Helper.enumCollisionSide.top, Helper.getCollisionSide(new Rectangle(12, 0, 10, 12), wall));
		// above it
		assertEquals(Helper.enumCollisionSide.bottom, Helper.getCollisionSide(new Rectangle(0, 28, 40, 12), wall));
		assertEquals(Helper.enumCollisionSide.bottom, Helper.getCollisionSide(new Rectangle(12, 28, 10, 12), wall));
		// a corner
		assertEquals(Helper.enumCollisionSide.topright, Helper.getCollisionSide(new Rectangle(0, 0, 12, 12), wall));
	}
}
