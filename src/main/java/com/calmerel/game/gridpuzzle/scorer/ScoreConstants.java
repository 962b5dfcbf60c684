/*
 * Holds the tuning numbers ScorerGP scores with: point floors and ceilings, per-mistake
 * deductions, star time bounds in seconds, time-trial points per win, and quick-mode limits,
 * floors and per-second bonuses.
 */
package com.calmerel.game.gridpuzzle.scorer;

public class ScoreConstants {
	// For normal and hard mode
	public static final int MAX_POINT_IN_NORMAL_MODE = 300;
	/**
	 * Normal scores always land between 100 and 300, because the floor is added back after
	 * deductions are clamped at zero.
	 */
	public static final int MIN_POINT_IN_NORMAL_MODE = 100;

	public static final int MAX_POINT_IN_HARD_MODE = 1000;
	public static final int MIN_POINT_IN_HARD_MODE = 100;

	/**
	 * Deducted once per mistake. In normal mode, seven or more mistakes already reach the
	 * 100-point floor.
	 */
	public static final int MISTAKE_LOSS_IN_NORMAL_MODE = 30;
	public static final int MISTAKE_LOSS_IN_HARD_MODE = 50;

	/**
	 * Each star bound pair is passed with the game's hardness range to Helper.range, which gives
	 * the star's time limit in seconds. A smaller limit means a faster required finish, so star 3
	 * has the lowest bounds.
	 */
	public static final int STAR1_MAX_TIME_IN_NORMAL_MODE = 50;
	public static final int STAR1_MIN_TIME_IN_NORMAL_MODE = 36;

	public static final int STAR2_MAX_TIME_IN_NORMAL_MODE = 40;
	public static final int STAR2_MIN_TIME_IN_NORMAL_MODE = 26;

	public static final int STAR3_MAX_TIME_IN_NORMAL_MODE = 30;
	public static final int STAR3_MIN_TIME_IN_NORMAL_MODE = 16;

	public static final int STAR1_MAX_TIME_IN_HARD_MODE = 220;
	public static final int STAR1_MIN_TIME_IN_HARD_MODE = 140;

	public static final int STAR2_MAX_TIME_IN_HARD_MODE = 180;
	public static final int STAR2_MIN_TIME_IN_HARD_MODE = 100;

	public static final int STAR3_MAX_TIME_IN_HARD_MODE = 140;
	public static final int STAR3_MIN_TIME_IN_HARD_MODE = 60;

	// For timed trial
	public static final int POINT_PER_GAME_IN_TIME_MODE = 200;

	// For quick mode

	public static final int TIME_QUANTITY_FOR_QUICK1 = 20;
	/**
	 * Matched exactly against getTimeQuantityForQuickMode. Any other value is scored as the
	 * 90-second tier.
	 */
	public static final int TIME_QUANTITY_FOR_QUICK2 = 40;
	public static final int TIME_QUANTITY_FOR_QUICK3 = 90;

	/**
	 * Base points for finishing a quick game. Each whole second left under the limit adds the
	 * matching per-second bonus.
	 */
	public static final int MIN_POINT_QUICK1_MODE = 500;
	public static final int MIN_POINT_QUICK2_MODE = 300;
	public static final int MIN_POINT_QUICK3_MODE = 150;

	public static final int TIME_BONUS_PER_SEC_FOR_QUICK1 = 50;
	public static final int TIME_BONUS_PER_SEC_FOR_QUICK2 = 30;
	public static final int TIME_BONUS_PER_SEC_FOR_QUICK3 = 5;

	/**
	 * Quick mode has no star 1 bounds, because it awards one star whenever neither faster limit is
	 * met.
	 */
	public static final int STAR2_MAX_TIME_IN_QUICK_MODE = 24;
	public static final int STAR2_MIN_TIME_IN_QUICK_MODE = 17;

	public static final int STAR3_MAX_TIME_IN_QUICK_MODE = 17;
	public static final int STAR3_MIN_TIME_IN_QUICK_MODE = 10;
}
