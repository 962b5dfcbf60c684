/*
 * Lays out one invisible, image-less row of three white wrapped labels in the button font: a
 * left-aligned row name and two centred values, each wrapping at 30% of the row width and stepped
 * right by pad.
 */
package com.calmerel.game.gridpuzzle.profile.profileInfo;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.calmerel.game.gridpuzzle.ConstantAsset;
import com.calmerel.pgf2d.elements.character2D.Character2D;
import com.calmerel.pgf2d.elements.ui.TextWrapped;

public class ProfileGainRow extends Character2D {

	/**
	 * Read only while the constructor places the labels, so changing it afterwards does not move
	 * them.
	 */
	public float pad = 400;
	float tY;

	TextWrapped txtRowName;

	TextWrapped careerText;
	TextWrapped latestLevelText;

	public ProfileGainRow(float x, float y, float w, float h, int z,
			String rowName, String careerTextData, String levelTextData) {
		super(x, y, w, h, z);

		setImagePath(null);
		setVisible(false);

		int i = 0;
		// Every label is drawn at y + 40 (tY - 10).
		tY = y + 50;

		txtRowName = new TextWrapped(x, tY - 10, 25, 30, z, "txtRowName", ConstantAsset.BUTTON_FONT_PATH, rowName, true, w * 0.30f, false);
		txtRowName.setAlignment(BitmapFont.HAlignment.LEFT);
		txtRowName.setColor(Color.WHITE);
		addElement(txtRowName);
		i++;

		// Column n starts at pad * n + x - 30; with x = 100 and pad = 400 the two value labels
		// start at 470 and 870.
		careerText = new TextWrapped((pad * i) + x - 30, tY - 10, 25, 30, z, "txtNormalValuessaa", ConstantAsset.BUTTON_FONT_PATH,
				careerTextData, true, w * 0.30f, false);
		careerText.setAlignment(BitmapFont.HAlignment.CENTER);
		careerText.setColor(Color.WHITE);
		addElement(careerText);
		i++;

		latestLevelText = new TextWrapped((pad * i) + x - 30, tY - 10, 25, 30, z, "txtHardValuessaa", ConstantAsset.BUTTON_FONT_PATH, levelTextData,
				true, w * 0.30f, false);
		latestLevelText.setAlignment(BitmapFont.HAlignment.CENTER);
		latestLevelText.setColor(Color.WHITE);
		addElement(latestLevelText);
		i++;

	}

	@Override
	public void step() {
		super.step();
	}

}
