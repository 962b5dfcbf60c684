/*
 * Declares the calls the shared game code makes into the host platform: sharing, an ad view,
 * feedback, rating, leaderboards, test logging, analytics checkpoints and notifications.
 */
package com.calmerel.platforms;

public interface OSSpecificFunctions {
	void share(String message);

	void showChartboost();

	void openFeedbackForm();

	void rateUS();

	void leaderboardSubmitAchievement(int id);

	void leaderboardSubmitScoreMinTime(float time);

	void leaderboardShowAchievement();

	void leaderboardShowView();

	// Test Flight
	void testFlightLog(String log);

	void testFlightPassCheckPoint(String checkpoint);

	void checkpointSceneAnalytics(String checkpoint);

	void setPushNotification();

	void cancelNotification();

}
