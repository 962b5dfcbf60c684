/*
 * A "NEXT" button that loads whatever scene was last given to setScene. It defaults to a new
 * PGFSceneElement created with the button. Pressing tints the button and label red at 0.4 alpha,
 * dragging off restores white, and releasing over it restores white and loads the scene directly
 * in touchUp without going through onHit.
 */
package com.calmerel.game.gridpuzzle.buttons;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.calmerel.game.gridpuzzle.ConstantAsset;
import com.calmerel.helpers.Helper;
import com.calmerel.pgf2d.elements.base.PGFSceneElement;
import com.calmerel.pgf2d.elements.ui.Button;
import com.calmerel.pgf2d.elements.ui.TextWrapped;

public class NextButton extends Button{

	TextWrapped txt ;
	
	/**
	 * Each button gets its own default element, so a release before setScene loads an element with
	 * nothing added to it.
	 */
	PGFSceneElement scene  = new PGFSceneElement() ;
	
	public NextButton(float X, float Y, float W, float H, int zOrder) {
		super(X, Y, W, H, zOrder, ConstantAsset.GRID_COMMON_BUTTON);
		addText();
	}
	
	
	private void addText(){
		
		//NEXT
		txt = new TextWrapped(this.getX(), this.getY()+60, 45, 45, getZ() + 1, "nextGameText", ConstantAsset.BUTTON_FONT_PATH, "NEXT", true, getW(), false);
		txt.setColor(Color.WHITE);
		addElement(txt);
		txt.setAlignment(BitmapFont.HAlignment.CENTER);		
		
	}
	
	
	public boolean touchDown(int screenX, int screenY, int pointer, int button) {
		if(checkHit(screenX, screenY)){
			setColor(1,0,0,0.4f);
			txt.setColor(1,0,0,0.4f);
			return true;
		}else
			return false;
	}
	
	
	public boolean touchUp(int screenX, int screenY, int pointer, int button) {
		if(checkHit(screenX , screenY)){
			setColor(1,1,1,1);
			txt.setColor(Color.WHITE);

			// The same stored object is loaded on every release, so any change must go through
			// setScene before the touch ends.
			Helper.LoadScene(scene);
			
			return true;	
		}else
			return super.touchUp(screenX, screenY, pointer, button);
	}
	
	public PGFSceneElement getScene() {
		return scene;
	}
	
	public void setScene(PGFSceneElement scene) {
		this.scene = scene;
	}
	/**
	 * Dragging off only clears the tint. The later release then falls through to Button.touchUp.
	 */
	public boolean touchDragged(int screenX, int screenY, int pointer) {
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
