/*
 * Covers a scene change with one dimmed sprite of the old frame, slides it off screen, then dies.
 * The static leftRight flag alternates the slide direction across instances.
 */
package com.calmerel.pgf2d.core.sceneManager;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenCallback;
import aurelienribon.tweenengine.TweenEquations;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.calmerel.helpers.Helper;
import com.calmerel.libgdx.camera.CameraHandler;
import com.calmerel.pgf2d.elements.character2D.Character2D;

public class TransitionLeftRight extends TransitionBase {
	/**
	 * Static and toggled in every callTransition, so consecutive transitions alternate between
	 * left and right.
	 */
	static boolean leftRight = true;
	float deactiveColor = .65f;
	float deactiveAlpha = 1;
	Character2D c;

	public TransitionLeftRight(SceneManager sceneManager, TextureRegion region) {
		super(sceneManager, region);
		c = new Character2D() {
			@Override
			public void load() {
			}
		};
		c.setImagePath(null);
		c.setZ(100);
		c.setFlipY(true);
		c.setImage(region);
		// Shifts the sprite by half of CameraHandler.dw and dh and grows it by the full dw and dh,
		// so it overhangs every edge.
		c.setLocation(-CameraHandler.dw / 2f, -CameraHandler.dh / 2f);
		c.setSize(c.getW() + CameraHandler.dw, c.getH() + CameraHandler.dh);
		c.load();
		c.init();
		c.getColor().set(deactiveColor, deactiveColor, deactiveColor, deactiveAlpha);
		addElement(c);
	}

	@Override
	public void callTransition() {
		float tx;
		// Left is relative to the current x, right is absolute; with width 800 and x = -20 the
		// targets are -920 and 900.
		if (leftRight)
			tx = -Helper.getScreenWidth() - 100 + c.getX();
		else
			tx = Helper.getScreenWidth() + 100f;
		leftRight = !leftRight;
		final float ty = c.getY();
		final float targetX = tx;
		// A 0.1 s hold, then a slide lasting transitionTime (0.75 s unless changed), after which
		// the element dies.
		moveTo(c, c.getX(), c.getY(), .1f, new TweenCallback() {
			@Override
			public void onEvent(int eventType, BaseTween<?> sourceObject) {
				moveTo(c, targetX, ty, transitionTime, new TweenCallback() {
					@Override
					public void onEvent(int eventType, BaseTween<?> sourceObject) {
						die();
					}
				});
			}
		});
	}

	void moveTo(Character2D character, float targetX, float targetY, float durationSec, TweenCallback callback) {
		Tween.to(character, 1, durationSec).target(targetX, targetY)
				.ease(TweenEquations.easeOutCubic).start(Helper.getTweenManager()).setCallback(callback);
	}

}
