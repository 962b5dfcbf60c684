/*
 * A sliding banner that says whether the last stage is unlocked, with a glow child whose opacity
 * pulses forever. It starts at x equal to the screen width. step() adds up step time, and once the
 * total passes 1000 while goLeft is set, it tweens the banner left by its own width. Outside code
 * sets goRight to tween it back to the screen width.
 */
package com.calmerel.game.gridpuzzle.slider;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenCallback;
import aurelienribon.tweenengine.TweenEquations;

import com.badlogic.gdx.graphics.Color;
import com.calmerel.game.gridpuzzle.ConstantAsset;
import com.calmerel.helpers.Helper;
import com.calmerel.pgf2d.elements.character2D.Character2D;
import com.calmerel.pgf2d.elements.ui.Text;

public class SliderTickr extends Character2D
{
   Text txt;
	public boolean goLeft = true;
	public boolean goRight = false;
	float accum = 0;
	boolean unlocked;
	
	public SliderTickr(int z, boolean b)
	{
		super(Helper.getScreenWidth(), 625, 284, 56, z, ConstantAsset.SLIDER);
	   unlocked = b;
	      
	   Character2D glow = new Character2D(Helper.getScreenWidth()-11.5f, 612, 307, 82, z+1, ConstantAsset.SLIDER_GLOW);
	   addElement(glow);
	   // Opacity starts at 0 so the endless yoyo tween fades the glow between 0 and 1.
	   glow.setOpacityWithChilds(0);
	      
      // tween type 5: opacity
      Tween.to(glow, 5, 0.5f)
      .target(1)
      .repeatYoyo(-1,0)
      .start(Helper.getTweenManager());
      
      addText();
	}
	
	private void addText()
	{
	   // The label text and its x offset (45 or 60) depend on the unlocked flag given to the
	   // constructor.
	   if(unlocked)
	   {
         txt = new Text(getX()+45, getY()+40, 30, 30, "boolText", ConstantAsset.TEXT_FONT_PATH, "LAST STAGE UNLOCKED", getZ()+1);
	   }
	   else
      {
         txt = new Text(getX()+60, getY()+40, 30, 30, "boolTexta", ConstantAsset.TEXT_FONT_PATH, "LAST STAGE LOCKED", getZ()+1);
      }
      
		txt.setColor(Color.WHITE);
      addElement(txt);
	}
		
	@Override
	public void step()
	{
		super.step();
		accum+= Helper.getStepTime();

		if(goLeft && accum > 1000)
		{
			// Cleared before the tween starts so the slide-out begins only once; the tween's
			// callback then resets accum.
			goLeft = false;
			
			// tween type 8: position
			Tween.to(this, 8, 1f)
			.target(getX()-getW(), getY())
			.setCallback(new TweenCallback()
			{
				@Override
				public void onEvent(int type, BaseTween<?> source)
				{
					accum= 0;
				}
			})
			.ease(TweenEquations.easeInBack)
			.start(Helper.getTweenManager());
		}
		
		if(goRight)
		{
			accum += Helper.getStepTime();
			if(accum > 0)
			{
				goRight = false;
				accum=0;
				
				Tween.to(this, 8, 1f)
				.target( Helper.getScreenWidth(), getY())
				.ease(TweenEquations.easeOutBack)
				.start(Helper.getTweenManager());
			}
		}
	}
}
