/*
 * Builds and advances a profile's career streak, which is a list of game modes with a parallel
 * list of dot counts kept in LevelData. startNextGame either creates a streak for the current
 * level or, after a win, moves the stage index forward; it gates the boss stage on the level
 * grade, levels up and rebuilds when the streak ends, and always saves. distributeGames fills a
 * new streak from the level's tier in LevelGenData: each game starts at its mode's easiest dot
 * count, then dots are lowered at random until the summed difficulty reaches a target.
 * playNextGame loads the puzzle at the current index, and getPuzzleDifficulty and
 * getDotsForHardness convert between dots and difficulty.
 */
package com.calmerel.game.gridpuzzle.gameGenerator;

import com.calmerel.game.gridpuzzle.PuzzleGame;
import com.calmerel.game.gridpuzzle.profile.ProfileManager;
import com.calmerel.game.gridpuzzle.profile.structure.LevelData;
import com.calmerel.helpers.Helper;
import com.calmerel.one.constructs.element.Element;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Random;

import utility.logger.Logger;

public class GameGenerator extends Element{

	static GameGenerator instance;
	
	/**
	 * Only reported by getStreakNumToLevelUP; the streak length comes from the tier's per-mode
	 * counts.
	 */
	private static final int streakPerLevel = 1;
	
	/**
	 * Shared result list that every getAssignableModesForDiff call clears and refills.
	 */
	ArrayList<Integer> assignables = new ArrayList<Integer>();
	
	/**
	 * Set at the start of each startNextGame; playNextGame works on whatever the last
	 * startNextGame left here, so that call must come first.
	 */
	LevelData levelData;
	
	LevelData testLevelData;
	
	/**
	 * When true, startNextGame uses testLevelData (created at level 1), levelUP does not notify
	 * CareerEventsHandler and playNextGame loads no scene.
	 */
	boolean isDebug = false;
	
	LevelGenData levelGenData = new LevelGenData();
	
	public static GameGenerator getInstance() {
		if(instance == null) instance = new GameGenerator();
		return instance;
	}
	
	/**
	 * Empty body, so every log call in this class discards its message.
	 */
	void log(String s) {
	}
	
	public void startNextGame(boolean win, Object caller) {
		
		if(!isDebug) {
			levelData = ProfileManager.getInstance().getCurrentProfile().getLevelData();
		}else {
			if(testLevelData==null) {
				testLevelData = new LevelData();
				testLevelData.level = 1;
			}
			levelData = testLevelData;
		}
		
		// A missing or empty streak is rebuilt whether or not the game was won.
		if(levelData.currentStreak == null || levelData.currentStreak.isEmpty()) startNewStreak();	
		else {
			if(win) {
				//is the boss stage still locked?
				if(levelData.currentStreakIndex == levelData.currentStreak.size()-2 && checkStageLockLogic()){
					System.out.println("Stage is not passed");
					CareerEventsHandler.getInstance().onBossStageUnlockFailed();
				}
				else if(levelData.currentStreakIndex == levelData.currentStreak.size()-2 && !checkStageLockLogic()){
					CareerEventsHandler.getInstance().onBossStageUnlocked();
					levelData.currentStreakIndex++;
				}else {
					//unlock next stage
					System.out.println("Unlocking next stage");
					levelData.unlockNextStage();
					levelData.currentStreakIndex++;
					//streak finished?
					if(levelData.currentStreakIndex >= levelData.currentStreak.size()) {
						levelUP();
						// Re-read from the profile so the new streak is built from the level data
						// as it is after onLevelUp.
						levelData = ProfileManager.getInstance().getCurrentProfile().getLevelData();
						startNewStreak();			
					}
				}
				// The boss stage unlocks once every stage but the last has an unlock entry and a
				// grade score and the grade passes; a 5-game streak needs 4 of each.
				if(levelData.isUnLocked.size() == levelData.currentStreak.size()-1 && levelData.gradeScores.size() == levelData.isUnLocked.size() && !checkStageLockLogic()){
					System.err.println("###############################Unlocking boss stage");
					levelData.unlockBossStage();
					CareerEventsHandler.getInstance().onBossStageUnlocked();
				}
			}
		}
		
		log(caller.getClass() + " starting next game\n" +  
		  " Level: " + levelData.level + " streakPlayed: " + levelData.currentStreakIndex);
		log("any streak exists? : " + levelData.currentStreak);
		
		ProfileManager.getInstance().saveRecords();
		
	}
	/**
	 * True means the boss stage stays locked. That never happens in fun mode; otherwise it holds
	 * when levelGradePoint is below the tier minimum, so 68 at level 8 (minimum 70) locks.
	 */
	private boolean checkStageLockLogic(){
		Logger.log(this,"Current Level: %d  minGradeToPass: %d", levelData.level, getBossStageMinGrade(levelData.level));
		return !ProfileManager.getInstance().getCurrentProfile().getProfileModeIsFun() && levelData.levelGradePoint < getBossStageMinGrade(levelData.level);
	}

	public int getStreakNumToLevelUP() {
		return streakPerLevel;
	}
	
	private void levelUP() {
		if(!isDebug) CareerEventsHandler.getInstance().onLevelUp(levelData.level + 1);
	}
	
	/**
	 * Multiplier on the dot factor of 1..7 (1..8 for hard); unknown modes use 1.
	 */
	public float getModeBaseDifficulty(int mode) {
		float f = 1;
		switch (mode) {
		case 0://normal
			f = 1;
			break;
		case 1://hard
			f = 3f;
			break;
		case 2://timed mode
			f = 1.4f;
			break;
		case 3://quick mode
			f = 1.6f;
			break;

		default:
			break;
		}
		return f;
	}
	
	/**
	 * Base times the top dot factor: normal 7, hard 24, timed 9.8, quick 11.2, which
	 * getPuzzleDifficulty reaches at the fewest dots.
	 */
	public float getModeMaxDifficulty(int mode) {
		float f = 7;
		switch (mode) {
		case 0://normal
			f = 7;
			break;
		case 1://hard
			f = 3*8;
			break;
		case 2://timed mode
			f = 1.4f*7;
			break;
		case 3://quick mode
			f = 1.6f*7;
			break;

		default:
			break;
		}
		return f;
	}
	
	public float getPuzzleDifficulty(int mode, int dots) {
		
		float b = getModeBaseDifficulty(mode);
		float dotsFactor = 1;
		
		// Helper.range maps dots linearly from 12..6 onto 1..7 (24..11 onto 1..8 for hard), so
		// fewer dots is harder; normal with 9 dots gives 4, and hard with 24 dots gives 3.
		if(mode!=1) dotsFactor *= Helper.range(12, 6, 1, 7, dots);
		else dotsFactor *= Helper.range(24, 11, 1, 8, dots);
		
		return b * dotsFactor;
		
	}
	
	public void playNextGame() {
		// Nothing loads while the current stage is locked, as under a failed boss gate, or when
		// the index falls outside the streak.
		if(!levelData.isStageUnLocked(levelData.currentStreakIndex) || levelData.currentStreakIndex > levelData.currentStreak.size()-1 
				|| levelData.currentStreakIndex < 0) return;
		
		int mode = levelData.currentStreak.get(levelData.currentStreakIndex);
		int dotsCount = levelData.dotsInfo.get(levelData.currentStreakIndex);
		log("playing next game mode: " + mode + " dots: " + dotsCount + " difficulty: " + getPuzzleDifficulty(mode, dotsCount));
		if(!isDebug) {
			// The stage number handed to PuzzleGame is the index plus one.
			if(mode == 1)
				Helper.LoadScene(new PuzzleGame(levelData.level, levelData.currentStreakIndex+1, 7, dotsCount, mode, false));
			else
				Helper.LoadScene(new PuzzleGame(levelData.level, levelData.currentStreakIndex+1, 5, dotsCount, mode, false));
		}
			
			
	}
	
	/**
	 * Clears and reuses the existing lists so mode and dots entries stay index-aligned, then
	 * resets the index and saves; gamesNum is only logged.
	 */
	private void startNewStreak() {
		int gamesNum = getNumGamesForLevel(levelData.level);
		log(levelData.level + " : starting new streak with games num: " + gamesNum);
		if(levelData.currentStreak == null) levelData.currentStreak = new ArrayList<Integer>();
		ArrayList<Integer> streak = levelData.currentStreak;
		streak.clear();
		levelData.dotsInfo.clear();
		distributeGames(levelData.level, levelGenData.getSingleLevelData(levelData.level), streak, levelData.dotsInfo);
		levelData.currentStreakIndex = 0;
		ProfileManager.getInstance().saveRecords();
	}
	
	/**
	 * Inverse of getPuzzleDifficulty: maps hardness from base..7*base (base..8*base for hard) onto
	 * 12..6 dots (24..11) and truncates. Truncation lowers the dots, so the actual difficulty is
	 * at least the request: normal 4.5 gives 8.5, then 8 dots, then difficulty 5.
	 */
	protected int getDotsForHardness(int mode, float hardness) {
		int dots;
		if(mode!=1)
			dots = (int)Helper.range(1 * getModeBaseDifficulty(mode), 7*getModeBaseDifficulty(mode), 12, 6, hardness);
		else
		 	dots = (int)Helper.range(1 * getModeBaseDifficulty(mode), 8*getModeBaseDifficulty(mode), 24, 11, hardness);
		return dots;
	}
	
	/**
	 * Appends to streak and dotsCount, which must start empty to stay aligned; the levelData
	 * parameter is the tier and hides the field of the same name.
	 */
	protected void distributeGames(int level, LevelGenData.SingleLevelData levelData, ArrayList<Integer> streak, ArrayList<Integer> dotsCount) {
		
		//calculating target hardness
		float minDiff = levelData.normalCount + levelData.hardCount * 3 + levelData.quickCount * 1.6f + levelData.timedCout * 1.4f;
		float maxDiff = levelData.normalCount * 7 + levelData.hardCount * 3*8 + levelData.quickCount * 1.6f*7 + levelData.timedCout * 1.4f*7;
		// The target is interpolated linearly across the tier's level span. The last tier has no
		// end (endLevel -1) and aims at its maximum; a NaN result (such as the 0..0 tier) falls
		// back to the minimum.
		float targetDifficulty = levelData.endLevel < 0 ? maxDiff : Helper.range(levelData.startLevel, levelData.endLevel, minDiff, maxDiff, level);
	
		if(Float.isNaN(targetDifficulty)) targetDifficulty = minDiff;
		
		log(String.format("\n\nDistrubuting games: MaxDiff: %f  MinDiff: %f....targetDifficulty: %f", maxDiff, minDiff, targetDifficulty));
		
		//assigning the minimum difficulty
		float totalDifficultyAssigned = 0;
	
		int i=0;
		
		int mode = 0, dots = 0; float hardness = 1;
		// Every game starts at its mode's base difficulty, which gives 12 dots (24 for hard), so
		// the total starts at minDiff.
		for (i = 0; i < levelData.normalCount; i++) {
			mode = 0;
			hardness = getModeBaseDifficulty(mode);
			dots = getDotsForHardness(mode, hardness);
			//recalculate actual hardness
			hardness = getPuzzleDifficulty(mode, dots);
			totalDifficultyAssigned += hardness;
			addGame(mode, dots, streak, dotsCount);
		}
		
		for (i = 0; i < levelData.hardCount; i++) {
			mode = 1;
			hardness = getModeBaseDifficulty(mode);
			dots = getDotsForHardness(mode, hardness);
			//recalculate actual hardness
			hardness = getPuzzleDifficulty(mode, dots);
			totalDifficultyAssigned += hardness;
			addGame(mode, dots, streak, dotsCount);
		}
		
		for (i = 0; i < levelData.timedCout; i++) {
			mode = 2;
			hardness = getModeBaseDifficulty(mode);
			dots = getDotsForHardness(mode, hardness);
			//recalculate actual hardness
			hardness = getPuzzleDifficulty(mode, dots);
			totalDifficultyAssigned += hardness;
			addGame(mode, dots, streak, dotsCount);
		}
		
		for (i = 0; i < levelData.quickCount; i++) {
			mode = 3;
			hardness = getModeBaseDifficulty(mode);
			dots = getDotsForHardness(mode, hardness);
			//recalculate actual hardness
			hardness = getPuzzleDifficulty(mode, dots);
			totalDifficultyAssigned += hardness;
			addGame(mode, dots, streak, dotsCount);
		}
		
		//here we will have the number of games needed in the order of: normal, hard, timed, quick
		//now we try to pick a game and increase its difficulty while keeping mind of the target game difficulty
		
		//no game is marked as maximized yet
		ArrayList<Boolean> isGameMaximized = new ArrayList<Boolean>();
		for(Integer j : streak)
			isGameMaximized.add(false);
		
		log("\n\nStarting to change games hardness:");
		
		int iterationCount = 0;
		// Ends when the target is met, when every game is marked maxed, or after more than 300
		// counted picks; picks that land on a marked game count too.
		while(targetDifficulty - totalDifficultyAssigned > 0) {
			
			//are all games already maximized?
			boolean bAllMaxed = true;
			for (Boolean b : isGameMaximized) {
				if(!b) {
					bAllMaxed = false;
					break;
				}
			}
			
			//some game can still be made harder
			if(!bAllMaxed) {
				
				//must stop if it is still looping for a while
				if(iterationCount>300) break;
				iterationCount++;
				
				//choose random index
				int pickOne = (int)(streak.size() * Math.random());
				if(isGameMaximized.get(pickOne)) continue;
				
				//increase difficulty of that game
				mode = streak.get(pickOne);
				float currDif = getPuzzleDifficulty(mode, dotsCount.get(pickOne));
				// A game is marked only when it is picked at its maximum, so bAllMaxed becomes
				// true only after each game has been picked there.
				if(currDif >= getModeMaxDifficulty(mode)) {
					isGameMaximized.set(pickOne, true);
					continue;	
				}
				
	
				float diffDiff = targetDifficulty - totalDifficultyAssigned;
				
				//the smaller of the room left for this game and the difficulty still needed
				hardness = Math.min(getModeMaxDifficulty(mode) - currDif, diffDiff);
				//making it random
				hardness = (float) (currDif + hardness * Math.random());

				// Hardness lies between currDif and the mode maximum, so the new dots never rise
				// and never drop below 6 (11 for hard); the difficulty can only hold or grow.
				dots = getDotsForHardness(mode, hardness);
						
				dotsCount.set(pickOne, dots);
				
				//need recalculation since the hardness and difficulty are not on the same scale				
				totalDifficultyAssigned += getPuzzleDifficulty(mode, dots) - currDif;

			}else
				break;
			
		}
				
		log("Target Hardness: " + targetDifficulty);
		log("Total Difficulty Assigned: " + totalDifficultyAssigned);
	}
	
	/**
	 * Makes 20 swaps of two distinct random positions in games, seeded from the clock, then logs
	 * each entry; it needs at least two entries, since indexB is redrawn until it differs.
	 */
	protected void shuffleGames(ArrayList<Integer> games, ArrayList<Integer> dotsCount) {
		int shufflingSteps = 20;
		Random r = new Random(System.currentTimeMillis());
		for(int i=0; i<shufflingSteps; i++) {
			int indexA = r.nextInt(games.size());
			int indexB = r.nextInt(games.size());
			while(indexB==indexA) {
				indexB = r.nextInt(games.size());
			}
			int order = games.get(indexB);
			games.set(indexB, games.get(indexA));
			games.set(indexA, order);
		}
		log("\n\nAfter shuffling games: ");
		int mode = 0;
		int dots = 0;
		for(int i=0; i<games.size(); i++) {
			mode = games.get(i);
			dots = dotsCount.get(i);
			log("Game mode: " + mode + " dots: " + dots + " difficulty: " + getPuzzleDifficulty(mode, dots));
		}
	}

	/**
	 * Returns the modes whose base difficulty is at least dif, so 1.5 gives hard and quick; the
	 * list is the shared field and the next call clears it.
	 */
	protected ArrayList<Integer> getAssignableModesForDiff(float dif){
		assignables.clear();
		if(getModeBaseDifficulty(0) >= dif) assignables.add(0);
		if(getModeBaseDifficulty(1) >= dif) assignables.add(1);
		if(getModeBaseDifficulty(2) >= dif) assignables.add(2);
		if(getModeBaseDifficulty(3) >= dif) assignables.add(3);
		return assignables;
	}
	
	protected void addGame(int mode, int dotsCount, ArrayList<Integer> streak, ArrayList<Integer> dotsInfo) {
		streak.add(mode);
		dotsInfo.add(dotsCount);
		log("Adding game num: " + (streak.size()-1) + " - mode: " + streak.get(streak.size()-1) + " - dots: " + dotsCount);
	}
	
	/**
	 * Below the last tier's start this is the matching tier's numStages, or 2 when none matches (a
	 * negative level, for example); from level 201 on it is 12.
	 */
	protected int getNumGamesForLevel(int level) {
		
		if(level < levelGenData.data.get(levelGenData.data.size()-1).startLevel) {
			for (LevelGenData.SingleLevelData data : levelGenData.data) {
				if(level >= data.startLevel && level <=data.endLevel)
					return data.numStages;
			}
			return 2;
		}else
			return 12;
	}
	
	private void testGameGen() {
		// Switches to debug mode for the rest of the run and performs 200 winning advances.
		isDebug = true;
		for(int i=0; i<200; i++)
			startNextGame(true, this);
	}
	
	/**
	 * Index of the tier whose range holds the level; levels from 201 fail the range test because
	 * endLevel is -1, and they return 0 like any unmatched level.
	 */
	public int getTier(int level) {
		int tier = 0;
		for(int i=0; i<levelGenData.data.size(); i++) {
			if(level >= levelGenData.data.get(i).startLevel && level<=levelGenData.data.get(i).endLevel)
				{ tier = i; break; }
		}
		return tier;
	}
	
	public int getTimedModeTime(int level) {
		int initialTime = 30;
		int addPerTier = 10;
		// 30 seconds plus 10 for each tier above 1: levels 1–5 (tier 1) give 30, level 20 (tier 5)
		// gives 70, and tier 0 (level 0 or 201 and up) gives 20.
		return (addPerTier * (getTier(level)-1)) + initialTime;
	}
	
	/**
	 * Fun mode reports 30, but checkStageLockLogic never locks in fun mode, so there the value
	 * only reaches the log.
	 */
	public int getBossStageMinGrade(int level) {
		if(ProfileManager.getInstance().getCurrentProfile().getProfileModeIsFun())
			return 30;
		else
			return levelGenData.getSingleLevelData(level).minGradePoint;
	}
	
	/**
	 * Fixed tier table in order of start level; the last tier's endLevel of -1 makes it cover
	 * every level from its start.
	 */
	class LevelGenData{
		ArrayList<SingleLevelData> data = new ArrayList<GameGenerator.LevelGenData.SingleLevelData>();
		
		public LevelGenData() {
			//initializing generation data
			data.add(new SingleLevelData(0, 0, 2, 2, 0, 0, 0, 0));
			data.add(new SingleLevelData(1, 5, 3, 3, 0, 0, 0, 66));
			data.add(new SingleLevelData(6, 7, 4, 4, 0, 0, 0, 70));
			data.add(new SingleLevelData(8, 10, 5, 4, 0, 0, 1, 70));
			data.add(new SingleLevelData(11, 15, 6, 4, 0, 0, 2, 74));
			data.add(new SingleLevelData(16, 30, 7, 5, 0, 0, 2, 78));
			data.add(new SingleLevelData(31,50, 7, 5, 0, 0, 2, 82));
			data.add(new SingleLevelData(51,75, 8, 5, 0, 0, 3, 82));
			data.add(new SingleLevelData(76,100, 8, 5, 0, 0, 3, 82));
			data.add(new SingleLevelData(101,200, 9, 6, 0, 0, 3, 86));
			data.add(new SingleLevelData(201,-1, 10, 6, 0, 0, 4, 86));
		}
		
		/**
		 * Levels from the last tier's start get that tier; lower levels get the tier whose range
		 * holds them, or null when none does, such as a negative level.
		 */
		public SingleLevelData getSingleLevelData(int level) {
			if(level < levelGenData.data.get(levelGenData.data.size()-1).startLevel) {
				for (SingleLevelData sd : levelGenData.data) {
					if(level >= sd.startLevel && level <=sd.endLevel)
						return sd;
				}
				return null;
			}else
				return levelGenData.data.get(levelGenData.data.size()-1);
		}
		
		class SingleLevelData{
			/**
			 * Per-mode game counts for a tier; distributeGames builds one game for each, so their
			 * sum is the streak length.
			 */
			public int startLevel, endLevel, numStages, normalCount, timedCout, quickCount, hardCount;
			int minGradePoint;
			public SingleLevelData(int startLevel, int endLevel, int numStages, int normalCount, int timedCout, int quickCount, int hardCount, int minGradePoint) {
				this.startLevel = startLevel;
				this.endLevel = endLevel;
				this.numStages = numStages;
				this.normalCount = normalCount;
				this.timedCout = timedCout;
				this.quickCount = quickCount;
				this.hardCount = hardCount;
				this.minGradePoint = minGradePoint;
			}
		}
	}
	
	
}
