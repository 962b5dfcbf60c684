/*
 * A 500 by 100 button labelled "Achievements" that glows and grows while pressed. When released
 * over it, the button shrinks back and only then opens the platform's achievements view. touchDown
 * starts the glow and growth, touchDragged undoes them once the pointer leaves the button, and
 * touchUp restores the look and defers its actions to the end of its tween. step keeps the label's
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

public class AchievementButton extends Button {

	public TextWrapped txt;
	
	/**
	 * Duration given to every tween this button starts: press, drag-out and release.
	 */
	float animPeriod = 0.54f;
	/**
	 * Pressed growth factor, so the press tween targets 500 * 1.2 = 600 and 100 * 1.2 = 120,
	 * against the 500 and 100 passed to the constructor.
	 */
	float scaleExpand = 1.2f;

	boolean soundOn = true;

	public AchievementButton(float x, float y, int z) {
		super(x, y, 500, 100, z,ConstantAsset.GRID_COMMON_BUTTON);
		addText();
	}
    
	private void addText() {
		String textOfSound = "Achievements";
		// The label y is derived from the button height: with a height of 100, (100 - 45) / 2 + 40
		// puts it about 67 above the button's y. The label spans the full button width, so the
		// centre alignment below centres it horizontally.
		txt = new TextWrapped(getX(), getY() + (getH() - 45) / 2 + 40, 38, 38, getZ() + 1, "back345GameText",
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
		// This only reacts once the drag has left the button, restoring white and the 500 and 100
		// targets. A drag still over the button returns false and keeps the pressed look.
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
			 // The callback fires when this shrink tween completes, so onHit and the achievements
			 // view both wait for the animation. The method returns false whether or not the
			 // release hit.
			 Tween.to(this, 3, animPeriod).target(500, 100).ease(TweenEquations.easeOutQuad)
			 .start(Helper.getTweenManager()).setCallback(new TweenCallback() {
				
				@Override
				public void onEvent(int type, BaseTween<?> source) {
					onHit();
					PlatformGridPuzzle.getInstance().osSpecificFunctions.leaderboardShowAchievement();
				}
			});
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
