package com.calmerel.game.gridpuzzle.gameGenerator;

import com.calmerel.game.gridpuzzle.profile.ProfileManager;
import com.calmerel.game.gridpuzzle.profile.TempSaves;
import com.calmerel.game.gridpuzzle.profile.structure.LevelData;
import com.calmerel.game.gridpuzzle.profile.structure.Profile;

import org.junit.Before;
import org.junit.Test;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

public class GameGeneratorTest {

	ProfileManager pm;
	GameGenerator gen = GameGenerator.getInstance();

	@Before
	public void setUp() {
		pm = TempSaves.fresh();
		pm.loadProfile("career");
	}

	/** The streak the game deals when a profile at this level asks for its next game. */
	private LevelData dealt(int level) {
		pm.profiles.createProfile("career");
		if(level > 0) pm.getCurrentProfile().levelUP(level);
		gen.startNextGame(false, this);
		LevelData ld = pm.getCurrentProfile().getLevelData();
		assertEquals(0, ld.currentStreakIndex);
		return ld;
	}

	/** Plays the current stage to a win with this grade, as ScorerGP.saveScore and CareerEventsHandler do. */
	private void win(float grade) {
		pm.recordScore(200, 2, "0:30");
		pm.recordGrade(grade, "");
		gen.startNextGame(true, this);
	}

	@Test
	public void difficultyIsModeBaseTimesDotsFactor() {
		// normal: 12 dots -> 1 ... 6 dots -> 7, outside the range clamped
		assertEquals(1f, gen.getPuzzleDifficulty(0, 12), 0f);
		assertEquals(4f, gen.getPuzzleDifficulty(0, 9), 0f);
		assertEquals(7f, gen.getPuzzleDifficulty(0, 3), 0f);
		assertEquals(1f, gen.getPuzzleDifficulty(0, 20), 0f);
		// hard: 24 dots -> 1 ... 11 dots -> 8, times 3
		assertEquals(3f, gen.getPuzzleDifficulty(1, 24), 1e-4f);
		assertEquals(24f, gen.getPuzzleDifficulty(1, 11), 1e-4f);
		// timed 1.4 and quick 1.6 times the normal factor
		assertEquals(9.8f, gen.getPuzzleDifficulty(2, 6), 1e-4f);
		assertEquals(1.6f, gen.getPuzzleDifficulty(3, 12), 1e-4f);
	}

	@Test(timeout = 20000)
	public void gamesDealtFollowTheLevelsTier() {
		// level 0: 2 normal games, at the tier's minimum difficulty
		LevelData ld = dealt(0);
		assertEquals(Arrays.asList(0, 0), ld.currentStreak);
		assertEquals(Arrays.asList(12, 12), ld.dotsInfo);

		// tier 8..10 at its first level: 4 normal then 1 hard, all easiest
		ld = dealt(8);
		assertEquals(Arrays.asList(0, 0, 0, 0, 1), ld.currentStreak);
		assertEquals(Arrays.asList(12, 12, 12, 12, 24), ld.dotsInfo);

		// at its last level: all hardest
		ld = dealt(10);
		assertEquals(Arrays.asList(0, 0, 0, 0, 1), ld.currentStreak);
		assertEquals(Arrays.asList(6, 6, 6, 6, 11), ld.dotsInfo);

		// tier 1..5 at level 3: halfway between 3 (3 x 1) and 21 (3 x 7), so 12 in all
		ld = dealt(3);
		assertEquals(Arrays.asList(0, 0, 0), ld.currentStreak);
		float total = 0;
		for(int dots : ld.dotsInfo)
			total += gen.getPuzzleDifficulty(0, dots);
		assertEquals(ld.dotsInfo.toString(), 12f, total, 0f);

		// the open-ended top tier: 6 normal and 4 hard games raised well past its minimum of 18
		ld = dealt(250);
		total = 0;
		for(int i = 0; i < ld.currentStreak.size(); i++)
			total += gen.getPuzzleDifficulty(ld.currentStreak.get(i), ld.dotsInfo.get(i));
		assertTrue(ld.dotsInfo.toString(), total > 60);
	}

	@Test
	public void timedModeTimeGrowsTenSecondsATier() {
		assertEquals(20, gen.getTimedModeTime(0));
		assertEquals(30, gen.getTimedModeTime(1));
		assertEquals(30, gen.getTimedModeTime(5));
		assertEquals(40, gen.getTimedModeTime(6));
		assertEquals(110, gen.getTimedModeTime(150));
	}

	@Test
	public void winsUnlockStagesTheBossWaitsForTheLevelGradeThenTheLevelGoesUp() {
		LevelData ld = dealt(1); // 3 stages, boss needs a level grade of 66
		Profile p = pm.getCurrentProfile();

		win(90);
		assertEquals(1, ld.currentStreakIndex);
		assertTrue(ld.isStageUnLocked(1));
		assertFalse(ld.isStageUnLocked(2));

		win(40); // level grade (90 + 40) / 2 = 65
		assertEquals(65, ld.levelGradePoint);
		assertEquals(1, ld.currentStreakIndex);
		assertFalse(ld.isStageUnLocked(2));

		win(42); // replayed higher: (90 + 42) / 2 = 66
		assertEquals(66, ld.levelGradePoint);
		assertEquals(2, ld.currentStreakIndex);
		assertTrue(ld.isStageUnLocked(2));

		win(70); // the boss: level 2 with a new streak
		assertEquals(2, p.getCurrentLevel());
		assertEquals(2, p.currentUnlockedLevel);
		LevelData next = p.getLevelData();
		assertEquals(2, next.level);
		assertEquals(3, next.currentStreak.size());
		assertEquals(0, next.currentStreakIndex);
		assertTrue(next.isStageUnLocked(0));
		assertFalse(next.isStageUnLocked(1));
		assertNotNull(p.getLevelData(1));
	}

	@Test
	public void funProfileBossIsNeverGated() {
		LevelData ld = dealt(1);
		pm.getCurrentProfile().setProfileModeType(true);
		win(10);
		win(10);
		assertEquals(2, ld.currentStreakIndex);
		assertTrue(ld.isStageUnLocked(2));
	}
}
