/*
 * Draws a start button with a centred white "START" label and leads to the profile selection
 * scene. Pressing tints the button and label with the glow colour. Releasing, hitting or dragging
 * off the button puts both back to white, and each frame keeps the label's x on the button.
 */
package com.calmerel.game.gridpuzzle.menu;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.calmerel.game.gridpuzzle.ConstantAsset;
import com.calmerel.game.gridpuzzle.profile.ui.ProfileSelectionUI;
import com.calmerel.game.gridpuzzle.theme.Theme;
import com.calmerel.helpers.Helper;
import com.calmerel.pgf2d.elements.ui.Button;
import com.calmerel.pgf2d.elements.ui.TextWrapped;

public class ButtonStartGame extends Button {

	TextWrapped txt;

	private void addText() {
		// The label sits 60 units above the button's y, and its z is one above the button's so it
		// draws on top.
		txt = new TextWrapped(getX(), getY() + 60, 45, 45, getZ() + 1, "startGameText",
				ConstantAsset.BUTTON_FONT_PATH, "START", true, getW(), false);
		txt.setColor(Color.WHITE);
		addElement(txt);
		txt.setAlignment(BitmapFont.HAlignment.CENTER);
	}

	public ButtonStartGame(float x, float y, float w, float h, int z, String imagePath) {
		super(x, y, w, h, z, imagePath);
		Theme.scaleToButtonCommon(this);
		addText();
	}

	@Override
	public boolean touchDown(int screenX, int screenY, int pointer, int button) {
		// The glow is applied only when the press lands inside the button; a miss leaves the
		// colours alone and returns false.
		boolean ret = checkHit(screenX, screenY);
		if (ret) {
			setColor(ConstantAsset.GRID_BUTTONGLOW);
			txt.setColor(ConstantAsset.GRID_BUTTONGLOW);
		}
		return ret;
	}
	
	@Override
	public void onHit() {
		// Both colours are reset to white before the scene change.
		super.onHit();
		setColor(1, 1, 1, 1);
		txt.setColor(Color.WHITE);
		Helper.LoadScene(new ProfileSelectionUI());
	}

	public boolean touchUp(int screenX, int screenY, int pointer, int button) {
		setColor(1, 1, 1, 1);
		txt.setColor(Color.WHITE);
		return super.touchUp(screenX, screenY, pointer, button);
	}

	/**
	 * Dragging off the button clears the glow, while a drag that stays inside keeps it.
	 */
	public boolean touchDragged(int screenX, int screenY, int pointer) {
		boolean ret = checkHit(screenX, screenY);
		if (!ret) {
			setColor(1, 1, 1, 1);
			txt.setColor(Color.WHITE);
		}
		return ret;
	}

	public void step() {
		super.step();
		// Only x is copied each frame, so the label follows horizontal moves but keeps the y it
		// was given when it was built.
		txt.setX(getX());
	}
}
