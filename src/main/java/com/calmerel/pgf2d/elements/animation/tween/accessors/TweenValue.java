/*
 * Holds a float that can be animated through the tween engine, with at most one running tween per
 * instance.
 */
package com.calmerel.pgf2d.elements.animation.tween.accessors;

import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenCallback;

import com.calmerel.helpers.Helper;

public class TweenValue {

	Tween tween;
	protected float val=0;
	public float getVal() {
		return val;
	}
	public void setVal(float val) {
		// Killing any running tween stops it from overwriting the value set here.
		if(tween!=null)
			tween.kill();
		this.val = val;
	}
	
	public TweenValue(float val){
		this.val=val;
	}
	
	@Override
	public String toString(){
		return ""+val;
	}

	public Tween tweenTo(float targetValue, float durationMS){
		if(tween!=null)
			tween.kill();
		// Durations are taken in milliseconds and converted to seconds; tween type 0 is ignored by
		// TweenValueAccessor.
		tween=Tween.to(this,0,durationMS/1000f).target(targetValue).start(Helper.getTweenManager());
		return tween;
	}
	
	public Tween tweenTo(float targetValue, float durationMS, TweenCallback callback ){
		if(tween!=null)
			tween.kill();
		tween=Tween.to(this,0,durationMS/1000f).target(targetValue).start(Helper.getTweenManager()).setCallback(callback);
		return tween;
	}
	
}
