/*
 * One call that records a score for a profile in a game mode.
 */
package com.calmerel.game.gridpuzzle.profile.structure;

import com.calmerel.game.gridpuzzle.PuzzleGame.GameMode;

public  interface IScore {
	public abstract void recordScore(String profileName, GameMode mode, float score);
}
