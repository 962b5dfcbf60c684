/*
 * Tween accessor for Region: the position and size types read x/y and width/height, and COLOR
 * reads the RGB channels.
 */
package com.calmerel.pgf2d.elements.animation.tween.accessors;

import aurelienribon.tweenengine.TweenAccessor;

import com.calmerel.pgf2d.elements.base.Region;

public class RegionAccessor implements TweenAccessor<Region> {


	public static final int POS_XY = 1;
	public static final int SIZE_WH=3;
	public static final int SIZE_WH_ORIGIN=2;
	public static final int COLOR=4;
	
	

	@Override
	public int getValues(Region target, int tweenType, float[] returnValues) {
		switch (tweenType) {
		case POS_XY: returnValues[0] = target.getX(); returnValues[1] = target.getY();return 2;
		case SIZE_WH_ORIGIN: returnValues[0] = target.getW(); returnValues[1] = target.getH();return 2;
		case SIZE_WH: returnValues[0] = target.getW(); returnValues[1] = target.getH();return 2;
		case COLOR: returnValues[0] = target.getColor().r;
					returnValues[1] = target.getColor().g;
					returnValues[2] = target.getColor().b;return 3;
		default: assert false; return -1;
		}
	}

	@Override
	public void setValues(Region target, int tweenType, float[] newValues) {
		switch (tweenType) {
		// Moves by the offset from the current position, through scroll rather than direct
		// setters.
		case POS_XY: target.scroll(newValues[0]-target.getX(), newValues[1]-target.getY()); break;
		case SIZE_WH_ORIGIN: 
			// The old size is captured before rescaling because the centring offset is half the
			// change: going from 80 to 100 wide scrolls x by -10.
			float oldW = target.getW(), oldH = target.getH();
			target.rescaleWithChilds(newValues[0], newValues[1]);
			target.scroll(-(newValues[0] - oldW)/2, -(newValues[1] - oldH)/2);
		break;
		case SIZE_WH: 
			target.rescaleWithChilds(newValues[0], newValues[1]);
		break;
		case COLOR: 
			// Alpha is always written as 1, since only three channels are tweened.
			target.setColor(newValues[0],newValues[1],newValues[2],1);
		break;
		default: assert false; break;
		}
	}

}
