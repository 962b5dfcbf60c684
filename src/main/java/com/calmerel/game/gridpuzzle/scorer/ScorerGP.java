/*
 * Turns one finished puzzle's stats, read through an IScoreQuery, into points, a star count and a
 * letter grade, then records them in the player profile. saveScore drives the flow. First
 * calculateScore sends the game mode to a per-mode scorer that also sets starNumber. Then
 * getGradePoint blends a mistake grade with a timing grade, or maps the win count in time trial,
 * and calculateGradeString turns that number into a letter. numMistakes builds up through
 * increaseMistake during play, and only reset clears it together with score and starNumber.
 */
package com.calmerel.game.gridpuzzle.scorer;

import com.calmerel.game.gridpuzzle.PuzzleGame;
import com.calmerel.game.gridpuzzle.gameGenerator.GameGenerator;
import com.calmerel.game.gridpuzzle.profile.ProfileManager;
import com.calmerel.helpers.Helper;

import utility.logger.Logger;

public class ScorerGP {

	int numMistakes = 0; // total mistake a player made as a whole
	public int score = 100;

	/**
	 * The star methods set this only when a limit is met. Otherwise the value from the last reset
	 * or the previous game stays.
	 */
	public int starNumber = 0; // how many star he/she gets

	public long startTime = 0;
	public long freezeTime = 0;

	public float star1Time;
	public float star2Time;
	public float star3Time;

	/**
	 * Ordered best to worst. The index comes from getGrade, and any index past the end shows as
	 * "F".
	 */
	static String[] grades = new String[] { "A+", "A", "A-", "B+", "B", "B-", "C+", "C", "C-", "D+", "D", "D-", "F" };

	public ScorerGP(IScoreQuery scoreQuery) {
		startTime = System.currentTimeMillis();
		this.scoreQuery = scoreQuery;
		// Each new scorer replaces the shared instance, so getInstance returns the most recently
		// constructed one.
		ScorerGP.instance = this;

	}

	int currentScore = 0;
	float currentGradePoint = 0;
	String currentGradeString = "F";

	public static ScorerGP getInstance() {
		return instance;

	}

	public int getScore() {
		return score;
	}

	public void increaseMistake() {
		numMistakes++;
		System.out.println("Increasing mistake:  " + numMistakes);
	}

	/**
	 * Should run before each new game, because stars and mistakes otherwise carry over.
	 */
	public void reset() {
		score = 0;
		numMistakes = 0;
		starNumber = 0;

		currentGradePoint = 0;
		currentGradeString = "F";
		currentScore = 0;
	}

	/**
	 * Sets stars first, then points. Example: 3 mistakes gives 300 - 90 - 100 = 110, so the score
	 * is 100 + 110 = 210.
	 */
	private int getNormalModeScore() {

		getNormalModeStarScore();

		score = ScoreConstants.MIN_POINT_IN_NORMAL_MODE;
		int tempScore = ScoreConstants.MAX_POINT_IN_NORMAL_MODE - numMistakes * ScoreConstants.MISTAKE_LOSS_IN_NORMAL_MODE - score;

		// Negative remainders are clamped, so the score never drops below the 100-point floor.
		score += tempScore < 0 ? 0 : tempScore;
		return score;
	}

	private void getNormalModeStarScore() {
		float hardness = scoreQuery.getHardness();
		float baseHardness = scoreQuery.getBaseDifficulty();
		float maxHardness = scoreQuery.getMaxDifficulty();

		star3Time = Helper.range(baseHardness, maxHardness, ScoreConstants.STAR3_MIN_TIME_IN_NORMAL_MODE, ScoreConstants.STAR3_MAX_TIME_IN_NORMAL_MODE, hardness);
		star2Time = Helper.range(baseHardness, maxHardness, ScoreConstants.STAR2_MIN_TIME_IN_NORMAL_MODE, ScoreConstants.STAR2_MAX_TIME_IN_NORMAL_MODE, hardness);
		star1Time = Helper.range(baseHardness, maxHardness, ScoreConstants.STAR1_MIN_TIME_IN_NORMAL_MODE, ScoreConstants.STAR1_MAX_TIME_IN_NORMAL_MODE, hardness);

		float realTime = getGamePlayingPeriod();// in ms
		// Normal mode adds 25 seconds to the played time before comparing it with the star limits.
		// Hard and quick modes do not.
		realTime = (float) (realTime / 1000.0) + 25; // in seconds
		System.out.println("Base Hardness: " + baseHardness + "\nMax hardness: " + maxHardness + "\nCurrent Hardness: " + hardness);
		System.out.println("star3 time " + star3Time + "\nstar2 time " + star2Time + "\nstar1 time " + star1Time + "\ncurrent time " + realTime);
		// The checks run fastest first, so a time meeting several limits gets the most stars. A
		// time over every limit leaves starNumber unchanged.
		if (realTime <= star3Time) {
			starNumber = 3;
		} else if (realTime <= star2Time) {
			starNumber = 2;
		} else if (realTime <= star1Time) {
			starNumber = 1;
		}
	}

	/**
	 * The same scheme as normal mode with a higher ceiling and deduction. 0 mistakes scores 1000,
	 * 4 mistakes scores 800, and 18 or more score 100.
	 */
	private int getHardModeScore() {
		getHardModeStarScore();
		score = ScoreConstants.MIN_POINT_IN_HARD_MODE;
		int tempScore = ScoreConstants.MAX_POINT_IN_HARD_MODE - numMistakes * ScoreConstants.MISTAKE_LOSS_IN_HARD_MODE - score;

		score += tempScore < 0 ? 0 : tempScore;
		return score;
	}

	private void getHardModeStarScore() {
		float hardness = scoreQuery.getHardness();
		float baseHardness = scoreQuery.getBaseDifficulty();
		float maxHardness = scoreQuery.getMaxDifficulty();

		star3Time = Helper.range(baseHardness, maxHardness, ScoreConstants.STAR3_MIN_TIME_IN_HARD_MODE, ScoreConstants.STAR3_MAX_TIME_IN_HARD_MODE,
				hardness);
		star2Time = Helper.range(baseHardness, maxHardness, ScoreConstants.STAR2_MIN_TIME_IN_HARD_MODE, ScoreConstants.STAR2_MAX_TIME_IN_HARD_MODE,
				hardness);
		star1Time = Helper.range(baseHardness, maxHardness, ScoreConstants.STAR1_MIN_TIME_IN_HARD_MODE, ScoreConstants.STAR1_MAX_TIME_IN_HARD_MODE,
				hardness);

		float realTime = getGamePlayingPeriod();// in ms
		realTime = (float) (realTime / 1000.0); // in seconds
		System.out.println("Base Hardness: " + baseHardness + "\nMax hardness: " + maxHardness + "\nCurrent Hardness: " + hardness);
		System.out.println("star3 time " + star3Time + "\nstar2 time " + star2Time + "\nstar1 time " + star1Time + "\ncurrent time " + realTime);

		if (realTime <= star3Time) {
			starNumber = 3;
		} else if (realTime <= star2Time) {
			starNumber = 2;
		} else if (realTime <= star1Time) {
			starNumber = 1;
		}
	}

	IScoreQuery scoreQuery;

	static ScorerGP instance;

	/**
	 * The elapsed time comes from the query in milliseconds. The startTime field is not used here.
	 */
	private float getGamePlayingPeriod() {
		System.err.println(scoreQuery.getTime());
		return scoreQuery.getTime();
	}

	private int getQuickModeScore() {
		getQuickModeStarScore();
		int time_quantity = scoreQuery.getTimeQuantityForQuickMode();
		System.out.println("Quick mode time: " + time_quantity);

		if (time_quantity == ScoreConstants.TIME_QUANTITY_FOR_QUICK1) {
			score = ScoreConstants.MIN_POINT_QUICK1_MODE;
			// Played time is cut to whole seconds. Example: 12.7 s in the 20 s tier gives (20 -
			// 12) × 50 = 400, so the score is 500 + 400 = 900. Finishing at or past the limit adds
			// nothing.
			int tempScore = (ScoreConstants.TIME_QUANTITY_FOR_QUICK1 - (int) (scoreQuery.getTime() / 1000)) * ScoreConstants.TIME_BONUS_PER_SEC_FOR_QUICK1;
			tempScore = tempScore <= 0 ? 0 : tempScore;
			score += tempScore;
		} else if (time_quantity == ScoreConstants.TIME_QUANTITY_FOR_QUICK2) {
			score = ScoreConstants.MIN_POINT_QUICK2_MODE;
			int tempScore = (ScoreConstants.TIME_QUANTITY_FOR_QUICK2 - (int) (scoreQuery.getTime() / 1000)) * ScoreConstants.TIME_BONUS_PER_SEC_FOR_QUICK2;
			tempScore = tempScore <= 0 ? 0 : tempScore;
			score += tempScore;
		} else {
			score = ScoreConstants.MIN_POINT_QUICK3_MODE;
			int tempScore = (ScoreConstants.TIME_QUANTITY_FOR_QUICK3 - (int) (scoreQuery.getTime() / 1000)) * ScoreConstants.TIME_BONUS_PER_SEC_FOR_QUICK3;
			tempScore = tempScore <= 0 ? 0 : tempScore;
			score += tempScore;
		}
		return score;
	}

	private void getQuickModeStarScore() {
		float hardness = scoreQuery.getHardness();
		float baseHardness = scoreQuery.getBaseDifficulty();
		float maxHardness = scoreQuery.getMaxDifficulty();

		star3Time = Helper.range(baseHardness, maxHardness, ScoreConstants.STAR3_MIN_TIME_IN_QUICK_MODE, ScoreConstants.STAR3_MAX_TIME_IN_QUICK_MODE,
				hardness);
		star2Time = Helper.range(baseHardness, maxHardness, ScoreConstants.STAR2_MIN_TIME_IN_QUICK_MODE, ScoreConstants.STAR2_MAX_TIME_IN_QUICK_MODE,
				hardness);

		// Stars here come from the played time, converted to seconds.
		float realTime = getGamePlayingPeriod();// in ms
		realTime = (float) (realTime / 1000.0);
		System.out.println("Base Hardness: " + baseHardness + "\nMax hardness: " + maxHardness + "\nCurrent Hardness: " + hardness);
		System.out.println("star3 time " + star3Time + "\nstar2 time " + star2Time + "\ncurrent time " + realTime);

		// Quick mode always awards at least one star.
		if (realTime <= star3Time) {
			starNumber = 3;
		} else if (realTime <= star2Time) {
			starNumber = 2;
		} else {
			starNumber = 1;
		}
	}

	private int getTimeModeScore() {
		score = 0;
		// The float win count times 200 is cast back to int by the compound assignment, so 3 wins
		// score 600.
		score += scoreQuery.getWinCountForTimeMode() * ScoreConstants.POINT_PER_GAME_IN_TIME_MODE;
		getTimeModeStarScore((int) scoreQuery.getWinCountForTimeMode());
		return score;
	}

	private void getTimeModeStarScore(int winCount) {
		if (winCount == 0) {
			starNumber = 0;
		} else if (winCount == 1) {
			starNumber = 1;
		} else if (winCount == 2) {
			starNumber = 2;
		} else if (winCount >= 3) {
			starNumber = 3;
		}
	}

	public float getGradePoint() {
		float gradeMistake = getGradeMistake();

		float gradeTiming = getGradeTiming();

		// Mistakes and timing each count half. Example: mistake grade 85 and timing grade 95 give
		// 90.
		float totalScore = (gradeMistake * 0.5f + 0.5f * gradeTiming);
		Logger.log(this, "TotalScore: %.2f ", totalScore);
		System.err.println("Grade mistake " + gradeMistake + ", Grade timing " + gradeTiming + ", Total Score " + totalScore);
	
		// Time trial ignores the blended value and maps wins straight to fixed points: 0 wins
		// gives F, 1 gives B+, 2 gives A, and 3 or more gives A+.
		if (scoreQuery.getGameMode() == PuzzleGame.GameMode.TimeTrail) {
			int totalPuzzleSolved =(int)scoreQuery.getWinCountForTimeMode();
			if (totalPuzzleSolved == 0)
				totalScore= 0; //F
			else if (totalPuzzleSolved >= 3)
				totalScore= 100; // A+
			else if (totalPuzzleSolved == 2)
				totalScore= 90; // A
			else if (totalPuzzleSolved == 1)
				totalScore= 82; // B+
		}
		return totalScore;
	}

	public static String calculateGradeString(float totalScore) {
		int grade = getGrade(totalScore);
		return getGradeString(grade);
	}

	public int calculateScore() {
		System.out.println("GameMode: " + scoreQuery.getGameMode());
		System.out.println("Time: " + scoreQuery.getTime());
		System.out.println("WinCount: " + scoreQuery.getWinCountForTimeMode());

		// An unrecognised mode returns the current score and leaves starNumber untouched.
		return scoreQuery.getGameMode() == PuzzleGame.GameMode.Normal ? getNormalModeScore()
				: scoreQuery.getGameMode() == PuzzleGame.GameMode.Hard ? getHardModeScore() : scoreQuery.getGameMode() == PuzzleGame.GameMode.TimeTrail ? getTimeModeScore()
						: scoreQuery.getGameMode() == PuzzleGame.GameMode.QuickTrial ? getQuickModeScore() : score;
	}

	public static String getGradeString(int grade) {
		// Only the upper end is clamped. getGrade never returns a negative index.
		return grades[Math.min(grades.length - 1, grade)];
	}

	/**
	 * A grade not in the table returns grades.length, which is 13.
	 */
	public int getGradeIndex(String grade) {
		int i;
		for (i = 0; i < grades.length; i++) {
			if (grades[i].equals(grade))
				break;
		}
		return i;
	}

	public static int getGrade(float totalScore) {

		// every 4 points below 94 drops one grade step
		float diff = 94 - totalScore;
		// Example: 85 gives ceil(9 / 4) = 3, which is "B+". Any total of 94 or above gives 0,
		// which is "A+". A total of 0 gives 24, which getGradeString clamps to "F".
		int index = (int) Math.ceil(Math.max(0f, diff) / 4f);

		return index;
	}

	public float getLevelStar3Time() {
		float hardness = scoreQuery.getHardness();
		float baseHardness = scoreQuery.getBaseDifficulty();
		float maxHardness = scoreQuery.getMaxDifficulty();

		// Normal-mode bounds apply to every mode except Hard and QuickTrial, including time trial.
		float star3Time = Helper.range(baseHardness, maxHardness, ScoreConstants.STAR3_MIN_TIME_IN_NORMAL_MODE, ScoreConstants.STAR3_MAX_TIME_IN_NORMAL_MODE,
				hardness);

		if (scoreQuery.getGameMode() == PuzzleGame.GameMode.Hard) {
			star3Time = Helper.range(baseHardness, maxHardness, ScoreConstants.STAR3_MIN_TIME_IN_HARD_MODE, ScoreConstants.STAR3_MAX_TIME_IN_HARD_MODE,
					hardness);
		} else if (scoreQuery.getGameMode() == PuzzleGame.GameMode.QuickTrial) {
			star3Time = Helper.range(baseHardness, maxHardness, ScoreConstants.STAR3_MIN_TIME_IN_QUICK_MODE, ScoreConstants.STAR3_MAX_TIME_IN_QUICK_MODE,
					hardness);
		}

		return star3Time;
	}

	private float getGradeTiming() {
		float hardness = scoreQuery.getHardness();
		float baseHardness = scoreQuery.getBaseDifficulty();
		float maxHardness = scoreQuery.getMaxDifficulty();

		float star3Time = Helper.range(baseHardness, maxHardness, ScoreConstants.STAR3_MIN_TIME_IN_NORMAL_MODE, ScoreConstants.STAR3_MAX_TIME_IN_NORMAL_MODE,
				hardness);

		if (scoreQuery.getGameMode() == PuzzleGame.GameMode.Hard) {
			star3Time = Helper.range(baseHardness, maxHardness, ScoreConstants.STAR3_MIN_TIME_IN_HARD_MODE, ScoreConstants.STAR3_MAX_TIME_IN_HARD_MODE,
					hardness);
		} else if (scoreQuery.getGameMode() == PuzzleGame.GameMode.QuickTrial) {
			star3Time = Helper.range(baseHardness, maxHardness, ScoreConstants.STAR3_MIN_TIME_IN_QUICK_MODE, ScoreConstants.STAR3_MAX_TIME_IN_QUICK_MODE,
					hardness);
		}

		// Each second over the three-star limit costs one grade point. Unlike normal-mode stars,
		// there is no 25-second offset here. Example: a 20 s limit and 35 s played give a grade of
		// 85.
		float timeLoss = (getGamePlayingPeriod()) / 1000 - star3Time;
		// Clamping keeps the timing grade between 0 and 100.
		timeLoss = Math.min(Math.max(0f, timeLoss), 100f);
		return 100 - timeLoss;
	}

	private float getGradeMistake() {
		// Float division keeps fractions. Example: 6 mistakes on 40 dots give 1 - 0.15, which
		// becomes 85 after scaling.
		float mistakeGrade = 1 - ((float) numMistakes / scoreQuery.getDotsNumber());
		Logger.log(this, "TotalDots: %d numMistakes: %d", scoreQuery.getDotsNumber(), numMistakes);
		return Math.max(0f, mistakeGrade) * 100;
	}

	public int getCurrentScore() {
		return currentScore;
	}

	public float getCurrentGradePoint() {
		return currentGradePoint;
	}

	public String getCurrentGradeString() {
		return currentGradeString;
	}

	public void saveScore(String time) {
		// calculateScore must run before the profile is updated, because it also sets starNumber
		// and star1Time to star3Time.
		int temp = calculateScore();
		float gradePoint = getGradePoint();
		String gradeString = calculateGradeString(gradePoint);

		currentScore = temp;
		currentGradePoint = gradePoint;
		currentGradeString = gradeString;
		System.out.println("********************Score " + temp);
		System.out.println("Star Rating:" + starNumber);
		System.err.println("Grade Point " + gradePoint);
		System.err.println("Grade String " + gradeString);
		ProfileManager.getInstance().recordScore(temp, starNumber, time);
		ProfileManager.getInstance().recordGrade(gradePoint, gradeString);
		// Non-timed games record the played time in seconds. Time trial instead records the
		// configured timed-mode duration for the profile's current level, along with the win
		// count.
		if (scoreQuery.getGameMode() != PuzzleGame.GameMode.TimeTrail) {
			getGamePlayingPeriod();
			// update profile individually
			ProfileManager.getInstance().updateProfileInfoData(scoreQuery.getGameMode(), scoreQuery.getDotsNumber(), numMistakes,
					(getGamePlayingPeriod()) / 1000, getGradeMistake());
		} else {
			float gameTime = GameGenerator.getInstance().getTimedModeTime(ProfileManager.getInstance().getCurrentProfile().getLevelData().level);
			int winCount = (int) scoreQuery.getWinCountForTimeMode();
			System.out.println("#################### game time " + gameTime);
			System.out.println("#################### win count " + winCount);
			ProfileManager.getInstance()
					.updateProfileInfoDataTimed(scoreQuery.getGameMode(), scoreQuery.getDotsNumber(), numMistakes, gameTime, winCount, getGradeMistake());
		}
	}
}
