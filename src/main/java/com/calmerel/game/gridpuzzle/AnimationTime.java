/*
 * Holds shared, mutable static durations for the grid puzzle's fades and button animations. No
 * unit is stated in this code.
 */
package com.calmerel.game.gridpuzzle;

public class AnimationTime
{
	public static float FadeIn = 0.75f;
	public static float FadeOut = 0.75f;
	public static float TextFadeIn = 0.4f;
	public static float BtnFadeOut = 0.4f;
	
	public static float BtnAnimation = 0.75f;
	
	public static float BtnModeAnimIn = 0.6f;
	public static float BtnModeFadeIn = 0.6f;
	public static float BtnModeFadeOut = 0.4f;
	
	public static float BtnAnimOut = 1.0f;
}
