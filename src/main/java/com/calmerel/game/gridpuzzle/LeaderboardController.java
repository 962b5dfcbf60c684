/*
 * Unlocks each achievement once, optionally showing a popup, reporting it to the platform and
 * recording it in the saved profile; it also passes scores to the platform leaderboard.
 * Achievement IDs index ACHIEVEMENT_NAMES, and the profile's achievement record decides whether an
 * unlock is new.
 */
package com.calmerel.game.gridpuzzle;

import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.calmerel.game.gridpuzzle.drpopup.DrPopUp;
import com.calmerel.game.gridpuzzle.profile.ProfileManager;
import com.calmerel.helpers.Helper;
import com.calmerel.pgf2d.elements.base.PGFSceneElement;
import com.calmerel.platforms.PlatformGridPuzzle;

public class LeaderboardController {

	public static final int ID_SILENCE_PLEASE  = 0;
	public static final int ID_STARTING_UP     = 1;
	public static final int ID_APPRENTICE      = 2;
	public static final int ID_GRADUATE        = 3;
	public static final int ID_MASTER          = 4;
	public static final int ID_QUICK_NINJA     = 5;

	
	public final static String[] ACHIEVEMENT_NAMES = {
		"Silence Please",
		"Starting up",
		"Dr. Nono's Apprentice",
		"Nonogram graduate",
		"Nonogram Master",
		"Quick Ninja"
	};
	
	public static int levelApprentice = 10;
	public static int levelGraduate = 25;
	public static int levelMaster = 40;
	public static int timeForQuickNinja = 9;
	
	/**
	 * Does nothing for an ID already in the profile, so repeat calls show no second popup and
	 * submit nothing again. Otherwise the platform submit happens before the local record is added
	 * and saved.
	 */
	public static void achieved(int game_achievement, boolean showPopup, Runnable... onAchievementDoneListeners)
	{
		if(!isAchievedAlready(game_achievement))
		{
			//Call achievement popup
			if(showPopup)
				createAchievementPopup(game_achievement,onAchievementDoneListeners);
			//Submit to the platform leaderboard and the local records
			PlatformGridPuzzle.getInstance().osSpecificFunctions.leaderboardSubmitAchievement(game_achievement);
			ProfileManager.getInstance().bestScores.addAchievement(game_achievement);
			ProfileManager.getInstance().saveRecords();
		}
	}
	
	/**
	 * The ID indexes ACHIEVEMENT_NAMES directly, so it must lie in 0 to 5. The listeners run in
	 * order only after the player presses OK on the popup.
	 */
	private static void createAchievementPopup(int game_achievement,Runnable... onAchievementDoneListeners)
	{
		PGFSceneElement currentScene = Helper.getSceneManager().getCurrentScene();
		DrPopUp popUp = new DrPopUp(false, 100, ACHIEVEMENT_NAMES[game_achievement] + "\n\n Achievement Unlocked", 35f, currentScene) {
					@Override
					public void okPressed() {
						super.okPressed();
						if(onAchievementDoneListeners != null && onAchievementDoneListeners.length > 0){
							for (Runnable r : onAchievementDoneListeners) {
								r.run();
							}
							return;
						}
					}
		};
		popUp.texts.setAlignment(BitmapFont.HAlignment.CENTER);
		GridPuzzleController.getInstance().addElement(popUp);
	}
	
	public static boolean isAchievedAlready(int game_achievement)
	{
		return ProfileManager.getInstance().bestScores.checkAchievement(game_achievement);
	}
	
	/**
	 * Forwards the score to the platform's minimum-time submission.
	 */
	public static void submitScore(float score)
	{
		PlatformGridPuzzle.getInstance().osSpecificFunctions.leaderboardSubmitScoreMinTime(score);
	}
	
}
