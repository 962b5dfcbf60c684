/*
 * Reacts to career progress and routes the player to the next scene. onStageCompleted and
 * onNewStage first ask the shared GameGenerator to build or advance the current profile's streak.
 * During that call GameGenerator may call back onBossStageUnlocked or onBossStageUnlockFailed, and
 * onStageCompleted then reads those flags to pick the scene. onStageCompleted also gathers
 * achievement ids and a rating prompt for the profile scene. onProfileInfoDone loads a power-up
 * tutorial when a new streak begins at certain levels, and one lazily created instance keeps the
 * flags between these calls.
 */
package com.calmerel.game.gridpuzzle.gameGenerator;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;
import com.calmerel.game.gridpuzzle.LeaderboardController;
import com.calmerel.game.gridpuzzle.profile.ProfileManager;
import com.calmerel.game.gridpuzzle.profile.profileInfo.ProfileInfoScene;
import com.calmerel.game.gridpuzzle.profile.ui.ProfileScene;
import com.calmerel.game.gridpuzzle.tutorial.powerup.TutorialPowerUp;
import com.calmerel.game.gridpuzzle.versionSupport.VersionInfo;
import com.calmerel.helpers.Helper;

import java.util.ArrayList;

public class CareerEventsHandler implements ICareerEvents{

	static CareerEventsHandler instance;

	/**
	 * Set by GameGenerator when the grade is too low for the boss stage; onStageCompleted reads
	 * and clears it, so it affects a single scene load.
	 */
	boolean bossStageUnlockFailed = false;
	/**
	 * Set on unlock and kept until setBossStageUnlocked changes it; nothing in this class clears
	 * it.
	 */
	boolean bossStageUnlocked = false;

	/**
	 * Only the "rated" flag is read from these preferences, and once it is set the rating prompt
	 * stays off.
	 */
	Preferences prefs = Gdx.app.getPreferences("GridPuzzlePref");

	public static CareerEventsHandler getInstance() {
		if (instance == null) instance = new CareerEventsHandler();
		return instance;
	}

	@Override
	public void onLevelUp(int newLevel) {
		ProfileManager.getInstance().getCurrentProfile().levelUP(newLevel);
	}

	public void onBossStageUnlocked(){
		bossStageUnlocked = true;
	}

	public boolean getBossStageUnlocked(){
		return bossStageUnlocked;
	}
	public void setBossStageUnlocked(boolean bu){
		bossStageUnlocked = bu;
	}
	
	public void onBossStageUnlockFailed(){
		bossStageUnlockFailed = true;
	}

	@Override
	public void onStageCompleted(boolean surrender, float userScoreTime) {
		int currUnlockedLevel = ProfileManager.getInstance().getCurrentProfile().currentUnlockedLevel;
		// startNextGame must run first: it advances the stage index, may start a new level's
		// streak and may set bossStageUnlockFailed, and everything below reads that updated state;
		// a surrender passes false, which never advances the index.
		if(!surrender) {
			GameGenerator.getInstance().startNextGame(true, this);
		}
		else {
			GameGenerator.getInstance().startNextGame(false, this);
		}

		//processing the achievements
		int stage = ProfileManager.getInstance().getCurrentProfile().getLevelData().currentStreakIndex;
		int level = ProfileManager.getInstance().getCurrentProfile().getLevelData().level;
		// After a win the index has already advanced, so finishing the first stage reaches
		// checkAchievements as stage 1.
		ArrayList<Integer> achievementIds = checkAchievements(surrender,level, stage, userScoreTime);

		boolean showRating = prefs.getBoolean("rated", false);
		// Prompt only if never rated, on a win that leaves the index at 2, at levels 2, 6, 10 and
		// so on; level 7 gives (7-2)%4 = 1 and no prompt.
		showRating = !showRating && !surrender && stage == 2 && (level >= 2 && (level-2)%4 == 0);

		// After a win, index 0 follows a freshly built streak, so the profile info scene is loaded
		// instead, and the achievement ids are not passed on.
		if(stage == 0 && !surrender)
			Helper.LoadScene(new ProfileInfoScene(ProfileManager.getInstance().getCurrentProfileName(), false, true));
		else if(!bossStageUnlockFailed){
			ProfileScene profileScene = new ProfileScene(false, false, showRating);
			if (!achievementIds.isEmpty())
				profileScene.showAchievementOnStart(achievementIds);
			Helper.LoadScene(profileScene);
		}
		else {
			// Cleared before loading so the next completion takes the normal branch; the only
			// difference from that branch is true as the first ProfileScene argument.
			bossStageUnlockFailed = false;
			ProfileScene profileScene = new ProfileScene(true, false, showRating);
			if (!achievementIds.isEmpty())
				profileScene.showAchievementOnStart(achievementIds);
			Helper.LoadScene(profileScene);
		}
	}

	/**
	 * A surrender yields an empty list. Otherwise exactly one level achievement is added: master,
	 * graduate or apprentice when the level matches at stage index 1, else starting-up. Quick
	 * ninja is added as well when userScoreTime/1000 is at most timeForQuickNinja, so 25000 gives
	 * 25.
	 */
	private ArrayList<Integer> checkAchievements(boolean surrender, int level, int stage, float userScoreTime){
		ArrayList<Integer> achievementsUnlocked = new ArrayList<Integer>();

		if(!surrender) {
			if (level == LeaderboardController.levelMaster && stage == 1)
				achievementsUnlocked.add(LeaderboardController.ID_MASTER);
			else if (level == LeaderboardController.levelGraduate && stage == 1)
				achievementsUnlocked.add(LeaderboardController.ID_GRADUATE);
			else if (level == LeaderboardController.levelApprentice && stage == 1)
				achievementsUnlocked.add(LeaderboardController.ID_APPRENTICE);
			else
				achievementsUnlocked.add(LeaderboardController.ID_STARTING_UP);
			System.err.println("Checking achievement, userScore: "+userScoreTime / 1000);
			if (userScoreTime / 1000 <= LeaderboardController.timeForQuickNinja)
				achievementsUnlocked.add(LeaderboardController.ID_QUICK_NINJA);
		}
		return achievementsUnlocked;
	}

	@Override
	public void onNewStage() {
		// With false, startNextGame only builds a streak when none exists and then saves; the
		// index is left alone, so playNextGame starts the stage it already points to.
		GameGenerator.getInstance().startNextGame(false, this);
		System.out.println("after start next game: ");
		int stage = ProfileManager.getInstance().getCurrentProfile().getLevelData().currentStreakIndex;
		int level = ProfileManager.getInstance().getCurrentProfile().getLevelData().level;
		System.out.println("stage: "+stage);
		System.out.println("level: "+level);
		GameGenerator.getInstance().playNextGame();
	}

	/**
	 * Returns true when it loaded a tutorial scene, so the caller can tell whether a scene was
	 * loaded. Tutorials appear only at stage index 0, for levels 1, 2, 6 (outside fun mode) and
	 * 10; the last two also need isUse2PowerUps false. Each appears only until played, and the
	 * TutorialPowerUp argument is one less than the id given to isTutorialPlayed.
	 */
	public boolean onProfileInfoDone(){
		boolean shown = false;
		System.out.println("onProfileInfoDone");
		int stage = ProfileManager.getInstance().getCurrentProfile().getLevelData().currentStreakIndex;
		int level = ProfileManager.getInstance().getCurrentProfile().getLevelData().level;
		System.out.println("stage: "+stage);
		System.out.println("level: "+level);
		if(stage==0){
			if(level == 1) {
				if(!ProfileManager.getInstance().getCurrentProfile().isTutorialPlayed(1)) {
					shown = true;
					Helper.LoadScene(new TutorialPowerUp(0, false));
				}
			}else if(level == 2) {
				if (!ProfileManager.getInstance().getCurrentProfile().isTutorialPlayed(5)) {
					shown = true;
					Helper.LoadScene(new TutorialPowerUp(4, false));
				}
			}else if(level == 6 && !ProfileManager.getInstance().getCurrentProfile().getProfileModeIsFun()){
				if(!VersionInfo.getInstance().isUse2PowerUps() && !ProfileManager.getInstance().getCurrentProfile().isTutorialPlayed(3)) {
					shown = true;
					Helper.LoadScene(new TutorialPowerUp(2, false));
				}
			}else if(level == 10){
				if(!VersionInfo.getInstance().isUse2PowerUps() && !ProfileManager.getInstance().getCurrentProfile().isTutorialPlayed(4)) {
					shown = true;
					Helper.LoadScene(new TutorialPowerUp(3, false));
				}
			}
		}
		return shown;
	}

}
