/*
 * A "QUICK" labelled button, scaled to the common button size before its label is built from that
 * geometry. Pressing it makes the button and the label glow. Release, or a drag off it, returns
 * both to white. Each step resets the label's x to the button's x. onHit only calls the base
 * Button.
 */
package com.calmerel.game.gridpuzzle.menu;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.calmerel.game.gridpuzzle.ConstantAsset;
import com.calmerel.game.gridpuzzle.theme.Theme;
import com.calmerel.pgf2d.elements.ui.Button;
import com.calmerel.pgf2d.elements.ui.TextWrapped;

public class ButtonQuickGame extends Button{

	TextWrapped txt;

	public ButtonQuickGame(float x, float y, float w, float h, int z, String imagePath) {
		super(x, y, w, h, z, imagePath);

		Theme.scaleToButtonCommon(this);
		addText();
	}

	private void addText(){

		// The label is created from the scaled position and width, with its z one above the
		// button's.
		txt = new TextWrapped(getX(), getY() + 60, 45, 40, getZ()+1, "quickGameText", ConstantAsset.BUTTON_FONT_PATH, "QUICK", true, getW(), false);
		txt.setColor(Color.WHITE);

		addElement(txt);

		txt.setAlignment(BitmapFont.HAlignment.CENTER);

		// The label is shifted left by 10 for the GREEN theme and by 5 for RED; any other theme
		// leaves it at the button's x.
		if(Theme.getTheme().equals(Theme.EnumTheme.GREEN)){
			txt.setX(getX()-10);
		}else if(Theme.getTheme().equals(Theme.EnumTheme.RED)){
			txt.setX(getX()-5);
		}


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

	}

	@Override
	public boolean touchUp(int screenX, int screenY, int pointer, int button) {
		
		// Colours are reset whatever the release position, and the result then comes from the base
		// Button's touchUp.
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

		
		
		// True only while the drag stays over the button.
		return t;
	}

	@Override
	public void step() {
		super.step();

		// The label's x is set back to the button's x every frame.
		txt.setX(getX());
	}


}
