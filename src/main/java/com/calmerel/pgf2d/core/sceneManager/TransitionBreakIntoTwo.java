/*
 * Splits the captured frame of the old scene into dimmed left and right halves. It then slides
 * them apart off opposite edges of the screen to reveal the new scene beneath. The constructor
 * builds both halves. callTransition, called once by TransitionBase, runs a 0.1 s hold tween on
 * each half, then its slide. The element dies when the left half finishes sliding.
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

public class TransitionBreakIntoTwo extends TransitionBase {
	/**
	 * Multiplies RGB by 0.65 with full alpha, greying the old frame.
	 */
	float deactiveColor = .65f;
	float deactiveAlpha = 1;
	Character2D cLeft;
	Character2D cRight;

	public TransitionBreakIntoTwo(SceneManager sceneManager, TextureRegion region) {
		super(sceneManager, region);
		// Break the left screen
		cLeft = constructCrumb(0, 0, (int) (Helper.getScreenWidth() / 2f), (int) Helper.getScreenHeight(),
				new TextureRegion(region.getTexture(), 0, 0, (int) (region.getRegionWidth() / 2f),
						(int) region.getRegionHeight()));
		addElement(cLeft);
		// Moves the half up and left by half of CameraHandler.dw and dh, and enlarges it by those
		// margins so it overhangs the screen edges.
		cLeft.setLocation(-CameraHandler.dw / 2f, -CameraHandler.dh / 2f);
		cLeft.setSize(cLeft.getW() + CameraHandler.dw / 2f, cLeft.getH() + CameraHandler.dh);
		// Break the right screen
		cRight = constructCrumb((int) (Helper.getScreenWidth() / 2f), 0, (int) (Helper.getScreenWidth() / 2f),
				(int) Helper.getScreenHeight(), new TextureRegion(region.getTexture(), (int) (region.getRegionWidth() / 2f),
						0, (int) (region.getRegionWidth() / 2f), (int) region.getRegionHeight()));
		addElement(cRight);
		// The right half starts at the left half's right edge with the same size, so the two meet
		// with no gap.
		cRight.setLocation(cLeft.getRight(), cLeft.getY());
		cRight.setSize(cLeft.getW(), cLeft.getH());
	}

	protected Character2D constructCrumb(float x, float y, float w, float h, TextureRegion region) {
		// load is overridden as a no-op, so the load() call below reads nothing from an image
		// path; the image comes from the region instead.
		Character2D c = new Character2D() {
			@Override
			public void load() {
			}
		};
		c.setImagePath(null);
		c.setZ(100);
		c.setFlipY(true);
		c.setSize(w, h);
		c.setLocation(x, y);
		c.load();
		c.init();
		c.setImage(region);
		c.getColor().set(deactiveColor, deactiveColor, deactiveColor, deactiveAlpha);
		return c;
	}

	@Override
	public void callTransition() {
		// The left target is half a screen width plus 100 left of the current x; with width 800
		// and x = -20 that gives -520.
		final float tx = -Helper.getScreenWidth() / 2f - 100f + cLeft.getX();
		final float ty = cLeft.getY();
		// A 0.1 s tween to the current position acts as a pause, and its callback starts the real
		// slide.
		moveTo(this.cLeft, this.cLeft.getX(), this.cLeft.getY(), .1f, new TweenCallback() {
			@Override
			public void onEvent(int eventType, BaseTween<?> sourceObject) {
				moveTo(cLeft, tx, ty, transitionTime, new TweenCallback() {
					@Override
					public void onEvent(int eventType, BaseTween<?> sourceObject) {
						// Only the left slide ends the element; both slides use the same duration
						// and easing.
						die();
					}
				});
			}
		});

		// The right half ends at an absolute x of screen width + 100, fully off the right edge, at
		// the left half's y.
		final float tcx = Helper.getScreenWidth() + 100f;
		moveTo(this.cRight, this.cRight.getX(), this.cRight.getY(), .1f, new TweenCallback() {
			@Override
			public void onEvent(int eventType, BaseTween<?> sourceObject) {
				moveTo(cRight, tcx, ty, transitionTime, null);
			}
		});
	}

	void moveTo(Character2D character, float targetX, float targetY, float durationSec, TweenCallback callback) {
		// Tween type 1 with two target values is read by the accessor registered for Character2D,
		// and the tween runs on the shared manager from Helper.
		Tween.to(character, 1, durationSec).target(targetX, targetY)
				.ease(TweenEquations.easeOutCubic).start(Helper.getTweenManager()).setCallback(callback);
	}

}
