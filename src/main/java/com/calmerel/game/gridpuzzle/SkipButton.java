/*
 * A button labelled "NEXT" after a win and "SHUFFLE" otherwise. Pressing it grows it with a tween.
 * Releasing on it shrinks it back, builds a new puzzle and then records a skip, moves on to the
 * next game or ends a direct-play run. It reads and writes shared PuzzleGame state: playerwin,
 * isDirectPlay, directPlayCount and the hud's win_streak.
 */
package com.calmerel.game.gridpuzzle;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenCallback;
import aurelienribon.tweenengine.TweenEquations;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.calmerel.game.gridpuzzle.menu.MainMenuGP;
import com.calmerel.helpers.Helper;
import com.calmerel.pgf2d.elements.ui.Button;
import com.calmerel.pgf2d.elements.ui.TextWrapped;

public class SkipButton extends Button {
	TextWrapped txt;
	int count = 0;
	float animPeriod = .54f;
	float scaleExpand = 1.2f;
	PuzzleGame puzgame;

	public SkipButton(float x, float y, PuzzleGame puzgame) {
		super(x, y, 325, 84, 1, ConstantAsset.GRID_COMMON_BUTTON);
		this.puzgame = puzgame;
		addText();
	}

	private void addText() {
		txt = new TextWrapped(getX(), getY() + 55, 35, 45, getZ() + 1,
				"skipNextGameText", ConstantAsset.BUTTON_FONT_PATH, "SHUFFLE",
				true, getW(), false);
		txt.setColor(Color.WHITE);
		addElement(txt);
		txt.setAlignment(BitmapFont.HAlignment.CENTER);
	}

	@Override
	public boolean touchDown(int screenX, int screenY, int pointer, int button) {
		if (checkHit(screenX, screenY)) {
			txt.setColor(ConstantAsset.GRID_BUTTONGLOW);
			setColor(ConstantAsset.GRID_BUTTONGLOW);
			// Grows toward 325 and 84 scaled by scaleExpand, that is 390 by 100.8, over
			// animPeriod.
			Tween.to(this, 3, animPeriod)
					.target(325 * scaleExpand, 84 * scaleExpand)
					.ease(TweenEquations.easeOutQuad)
					.start(Helper.getTweenManager());
			return true;
		} else
			return false;
	}

	@Override
	public boolean touchDragged(int screenX, int screenY, int pointer) {
		if (!checkHit(screenX, screenY)) {
			setColor(1, 1, 1, 1);
			txt.setColor(1, 1, 1, 1);
			Tween.to(this, 3, animPeriod).target(325, 84)
					.ease(TweenEquations.easeOutQuad)
					.start(Helper.getTweenManager());
		}
		return super.touchDragged(screenX, screenY, pointer);
	}

	@Override
	public boolean touchUp(int screenX, int screenY, int pointer, int button) {
		setColor(1, 1, 1, 1);
		txt.setColor(1, 1, 1, 1);
		if (checkHit(screenX, screenY)) {
			// onHit runs from the shrink tween's callback, so it fires when the animation
			// completes rather than at release.
			Tween.to(this, 3, animPeriod).target(325, 84)
					.ease(TweenEquations.easeOutQuad)
					.start(Helper.getTweenManager())
					.setCallback(new TweenCallback() {

						@Override
						public void onEvent(int type, BaseTween<?> source) {
							onHit();
						}
					});

			// playerwin is cleared before the label check, but the label was set by the last
			// step() and still reflects the state at release.
			puzgame.playerwin = false;
			puzgame.generatePuzzle();
			if (txt.getText().equals("SHUFFLE")) {
				puzgame.gameSkipped();
			} else {
				// After a win, a direct-play run ends and returns to the main menu once the win
				// streak equals directPlayCount; otherwise the game resets for the next puzzle.
				if (puzgame.isDirectPlay
						&& puzgame.hud.win_streak == puzgame.directPlayCount) {
					GridPuzzleController.directPlayComplete = true;
					Helper.LoadScene(new MainMenuGP());
				} else
					puzgame.reset(true);

			}
			return true;
		}
		return false;
	}

	@Override
	public void step() {
		if (puzgame.playerwin)
			txt.setText("NEXT");
		else
			txt.setText("SHUFFLE");
		// Keeps the label's x following the button's x.
		txt.setX(getX());
		super.step();
	}
}
