/*
 * A mutable float box, so Profile can shift score entries in place.
 */
package com.calmerel.game.gridpuzzle.profile.structure;

public class Value{
	public float val = 0;
	public Value(float val) {
		this.val = val;
	}
	public Value() {}
	
	
}
