/*
 * Checks BestScores on its own: for each mode it keeps one best value and the profile name that
 * set it, and it keeps a list of achievement ids.
 */
package com.calmerel.game.gridpuzzle.profile.structure;

import com.calmerel.game.gridpuzzle.PuzzleGame.GameMode;

import org.junit.Test;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class BestScoresTest {

	@Test
	public void higherStreakIsKeptButLowerQuickTrialTime() {
		BestScores best = new BestScores();
		best.recordScore("ann", GameMode.Normal, 5);
		// A lower streak from another profile leaves both the value and the name unchanged.
		best.recordScore("bob", GameMode.Normal, 3);
		assertEquals(5f, best.getHighestScore(GameMode.Normal), 0f);
		assertEquals("ann", best.getHighestProfileName(GameMode.Normal));
		best.recordScore("bob", GameMode.Normal, 7);
		assertEquals(7f, best.getHighestScore(GameMode.Normal), 0f);
		assertEquals("bob", best.getHighestProfileName(GameMode.Normal));

		// QuickTrial holds a time in ms: lower is better
		best.recordScore("ann", GameMode.QuickTrial, 12340);
		// 15000 ms is slower than 12340 ms, so it is not kept even though the number is larger.
		best.recordScore("bob", GameMode.QuickTrial, 15000);
		assertEquals(12340f, best.getHighestScore(GameMode.QuickTrial), 0f);
		best.recordScore("bob", GameMode.QuickTrial, 9000);
		assertEquals(9000f, best.getHighestScore(GameMode.QuickTrial), 0f);
		assertEquals("bob", best.getHighestProfileName(GameMode.QuickTrial));

		// modes are kept apart
		assertEquals(7f, best.getHighestScore(GameMode.Normal), 0f);
	}

	@Test
	public void achievementIsStoredOnce() {
		BestScores best = new BestScores();
		best.addAchievement(3);
		// The repeated id is dropped, so the list below holds 3 and 5 once each, in the order they
		// were added.
		best.addAchievement(3);
		best.addAchievement(5);
		assertEquals(Arrays.asList(3, 5), best.achievementRecords);
		assertTrue(best.checkAchievement(3));
		assertFalse(best.checkAchievement(4));
	}
}
