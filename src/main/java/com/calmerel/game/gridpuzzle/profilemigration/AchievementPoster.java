/*
 * Runs a fixed sequence of joints over all saved profiles to work out leaderboard and achievement
 * data and send it to LeaderboardController. The constructor adds five joints in order: find the
 * highest unlocked level across profiles, find the lowest non-negative best time over the Normal,
 * Hard and QuickTrial modes, find the achievement ids those values earn, submit, then save. Each
 * joint hands its results to later joints through the shared fields, so the order in defineJoints
 * matters. An exception thrown while triggering the current joint cancels the whole course.
 */
package com.calmerel.game.gridpuzzle.profilemigration;

import com.calmerel.game.gridpuzzle.LeaderboardController;
import com.calmerel.game.gridpuzzle.PuzzleGame;
import com.calmerel.game.gridpuzzle.drpopup.DrPopUp;
import com.calmerel.game.gridpuzzle.menu.MainMenuGP;
import com.calmerel.game.gridpuzzle.profile.ProfileManager;
import com.calmerel.game.gridpuzzle.profile.structure.Profile;
import com.calmerel.game.gridpuzzle.profile.structure.ProfileInfoData;
import com.calmerel.helpers.Helper;
import com.calmerel.one.constructs.course.Course;
import com.calmerel.one.constructs.joints.JointPoint;

import java.util.ArrayList;
import java.util.HashMap;

import libs.joints.JointTwoActions;

public class AchievementPoster extends Course {
    ArrayList<Integer> achievements;
    HashMap<String, Profile> allProfile;
    // data that would be used to submit
    int maxLevel = 0;
    /**
     * This field is only read in this class. At its initial 0, a level exactly equal to a
     * threshold earns nothing in checkAchievements.
     */
    int stagePlayedOfMaxLevel = 0;
    /**
     * The first joint sets this to the highest-level profile, then findLeaderBoardScores
     * overwrites it with the profile holding the best time.
     */
    String maxLevelProName = "";
    // -1 means no best time found yet
    float bestTime = -1;
    String modeOfBestTime = "";
    DrPopUp popUp;
    /**
     * The step time summed in accum must exceed this value before changePopUpText advances. accum
     * is reset to 0 on each advance.
     */
    float triggerNextTime = 3000;
    float accum = 0;



    public AchievementPoster(MainMenuGP owner) {
        super(owner);
        defineJoints(owner);
    }

    @Override
    public void trigger() {
        if (currentJoint != null) {
            try {
                currentJoint.trigger();
            } catch (Exception e) {
                cancelCourse();
            }
        }
    }

    protected void defineJoints(MainMenuGP owner) {

        jointsAdd(getMaxValuesFromAllProfiles());
        jointsAdd(findLeaderBoardScores());
        jointsAdd(findAchievementsUnlocked());
        jointsAdd(submitScores());
        jointsAdd(saveProfile());
    }

    /**
     * Starts the owner menu's animations in action1 and cancels the course in action2.
     * cancelMigration reaches this joint through its name "startMenuAnimations".
     */
    private JointPoint startMenuAnimations(MainMenuGP owner) {
        return new JointTwoActions("startMenuAnimations") {
            @Override
            public void action2() {
                getCourse().cancelCourse();
            }

            @Override
            public void action1() {
                owner.startAnimations();
            }
        };
    }

    protected JointPoint getMaxValuesFromAllProfiles() {
        return new JointPoint("getMaxValuesFromAllProfiles") {
            @Override
            public void trigger() {
                super.trigger();
                System.err.println("reading all profile");
                allProfile = ProfileManager.getInstance().profiles.getProfiles();
                Object[] profileNames = allProfile.keySet().toArray();

                for (Object s : profileNames) {
                    String profileName = ((String) s);
                    System.err.println("Name: " + profileName);
                    System.err.println("Current Unlcoked Level: " + ProfileManager.getInstance().getProfile(profileName)
                            .currentUnlockedLevel);
                    int level = ProfileManager.getInstance().getProfile(profileName).currentUnlockedLevel;
                    // Only a strictly greater level replaces the maximum. On ties, the first
                    // profile in the HashMap's unspecified key order wins, and profiles at level 0
                    // never set maxLevelProName.
                    if (level > maxLevel) {
                        maxLevel = level;
                        maxLevelProName = profileName;

                    }

                }
                // Advances at once, because this joint does all its work inside its trigger call.
                getCourse().triggerNextJoint();
            }
        };
    }

    protected JointPoint changePopUpText(String txts) {
        return new JointTwoActions("changePopUpText") {

            @Override
            public void action2() {
                // Each call adds that step's time. With steps of 16, the sum first exceeds 3000 on
                // the 188th call (188 × 16 = 3008), which resets accum and advances the course.
                accum += Helper.getStepTime();
                if (accum > triggerNextTime) {
                    accum = 0;
                    getCourse().triggerNextJoint();
                }
            }

            @Override
            public void action1() {
                resetPopUp(txts);
            }
        };
    }

    protected JointPoint findAchievementsUnlocked() {
        return new JointTwoActions("findAchievementsUnlocked") {

            @Override
            public void action2() {
                System.err.println("Achievement array size: " + achievements.size());
                getCourse().triggerNextJoint();
            }

            @Override
            public void action1() {
                System.err.println("finding Achievements Unlocked");
                // This uses maxLevel from the first joint and bestTime from findLeaderBoardScores,
                // so both joints must already have run.
                checkAchievements(maxLevel, stagePlayedOfMaxLevel);

            }
        };
    }

    private void checkAchievements(int level, int stage) {
        // The list is rebuilt from scratch on every call, so ids from an earlier call are not
        // kept.
        achievements = new ArrayList<>();
        // For each tier, a level above the threshold earns the id. A level equal to the threshold
        // earns it only when stage is above 0.
        if (level > LeaderboardController.levelMaster) {
            achievements.add(LeaderboardController.ID_MASTER);
        } else if (level == LeaderboardController.levelMaster && stage > 0) {
            achievements.add(LeaderboardController.ID_MASTER);
        }
        if (level > LeaderboardController.levelGraduate) {
            achievements.add(LeaderboardController.ID_GRADUATE);
        } else if (level == LeaderboardController.levelGraduate && stage > 0) {
            achievements.add(LeaderboardController.ID_GRADUATE);
        }
        if (level > LeaderboardController.levelApprentice) {
            achievements.add(LeaderboardController.ID_APPRENTICE);
        } else if (level == LeaderboardController.levelApprentice && stage > 0) {
            achievements.add(LeaderboardController.ID_APPRENTICE);
        }
        // Any progress at all earns this id; level 0 with stage 0 does not.
        if (level > 0 || stage > 0) {
            achievements.add(LeaderboardController.ID_STARTING_UP);
        }
        // bestTime is divided by 1000 before the comparison, so 45000 becomes 45. The -1 default
        // means no time was found, and it skips this check.
        if (bestTime >= 0 && bestTime / 1000 <= LeaderboardController.timeForQuickNinja) {
            achievements.add(LeaderboardController.ID_QUICK_NINJA);
        }
    }

    protected JointPoint findLeaderBoardScores() {
        return new JointTwoActions("findLeaderBoardScores") {

            @Override
            public void action2() {
                System.err.println("Best Time: " + bestTime);
                System.err.println("Mode Of Best Time: " + modeOfBestTime);
                System.err.println("Profile Of Best Time: " + maxLevelProName);
                getCourse().triggerNextJoint();
            }

            @Override
            public void action1() {
                System.err.println("finding LeaderBoard Scores");
                Object[] profileNames = allProfile.keySet().toArray();

                for (Object s : profileNames) {
                    String profileName = ((String) s);
                    HashMap<String, ProfileInfoData> profileInfoData = ProfileManager.getInstance().getProfile
                            (profileName)
                            .profileInfoData;
                    float normalBestTime = profileInfoData.get(PuzzleGame.GameMode.Normal.toString()).getBestTime();
                    // A mode's time replaces bestTime when no time is held yet or it is strictly
                    // smaller; negative times are skipped. For example, Normal 52000, Hard -1 and
                    // QuickTrial 48000 give 52000, keep it past Hard, then end at 48000 with mode
                    // QuickTrial.
                    if ((bestTime < 0 || normalBestTime < bestTime)&&normalBestTime>=0) {
                        bestTime = normalBestTime;
                        modeOfBestTime = PuzzleGame.GameMode.Normal.toString();
                        maxLevelProName = profileName;
                    }
                    float hardBestTime = profileInfoData.get(PuzzleGame.GameMode.Hard.toString()).getBestTime();
                    if ((bestTime < 0 || hardBestTime < bestTime)&&hardBestTime>=0) {
                        bestTime = hardBestTime;
                        modeOfBestTime = PuzzleGame.GameMode.Hard.toString();
                        maxLevelProName = profileName;
                    }
                    float quickBestTime = profileInfoData.get(PuzzleGame.GameMode.QuickTrial.toString()).getBestTime();
                    if ((bestTime < 0 || quickBestTime < bestTime)&&quickBestTime>=0) {
                        bestTime = quickBestTime;
                        modeOfBestTime = PuzzleGame.GameMode.QuickTrial.toString();
                        maxLevelProName = profileName;
                    }

                }

            }
        };
    }

    protected JointPoint askPlayerForSubmission() {
        return new JointTwoActions("askPlayerForSubmission") {

            // This is left empty, so this joint does not advance the course by itself. The yes and
            // no buttons are activated in action1.
            @Override
            public void action2() {

            }

            @Override
            public void action1() {
                System.err.println("asking Player For Submission");
                resetPopUp("We've detected some completed achievements, would you like to submit them?");
                popUp.btnYes.activate();
                popUp.btnNo.activate();

            }
        };
    }

    /**
     * Shared by changePopUpText and askPlayerForSubmission. The text is stored and pushed to the
     * texts element while animation is off, animation is switched back on, and then the doctor
     * animation resumes.
     */
    private void resetPopUp(String txt) {
        popUp.texts.setAnimated(false);
        popUp.text = txt;
        popUp.texts.setText(popUp.text);
        popUp.texts.setAnimated(true);

        popUp.doctorAnimation.resume();
    }

    protected JointPoint submitScores() {
        return new JointTwoActions("submitScores") {

            @Override
            public void action2() {
                getCourse().triggerNextJoint();
            }

            @Override
            public void action1() {
                System.err.println("submiting achievement");
                // Every id from checkAchievements is reported with false as the second argument.
                // The list is created by findAchievementsUnlocked, so that joint must run first.
                for (Integer id : achievements) {
                    LeaderboardController.achieved(id, false);
                }
                System.err.println("submiting leaderBoard score");

                // Times below 1 are not submitted, including the -1 default that means no time was
                // found; 0.5, for example, is skipped.
                if (bestTime >= 1)
                    LeaderboardController.submitScore(bestTime);
            }
        };
    }

    protected JointPoint cancelMigration() {
        return new JointTwoActions("cancelMigration") {

            @Override
            public void action2() {
                // Jumps by name to the joint built by startMenuAnimations, which starts the menu
                // animations and then cancels the course.
                getCourse().switchToJoint("startMenuAnimations");
            }

            @Override
            public void action1() {
                System.err.println("no pressed");
            }
        };
    }

    protected JointPoint saveProfile() {
        return new JointTwoActions("saveProfile") {
            @Override
            public void action2() {
                getCourse().triggerNextJoint();
            }

            @Override
            public void action1() {
                System.err.println("saving Profile");
            }
        };
    }

    protected JointPoint thankPlayer() {

        // This joint has the same shape as saveProfile: it logs in action1 and advances in
        // action2.
        return new JointTwoActions("thankPlayer") {

            @Override
            public void action2() {
                getCourse().triggerNextJoint();
            }

            @Override
            public void action1() {
                System.err.println("thank Player");
            }
        };
    }

}
