/*
 * Per-level running statistics, filled in by Profile.updateProfileInfoData: games played, total
 * time, mean time per game, error count, mean accuracy and best time.
 */
package com.calmerel.game.gridpuzzle.profile.structure;

public class LevelGains {
	int gamePlayed = 0;
	float timePlayed = 0;
	/**
	 * timePerGame and accuracy stay -1 until the first game; the first update sets them directly
	 * and later updates average into them.
	 */
	float timePerGame = -1;
	int errors = 0;
	float accuracy = -1;
	float bestTime = 0;
	public int getGamePlayed() {
		return gamePlayed;
	}
	public void setGamePlayed(int gamePlayed) {
		this.gamePlayed = gamePlayed;
	}
	public int getErrors() {
		return errors;
	}
	public void setErrors(int errors) {
		this.errors = errors;
	}
	public float getTimePlayed() {
		return timePlayed;
	}
	public void setTimePlayed(float timePlayed) {
		this.timePlayed = timePlayed;
	}
	public float getTimePerGame() {
		return timePerGame;
	}
	public void setTimePerGame(float timePerGame) {
		this.timePerGame = timePerGame;
	}
	public float getAccuracy() {
		return accuracy;
	}
	public void setAccuracy(float accuracy) {
		this.accuracy = accuracy;
	}
	public float getBestTime() {
		return bestTime;
	}
	public void setBestTime(float bestTime) {
		this.bestTime = bestTime;
	}
	
}
