/*
 * Contract for subscribers of the tween field: exposes a TweenManager plus pause and resume
 * controls.
 */
package com.calmerel.pgf2d.elements.animation.tween;

import aurelienribon.tweenengine.TweenManager;

import com.calmerel.one.constructs.fields.FieldSubscriber;

public interface FSTween extends FieldSubscriber {
	TweenManager getTweenManager();
	void pause();
	void resume();
}
