/*
 * Maps integer tween types to Character2D properties so the tween engine can read and write them.
 * getValues copies the current values into the array and returns how many it filled, and setValues
 * writes the interpolated values back. Several types read width and height but write them
 * differently, for example keeping the centre fixed or rescaling children.
 */
package com.calmerel.pgf2d.elements.animation.tween.accessors;

import aurelienribon.tweenengine.TweenAccessor;

import com.calmerel.pgf2d.elements.character2D.Character2D;

public class Character2DAccessor implements TweenAccessor<Character2D> {

	/**
	 * Tween type ids passed to Tween.to; each id must fill and consume the same number of values
	 * in getValues and setValues.
	 */
	public static final int POS_XY = 1;
	public static final int CPOS_XY =2;
	public static final int SCALE_XY = 3;
	public static final int ROTATION = 4;
	public static final int OPACITY_CHILDS = 5;
	public static final int TINT_CHILDS=6;
	public static final int SIZE_WH=7;
	public static final int SCROLL_XY=8;
	public static final int STRETCH_XY_ORIGIN_CHILDS=9;
	public static final int STRETCH_XY_CHILDS=10;
	
	

	@Override
	public int getValues(Character2D target, int tweenType, float[] returnValues) {
		switch (tweenType) {
		case POS_XY: returnValues[0] = target.getX(); returnValues[1] = target.getY();return 2;
		// Reports the centre point, x plus half the width, so an element 100 wide at x=10 reports
		// 60.
		case CPOS_XY: returnValues[0] = target.getX()+target.getW()/2; returnValues[1] = target.getY()+target.getH()/2; return 2;
		case SCALE_XY: returnValues[0] = target.getW(); returnValues[1] = target.getH();return 2;
		case ROTATION: returnValues[0] = target.getAngle();return 1;
		case OPACITY_CHILDS: returnValues[0] = target.getColor().a;return 1;
		case TINT_CHILDS: returnValues[0] = target.getColor().r; returnValues[1] = target.getColor().g; returnValues[2] = target.getColor().b;return 3;
		case SIZE_WH: returnValues[0] = target.getW(); returnValues[1] = target.getH();return 2;
		case SCROLL_XY: returnValues[0] = target.getX(); returnValues[1] = target.getY();return 2;
		case STRETCH_XY_ORIGIN_CHILDS: returnValues[0] = target.getW(); returnValues[1] = target.getH();return 2;
		case STRETCH_XY_CHILDS: returnValues[0] = target.getW(); returnValues[1] = target.getH();return 2;
		default: assert false; return -1;
		}
	}

	@Override
	public void setValues(Character2D target, int tweenType, float[] newValues) {
		switch (tweenType) {
		case POS_XY: target.setX(newValues[0]); target.setY(newValues[1]); break;
		// Inverse of the getter: subtracts half the current size to turn the centre back into the
		// corner position.
		case CPOS_XY: target.setX(newValues[0]-target.getW()/2); target.setY(newValues[1]-target.getH()/2); break;
		case SCALE_XY: 
			// Scrolls by half the size change before resizing so the centre stays put: growing the
			// width from 100 to 120 scrolls x by -10.
			target.scroll(-(newValues[0] - target.getW())/2, -(newValues[1] - target.getH())/2);
			target.setW(newValues[0]); target.setH(newValues[1]);
		break;
		case ROTATION: target.setAngle(newValues[0]); break;
		case OPACITY_CHILDS: target.setOpacityWithChilds(newValues[0]); break;
		case TINT_CHILDS: target.setColorWithChilds(newValues[0], newValues[1],newValues[2],target.getColor().a); break;
		case SIZE_WH: target.setW(newValues[0]); target.setH(newValues[1]); break;
		// Scrolls by the offset from the current position instead of setting x and y directly.
		case SCROLL_XY: target.scroll(newValues[0]-target.getX(), newValues[1]-target.getY()); break;
		case STRETCH_XY_ORIGIN_CHILDS: target.rescaleWithChildsFromMid(newValues[0],newValues[1]); break;
		// Like the getter, this passes width and height.
		case STRETCH_XY_CHILDS: target.rescaleWithChilds(newValues[0], newValues[1]); break;
		default: assert false; break;
		}
	}

}
