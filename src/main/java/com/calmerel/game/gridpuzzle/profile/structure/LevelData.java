/*
 * Holds one level's progress: the streak of stages, which of them are unlocked, and per-stage
 * score, time, stars and grade, all in maps keyed by the stage index as a string.
 * currentStreakIndex picks the stage that recordScore and recordGrade write to, so callers set it
 * before recording. Each record also refreshes a level summary: star holds the lowest stage star,
 * and levelGradePoint and levelGradeString hold the mean stage grade.
 */
package com.calmerel.game.gridpuzzle.profile.structure;

import com.calmerel.game.gridpuzzle.scorer.ScorerGP;

import java.util.ArrayList;
import java.util.HashMap;

public class LevelData {

	public int level = 0;
	public ArrayList<Integer> currentStreak = new ArrayList<Integer>();
	public ArrayList<Integer> dotsInfo = new ArrayList<Integer>();
	public int currentStreakIndex = 0;
	public int streakPlayedCurrentLevel = 0;
	public int streakPlayedTotal = 0;
	public int score = 0;
	public int star = 0;
	public String levelGradeString = "";
	public int levelGradePoint = 0;
	
	private int levelStageNumber = 0;
	
	public HashMap<String, Integer> scores = new HashMap<String, Integer>();
	public HashMap<String, String> timerValue = new HashMap<String, String>();
	public HashMap<String, Integer> stars = new HashMap<String, Integer>();
	public HashMap<String, Integer> gradeScores = new HashMap<String, Integer>();
	public HashMap<String, String> gradeStrings = new HashMap<String, String>();
	public HashMap<String, Boolean> isUnLocked = new HashMap<String, Boolean>();

	public LevelGains levelGains;
	/**
	 * Leaves levelGains null and stage 0 locked; LevelData(int) sets both.
	 */
	public LevelData() {
		
	}
	
	public LevelData(int level) {
		this.level = level;
		this.isUnLocked.put("0", true);
		levelGains = new LevelGains();
	}
	
	public String toString() {
		return "LevelData [level=" + level 
				+ ", currentStreak=" + currentStreak 
				+ ", dotsInfo=" + dotsInfo 
				+ ", currentStreakIndex=" + currentStreakIndex
				+ ", streakPlayedCurrentLevel=" + streakPlayedCurrentLevel
				+ ", streakPlayedTotal=" + streakPlayedTotal 
				+ ", score=" + score 
				+ ", scores=" + scores 
				+ ", stars=" + stars 
				+ ", isUnLocked="+ isUnLocked 
				+ ", grade scores= " + this.gradeScores 
				+ ", grade strings=" + this.gradeStrings
				+ ", Level Grade point = " + this.levelGradePoint
				+ ", Level Grade = " + this.levelGradeString
				+ "]";
	}
	
	/**
	 * The level total adds up over every call, but the stage's score, time and star are
	 * overwritten, so they hold the latest play rather than the best.
	 */
	public void recordScore(int score, int star, String time) {
		this.score += score;
		scores.put(currentStreakIndex+"", score);
		timerValue.put(currentStreakIndex+"", time);
		stars.put(currentStreakIndex+"", star);
		
		// star becomes the minimum over stage keys 0 to stars.size()-1, seeded from stage 0; if
		// stage 0 has no entry the seed is 0 and the result stays 0. With stars {0:3, 1:2}, star
		// ends at 2.
		this.star = 0;
		for(int i = 0; i < this.stars.size(); i++) {
			if(i == 0)
				this.star = getStageStar(i);
			if(stars.containsKey(i+""))
				this.star = Math.min(this.star, getStageStar(i));
		}
	}
	
	public void unlockNextStage() {
		// Only opens a following stage; at the last index of currentStreak nothing changes.
		if(currentStreakIndex < currentStreak.size()-1)
			isUnLocked.put((currentStreakIndex+1)+"", true);
	}
	public void unlockBossStage() {
		// Opens the last stage of the streak directly, whether or not the stages before it are
		// unlocked.
		isUnLocked.put((currentStreak.size()-1)+"", true);
	}
	
	/**
	 * The stage getters return 0, an empty string or false for a stage with no entry.
	 */
	public int getStageScore(int stage) {
		if(scores.containsKey(stage+""))
			return scores.get(stage+"");
		return 0;
	}
	public int getStageStar(int stage) {
		if(this.stars.containsKey(stage+""))
			return stars.get(stage+"");
		return 0;
	}
	public String getStageTime(int stage) {
		if(this.timerValue.containsKey(stage+""))
			return timerValue.get(stage+"");
		return "";
	}
	public String getStageGrade(int stage) {
		if(this.gradeStrings.containsKey(stage+""))
			return this.gradeStrings.get(stage+"");
		return "";
	}
	public int getStageGradePoint(int stage) {
		if(this.gradeScores.containsKey(stage+""))
			return this.gradeScores.get(stage+"");
		return 0;
	}
	public boolean isStageUnLocked(int stage) {
		if(this.isUnLocked.containsKey(stage+""))
			return this.isUnLocked.get(stage+"");
		return false;
	}

	
	/**
	 * Keeps the best grade per stage: a new grade replaces the stored one only when it is higher.
	 * The point is stored truncated to int, so 80.5 over a stored 80 swaps in the new string while
	 * the point stays 80.
	 */
	public void recordGrade(float gradeScore, String gradeString) {
		if(this.gradeScores.containsKey(currentStreakIndex+"")) {
			int previousScore = this.gradeScores.get(currentStreakIndex+"");
			if(previousScore < gradeScore) {
				this.gradeScores.put(currentStreakIndex+"", (int)gradeScore);
				this.gradeStrings.put(currentStreakIndex+"", gradeString);
				updateLevelGradeData();
			}
		}
		else{
			this.gradeScores.put(currentStreakIndex+"", (int)gradeScore);
			this.gradeStrings.put(currentStreakIndex+"", gradeString);
			updateLevelGradeData();
		}
	}
	
	/**
	 * Sums the grade points for keys 0 to size-1 and divides by the number of entries using
	 * integer division, then maps the mean to a grade string with ScorerGP; {0:80, 1:91} gives
	 * 171/2 = 85.
	 */
	private void updateLevelGradeData() {
		System.err.println("updateLevelGradeData: "+gradeScores);
		int numberOfStagesPlayed = gradeScores.size();
		if(numberOfStagesPlayed > 0) {
			
			this.levelGradePoint = 0;
			System.err.println("1");
			for(int i = 0; i < gradeScores.size(); i++) {
				System.err.println("i: "+i);
				System.err.println("value: "+this.gradeScores.get(i+""));
				if(this.gradeScores.get(i+"") != null)
					 this.levelGradePoint += this.gradeScores.get(i+"");
			}
			System.err.println("2");
			this.levelGradePoint = (int)(this.levelGradePoint / numberOfStagesPlayed);
			this.levelGradeString = ScorerGP.calculateGradeString(levelGradePoint);
			System.err.println("3");
			System.err.println("Level grade point = "+levelGradePoint+", Level Grade = "+levelGradeString);
		}
	}
	
	public String getLevelGrade() {
		return this.levelGradeString;
	}
}
