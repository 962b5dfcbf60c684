/*
 * An "OPTIONS" button that is scaled to the common button size, then labelled. Pressing it makes
 * the button and its label glow. Release, or a drag off it, restores white. Each step moves the
 * label's x to the button's x so the two stay together.
 */
package com.calmerel.game.gridpuzzle.menu;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.calmerel.game.gridpuzzle.ConstantAsset;
import com.calmerel.game.gridpuzzle.theme.Theme;
import com.calmerel.pgf2d.elements.ui.Button;
import com.calmerel.pgf2d.elements.ui.TextWrapped;

public class ButtonOptions extends Button{

	TextWrapped txt;

	private void addText(){
		
		// The label takes its x, y and width from the button, so it depends on scaleToButtonCommon
		// having already run.
		txt = new TextWrapped(getX(), getY() + 60, 45, 45, getZ() + 1, "quitGameText", ConstantAsset.BUTTON_FONT_PATH, "OPTIONS", true, getW(), false);
		txt.setColor(Color.WHITE);

		addElement(txt);

		txt.setAlignment(BitmapFont.HAlignment.CENTER);
		
	}
	
	public ButtonOptions(float x, float y, float w, float h,
			int z, String imagePath) {
		super(x, y, w, h, z, imagePath);
		
		// This must come before addText, or the label would be sized and placed from the unscaled
		// geometry.
		Theme.scaleToButtonCommon(this);
		addText();
	}
	
	
	@Override
	public boolean touchDown(int screenX, int screenY, int pointer, int button) {
		
		boolean t = false;
		
		if(checkHit(screenX, screenY)){
			t = true;
			setColor(ConstantAsset.GRID_BUTTONGLOW);
			txt.setColor(ConstantAsset.GRID_BUTTONGLOW);
		}
		
		
		return t;
	}
	
	@Override
	public boolean touchUp(int screenX, int screenY, int pointer, int button) {
		
		
		setColor(1, 1, 1, 1);
		// The label goes back to white, while the button itself returns to a plain 1,1,1,1 tint.
		txt.setColor(Color.WHITE);
		
		return super.touchUp(screenX, screenY, pointer, button);
	}
	
	@Override
	public boolean touchDragged(int screenX, int screenY, int pointer) {
		
		boolean t = false;
		
		if(checkHit(screenX, screenY)){
			t = true;
			
		}else{
			setColor(1, 1, 1, 1);
			txt.setColor(Color.WHITE);
		}
		
		return t;
	}
	
	@Override
	public void step() {
		super.step();
		// Copying x each frame keeps the label with the button if the button moves.
		txt.setX(getX());
	}

}
