/*
 * Shows the start splash, with a background and a logo, and after about 1.8 seconds of unpaused
 * time loads the loading screen. It also holds a flag image that starts fully transparent. The
 * startFade methods pulse this flag by chaining fades: each fade-out callback starts the next
 * pulse, and the last one sets splashAnimFinished.
 */
package com.calmerel.game.gridpuzzle.menu;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.TweenCallback;

import com.badlogic.gdx.Gdx;
import com.calmerel.game.gridpuzzle.ConstantAsset;
import com.calmerel.game.gridpuzzle.loadingScreen.LoadingScreen;
import com.calmerel.game.gridpuzzle.profile.ui.FadeInOut;
import com.calmerel.helpers.Helper;
import com.calmerel.pgf2d.elements.base.PGFSceneElement;
import com.calmerel.pgf2d.elements.character2D.Character2D;

public class StartScreen extends PGFSceneElement {

	float elapsedTime = 0;
	
	FadeInOut fadeInOut = new FadeInOut();
	/**
	 * Times in seconds, passed to FadeInOut for delay, fade-in and fade-out.
	 */
	float startDelay = 0.5f;
	float start2Delay = 0;
	float start3Delay = 0;
	float intervalDelay = 0;
	float fadeInPeriod = 1.5f;
	float fadeOutPeriod = 1.0f;
	
	boolean splashAnimFinished = false;
	Character2D flag;
	
	public StartScreen(){
		Character2D back = new Character2D();
		back.setImagePath(ConstantAsset.SPLASH_BG);
		addElement(back);
		
		flag = new Character2D();
		flag.setImagePath(ConstantAsset.SPLASH_FLAG);
		flag.setOpacityWithChilds(0);
		
		Character2D logo = new Character2D();
		logo.setImagePath(ConstantAsset.SPLASH_LOGO);
		addElement(logo);
	}
	
	
	/**
	 * Three chained pulses. With the defaults the first fades in over 1.5 s and out over 1.0 s
	 * after a 0.5 s delay, the second runs at half those times (0.75 s and 0.5 s), and the third
	 * fades out over 2.0 s.
	 */
	protected void startFade3(){
		fadeInOutFlag(new TweenCallback(){@Override public void onEvent(int type, BaseTween<?> source) {
			fadeInOutFlag(new TweenCallback(){@Override public void onEvent(int type, BaseTween<?> source) {
				fadeInOutFlag(new TweenCallback(){@Override public void onEvent(int type, BaseTween<?> source) {
					splashAnimFinished = true;
				}}, start3Delay, fadeInPeriod, fadeOutPeriod*2);
			}}, start2Delay, fadeInPeriod/2, fadeOutPeriod/2);
		}}, startDelay, fadeInPeriod, fadeOutPeriod);
	}
	
	
	/**
	 * Two chained pulses; the second has a doubled fade-out of 2.0 s.
	 */
	protected void startFade2(){
		fadeInOutFlag(new TweenCallback(){@Override public void onEvent(int type, BaseTween<?> source) {
			fadeInOutFlag(new TweenCallback(){@Override public void onEvent(int type, BaseTween<?> source) {
				splashAnimFinished = true;
			}}, start2Delay, fadeInPeriod, fadeOutPeriod*2);
		}}, startDelay, fadeInPeriod, fadeOutPeriod);
	}
	
	/**
	 * One pulse with a 0.5 s delay, a 3.0 s fade-in and a 1.0 s fade-out.
	 */
	protected void startFade1(){
		fadeInOutFlag(new TweenCallback(){@Override public void onEvent(int type, BaseTween<?> source) {
			splashAnimFinished = true;
		}}, startDelay, fadeInPeriod*2, fadeOutPeriod);
	}
	
	/**
	 * The parameters shadow the fields with the same names. The fade-out starts only from the
	 * fade-in's completion callback, after the intervalDelay field, and the caller's callback runs
	 * when the fade-out ends.
	 */
	protected void fadeInOutFlag(final TweenCallback callback, float startDelay, float fadeInPeriod, final float fadeOutPeriod){
		fadeInOut.fadeIn(flag, new TweenCallback(){@Override public void onEvent(int type, BaseTween<?> source) {
			fadeInOut.fadeOut(flag, callback, fadeOutPeriod, false, intervalDelay);
		}}, fadeInPeriod, false, startDelay, 0.75f);
	}
	
	public void step(){
		super.step();
		
		// Time counts only while the scene is not paused.
		if(!paused){
			// The frame delta in seconds is scaled to milliseconds, so the 1800 threshold means
			// 1.8 s.
			elapsedTime += Gdx.graphics.getDeltaTime() * 1000;
			if(elapsedTime > 1800){
				Helper.LoadScene(new LoadingScreen(0));
			}
		}
	}

}
