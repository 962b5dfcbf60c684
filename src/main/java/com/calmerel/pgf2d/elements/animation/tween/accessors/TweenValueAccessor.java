/*
 * Reads and writes TweenValue.val directly, bypassing setVal, so updates from the running tween do
 * not kill it.
 */
package com.calmerel.pgf2d.elements.animation.tween.accessors;

import aurelienribon.tweenengine.TweenAccessor;

public class TweenValueAccessor implements TweenAccessor<TweenValue>{

	@Override
	public int getValues(TweenValue target, int tweenType, float[] returnValues) {
		returnValues[0] = target.val;return 1;
	}

	@Override
	public void setValues(TweenValue target, int tweenType, float[] newValues) {
		target.val=newValues[0];
		
	}
	
}
