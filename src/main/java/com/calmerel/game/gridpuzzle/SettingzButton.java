package com.calmerel.game.gridpuzzle;

import com.calmerel.game.gridpuzzle.options.Options;
import com.calmerel.helpers.Helper;
import com.calmerel.pgf2d.elements.ui.Button;

public class SettingzButton extends Button{
	public SettingzButton(float x, float y, float w, float h,
			int z) {
		super(x, y, w, h, z, ConstantAsset.GRID_SETTINGS_BUTTON);
	}
	

	@Override
	public boolean touchDown (int x, int y,int pointer, int button) {
		// Pass touch event if the button is not hit
		if(checkHit(x,y)){
			/*Animation-Color effect*/
			setColor(ConstantAsset.GRID_BUTTONGLOW);

			return true;
		}
		else return false;
	}
	
	@Override
	public boolean touchUp (int x, int y, int pointer,int button) {
		// Restores white on every release, even off the button, so the glow from touchDown never
		// sticks.
		this.setColor(1,1,1,1);
		return super.touchUp(x, y, pointer, button);
	}
	
	@Override
	/**
	 * 2 - finger slide over element on screen
	 */
	public boolean touchDragged (int x, int y, int pointer){
		// Leaving the button mid-drag clears the glow and returns false. Staying on it returns
		// true without calling the base class.
		if(!checkHit(x,y)){
			this.setColor(1,1,1,1);
			return false;
		}
		return true;
	}
	@Override
	public void onHit() {
		// The options screen is loaded after the base onHit has run, replacing the current scene.
		super.onHit();
		/*note: Executed when touchUp finished*/
		Helper.LoadScene(new Options(2));		
	}
	

}
