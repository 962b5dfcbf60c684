/*
 * Shows a ticker that cycles through the current profile's statistics for one game mode. After a
 * first wait it fades in a line of text, holds it, fades out, pauses, then fades in the next line,
 * and repeats forever. step drives the cycle with an accumulator of step time and three flags, set
 * one at a time by tween callbacks. addData picks each line, alternating between games played and
 * accuracy.
 */
package com.calmerel.game.gridpuzzle.levelUI;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenCallback;

import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.calmerel.game.gridpuzzle.ConstantAsset;
import com.calmerel.game.gridpuzzle.PuzzleGame;
import com.calmerel.game.gridpuzzle.profile.ProfileManager;
import com.calmerel.game.gridpuzzle.profile.structure.LevelData;
import com.calmerel.game.gridpuzzle.profile.structure.ProfileInfoData;
import com.calmerel.helpers.Helper;
import com.calmerel.pgf2d.elements.character2D.Character2D;
import com.calmerel.pgf2d.elements.ui.TextWrapped;

import java.util.HashMap;

public class Tickr extends Character2D{
	float accum = 0;
	boolean start = true, disappear = false, appear = false;
	String showText;
	TextWrapped tw;
	boolean showed = true;
	public Tickr(float x, float y, float w, float h, int z, String imgPath) {
		super(x, y, w, h, z, imgPath);	
		
		addText();
		
		// Starts fully transparent; the first tween fades it in.
		setColor(1,1,1,0);
	}
	
	private void addText(){
		tw = new TextWrapped(getX(), getY()+40, 25,25,
				getZ()+1, "textTW", ConstantAsset.BUTTON_FONT_PATH, "", true, getW()-30, false);
		tw.setAlignment(BitmapFont.HAlignment.CENTER);
		addElement(tw);
		tw.setColor(1,1,1,0);
	}
	
	@Override
	public void step() {
		super.step();
		// The waits below compare against this running sum of step time, and each tween callback
		// resets it, so each wait is measured from the end of the previous fade.
		accum+=Helper.getStepTime();
		
		// The first fade-in happens only once the accumulator passes 2000.
		if(start && accum>2000){
			start = false;
			
			addData();
			tw.setText(showText);
			
			Tween.to(this, 5, 1).target(1).start(Helper.getTweenManager())
			.setCallback(new TweenCallback() {								
				@Override
				public void onEvent(int type, BaseTween<?> source) {
					accum = 0;
					disappear = true;
				}
			});
		}
		// The text is held for 2000 after the fade-in completes, then faded out.
		if(disappear && accum>2000){
			disappear = false;
			accum = 0;
			Tween.to(this, 5, 1).target(0).start(Helper.getTweenManager())
			.setCallback(new TweenCallback() {								
				@Override
				public void onEvent(int type, BaseTween<?> source) {
					accum = 0;
					appear = true;
				}
			});
		}
		// After 1000 hidden, new text is chosen and faded in; its callback sets disappear again,
		// which closes the loop.
		if(appear && accum>1000){
			appear = false;
			accum = 0;
			addData();
			tw.setText(showText);
			
			Tween.to(this, 5, 1).target(1).start(Helper.getTweenManager())
			.setCallback(new TweenCallback() {								
				@Override
				public void onEvent(int type, BaseTween<?> source) {
					accum = 0;
					disappear = true;
				}
			});
		}
	}
	
	private void addData(){
		HashMap<String, ProfileInfoData> profileInfoData = ProfileManager.getInstance().getCurrentProfile().profileInfoData;
		LevelData d = ProfileManager.getInstance().getCurrentProfile().getLevelData();
		int id = d.currentStreakIndex;
		// A currentStreakIndex past the end is clamped to the last entry.
		if(id>=d.currentStreak.size())
			id= d.currentStreak.size()-1;
		int type = d.currentStreak.get(id);
		// Types 0 to 3 select Normal, Hard, TimeTrail or QuickTrial, and any other value leaves
		// showText unchanged. Each inner else pairs with if(showed), and each following else if
		// pairs with the type test.
		if(type == 0)
			if(showed){
				showText = "GP:"+profileInfoData.get(PuzzleGame.GameMode.Normal.toString()).getGamesPlayed()+ "(N)";
				showed = false;
			}
			else{
				showText = "ACC:"+String.format("%.1f",profileInfoData.get(PuzzleGame.GameMode.Normal.toString()).getAccuracy())+ "%(N)";
				showed = true;
			}
				
		else if(type == 1)
			if(showed){
				// showed is shared by all modes and flips on each call: with type 1 and 12 games
				// this call gives GP:12(H), and the next gives ACC with one decimal and %(H).
				showText = "GP:"+profileInfoData.get(PuzzleGame.GameMode.Hard.toString()).getGamesPlayed()+"(H)";
				showed = false;
			}
			else{
				showText = "ACC:"+String.format("%.1f",profileInfoData.get(PuzzleGame.GameMode.Hard.toString()).getAccuracy())+ "%(H)";
				showed = true;
			}
		else if(type == 2)
			if(showed){
				showText = "GP:"+profileInfoData.get(PuzzleGame.GameMode.TimeTrail.toString()).getGamesPlayed()+ "(T)";
				showed = false;
			}
			else{
				showText = "ACC:"+String.format("%.1f",profileInfoData.get(PuzzleGame.GameMode.TimeTrail.toString()).getAccuracy())+ "%(T)";
				showed = true;
			}
		else if(type == 3)
			if(showed){
				showText = "GP:"+profileInfoData.get(PuzzleGame.GameMode.QuickTrial.toString()).getGamesPlayed()+ "(Q)";
				showed = false;
			}
			else{
				showText = "ACC:"+String.format("%.1f",profileInfoData.get(PuzzleGame.GameMode.QuickTrial.toString()).getAccuracy())+ "%(Q)";
				showed = true;
			}
	}
}
