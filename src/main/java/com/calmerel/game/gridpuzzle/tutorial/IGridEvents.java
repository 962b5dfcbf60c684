/*
 * Callbacks for grid setup, cell reveal and unreveal, and lock changes.
 */
package com.calmerel.game.gridpuzzle.tutorial;

public interface IGridEvents {

	
	void onReveal(int x,int y);
	void onUnreveal(int x,int y);
	void gridInitialized(int width,int height);
	void onLockStatusChanged(boolean isLocked,int x,int y);
}
