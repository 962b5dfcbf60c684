/*
 * Callbacks through which game play reports career progress to a handler.
 */
package com.calmerel.game.gridpuzzle.gameGenerator;

public interface ICareerEvents {
	public void onStageCompleted(boolean surrender, float userTime);
	public void onLevelUp(int newLevel);
	public void onNewStage();
}
