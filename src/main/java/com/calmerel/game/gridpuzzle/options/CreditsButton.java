/*
 * A 500 by 100 "CREDITS" button that glows and grows while pressed. When released over it, the
 * button shrinks back and then loads a new Credits scene. touchDown grows it, touchDragged undoes
 * the press once the pointer leaves, and touchUp defers the scene change to the end of its tween.
 * step keeps the label's x on the button.
 */
package com.calmerel.game.gridpuzzle.options;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenCallback;
import aurelienribon.tweenengine.TweenEquations;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.calmerel.game.gridpuzzle.ConstantAsset;
import com.calmerel.helpers.Helper;
import com.calmerel.pgf2d.elements.ui.Button;
import com.calmerel.pgf2d.elements.ui.TextWrapped;

public class CreditsButton extends Button {

	public TextWrapped txt;

	float animPeriod = 0.54f;
	/**
	 * Pressed targets are 600 and 120, which is 1.2 times the 500 and 100 given to the
	 * constructor.
	 */
	float scaleExpand = 1.2f;

	public CreditsButton(float x, float y, int z) {
		super(x, y, 500, 100, z, ConstantAsset.GRID_COMMON_BUTTON);
		addText();
	}

	private void addText() {
		// The y of 60 here is replaced at the end of addText by the centred y, which for a height
		// of 100 is about 67 above the button's y.
		txt = new TextWrapped(getX(), getY() + 60, 45, 45, getZ() + 1, "back3GameText", ConstantAsset.BUTTON_FONT_PATH,
				"CREDITS", true, getW(), false);
		txt.setColor(Color.WHITE);
		addElement(txt);
		txt.setAlignment(BitmapFont.HAlignment.CENTER);
		txt.setY(getY() + (getH() - 45) / 2 + 40);
	}

	@Override
	public boolean touchDown(int screenX, int screenY, int pointer, int button) {
		if (checkHit(screenX, screenY)) {
			setColor(ConstantAsset.GRID_BUTTONGLOW);
			txt.setColor(ConstantAsset.GRID_BUTTONGLOW);
			setColor(ConstantAsset.GRID_BUTTONGLOW);
			 Tween.to(this, 3, animPeriod).target(500 * scaleExpand, 100 * scaleExpand)
			 .ease(TweenEquations.easeOutQuad).start(Helper.getTweenManager());
			return true;
		} else
			return false;
	}

	@Override
	public boolean touchDragged(int screenX, int screenY, int pointer) {
		// Does nothing while the drag stays over the button. Leaving it restores white and starts
		// the shrink back to 500 and 100.
		if (!checkHit(screenX, screenY)) {
			txt.setColor(Color.WHITE);
			setColor(1, 1, 1, 1);
			 Tween.to(this, 3, animPeriod).target(500, 100)
			 .ease(TweenEquations.easeOutQuad).start(Helper.getTweenManager());
			return super.touchDragged(screenX, screenY, pointer);
		} else
			return false;
	}

	@Override
	public boolean touchUp(int screenX, int screenY, int pointer, int button) {
		if (checkHit(screenX, screenY)) {
			txt.setColor(Color.WHITE);
			setColor(1, 1, 1, 1);
			 // Credits is loaded only in the tween's completion callback, so the shrink finishes
			 // first. The return is false in both cases.
			 Tween.to(this, 3, animPeriod).target(500, 100).ease(TweenEquations.easeOutQuad)
			 .start(Helper.getTweenManager()).setCallback(new TweenCallback() {
				
				@Override
				public void onEvent(int type, BaseTween<?> source) {
					Helper.LoadScene(new Credits());
				}
			});
		}
		return false;
	}

	@Override
	public void step() {
		super.step();
		// Keeps the label on the button's x every step, so the label follows any change to it.
		txt.setX(getX());
	}
	
}
