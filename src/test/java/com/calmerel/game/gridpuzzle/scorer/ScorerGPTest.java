package com.calmerel.game.gridpuzzle.scorer;

import com.calmerel.game.gridpuzzle.PuzzleGame.GameMode;
import com.calmerel.game.gridpuzzle.gameGenerator.GameGenerator;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

public class ScorerGPTest {

	/** Answers the scorer the way PuzzleGame does: difficulties come from GameGenerator. */
	static class Game implements IScoreQuery {
		GameMode mode;
		int dots;
		float timeMs;
		float wins;
		int quickSeconds;

		Game(GameMode mode, int dots, float timeMs) {
			this.mode = mode;
			this.dots = dots;
			this.timeMs = timeMs;
		}

		public int getDotsNumber() { return dots; }
		public float getHardness() { return GameGenerator.getInstance().getPuzzleDifficulty(mode.ordinal(), dots); }
		public float getBaseDifficulty() { return GameGenerator.getInstance().getModeBaseDifficulty(mode.ordinal()); }
		public float getMaxDifficulty() { return GameGenerator.getInstance().getModeMaxDifficulty(mode.ordinal()); }
		public float getTime() { return timeMs; }
		public float getWinCountForTimeMode() { return wins; }
		public int getTimeQuantityForQuickMode() { return quickSeconds; }
		public GameMode getGameMode() { return mode; }
	}

	private static ScorerGP scorer(Game game, int mistakes) {
		ScorerGP s = new ScorerGP(game);
		for(int i = 0; i < mistakes; i++)
			s.increaseMistake();
		return s;
	}

	private static int stars(GameMode mode, int dots, float timeMs) {
		ScorerGP s = scorer(new Game(mode, dots, timeMs), 0);
		s.calculateScore();
		return s.starNumber;
	}

	private static int trial(GameMode mode, int quickSeconds, float timeMs, float wins) {
		Game g = new Game(mode, 12, timeMs);
		g.quickSeconds = quickSeconds;
		g.wins = wins;
		return scorer(g, 0).calculateScore();
	}

	@Test
	public void scoreFollowsTheRuleOfEachMode() {
		// normal: 100 + (300 - 30 per mistake - 100), never below 100
		assertEquals(210, scorer(new Game(GameMode.Normal, 12, 20000), 3).calculateScore());
		assertEquals(120, scorer(new Game(GameMode.Normal, 12, 20000), 6).calculateScore());
		assertEquals(100, scorer(new Game(GameMode.Normal, 12, 20000), 7).calculateScore());
		// hard: 100 + (1000 - 50 per mistake - 100), never below 100
		assertEquals(800, scorer(new Game(GameMode.Hard, 24, 20000), 4).calculateScore());
		assertEquals(100, scorer(new Game(GameMode.Hard, 24, 20000), 19).calculateScore());
		// time trial: 200 per solved puzzle
		assertEquals(600, trial(GameMode.TimeTrail, 0, 0, 3));
		// quick trial: base + whole unused seconds * rate, per time limit
		assertEquals(500 + 8 * 50, trial(GameMode.QuickTrial, 20, 12400, 0));
		// 30.999 s counts as 30, leaving 10 of the 40 s.
		assertEquals(300 + 10 * 30, trial(GameMode.QuickTrial, 40, 30999, 0));
		// Past the limit, only the base is given.
		assertEquals(300, trial(GameMode.QuickTrial, 40, 45000, 0));
		assertEquals(150 + 60 * 5, trial(GameMode.QuickTrial, 90, 30000, 0));
	}

	@Test
	public void starsAtTheirTimeBounds() {
		// normal at base difficulty (12 dots): 2/1 stars up to 26/36 s, counted with 25 s added
		assertEquals(2, stars(GameMode.Normal, 12, 1000));
		// Each bound includes its own value: 1 ms over drops a star.
		assertEquals(1, stars(GameMode.Normal, 12, 1001));
		assertEquals(1, stars(GameMode.Normal, 12, 11000));
		assertEquals(0, stars(GameMode.Normal, 12, 11001));
		// normal at max difficulty (6 dots): 3 stars up to 30 s
		assertEquals(3, stars(GameMode.Normal, 6, 5000));
		assertEquals(2, stars(GameMode.Normal, 6, 5001));
		// hard at base difficulty (24 dots): 3 stars up to 60 s, nothing added
		assertEquals(3, stars(GameMode.Hard, 24, 60000));
		assertEquals(2, stars(GameMode.Hard, 24, 60001));
		// quick trial: stars from the played time, not from the time limit
		assertEquals(3, stars(GameMode.QuickTrial, 12, 1000));
		// Even 600 s still earns one star.
		assertEquals(1, stars(GameMode.QuickTrial, 12, 600000));
		// time trial: one star per solved puzzle, at most 3
		int[] winsToStars = { 0, 1, 2, 3, 3 };
		for(int wins = 0; wins < winsToStars.length; wins++) {
			Game g = new Game(GameMode.TimeTrail, 12, 0);
			g.wins = wins;
			ScorerGP s = scorer(g, 0);
			s.calculateScore();
			assertEquals("wins " + wins, winsToStars[wins], s.starNumber);
		}
	}

	@Test
	public void gradePointAveragesMistakesAndTiming() {
		// 3 mistakes on 12 dots: 75; 36 s against 16 s for 3 stars: 80
		assertEquals(77.5f, scorer(new Game(GameMode.Normal, 12, 36000), 3).getGradePoint(), 0f);
		// under the 3-star time and no mistakes: 100
		assertEquals(100f, scorer(new Game(GameMode.Normal, 12, 10000), 0).getGradePoint(), 0f);
		// mistakes beyond the dots and 200 s over the time both bottom out at 0
		assertEquals(0f, scorer(new Game(GameMode.Normal, 12, 216000), 13).getGradePoint(), 0f);
		// hard mode times against its own 3-star time, 60 s at 24 dots
		assertEquals(95f, scorer(new Game(GameMode.Hard, 24, 70000), 0).getGradePoint(), 0f);
		// time trial grades by solved puzzles only
		float[] winsToPoint = { 0, 82, 90, 100, 100 };
		for(int wins = 0; wins < winsToPoint.length; wins++) {
			Game g = new Game(GameMode.TimeTrail, 12, 999999);
			g.wins = wins;
			// The 5 mistakes and the huge time do not lower the grade in this mode.
			assertEquals("wins " + wins, winsToPoint[wins], scorer(g, 5).getGradePoint(), 0f);
		}
	}

	@Test
	public void gradeLetterDropsOneStepEveryFourPointsBelow94() {
		String[] letters = { "A+", "A", "A-", "B+", "B", "B-", "C+", "C", "C-", "D+", "D", "D-", "F" };
		for(int i = 0; i < 12; i++) {
			// Each lower bound is inclusive: 90 is "A" and 89.99 is "A-". Below 50, the grade is
			// "F".
			assertEquals(letters[i], ScorerGP.calculateGradeString(94 - 4 * i));
			assertEquals(letters[i + 1], ScorerGP.calculateGradeString(94 - 4 * i - 0.01f));
		}
		assertEquals("A+", ScorerGP.calculateGradeString(100));
		assertEquals("F", ScorerGP.calculateGradeString(0));
	}
}
