/*
 * A "QUOTES" button that is scaled to the common button size, then labelled from that geometry.
 * Pressing it makes both the button and the label glow. Release, or a drag off it, returns both to
 * white. onHit also clears the glow before it loads the quotes scene. Each step keeps the label's
 * x on the button's x.
 */
package com.calmerel.game.gridpuzzle.menu;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.calmerel.game.gridpuzzle.ConstantAsset;
import com.calmerel.game.gridpuzzle.quotes.QuotesUI;
import com.calmerel.game.gridpuzzle.theme.Theme;
import com.calmerel.helpers.Helper;
import com.calmerel.pgf2d.elements.ui.Button;
import com.calmerel.pgf2d.elements.ui.TextWrapped;

public class ButtonQuotesGame extends Button{

	TextWrapped txt;

	public ButtonQuotesGame(float x, float y, float w, float h, int z, String imagePath) {
		super(x, y, w, h, z, imagePath);

		// Must run before addText, because the label reads the button's x, y and width when it is
		// created.
		Theme.scaleToButtonCommon(this);
		addText();
	}

	private void addText(){

		// The label sits 60 from the button's y with a z one higher, so it draws above the button
		// image.
		txt = new TextWrapped(getX(), getY() + 60, 45, 45, getZ()+1, "startGameText", ConstantAsset.BUTTON_FONT_PATH, "QUOTES", true, getW(), false);
		txt.setColor(Color.WHITE);

		addElement(txt);

		txt.setAlignment(BitmapFont.HAlignment.CENTER);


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
	public void onHit() {
		super.onHit();

		

		// The glow is cleared here as well as in touchUp, so the button is plain before the scene
		// change starts.
		setColor(1, 1, 1, 1);
		txt.setColor(Color.WHITE);
		
		Helper.LoadScene(new QuotesUI());
	}

	@Override
	public boolean touchUp(int screenX, int screenY, int pointer, int button) {
		
		setColor(1, 1, 1, 1);
		txt.setColor(Color.WHITE);
		
		return super.touchUp(screenX, screenY, pointer, button);
	}

	@Override
	public boolean touchDragged(int screenX, int screenY, int pointer) {
		boolean t = false;

		if(!checkHit(screenX, screenY)){
			setColor(1, 1, 1, 1);
			txt.setColor(Color.WHITE);
			
		}else{
			t = true;

		}

		
		
		// True only while the drag remains over the button.
		return t;
	}

	@Override
	public void step() {
		super.step();
		// Copying x every frame keeps the label with the button if the button moves.
		txt.setX(getX());
	}


}
