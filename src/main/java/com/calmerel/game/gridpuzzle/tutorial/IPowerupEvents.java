/*
 * Callbacks fired when each of five power-ups is used.
 */
package com.calmerel.game.gridpuzzle.tutorial;

public interface IPowerupEvents {
	
	public void onUndoUsed();
	public void onFreezeUsed();
	public void onRandomizerUsed();
	public void onRevealUsed();
	public void onFixedBlockUsed();
}
