package com.calmerel.game.gridpuzzle.profile.structure;

import com.calmerel.game.gridpuzzle.PuzzleGame.GameMode;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

/** Stage results as ProfileManager records them on the current profile (Profile to LevelData). */
public class ProgressTest {

	@Test
	public void stageGradeIsKeptOnlyWhenHigherAndLevelGradeIsTheStagesAverage() {
		Profile p = new Profile(0);
		LevelData ld = p.getLevelData();

		p.recordGrade(85.9f, "A-");
		p.recordGrade(80f, "B");
		assertEquals(85, ld.getStageGradePoint(0));
		assertEquals("A-", ld.getStageGrade(0));

		ld.currentStreakIndex = 1;
		p.recordGrade(70f, "C+");
		assertEquals(77, ld.levelGradePoint); // (85 + 70) / 2, whole points
		assertEquals("B-", ld.getLevelGrade());

		p.recordGrade(90f, "A");
		assertEquals("A", ld.getStageGrade(1));
		assertEquals(87, ld.levelGradePoint);
		assertEquals("A-", ld.getLevelGrade());
	}

	@Test
	public void eachLevelKeepsItsOwnBestTime() {
		Profile p = new Profile(0);
		p.updateProfileInfoData(GameMode.Normal, 10, 0, 30, 1, 1);
		p.levelUP(1);
		p.updateProfileInfoData(GameMode.Normal, 10, 0, 50, 1, 1); // slower than the mode's best
		assertEquals(50, p.getLevelData(1).levelGains.getBestTime(), 0);
		p.updateProfileInfoData(GameMode.Normal, 10, 0, 40, 1, 1);
		p.updateProfileInfoData(GameMode.Hard, 10, 0, 45, 1, 1);
		assertEquals(40, p.getLevelData(1).levelGains.getBestTime(), 0);
		assertEquals(30, p.getLevelData(0).levelGains.getBestTime(), 0);
	}

	@Test
	public void levelStarIsTheLowestStageStarAndScoresAddUp() {
		Profile p = new Profile(0);
		LevelData ld = p.getLevelData();
		int[] stars = { 3, 1, 2 };
		for(int stage = 0; stage < stars.length; stage++) {
			ld.currentStreakIndex = stage;
			p.recordScore(100 * (stage + 1), stars[stage], "0:3" + stage);
		}
		assertEquals(1, ld.star);

		ld.currentStreakIndex = 1; // replayed with 3 stars and a lower score
		p.recordScore(50, 3, "0:50");
		assertEquals(2, ld.star);
		assertEquals(50, ld.getStageScore(1)); // a stage shows its latest score
		assertEquals("0:50", ld.getStageTime(1));
		assertEquals(650, ld.score); // the level and profile totals count every play
		assertEquals(650, p.score);
	}
}
