/*
 * A back button with a fixed 117x94 size and a fixed image; the constructor ignores the size and
 * image it is passed. Pressing it tints it and tweens it up to 1.2 times its size. Dragging off it
 * restores the colour and tweens it back to 117x94. Releasing on it runs onHit, records a
 * checkpoint and loads the main menu.
 */
package com.calmerel.game.gridpuzzle.menu;

import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenEquations;

import com.calmerel.game.gridpuzzle.ConstantAsset;
import com.calmerel.helpers.Helper;
import com.calmerel.pgf2d.elements.ui.Button;
import com.calmerel.platforms.PlatformGridPuzzle;

public class ButtonBack extends Button{

	float animPeriod = 0.54f;

	float scaleExpand = 1.2f;

	public ButtonBack(float x, float y, float w, float h, int z, String imagePath) {
		super(x, y, 117, 94, z, ConstantAsset.GRID_COMMON_BACK_BUTTON);

	}

	@Override
	public boolean touchDown(int screenX, int screenY, int pointer, int button) {
		boolean hit = false;

		if(checkHit(screenX, screenY)){
			hit = true;

			setColor(ConstantAsset.GRID_BUTTONGLOW);
			setColor(ConstantAsset.GRID_BUTTONGLOW);

			// tween type 3 animates the width and height
			Tween.to(this, 3, animPeriod).target(117*scaleExpand, 94*scaleExpand).ease(TweenEquations.easeOutQuad).start(Helper.getTweenManager());

		}

		// Returns true only when the press lands on the button.
		return hit;
	}

	@Override
	public boolean touchUp(int screenX, int screenY, int pointer, int button) {
		boolean hit = false;

		if(checkHit(screenX, screenY)){
			hit = true;

			setColor(1, 1, 1, 1);
			setColor(ConstantAsset.GRID_BUTTONGLOW);
			// onHit runs before the checkpoint and the scene change.
			onHit();

			PlatformGridPuzzle.getInstance().osSpecificFunctions.testFlightPassCheckPoint("BACK_USED");
			Helper.LoadScene(new MainMenuGP());
		}

		return hit;
	}

	@Override
	public boolean touchDragged(int screenX, int screenY, int pointer) {
		if(!checkHit(screenX, screenY)){
			setColor(1, 1, 1, 1);

			// Tweens back to the unscaled 117x94, undoing the growth started in touchDown.
			Tween.to(this, 3, animPeriod).target(117, 94).ease(TweenEquations.easeOutQuad).start(Helper.getTweenManager());

		}
		return super.touchDragged(screenX, screenY, pointer);
	}


}
