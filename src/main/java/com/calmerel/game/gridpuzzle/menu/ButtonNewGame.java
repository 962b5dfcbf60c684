/*
 * A "QUICK GAME" labelled button that tints translucent red while pressed and opens the profile
 * selection scene from onHit. The label is created in the constructor from the button's position
 * and width, offset 55 from its y. Release over the button clears the tint before the base
 * Button's touchUp runs, and a drag off it clears the tint and returns false.
 */
package com.calmerel.game.gridpuzzle.menu;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.calmerel.game.gridpuzzle.ConstantAsset;
import com.calmerel.game.gridpuzzle.profile.ui.ProfileSelectionUI;
import com.calmerel.helpers.Helper;
import com.calmerel.pgf2d.elements.ui.Button;
import com.calmerel.pgf2d.elements.ui.TextWrapped;

public class ButtonNewGame extends Button{

	public ButtonNewGame(float x, float y, float w, float h, int z, String imagePath) {
		super(x, y, w, h, z, imagePath);
		addText();
	}

	private void addText(){

		// The label is created from the current x, y and width, so it must be built after super
		// has set them. Its z is one above the button's.
		TextWrapped txt = new TextWrapped(getX(), getY() + 55, 35, 40, getZ()+1, "quickGameText", ConstantAsset.BUTTON_FONT_PATH, "QUICK GAME", true, getW(), false);
		txt.setColor(Color.WHITE);

		addElement(txt);

		txt.setAlignment(BitmapFont.HAlignment.CENTER);


	}

	@Override
	public boolean touchDown(int screenX, int screenY, int pointer, int button) {
		boolean t = false;
		
		if(checkHit(screenX, screenY)){
			t = true;
			setColor(1, 0, 0, 0.4f);
		}
		
		return t;
	}

	@Override
	public void onHit() {
		super.onHit();

		Helper.LoadScene(new ProfileSelectionUI());

	}

	@Override
	public boolean touchUp(int screenX, int screenY, int pointer, int button) {
		
		if(checkHit(screenX, screenY)){
			// The tint is only cleared when released over the button; a release elsewhere relies
			// on touchDragged having already cleared it.
			setColor(1, 1, 1, 1);
		}
		
		return super.touchUp(screenX, screenY, pointer, button);
	}

	@Override
	public boolean touchDragged(int screenX, int screenY, int pointer) {
		
		boolean t = false;

		if(!checkHit(screenX, screenY)){
			setColor(1, 1, 1, 1);
			
		}else{
			t = true;

		}

		
		
		return t;
	}

	@Override
	public void step() {
		super.step();
	}
	

}
