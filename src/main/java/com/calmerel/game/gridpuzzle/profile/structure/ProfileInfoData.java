/*
 * Per-mode play statistics for one profile, updated by Profile.updateProfileInfoData: game and
 * placement counts, total and mean time, mean accuracy and best time.
 */
package com.calmerel.game.gridpuzzle.profile.structure;

public class ProfileInfoData {
	int gamesPlayed = 0;
	int correctPlacement = 0;
	int missPlacement = 0;
	float timePlayed = 0;
	/**
	 * -1 marks no value yet; Profile sets timePerGame on the first game, and bestTime on the first
	 * game played outside TimeTrail.
	 */
	float timePerGame = -1;
	/**
	 * Starts at 0, but the first game overwrites it rather than averaging with it.
	 */
	float accuracy = 0;
	float bestTime = -1;
	
	
	public float getTimePerGame() {
		return timePerGame;
	}
	public void setTimePerGame(float timePerGame) {
		this.timePerGame = timePerGame;
	}
	public int getGamesPlayed() {
		return gamesPlayed;
	}
	public void setGamesPlayed(int gamesPlayed) {
		this.gamesPlayed = gamesPlayed;
	}
	public int getCorrectPlacement() {
		return correctPlacement;
	}
	public void setCorrectPlacement(int correctPlacement) {
		this.correctPlacement = correctPlacement;
	}
	public int getMissPlacement() {
		return missPlacement;
	}
	public void setMissPlacement(int missPlacement) {
		this.missPlacement = missPlacement;
	}
	public float getTimePlayed() {
		return timePlayed;
	}
	public void setTimePlayed(float timePlayed) {
		this.timePlayed = timePlayed;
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
