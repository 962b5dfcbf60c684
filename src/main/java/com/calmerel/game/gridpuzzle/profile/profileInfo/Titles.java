package com.calmerel.game.gridpuzzle.profile.profileInfo;

import com.badlogic.gdx.graphics.Color;
import com.calmerel.game.gridpuzzle.ConstantAsset;
import com.calmerel.pgf2d.elements.base.Region;
import com.calmerel.pgf2d.elements.ui.Text;

public class Titles extends Region {

	/**
	 * Combined with each heading's own offset, the headings start at x - 20, x + 205, x + 365 and
	 * x + 510. These positions differ from the value columns in ProfileRowInfo.
	 */
	public float pad = 315f;
	
	Text titleNormal;
	Text titleHard;
	Text titleTime;
	Text titleQuick;
	
	public Titles(float x, float y, float w, float h, int z,String normal, String hard,String time, String quick) { 
		int i =0;
		float tY = y+ 40f;
		titleNormal = new Text(x+(pad*i++ )-20f, tY, 30f, 20f, "normalTitle"
 				,  ConstantAsset.BUTTON_FONT_PATH, normal, z+1);
		titleNormal.setColor(Color.WHITE);
		addElement(titleNormal);
				
		titleHard = new Text(x+(pad*i++ )-10f- 100f, tY, 30f, 20f, "txtHardValue"
 				,  ConstantAsset.BUTTON_FONT_PATH, hard, z+1); 
		titleHard.setColor(Color.WHITE);
		addElement(titleHard);
		
		titleTime = new Text(x+(pad*i++ )-15f- 250f, tY, 30f, 20f, "txtTimeValue"
				,  ConstantAsset.BUTTON_FONT_PATH, time, z+1); 
		titleTime.setColor(Color.WHITE);
		addElement(titleTime);
		
		titleQuick = new Text(x+(pad*i++ )-35f-400f, tY, 30f, 20f, "txtQuickValue"
				,  ConstantAsset.BUTTON_FONT_PATH, quick, z+1); 
		titleQuick.setColor(Color.WHITE);
		addElement(titleQuick);
		
		
	}
 
	
}
