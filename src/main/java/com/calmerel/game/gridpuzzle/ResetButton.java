/*
 * A 325 by 84 button labelled RESET that grows while pressed and restarts the puzzle when released
 * over it. touchDown tints the button and label and tweens the size up, dragging off tweens it
 * back, and touchUp over the button shrinks it, calls puzgame.reset(false) at once, and calls
 * onHit only when the shrink tween finishes.
 */
package com.calmerel.game.gridpuzzle;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenCallback;
import aurelienribon.tweenengine.TweenEquations;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.calmerel.helpers.Helper;
import com.calmerel.pgf2d.elements.ui.Button;
import com.calmerel.pgf2d.elements.ui.TextWrapped;

public class ResetButton extends Button{
	/*HUD ELEMENTS*/
	TextWrapped txt;

	float animPeriod=.54f;
	float scaleExpand=1.2f;

	PuzzleGame puzgame;
	public ResetButton(float x, float y, PuzzleGame puzgame) {
		// 325 and 84 are repeated in every tween below, so changing the size here needs the same
		// change there.
		super(x, y, 325, 84, 1, ConstantAsset.GRID_COMMON_BUTTON);
		this.puzgame = puzgame;
		addText();	
	}

	/**
	 * Adds the RESET label text on the button
	 */
	private void addText(){
		/* RESET TEXT */
		txt = new TextWrapped( getX(),getY()+60,45,45,
			getZ()+1,"resetGameText",ConstantAsset.BUTTON_FONT_PATH,"RESET",true,getW(),false);
		txt.setColor(Color.WHITE);
		this.addElement(txt);
		txt.setAlignment(BitmapFont.HAlignment.CENTER);
		
	}

	@Override
	public boolean touchDown (int x, int y,int pointer, int button) {
		// Pass touch event if the button is not hit
		if(checkHit(x,y)){
			/*Animation-Color effect*/
			setColor(ConstantAsset.GRID_BUTTONGLOW);
			txt.setColor(ConstantAsset.GRID_BUTTONGLOW);
			this.setColor(ConstantAsset.GRID_BUTTONGLOW);

			// The growth target is 325*1.2 = 390 by 84*1.2 = 100.8, reached over 0.54 s.
			Tween.to(this,3,animPeriod).target(325*scaleExpand, 84*scaleExpand)
			.ease(TweenEquations.easeOutQuad)
			.start(Helper.getTweenManager());
		
			return true;
		}
		else return false;
	}

	@Override
	/**
	 * 2 - finger slide over element on screen
	 */
	public boolean touchDragged (int x, int y, int pointer){
		// Leaving the button shrinks it back but keeps the glow colour.
		if(!checkHit(x,y)){
			/*override last touchDown*/
			Tween.to(this,3,animPeriod).target(325, 84)
				.ease(TweenEquations.easeOutQuad)
				.start(Helper.getTweenManager());
			

		}
		return super.touchDragged(x, y, pointer);
	}

	@Override
	/**
	 * 3 - finger up over screen
	 */
	public boolean touchUp (int x, int y, int pointer,int button) {
		if(checkHit(x,y)){
			setColor(1,1,1,1);
			txt.setColor(Color.WHITE);
			this.setColor(ConstantAsset.GRID_BUTTONGLOW);
			
			Tween.to(this,3,animPeriod).target(325,84)
			.ease(TweenEquations.easeOutQuad)
			.start(Helper.getTweenManager())
			.setCallback(new TweenCallback(){
				@Override
				public void onEvent(int type, BaseTween<?> source) {
					/*Call onHit when tween finished*/
					onHit();
				}
			});

			// Runs immediately, about 0.54 s before onHit fires from the tween callback.
			puzgame.reset(false);
			return true;
		}
		else return false;
	}

	@Override
	public void step() {
		super.step();
		// The label was placed from getX() at construction, so it is re-synced every step to
		// follow horizontal moves.
		txt.setX(getX());
	}

}
