/*
 * Builds a 548 by 350 box centred on the screen that shows the given text in upper case over two
 * full-screen backgrounds, with a single OK button that closes it. The constructor adds the
 * backgrounds, then the text, then the button. Pressing OK calls the empty noPressed hook and then
 * removes the popup.
 */
package com.calmerel.game.gridpuzzle.levelUI;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.calmerel.game.gridpuzzle.ConstantAsset;
import com.calmerel.game.gridpuzzle.menu.difficulty.ButtonGlowRed;
import com.calmerel.helpers.Helper;
import com.calmerel.pgf2d.elements.ui.Button;
import com.calmerel.pgf2d.elements.ui.TextWrapped;

public class LockedLevelPopUp extends Button {
	String data;
	public LockedLevelPopUp(int z,String data) {
		// The offsets 274 and 175 are half the box size, which centres it; z+3 keeps the box above
		// the backgrounds, which use getZ()-3, the z passed in.
		super(Helper.getScreenWidth()/2f-274, Helper.getScreenHeight()/2f-175,548, 350, z+3, ConstantAsset.POEM_BOX);
		this.data = data;
		addBG();
		addText();
		addButtons();
	}

	private void addBG(){
		Button bg = new Button(0, 0, Helper.getScreenWidth(),Helper.getScreenHeight(),
				getZ()-3, "data/gridpuzzle/black_bg.png");
		addElement(bg);
		
		bg = new Button(0, 0, Helper.getScreenWidth(),Helper.getScreenHeight(),
				getZ()-3, "data/gridpuzzle/black_bg.png");
		addElement(bg);
		// Only the second background is tinted to half alpha.
		bg.setColor(1, 1, 1, 0.5f);	
	}
	
	private void addText(){
		TextWrapped texts = new TextWrapped(getX()+20, (getY()+getH())-110
				, 25, 25, getZ()+2,"datazzzwwwqq", ConstantAsset.BUTTON_FONT_PATH,data
				.toUpperCase(), true, getW()-40, false);
		texts.setColor(Color.WHITE);
		texts.setAlignment(BitmapFont.HAlignment.CENTER);
		addElement(texts);
		
	}
	
	private void addButtons(){
		addCancelButton();
	}
	
	private void addCancelButton(){
		// The x offset of W/2-90 centres the 180-wide button horizontally.
		ButtonGlowRed cancel = new ButtonGlowRed(getX()+getW()/2-90,getY()+20, 180, 60, z+1, ConstantAsset.GRID_COMMON_BUTTON){
			@Override
			public void init() {
				super.init();
				txt = new TextWrapped(getX(), getY()+40, 25,25,
						getZ()+1, "glowRedzGameText", ConstantAsset.BUTTON_FONT_PATH, "", true, getW(), false);
				txt.setColor(Color.WHITE);
				addElement(txt);
				txt.setAlignment(BitmapFont.HAlignment.CENTER);
				txt.setText("OK");
			}
			
			@Override
			public void onHit() {
				super.onHit();
				// noPressed runs before die, so an override can act while the popup still exists.
				LockedLevelPopUp.this.noPressed();
				LockedLevelPopUp.this.thisDie();
			}
		
		};
		addElement(cancel);
	}
	public void noPressed(){

	}
	
	public void thisDie(){
		die();
	}
}
