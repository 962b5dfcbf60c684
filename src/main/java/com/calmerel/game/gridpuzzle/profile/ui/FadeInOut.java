/*
 * Starts linear tweens on a Character2D through the shared tween manager from Helper. Each call
 * starts a type 5 tween toward one value and, unless alphaOnly is set, also a type 6 tween toward
 * three values. Both use the same duration and delay, so they run side by side. fadeIn goes to 1
 * or to a given alpha, and fadeOut goes to 0, with 0,0,0 for the type 6 tween. A callback is
 * attached only to the type 5 tween, so it follows that tween's end.
 */
package com.calmerel.game.gridpuzzle.profile.ui;

import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenCallback;
import aurelienribon.tweenengine.TweenEquations;

import com.calmerel.helpers.Helper;
import com.calmerel.pgf2d.elements.character2D.Character2D;

public class FadeInOut
{
	public void fadeIn(Character2D target, TweenCallback callback, float calculatedAnimationDuration,
					   boolean alphaOnly, float delay)
	{
		// Skipped when alphaOnly is true, leaving only the type 5 tween to run.
		if (!alphaOnly)
		{
			Tween.to(target, 6, calculatedAnimationDuration)
				.target(1, 1, 1)
				.ease(TweenEquations.easeNone)
				.delay(delay)
				.start(Helper.getTweenManager());
		}
		// The null check stops setCallback from being handed a null; without a callback the same
		// tween starts plain.
		if (callback != null)
		{
			Tween.to(target, 5, calculatedAnimationDuration)
					.target(1)
					.ease(TweenEquations.easeNone)
					.delay(delay).start(Helper.getTweenManager())
					.setCallback(callback);
		}
		else
		{
			Tween.to(target, 5, calculatedAnimationDuration)
					.target(1)
					.ease(TweenEquations.easeNone)
					.delay(delay)
					.start(Helper.getTweenManager());
		}
	}

	public void fadeIn(Character2D target, TweenCallback callback, float calculatedAnimationDuration,
					   boolean alphaOnly, float delay, float alpha)
	{
		// Same as the other overload except that the type 5 tween ends at the given alpha instead
		// of 1.
		if (!alphaOnly)
		{
			Tween.to(target, 6, calculatedAnimationDuration)
					.target(1, 1, 1)
					.ease(TweenEquations.easeNone)
					.delay(delay).start(Helper.getTweenManager());
		}
		if (callback != null)
		{
			// With alpha 0.5 the target ends half way, and the callback still fires when this
			// tween completes.
			Tween.to(target, 5, calculatedAnimationDuration)
					.target(alpha)
					.ease(TweenEquations.easeNone)
					.delay(delay).start(Helper.getTweenManager())
					.setCallback(callback);
		}
		else
		{
			Tween.to(target, 5, calculatedAnimationDuration)
					.target(alpha)
					.ease(TweenEquations.easeNone)
					.delay(delay)
					.start(Helper.getTweenManager());
		}
	}

	public void fadeOut(Character2D target, TweenCallback callback, float animationDuration, boolean alphaOnly, float delay)
	{
		// Drives the type 6 values to 0,0,0, the reverse of fadeIn's 1,1,1.
		if (!alphaOnly)
		{
			Tween.to(target, 6, animationDuration)
					.target(0, 0, 0)
					.ease(TweenEquations.easeNone)
					.delay(delay)
					.start(Helper.getTweenManager());
		}
		if (callback != null)
		{
			// The callback hangs on the tween toward 0, so it marks the end of the fade-out.
			Tween.to(target, 5, animationDuration)
					.target(0)
					.ease(TweenEquations.easeNone)
					.delay(delay)
					.start(Helper.getTweenManager())
					.setCallback(callback);
		}
		else
		{
			Tween.to(target, 5, animationDuration)
					.target(0)
					.ease(TweenEquations.easeNone)
					.delay(delay)
					.start(Helper.getTweenManager());
		}
	}
}
