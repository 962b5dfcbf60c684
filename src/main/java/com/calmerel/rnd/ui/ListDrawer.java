/*
 * Slides a list between its start position and a destination with a tween: open moves it to the
 * destination, close moves it back, and toggle picks between them using the opend flag.
 */
package com.calmerel.rnd.ui;

import aurelienribon.tweenengine.TweenEquation;
import aurelienribon.tweenengine.TweenEquations;

import com.calmerel.pgf2d.elements.animation.tween.presets.TweenPresetsCharacter2D;

public class ListDrawer extends ListElement {
	protected boolean opend = false;
	protected TweenEquation tweenEaseEquation = TweenEquations.easeOutQuad;
	/**
	 * Passed unchanged to the tween preset as the move duration.
	 */
	protected float tweenPeriod = 400;
	float px;
	float py;
	float destX;
	float destY;

	public ListDrawer(float x, float y, float w, float h, int z, float destX,
			float destY) {
		super(x, y, w, h, z);
		// The start position is captured once here, so close returns to it even if the list was
		// moved after construction.
		px = x;
		py = y;
		this.destX = destX;
		this.destY = destY;

	}

	public TweenEquation getTweenEaseEquation() {
		return tweenEaseEquation;
	}

	public void setTweenEaseEquation(TweenEquation tweenEaseEquation) {
		this.tweenEaseEquation = tweenEaseEquation;
	}

	public float getTweenPeriod() {
		return tweenPeriod;
	}

	public void setTweenPeriod(float tweenPeriod) {
		this.tweenPeriod = tweenPeriod;
	}

	public boolean isOpend() {
		return opend;
	}

	public void setOpend(boolean opend) {
		this.opend = opend;
	}

	public void toggle() {
		if (isOpend())
			close();
		else
			open();
	}

	public void open() {
		// The flag changes at once, not when the tween ends, so a toggle during a move reverses
		// direction.
		opend = true;
		TweenPresetsCharacter2D.moveTo(this, destX, destY, tweenPeriod,
				tweenEaseEquation);
	}

	public void close() {
		opend = false;
		TweenPresetsCharacter2D.moveTo(this, px, py, tweenPeriod,
				tweenEaseEquation);
	}
}
