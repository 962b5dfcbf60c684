/*
 * Lays out one table row of five white text labels above a thin divider line: a row name followed
 * by the normal, hard, time and quick values.
 */
package com.calmerel.game.gridpuzzle.profile.profileInfo;

import com.badlogic.gdx.graphics.Color;
import com.calmerel.game.gridpuzzle.ConstantAsset;
import com.calmerel.pgf2d.elements.character2D.Character2D;
import com.calmerel.pgf2d.elements.ui.Text;

public class ProfileRowInfo extends Character2D {

	/**
	 * This is the column step for the value labels, and each label also subtracts its own offset.
	 * Measured from x, the labels land at 0, 345, 550, 715 and 860.
	 */
	public float pad = 315f;
	
	float tY;
	Text txtRowName;
	Text normalValue;
	Text hardValue;
	Text timeValue;
	Text quickValue;
	
	public ProfileRowInfo(float x, float y, float w, float h, int z, String rowName , 
			String normalValueData , String hardValueData , String timeValueData , String quickValueData) { 
		super(x, y, w, h, z);
		
		setImagePath(ConstantAsset.DIVIDER);
		 // The row's own divider image is hidden; the separator is instead a 2-high child placed
		 // 10 units below y.
		 setVisible(false);
		 
		Character2D divider = new Character2D(x, y-10, w, 2, z  );
		divider.setImagePath(ConstantAsset.DIVIDER);
		addElement(divider);
		 
 
		int i =0;
		 // i is post-incremented here and in each label position, so it acts as the column index.
		 // All labels sit at tY - 10, which is y + 40.
		 tY = y+ (h*i++)+50f;
		txtRowName = new Text(x, tY-10, 25f, 30f, "txtRowName"
 				,  ConstantAsset.BUTTON_FONT_PATH, rowName, z+1);
		txtRowName.setColor(Color.WHITE);
		addElement(txtRowName);
		
		normalValue = new Text(x+(pad*i++)+30f, tY-10, 25f, 15f, "txtNormalValuessaa"
 				,  ConstantAsset.BUTTON_FONT_PATH, normalValueData, z+1);
		normalValue.setColor(Color.WHITE);
		addElement(normalValue);
		 
		hardValue = new Text(x+(pad*i++ )+20f- 100f, tY-10, 25f, 15f, "txtHardValuessaa"
 				,  ConstantAsset.BUTTON_FONT_PATH, hardValueData, z+1); 
		hardValue.setColor(Color.WHITE);
		addElement(hardValue);
		
		timeValue = new Text(x+(pad*i++ )+20f- 250f, tY-10, 25f, 15f, "txtTimeValuessaa"
				,  ConstantAsset.BUTTON_FONT_PATH, timeValueData, z+1); 
		timeValue.setColor(Color.WHITE);
		addElement(timeValue);
		
		quickValue = new Text(x+(pad*i++ )-400f,tY-10, 25f, 15f, "txtQuickValuessaa"
				,  ConstantAsset.BUTTON_FONT_PATH, quickValueData, z+1); 
		quickValue.setColor(Color.WHITE);
		addElement(quickValue);
		
	}

	
	
	@Override
	public void step() {
		super.step(); 
	}

}
