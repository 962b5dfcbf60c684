/*
 * A button that switches music between paused and playing, with a label that shows the current
 * state. A press tints the button and label with the glow colour and grows the button to 600 by
 * 120. Dragging off or releasing restores white and the 500 by 100 size. A release over the button
 * flips the music pause state, updates the label, reports a checkpoint and records an achievement.
 * onHit() waits until the shrink tween finishes.
 */
package com.calmerel.game.gridpuzzle.soundMusicButton;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenCallback;
import aurelienribon.tweenengine.TweenEquations;

import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.calmerel.game.gridpuzzle.ConstantAsset;
import com.calmerel.game.gridpuzzle.LeaderboardController;
import com.calmerel.helpers.Helper;
import com.calmerel.pgf2d.elements.ui.Button;
import com.calmerel.pgf2d.elements.ui.TextWrapped;
import com.calmerel.platforms.PlatformGridPuzzle;

public class MusicButton extends Button
{
   public TextWrapped txt;
   float animPeriod   = 0.54f;
   float scaleExpand   = 1.2f;
   boolean soundOn = true;
   
	public MusicButton(float x, float y, int z)
	{
		super(x, y, 500, 100, z, ConstantAsset.GRID_COMMON_BUTTON);
		addText();
	}
	
	
	private void addText()
	{
      String label = "";
      
      if(Helper.getAudioHandler().isPaused(Music.class)) label = "MUSIC OFF";
      else label = "MUSIC ON";
      
      // With a height of 100 the label sits at y plus (100 - 45)/2 + 40 = 67.5, and it wraps
      // across the button's width at construction.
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
	    // Only a drag that leaves the button resets it; a drag that stays on it returns false and
	    // keeps the pressed look.
	    if(!checkHit(x, y))
	    {
			txt.setColor(Color.WHITE);
		   setColor(1, 1, 1, 1);
	
         Tween.to(this, 3, animPeriod)
         .target(500, 100)
         .ease(TweenEquations.easeOutQuad)
         .start(Helper.getTweenManager());
				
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
			
			// The pause state is read before toggling, so the label names the state the music is
			// switched into.
			if(Helper.getAudioHandler().isPaused(Music.class))
			{
            PlatformGridPuzzle.getInstance().osSpecificFunctions.testFlightPassCheckPoint("MUSIC ON");
            txt.setText("MUSIC ON");
            Helper.getAudioHandler().resume(Music.class);
			}
			else
			{
            PlatformGridPuzzle.getInstance().osSpecificFunctions.testFlightPassCheckPoint("MUSIC OFF");
            txt.setText("MUSIC OFF");
			   Helper.getAudioHandler().pause(Music.class);
			}
      
         LeaderboardController.achieved(LeaderboardController.ID_SILENCE_PLEASE, true);
      } 
		return false;
	}
	
	@Override
	public void step()
	{
		super.step();
		// Keeps the label's x tied to the button's x on every step.
		txt.setX(getX());
	}
}
