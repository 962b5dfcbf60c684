package com.calmerel.game.gridpuzzle.drpopup;

import com.calmerel.pgf2d.elements.ui.Button;

/**
 * Two-button doctor popup asking for a rating. It closes on either button, also when an override
 * of yesPressed or noPressed does not call super.
 */
public class DrPopUpRate extends DrPopUp{

	public DrPopUpRate(int z, String text, float textW, Object owner) {
		super(true, z, text, textW, owner);
	}

	@Override
	void buttonPressed(Button button) {
		super.buttonPressed(button);

		// A press whose handler already closed the popup is not closed a second time.
		if(!isDead())
			thisDie();
	}
}
