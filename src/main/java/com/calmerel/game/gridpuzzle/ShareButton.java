/*
 * A touch button that glows while pressed and, when hit, records a "SHARE" checkpoint and opens
 * the platform share action with a fixed promotional message through PlatformGridPuzzle's
 * osSpecificFunctions.
 */
package com.calmerel.game.gridpuzzle;

import com.calmerel.pgf2d.elements.ui.Button;
import com.calmerel.platforms.PlatformGridPuzzle;

public class ShareButton extends Button {

	public ShareButton(float x, float y, float w, float h, int z) {
		super(x, y, w, h, z, ConstantAsset.GRID_SHARE_BUTTON);
	}

	@Override
	public boolean touchDown(int screenX, int screenY, int pointer, int button) {
		if (checkHit(screenX, screenY)) {
			setColor(ConstantAsset.GRID_BUTTONGLOW);
			return true;
		} else
			return false;
	}

	@Override
	public boolean touchUp(int screenX, int screenY, int pointer, int button) {
		// Restores full white before delegating, so the glow clears whether or not the release
		// lands on the button.
		setColor(1, 1, 1, 1);
		return super.touchUp(screenX, screenY, pointer, button);
	}

	@Override
	public boolean touchDragged(int screenX, int screenY, int pointer) {
		// Dragging off the button drops the glow and returns false; staying on it keeps the event
		// claimed.
		if (!checkHit(screenX, screenY)) {
			setColor(1, 1, 1, 1);
			return false;
		}else return true;
		
	}

	@Override
	public void onHit() {
		super.onHit();
		PlatformGridPuzzle.getInstance().osSpecificFunctions.testFlightPassCheckPoint("SHARE");
		PlatformGridPuzzle
				.getInstance()
				.osSpecificFunctions
				.share("Playing Grid Puzzle is so much fun!! Try it now on: iOS - http://app.example/ios   Android - http://app.example/android");
	}
	
}
