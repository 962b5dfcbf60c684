/*
 * Stand-in for the platform services that a phone build hands in (share sheet, ads, feedback form,
 * store rating, leaderboard/achievement service, test-flight/analytics checkpoints, push
 * notifications). None of them can run on the desktop: each call prints one line with its
 * arguments, so a run shows what the game asked for, and does nothing else.
 */
package com.calmerel.platforms;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;
import com.calmerel.libgdx.EGdx;

public class DesktopOSSpecificFunctions implements OSSpecificFunctions {

	private void print(String call) {
		System.out.println("[platform stand-in] " + call);
	}

	@Override
	public void share(String message) {
		print("share: " + message);
	}

	@Override
	public void showChartboost() {
		print("showChartboost");
	}

	@Override
	public void openFeedbackForm() {
		print("openFeedbackForm");
	}

	@Override
	public void rateUS() {
		print("rateUS");
	}

	@Override
	public void leaderboardSubmitAchievement(int id) {
		print("leaderboardSubmitAchievement: " + id);
	}

	@Override
	public void leaderboardSubmitScoreMinTime(float time) {
		print("leaderboardSubmitScoreMinTime: " + time);
	}

	@Override
	public void leaderboardShowAchievement() {
		print("leaderboardShowAchievement");
	}

	@Override
	public void leaderboardShowView() {
		print("leaderboardShowView");
	}

	@Override
	public void testFlightLog(String log) {
		print("testFlightLog: " + log);
	}

	@Override
	public void testFlightPassCheckPoint(String checkpoint) {
		print("testFlightPassCheckPoint: " + checkpoint);
	}

	@Override
	public void checkpointSceneAnalytics(String checkpoint) {
		print("checkpointSceneAnalytics: " + checkpoint);
	}

	/**
	 * Prints the reminder the game stored: its game count at its hour and minute.
	 */
	@Override
	public void setPushNotification() {
		Preferences prefs = Gdx.app.getPreferences(EGdx.PREF_NAME);
		print("setPushNotification: " + prefs.getInteger("directGameCount") + " games at "
				+ prefs.getInteger("directHour") + ":" + prefs.getInteger("directMinute"));
	}

	@Override
	public void cancelNotification() {
		print("cancelNotification");
	}
}
