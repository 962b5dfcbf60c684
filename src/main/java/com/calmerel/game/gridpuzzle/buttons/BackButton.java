/*
 * A "BACK" button that opens a new main menu scene. On a hit, touchDown tints the button and its
 * label red at 0.4 alpha. Dragging off restores white. Releasing over the button restores white
 * and calls onHit, which loads a new MainMenuGP.
 */
package com.calmerel.game.gridpuzzle.buttons;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.calmerel.game.gridpuzzle.ConstantAsset;
import com.calmerel.game.gridpuzzle.menu.MainMenuGP;
import com.calmerel.helpers.Helper;
import com.calmerel.pgf2d.elements.ui.Button;
import com.calmerel.pgf2d.elements.ui.TextWrapped;

public class BackButton extends Button{

	TextWrapped txt ;
	
	public BackButton(float X, float Y, float W, float H, int zOrder) {
		super(X, Y, W, H, zOrder, ConstantAsset.GRID_COMMON_BUTTON);
		
		addText();
		
	}
	
	private void addText(){

		// The label sits 60 above the button's y and wraps at the button's width, so centring
		// spans the whole button.
		txt = new TextWrapped(this.getX(), this.getY()+60, 45, 45, getZ() + 1, "back2GameText", ConstantAsset.BUTTON_FONT_PATH, "BACK", true, getW(), false);
		txt.setColor(Color.WHITE);
		addElement(txt);
		txt.setAlignment(BitmapFont.HAlignment.CENTER);		
		
	}

	@Override
	public void onHit() {
		super.onHit();
		
		Helper.LoadScene(new MainMenuGP());
	}
	

	@Override
	public boolean touchUp(int screenX, int screenY, int pointer, int button) {
		if(checkHit(screenX , screenY)){
			// Colours are reset before the scene load so the button isn't left tinted.
			setColor(1,1,1,1);
			txt.setColor(Color.WHITE);
			onHit();
			return true;	
		}else
			return super.touchUp(screenX, screenY, pointer, button);
	}

	@Override
	public boolean touchDown(int screenX, int screenY, int pointer, int button) {
		if(checkHit(screenX, screenY)){
			setColor(1,0,0,0.4f);
			txt.setColor(1,0,0,0.4f);
			return true;
		}else
			return false;
	}

	@Override
	public boolean touchDragged(int screenX, int screenY, int pointer) {
		// Dragging off only clears the tint. A release off the button then goes to Button.touchUp
		// instead of onHit.
		if(!checkHit(screenX , screenY))
			{
			setColor(1,1,1,1);
			txt.setColor(Color.WHITE);
			return false ;
			}
		else 
			return true ;
	}

}
