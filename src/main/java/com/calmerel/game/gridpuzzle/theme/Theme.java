/*
 * Keeps one shared static theme, picked lazily at random from usableThemes, and applies it to
 * colors and button regions. getTheme fills the theme on first use, setNextTheme steps through
 * usableThemes in order and wraps at the end, and the setters branch on the current theme's name.
 */
package com.calmerel.game.gridpuzzle.theme;

import com.badlogic.gdx.graphics.Color;
import com.calmerel.pgf2d.elements.base.Region;

import java.util.Random;

/**
 * 
 * @goal Hold the current theme, picked at random on first use
 *
 */
public class Theme {
	public enum EnumTheme {
 BLUE, GREEN, RED
	}
	/**
	 * Holds only GREEN, so random picks and cycling always give GREEN.
	 */
	static EnumTheme[] usableThemes =  {EnumTheme.GREEN};
	public static EnumTheme theme = null;
	private static Random rand;
	
	/**
	 * Return the current theme, choosing a random one if none is set yet
	 * @return the current theme
	 */
	public static EnumTheme getTheme(){
		if(theme == null) setRandomTheme();
		return theme;
	}
	
	/**
	 * Leaves theme unchanged when it is not in usableThemes, e.g. null, and getTheme then picks
	 * one. With one entry, i+1 equals length at i=0, so GREEN wraps to GREEN.
	 */
	public static void setNextTheme(){
		EnumTheme[] enums = usableThemes;

		for(int i = 0; i < enums.length;i++){
			if(enums[i] == theme){
				if(i+1 == enums.length)
					theme = enums[0];
				else
					theme = enums[i+1];
				return;
			}
		}
	}
	
	private static void setRandomTheme(){
		// Created on the first call and seeded once from the clock.
		if(rand == null) rand = new Random(System.currentTimeMillis());
		theme = usableThemes[rand.nextInt(usableThemes.length)];
	}
	
	public static void setToThemeColor(Color c){
		if(theme == null) getTheme();
		if(theme.toString().equals(EnumTheme.BLUE.toString())){
			c.set(37f / 255f, 174f / 255f, 227f / 255f, 1f);
		} else if(theme.toString().equals(EnumTheme.GREEN.toString())){
			c.set(37f / 255f, 227f / 255f, 107f / 255f, 1f);
		} else if(theme.toString().equals(EnumTheme.RED.toString())){
			c.set(255f / 255f, 255f / 255f, 255 / 255f, 1f);
		}
	}
	
	public static void scaleToButtonCommon(Region r){
		if(theme == null) getTheme();
		// BLUE sets a fixed 325 by 84 size, while GREEN and RED pad 46.5 left and right and 9 top
		// and bottom.
		if(theme.toString().equals(EnumTheme.BLUE.toString())){
			r.setW(325f);
			r.setH(84f);
		} else if(theme.toString().equals(EnumTheme.GREEN.toString())){
			r.padRight = 186F / 4f;
			r.padLeft = 186F / 4f;
			r.padTop = 36f / 4f;
			r.padBottom = 36f / 4f;
		} else if(theme.toString().equals(EnumTheme.RED.toString())){
			r.padRight = 186F / 4f;
			r.padLeft = 186F / 4f;
			r.padTop = 36f / 4f;
			r.padBottom = 36f / 4f;
		}
	}

}
