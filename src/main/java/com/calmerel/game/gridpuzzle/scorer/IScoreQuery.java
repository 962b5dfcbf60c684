/*
 * Supplies the facts a scorer reads about one game: board size, difficulty range, elapsed time,
 * time-trial wins, quick-mode time limit and game mode.
 */
package com.calmerel.game.gridpuzzle.scorer;

import com.calmerel.game.gridpuzzle.PuzzleGame;

public interface IScoreQuery {
	public int getDotsNumber();

	public float getHardness();

	public float getBaseDifficulty();

	public float getMaxDifficulty();

	public float getTime(); // in ms

	public float getWinCountForTimeMode();

	public int getTimeQuantityForQuickMode(); // 20, 40 or 90

	public PuzzleGame.GameMode getGameMode();
}
