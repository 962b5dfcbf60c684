/*
 * A button that pauses or resumes sound effects, with a label naming the current state. A press
 * tints the button and label with the glow colour and tweens the size up to 600 by 120. Dragging
 * off or releasing returns it to white and 500 by 100. A release over the button toggles the Sound
 * pause state, rewrites the label, sends a checkpoint and records an achievement. onHit() fires
 * only once the shrink tween completes.
 */
package com.calmerel.game.gridpuzzle.soundMusicButton;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenCallback;
import aurelienribon.tweenengine.TweenEquations;

import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.calmerel.game.gridpuzzle.ConstantAsset;
import com.calmerel.game.gridpuzzle.LeaderboardController;
import com.calmerel.helpers.Helper;
import com.calmerel.pgf2d.elements.ui.Button;
import com.calmerel.pgf2d.elements.ui.TextWrapped;
import com.calmerel.platforms.PlatformGridPuzzle;

public class SoundButton extends Button
{
   public TextWrapped txt;
   float animPeriod   = 0.54f;
   float scaleExpand   = 1.2f;
   boolean soundOn = true;

	public SoundButton(float x, float y, int z)
	{

		super(x, y, 500, 100, z, ConstantAsset.GRID_COMMON_BUTTON);
		addText();
	}
	
	private void addText()
	{
      String label = "";
      
	   // The starting label reads the current pause state of Sound audio, so it matches if sound
	   // was muted earlier.
	   if(Helper.getAudioHandler().isPaused(Sound.class)) label = "SOUND OFF";
      else label = "SOUND ON";
	   
      // For the 100-high button the label's y is getY() + 67.5: (100 - 45)/2 = 27.5, plus 40.
      txt = new TextWrapped(getX(), getY() + (getH() -45)/2 +  (40), 45, 45, getZ()+1, "back3GameText", ConstantAsset.BUTTON_FONT_PATH, label, true, getW(),false);
      txt.setColor(Color.WHITE);
      addElement(txt);
      txt.setAlignment(BitmapFont.HAlignment.CENTER);
   }

	@Override
	public boolean touchDown(int x, int y, int pointer, int button)
	{
		if(checkHit(x, y))
		{
		   setColor(ConstantAsset.GRID_BUTTONGLOW);
		   txt.setColor(ConstantAsset.GRID_BUTTONGLOW);
		   setColor(ConstantAsset.GRID_BUTTONGLOW);
         // tween type 3: size
         Tween.to(this, 3, animPeriod)
         .target(500*scaleExpand, 100*scaleExpand)
         .ease(TweenEquations.easeOutQuad)
         .start(Helper.getTweenManager());
         return true;
		}
		return false;
	}
	
	@Override
	public boolean touchDragged(int x, int y, int pointer)
	{
	    if(!checkHit(x, y))
	    {
			txt.setColor(Color.WHITE);
		   setColor(1, 1, 1, 1);
	
         Tween.to(this, 3, animPeriod)
         .target(500, 100)
         .ease(TweenEquations.easeOutQuad)
         .start(Helper.getTweenManager());
				
			// Leaving the button while dragging undoes the pressed look and passes the event on to
			// the base button.
			return super.touchDragged(x, y, pointer);
	    }
		return false;
	}
	
	@Override
	public boolean touchUp(int x, int y, int pointer, int button)
	{
		if(checkHit(x, y))
      {	
			txt.setColor(Color.WHITE);
		   setColor(1, 1, 1, 1);
	
         Tween.to(this, 3, animPeriod)
         .target(500, 100)
         .ease(TweenEquations.easeOutQuad)
         .start(Helper.getTweenManager())
			.setCallback(new TweenCallback()
			{
				@Override
				public void onEvent(int type, BaseTween<?> source)
				{
		         onHit();
				}
			});
			
			// The state is checked before switching, so a paused state leads to the SOUND ON label
			// and a resume.
			if(Helper.getAudioHandler().isPaused(Sound.class))
			{
            PlatformGridPuzzle.getInstance().osSpecificFunctions.testFlightPassCheckPoint("SOUND ON");
            txt.setText("SOUND ON");
            Helper.getAudioHandler().resume(Sound.class);
			}
			else
			{
            PlatformGridPuzzle.getInstance().osSpecificFunctions.testFlightPassCheckPoint("SOUND OFF");
			   txt.setText("SOUND OFF");
			   Helper.getAudioHandler().pause(Sound.class);
			}
      
         LeaderboardController.achieved(LeaderboardController.ID_SILENCE_PLEASE, true);
      } 
		return false;
	}
	
	@Override
	public void step()
	{
		super.step();
		
		// Aligns the label's x with the button's x on each step.
		txt.setX(getX());
	}			
}
