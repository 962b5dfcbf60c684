/*
 * Mode selection button that always uses the common button image and shows the given text in upper
 * case, centred above it. Pressing tints the button and label with the glow colour. Releasing or
 * dragging off the button restores white, and each frame the label follows the button's x.
 */
package com.calmerel.game.gridpuzzle.menu.difficulty;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.calmerel.game.gridpuzzle.ConstantAsset;
import com.calmerel.pgf2d.elements.ui.Button;
import com.calmerel.pgf2d.elements.ui.TextWrapped;

public class ModeButtons extends Button {

	TextWrapped txt;
	String text;
	
	public ModeButtons(float x, float y, float w, float h, int z, String text){
		super(x, y, w, h, z, ConstantAsset.GRID_COMMON_BUTTON);
		this.text = text;
		addText();
	}
	
	
	private void addText() {
		// The label sits 75 units above y, is 40 by 50 in size and wraps to the button's width. A
		// null text would throw at toUpperCase.
		txt = new TextWrapped(getX(), getY() + 75, 40, 50, getZ() + 1, "modeGameText",
				ConstantAsset.BUTTON_FONT_PATH, text.toUpperCase(), true, getW(), false);
		txt.setColor(Color.WHITE);
		addElement(txt);
		txt.setAlignment(BitmapFont.HAlignment.CENTER);
	}

	@Override
	public boolean touchDown(int screenX, int screenY, int pointer, int button) {
		boolean ret = checkHit(screenX, screenY);
		if (ret) {
			setColor(ConstantAsset.GRID_BUTTONGLOW);
			txt.setColor(ConstantAsset.GRID_BUTTONGLOW);
		}
		return ret;
	}

	public boolean touchUp(int screenX, int screenY, int pointer, int button) {
		setColor(1, 1, 1, 1);
		txt.setColor(Color.WHITE);
		return super.touchUp(screenX, screenY, pointer, button);
	}

	/**
	 * A drag that leaves the button removes the glow but does not cancel the release, which still
	 * goes to Button's touchUp.
	 */
	public boolean touchDragged(int screenX, int screenY, int pointer) {
		boolean ret = checkHit(screenX, screenY);
		if (!ret) {
			setColor(1, 1, 1, 1);
			txt.setColor(Color.WHITE);
		}
		return ret;
	}

	/**
	 * Only the label's x is kept in line with the button.
	 */
	public void step() {
		super.step();
		txt.setX(getX());
	}
}
