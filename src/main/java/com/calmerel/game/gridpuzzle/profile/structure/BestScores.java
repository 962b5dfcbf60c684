/*
 * Keeps one best score per game mode, together with the name of the profile that set it, plus a
 * list of achievement ids with no duplicates. Scores and names sit in two maps keyed by the mode's
 * toString. recordScore is the only shown method that writes to them, and it writes both, so they
 * stay in step; the getters fall back to defaults for modes with no entry.
 */
package com.calmerel.game.gridpuzzle.profile.structure;

import com.calmerel.game.gridpuzzle.PuzzleGame.GameMode;

import java.util.ArrayList;
import java.util.HashMap;

public class BestScores implements IScore{

	HashMap<String, String> profileNames = new HashMap<String, String>();
	HashMap<String, Float> scores = new HashMap<String, Float>();
	public boolean migrated = false;
	public boolean QuotesAllShown = false;
	public ArrayList<Integer> achievementRecords = new ArrayList<Integer>();
	
	@Override
	public void recordScore(String profileName, GameMode mode, float score) {
		System.out.println(this.getClass().getSimpleName() + " Recording score : "+score);
		// The first score for a mode is taken whatever its value. In QuickTrial a lower score wins
		// and in every other mode a higher one; an equal score leaves the holder unchanged.
		if(!scores.containsKey(mode.toString())) {
			System.out.println(this.getClass().getSimpleName() + " Recording score, no score in history yet");
			this.scores.put(mode.toString(), score);
			this.profileNames.put(mode.toString(), profileName);
		}
		else if (mode == GameMode.QuickTrial) {
			if (this.scores.get(mode.toString()) > score) {
				System.out.println(this.getClass().getSimpleName() + " Recording score : New HighScore for mode: "+mode);
				this.scores.put(mode.toString(), score);
				this.profileNames.put(mode.toString(), profileName);
			}
		}
		else if(this.scores.get(mode.toString()) < score) {
			System.out.println(this.getClass().getSimpleName() + " Recording score : New HighScore for mode: "+mode);
			this.scores.put(mode.toString(), score);
			this.profileNames.put(mode.toString(), profileName);
		}
		
	}
	public float getHighestScore(GameMode mode) {
		if(!scores.containsKey(mode.toString())) {
			return 0;
		}
		return scores.get(mode.toString());
	}
	public String getHighestProfileName(GameMode mode) {
		if(!profileNames.containsKey(mode.toString())) {
			return "NONE";
		}
		return profileNames.get(mode.toString());
	}
	
	/**
	 * contains compares boxed Integers by value, so adding 7 twice keeps one entry.
	 */
	public void addAchievement(int id) {
		if(!achievementRecords.contains(id))
			achievementRecords.add(id);
	}
	public boolean checkAchievement(int id) {
		return achievementRecords.contains(id);
	}
}
