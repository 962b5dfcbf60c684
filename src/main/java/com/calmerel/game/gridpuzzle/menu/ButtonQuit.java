/*
 * A "QUIT" button, scaled to the common button size and then labelled. Pressing it makes the
 * button and the label glow, while release or a drag off it restores white. onHit ends the whole
 * process with System.exit(0), so nothing after that call runs. Each step keeps the label's x on
 * the button's x.
 */
package com.calmerel.game.gridpuzzle.menu;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.calmerel.game.gridpuzzle.ConstantAsset;
import com.calmerel.game.gridpuzzle.theme.Theme;
import com.calmerel.pgf2d.elements.ui.Button;
import com.calmerel.pgf2d.elements.ui.TextWrapped;

public class ButtonQuit extends Button{

	TextWrapped txt;

	public ButtonQuit(float x, float y, float w, float h, int z, String imagePath) {
		super(x, y, w, h, z, imagePath);

		// Scaling comes first so the label built in addText uses the scaled position and width.
		Theme.scaleToButtonCommon(this);
		addText();
	}

	private void addText(){

		txt = new TextWrapped(getX(), getY() + 60, 45, 45, getZ()+1, "quitGameText", ConstantAsset.BUTTON_FONT_PATH, "QUIT", true, getW(), false);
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
	public boolean touchUp(int screenX, int screenY, int pointer, int button) {
		
		// Both the button and the label are reset on any release before the base Button's touchUp
		// runs.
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

		
		
		// Returns true only while the drag is over the button.
		return t;
	}

	@Override
	public void onHit() {
		super.onHit();

		// System.exit stops the JVM at once, so no later scene or cleanup code in this method
		// runs.
		System.exit(0);
	}

	@Override
	public void step() {
		super.step();
		// Copying x every frame keeps the label in line with the button.
		txt.setX(getX());
	}


}
