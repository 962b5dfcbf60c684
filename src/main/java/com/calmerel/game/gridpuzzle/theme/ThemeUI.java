/*
 * Provides a button labelled Theme that grows while pressed and, once released over it, moves to
 * the next theme and reloads the Options scene. Pressing tweens toward 1.2 times the 500 by 100
 * size, and dragging off or releasing tweens back. The release tween's completion calls onHit,
 * which runs switchTheme.
 */
package com.calmerel.game.gridpuzzle.theme;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenCallback;
import aurelienribon.tweenengine.TweenEquations;

import com.badlogic.gdx.graphics.Color;
import com.calmerel.game.gridpuzzle.ConstantAsset;
import com.calmerel.game.gridpuzzle.GridPuzzleController;
import com.calmerel.game.gridpuzzle.menu.difficulty.ButtonGlowRed;
import com.calmerel.game.gridpuzzle.options.Options;
import com.calmerel.helpers.Helper;
import com.calmerel.pgf2d.core.sceneManager.SceneManager;
import com.calmerel.platforms.PlatformGridPuzzle;

public class ThemeUI extends ButtonGlowRed {
	/**
	 * Options page passed to the new Options scene, so the same page reopens after the switch.
	 */
	int page = 1;
	
	public ThemeUI(float x, float y, int baseLayer,int page) {
		super(x, y,500f,100f, baseLayer
        , ConstantAsset.GRID_COMMON_BUTTON);
		this.page = page;
	}

	@Override
	public void init() {
		super.init();
		txt.setText("Theme");
		// With height 100 this puts the text at y plus 27.5 plus 40, i.e. y plus 67.5.
		txt.setY(getY() + ((getH() - 45f) / 2) + 40f);
	}

	float animPeriod = 0.54f;

	float scaleExpand = 1.2f;
	
	/**
	 * Frees this button's assets first, then advances the theme, refreshes the asset constants,
	 * adds a scene and loads a new Options scene at the same page with a transition.
	 */
	public void switchTheme(){
		Helper.getAssetField().unloadAllAssets(this);
		Theme.setNextTheme();
		ConstantAsset.updateTeme();
		GridPuzzleController.getInstance().addSingleScene();
		PlatformGridPuzzle.getInstance().osSpecificFunctions.testFlightPassCheckPoint("Theme Change");		
		SceneManager.useTransition = true;
		Helper.LoadScene(new Options(page,true));	
	}
	
	@Override
	public void onHit() {
		super.onHit();
		switchTheme();
	}

	@Override
	public void step() {
		super.step();
		// Keeps the label's x tied to the button's x every frame.
		txt.setX(getX());
	}

	@Override
	public boolean touchDown(int screenX, int screenY, int pointer, int button) {
		if (checkHit(screenX, screenY)) {
			setColor(ConstantAsset.GRID_BUTTONGLOW);
			txt.setColor(ConstantAsset.GRID_BUTTONGLOW);
			setColor(ConstantAsset.GRID_BUTTONGLOW);
			// The target is 600 and 120, the 500 by 100 size scaled by 1.2.
			Tween.to(this, 3, animPeriod).target(500*scaleExpand,100*scaleExpand)
					.ease(TweenEquations.easeOutQuad)
					.start(Helper.getTweenManager());
			return true;	
		}
		return false;
	}

	@Override
	public boolean touchDragged(int screenX, int screenY, int pointer) {
		// Only when the pointer leaves the button do the press effects reset and the drag reach
		// the superclass.
		if (!checkHit(screenX, screenY)) {
			txt.setColor(Color.WHITE);
			setColor(1f, 1f, 1f, 1f);
			Tween.to(this, 3, animPeriod).target(500,100)
					.ease(TweenEquations.easeOutQuad)
					.start(Helper.getTweenManager());			
			return super.touchDragged(screenX, screenY, pointer);
		}
		return false;
	}

	@Override
	public boolean touchUp(int screenX, int screenY, int pointer, int button) {
		if (checkHit(screenX, screenY)) {
			txt.setColor(Color.WHITE);
			setColor(1f, 1f, 1f, 1f);
			Tween.to(this, 3, animPeriod).target(500,100)
					.ease(TweenEquations.easeOutQuad)
					.start(Helper.getTweenManager())
					.setCallback(new TweenCallback() {
						@Override
						public void onEvent(int type, BaseTween<?> source) {
							onHit();
						}
					});
		}
		return false;
	}
}
