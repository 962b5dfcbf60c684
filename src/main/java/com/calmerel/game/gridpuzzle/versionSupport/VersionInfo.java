/*
 * Holds fixed version constants; getInstance returns a new object on each call, and isUse2PowerUps
 * always returns false.
 */
package com.calmerel.game.gridpuzzle.versionSupport;

public class VersionInfo {
	public final static int Version = 2;
	public final static int LevelToShowRating = 3;
	VersionInfo instance;
	public static VersionInfo getInstance() {
		return new VersionInfo();
	}
	public boolean isUse2PowerUps() {
		return false;
	}

}
