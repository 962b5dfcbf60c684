/*
 * Base button that tints itself and its centred label with a glow colour while pressed. A press
 * sets isClick; any drag clears it and removes the tint, and then the release is not passed on to
 * Button. Subclasses can change the glow colour and the label through the protected hooks.
 */
package com.calmerel.game.gridpuzzle.menu.difficulty;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.calmerel.game.gridpuzzle.ConstantAsset;
import com.calmerel.pgf2d.elements.ui.Button;
import com.calmerel.pgf2d.elements.ui.TextWrapped;

public class ButtonGlowRed extends Button {

	protected Color glowColor;
	
	public TextWrapped txt;
	
	public ButtonGlowRed(float x, float y, float w, float h, int z, String imagePath) {
		super(x, y, w, h, z, imagePath);
		
		// The hooks run from the constructor, so an override runs before the subclass's own field
		// initialisers.
		initGlowColor();
		addText();
	}
	
	protected void addText(){
		txt = new TextWrapped(getX(), getY() + 60, 45, 45, getZ() + 1, "glowRedeGameText",
				ConstantAsset.BUTTON_FONT_PATH, "", true, getW(), false);
		txt.setColor(Color.WHITE);
		addElement(txt);
		txt.setAlignment(BitmapFont.HAlignment.CENTER);
	}
	
	protected void initGlowColor(){
		glowColor = ConstantAsset.GRID_BUTTONGLOW;
	}
	
	/**
	 * isClick is true only from a press inside the button until a drag or the release.
	 */
	boolean isClick = false;
	int dragCount = 0;
    protected int dragMax = 5;
	
	@Override
	public boolean touchDown(int screenX, int screenY, int pointer, int button) {
		boolean ret = checkHit(screenX, screenY);
		if(ret){
			dragCount = 0;
			isClick = true;
			setColor(glowColor);
			if(txt != null)
				txt.setColor(glowColor);
		}
		return ret;
	}
	
	public boolean touchUp(int screenX, int screenY, int pointer, int button){
		setColor(1, 1, 1, 1);
		if(txt != null)
			txt.setColor(Color.WHITE);
		System.out.println("isClick: " + isClick);
		// The release is passed to Button only if no drag happened since the press; otherwise it
		// returns false.
		return isClick ? super.touchUp(screenX, screenY, pointer, button) : false;
	}
	
	@Override
	public boolean touchDragged(int screenX, int screenY, int pointer) {
		// Any drag event, however small, cancels the click and removes the glow.
		isClick = false;
		
		setColor(1, 1, 1, 1);
		if(txt != null)
			txt.setColor(Color.WHITE);
		return false;
	}
	
	public void step(){
		super.step();
		// Keeps the label's x lined up with the button each frame.
		txt.setX(getX());
	}
}
