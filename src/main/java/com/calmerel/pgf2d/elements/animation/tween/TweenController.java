package com.calmerel.pgf2d.elements.animation.tween;

import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenManager;

import com.calmerel.helpers.Helper;
import com.calmerel.one.constructs.fields.Field;
import com.calmerel.pgf2d.elements.animation.tween.accessors.Character2DAccessor;
import com.calmerel.pgf2d.elements.animation.tween.accessors.RegionAccessor;
import com.calmerel.pgf2d.elements.animation.tween.accessors.TweenValue;
import com.calmerel.pgf2d.elements.animation.tween.accessors.TweenValueAccessor;
import com.calmerel.pgf2d.elements.base.PGFSceneElement;
import com.calmerel.pgf2d.elements.base.Region;
import com.calmerel.pgf2d.elements.character2D.Character2D;

/*
 * TweenController is an auxiliary PGF element that registers the tween accessors for Character2D,
 * Region and TweenValue, creates the "tween" field and subscribes itself to it, so subscribers can
 * obtain its TweenManager. The manager is advanced on every step.
 * 
 * EXAMPLE:
 * 
 * Fade an element in:
 * 
 * 		Tween.to(this, Character2DAccessor.OPACITY_CHILDS, 1f)
 * 		.target(1f)
 * 		.start(tweenController.getTweenManager());
 */
public class TweenController extends PGFSceneElement implements FSTween {

	
	protected TweenManager tweenManager;
	
	public TweenController(){
		
		tweenManager=new TweenManager();
		
		// Accessors are registered globally for the tween engine, so any tween on these classes
		// depends on a TweenController having been built first.
		Tween.registerAccessor(Character2D.class, new Character2DAccessor());
		Tween.registerAccessor(Region.class, new RegionAccessor());
		Tween.registerAccessor(TweenValue.class, new TweenValueAccessor());
		
		// Builds the "tween" field with FSTween as its only subscription line; building a second
		// controller builds this field again.
		new Field("tween"){
			@Override public void defineSubscriptionLines() {
				addSubscriptionLine(FSTween.class);
			}
		};
		
		// Subscribes after the field exists, so getField("tween") finds it.
		Field.getField("tween").subscribe(FSTween.class,this);

	}
	
	@Override
	public void step(){
		// The step time is in milliseconds and the engine takes seconds: a 16 ms step advances it
		// by 0.016.
		tweenManager.update(Helper.getStepTime()/(float)1000);
	}

	@Override
	public TweenManager getTweenManager() {
		return tweenManager;
	}

	
}
