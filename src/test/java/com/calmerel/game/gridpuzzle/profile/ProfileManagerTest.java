/*
 * Checks that ProfileManager writes the current profile and the best scores to
 * gridpuzzle/profiles.json and gridpuzzle/best.json, and that a new instance reads them back. Each
 * test starts from TempSaves.fresh(), which deletes earlier saves and empties the shared manager's
 * records. Each test then builds a second manager by reflection, so the reading path runs the way
 * it does at start-up. Broken files must load as empty records and be kept aside when the next
 * save happens.
 */
package com.calmerel.game.gridpuzzle.profile;

import com.badlogic.gdx.utils.Json;
import com.calmerel.game.gridpuzzle.PuzzleGame.GameMode;
import com.calmerel.game.gridpuzzle.profile.structure.LevelData;
import com.calmerel.game.gridpuzzle.profile.structure.Profile;

import org.junit.Before;
import org.junit.Test;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Constructor;
import java.nio.file.Files;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

public class ProfileManagerTest {

	ProfileManager pm;
	File profilesJson, bestJson;

	@Before
	public void setUp() {
		// The manager is shared by every test, so it has to be reset here; otherwise a profile
		// loaded by one test would still be current in the next.
		pm = TempSaves.fresh();
		profilesJson = new File(TempSaves.folder(), "gridpuzzle/profiles.json");
		bestJson = new File(TempSaves.folder(), "gridpuzzle/best.json");
	}

	/** A new manager reads the records once, as when the game starts. */
	private static ProfileManager restarted() throws Exception {
		// A separate instance is built so the records come from disk rather than from the object
		// that saved them; setAccessible lets the constructor run whatever its access.
		Constructor<ProfileManager> c = ProfileManager.class.getDeclaredConstructor();
		c.setAccessible(true);
		return c.newInstance();
	}

	@Test
	public void savedRecordsComeBackEqualAfterRestart() throws Exception {
		pm.loadProfile("ann");
		Profile ann = pm.getCurrentProfile();
		ann.setProfileModeType(true);
		ann.setTutorialPlayed(1);
		ann.levelUP(2); // a second level, and level 2 enables a power-up
		LevelData ld = ann.getLevelData();
		ld.currentStreak.add(0);
		ld.currentStreak.add(1);
		ld.dotsInfo.add(9);
		ld.dotsInfo.add(20);
		// The score of 210 with 2 stars, then the grade 77.5 and B-, go to the current stage,
		// which is stage 0 here, so stage 0's grade is read back below.
		pm.recordScore(210, 2, "0:41");
		pm.recordGrade(77.5f, "B-");
		ld.unlockNextStage();
		pm.bestScores.recordScore("ann", GameMode.QuickTrial, 12340);
		pm.bestScores.addAchievement(2);
		pm.saveRecords();
		assertTrue(profilesJson.isFile());
		assertTrue(bestJson.isFile());

		// The Json text is taken before the restart and compared with the reloaded one, which
		// checks every serialized field in one assertion.
		String profiles = new Json().toJson(pm.profiles);
		String best = new Json().toJson(pm.bestScores);
		ProfileManager started = restarted();
		Profile loaded = started.getProfile("ann");
		// Proves the profile was rebuilt from the file and not shared with the manager that saved
		// it.
		assertNotSame(ann, loaded);
		assertEquals(profiles, new Json().toJson(started.profiles));
		assertEquals(best, new Json().toJson(started.bestScores));

		// the reloaded values keep their types and reach the game through the usual calls
		assertEquals(Integer.valueOf(1), loaded.getLevelData().currentStreak.get(1));
		assertEquals("B-", loaded.getLevelData().getStageGrade(0));
		assertTrue(loaded.getLevelData().isStageUnLocked(1));
		assertEquals(2, loaded.getCurrentLevel());
		assertTrue(loaded.getProfileModeIsFun());
		assertTrue(loaded.isTutorialPlayed(1));
		// levelUP(2) started fixedBlock refilling, so its state and its bar must survive the round
		// trip as well.
		assertEquals(ann.powerupData.fixedBlock.getState(), loaded.powerupData.fixedBlock.getState());
		assertEquals(ann.powerupData.fixedBlock.getPercentage(), loaded.powerupData.fixedBlock.getPercentage(), 0f);
		assertEquals(12340f, started.bestScores.getHighestScore(GameMode.QuickTrial), 0f);
		assertTrue(started.bestScores.checkAchievement(2));
	}

	@Test
	public void missingOrBrokenFilesGiveEmptyRecords() throws Exception {
		// setUp removed the save folder, so this first restart finds no file at all.
		assertFalse(profilesJson.exists());
		ProfileManager started = restarted();
		assertTrue(started.profiles.getProfiles().isEmpty());
		assertTrue(started.bestScores.achievementRecords.isEmpty());

		pm.loadProfile("ann");
		pm.bestScores.addAchievement(1);
		pm.saveRecords();
		// Both files are cut off in the middle of an object, so parsing fails for each one, and
		// the restarted manager must still start with empty records.
		for(File f : new File[] { profilesJson, bestJson }) {
			FileOutputStream out = new FileOutputStream(f);
			out.write("{\"profiles\":{\"ann\":{\"score\":".getBytes("UTF-8"));
			out.close();
		}
		started = restarted();
		assertTrue(started.profiles.getProfiles().isEmpty());
		assertTrue(started.bestScores.achievementRecords.isEmpty());

		// the unreadable files are kept aside, so the next save does not overwrite them
		started.saveRecords();
		// Matching the exact broken bytes shows that each file was kept under its own name plus
		// .bad before saveRecords wrote new files.
		for(File f : new File[] { profilesJson, bestJson })
			assertEquals("{\"profiles\":{\"ann\":{\"score\":", new String(Files.readAllBytes(new File(f.getPath() + ".bad").toPath()), "UTF-8"));
	}
}
