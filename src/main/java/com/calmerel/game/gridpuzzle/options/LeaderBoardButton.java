/*
 * A 500 by 100 "Leaderboard" button that glows and grows while pressed. A release over it shrinks
 * it back, requests the platform leaderboard view at once, and calls onHit when the shrink tween
 * ends. touchDragged restores the normal look once the pointer leaves, and step keeps the label's
 * x on the button.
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
import com.calmerel.platforms.PlatformGridPuzzle;

public class LeaderBoardButton extends Button {

	public TextWrapped txt;
	
	float animPeriod = 0.54f;
	/**
	 * Pressed growth factor, giving press targets of 500 * 1.2 = 600 and 100 * 1.2 = 120.
	 */
	float scaleExpand = 1.2f;

	boolean soundOn = true;

	public LeaderBoardButton(float x, float y, int z) {
		super(x, y, 500, 100, z,ConstantAsset.GRID_COMMON_BUTTON);
		addText();
	}
    
	private void addText() {
		String textOfSound = "Leaderboard";
		// The label y is centred from the height: with a height of 100, (100 - 45) / 2 + 40 puts
		// it about 67 above the button's y. The full button width lets the centre alignment centre
		// it horizontally.
		txt = new TextWrapped(getX(), getY() + (getH() - 45) / 2 + 40, 38, 38, getZ() + 1, "back34GameText",
				ConstantAsset.BUTTON_FONT_PATH, textOfSound, true, getW(), false);
		txt.setColor(Color.WHITE);
		addElement(txt);
		txt.setAlignment(BitmapFont.HAlignment.CENTER);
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
		// This only acts once the drag leaves the button, restoring white and the 500 and 100
		// targets. While the pointer is still over the button, it returns false.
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
			 // onHit waits for this tween to complete, but the leaderboard view below is requested
			 // without waiting for it. The method returns false either way.
			 Tween.to(this, 3, animPeriod).target(500, 100).ease(TweenEquations.easeOutQuad)
			 .start(Helper.getTweenManager()).setCallback(new TweenCallback() {
				
				@Override
				public void onEvent(int type, BaseTween<?> source) {
					onHit();
				}
			});
			PlatformGridPuzzle.getInstance().osSpecificFunctions.leaderboardShowView();

		}
		return false;
	}

	@Override
	public void step() {
		super.step();
		// Re-syncs the label every step so it follows any change in the button's x.
		txt.setX(getX());
	}
	
}
