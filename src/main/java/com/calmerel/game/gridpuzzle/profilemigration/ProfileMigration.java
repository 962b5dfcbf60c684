/*
 * Runs a one-time profile upgrade sequence inside a pop-up. It finds the profile with the highest
 * unlocked level and scans best times, then cycles through announcement texts and works out which
 * achievements that progress earns. Next it asks the player whether to submit them, and finally
 * starts the main-menu animations. Each step is a named joint added in order to the Course.
 * trigger() drives the current joint, and joints move on with triggerNextJoint() or jump by name
 * with switchToJoint(). The joints share state through the fields below, so later joints depend on
 * the first one having created the pop-up and filled allProfile.
 */
package com.calmerel.game.gridpuzzle.profilemigration;

import com.calmerel.game.gridpuzzle.GridPuzzleController;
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

public class ProfileMigration extends Course {
	
	/**
	 * Achievement ids earned by the best profile's progress; rebuilt by checkAchievements() and
	 * read by submitScores().
	 */
	ArrayList<Integer> achievements;
	/**
	 * Profile map that the first joint must set before findLeaderBoardScores() iterates it.
	 */
	HashMap<String,Profile> allProfile;
	
	/**
	 * Single pop-up created by the first joint; resetPopUp() and the Yes/No handlers reuse it for
	 * the rest of the sequence.
	 */
	DrPopUp popUp;
	/**
	 * Highest currentUnlockedLevel over all profiles, with its stage index and profile name; an
	 * empty name after the scan means no profile got past level 0.
	 */
	int maxLevel = 0;
	int stagePlayedOfMaxLevel = 0;
	String maxLevelProName = "";
	
	/**
	 * Starts at -1; submitScores() only sends it when it is at least 1.
	 */
	float bestTime = -1;
	String modeOfBestTime = "";
	
	/**
	 * Timed joints advance once accum, summed from Helper.getStepTime(), exceeds this value. accum
	 * is shared by all timed joints and reset to 0 when one advances, so each message stays up for
	 * one full interval.
	 */
	float triggerNextTime = 3000;
	float accum = 0;
	
	public ProfileMigration(MainMenuGP owner) {
		super(owner);
		defineJoints(owner);
	}
	
	/**
	 * Any exception thrown while triggering the current joint cancels the whole course, ending the
	 * migration at that step.
	 */
	public void trigger(){
		if( currentJoint != null){
			try {
				currentJoint.trigger();
			} catch (Exception e) {
				cancelCourse();
			}
		}
	}

	
	/**
	 * Order matters: getMaxValuesFromAllProfiles must come first to create the pop-up and fill
	 * allProfile, and askPlayerForSubmission waits for a button press. The linear path ends at
	 * startMenuAnimations, so cancelMigration is reached only through switchToJoint, from the No
	 * button or from the first joint when no profile qualifies.
	 */
	protected void defineJoints(MainMenuGP owner) {
		jointsAdd(getMaxValuesFromAllProfiles());
		jointsAdd(findLeaderBoardScores());
		jointsAdd(changePopUpText("Please wait while we update your profile"));
		
		jointsAdd(changePopUpText("New features - Fun mode, with no time or score constraints"));
		jointsAdd(changePopUpText("updated challenge mode"));
		jointsAdd(findAchievementsUnlocked());
		jointsAdd(changePopUpText("2 brand new power ups"));		
		jointsAdd(askPlayerForSubmission());
		jointsAdd(submitScores());
		jointsAdd(saveProfile());
		jointsAdd(thankPlayer());
		jointsAdd(startMenuAnimations(owner));
		jointsAdd(cancelMigration());
	}

	
	
	/**
	 * Reached both after thankPlayer and from cancelMigration: action1 starts the owner menu's
	 * animations and action2 cancels the course, ending the migration.
	 */
	private JointPoint startMenuAnimations(final MainMenuGP owner) {
		return new JointTwoActions("startMenuAnimations") {
			@Override public void action2() {
				getCourse().cancelCourse();
			}
			@Override public void action1() {
				owner.startAnimations();
			} 
		};
	}

	protected JointPoint getMaxValuesFromAllProfiles(){
		return new JointTwoActions("getMaxValuesFromAllProfiles") {
			@Override public void action2() {
				// Keeps the first pop-up up for one interval before deciding whether to continue.
				accum += Helper.getStepTime();
				if(accum>triggerNextTime){
					accum = 0;
					System.err.println("Max Level Unlocked: " + maxLevel);
					System.err.println("Max Level Unlocked Profile: " + maxLevelProName);
					// maxLevel starts at 0 and the scan uses a strict greater-than, so if every
					// profile is at level 0 the name stays empty and the migration is cancelled.
					if(maxLevelProName==null || maxLevelProName.equals("")){
						popUp.die();
						getCourse().switchToJoint("cancelMigration");
					} else{
						// The stage reached in the best profile's top level later decides, in
						// checkAchievements(), whether a threshold level counts as completed.
						stagePlayedOfMaxLevel = ProfileManager.getInstance().getProfile(maxLevelProName).getLevelData(maxLevel).currentStreakIndex;
						System.err.println("Played Stage Of Max Level Unlocked: " + stagePlayedOfMaxLevel);
						getCourse().triggerNextJoint();
					}
				}
			}
			@Override public void action1() {
				System.err.println("reading all profile");
			  	// Yes and No stay disabled until askPlayerForSubmission() enables them; their
			  	// overrides move the course forward or jump to cancelMigration.
			  	popUp = new DrPopUp(true, 10, "Thank you for updating the game", 35, this){
				    public void yesPressed(){
				        super.yesPressed();
				        getCourse().triggerNextJoint();
				    }
	    			public void noPressed(){
	    				super.noPressed();
		                getCourse().switchToJoint("cancelMigration");
			    	}
			    };
			    GridPuzzleController.getInstance().addElement(popUp);
			    popUp.btnYes.deactivate();
    		  	popUp.btnNo.deactivate();
   			  	allProfile = ProfileManager.getInstance().profiles.getProfiles();
                // Ties keep the first profile met in the map's iteration order, since only a
                // strictly higher level replaces the current best.
                for (Object s : allProfile.keySet().toArray()) {
                    String profileName = (String) s;
                    System.err.println("Name: " + profileName);                    
                    System.err.println("Current Unlcoked Level: " + ProfileManager.getInstance().getProfile(profileName).currentUnlockedLevel);
                    int level = ProfileManager.getInstance().getProfile(profileName).currentUnlockedLevel;
                    if(level > maxLevel){
                    	maxLevel = level;
                    	maxLevelProName = profileName;
                    }
                }
			} ;
		};
	}
	
	/**
	 * Shows txts and advances after one interval; several joints are built from it, one per
	 * announcement text.
	 */
	protected JointPoint changePopUpText(final String txts){
		return new JointTwoActions("changePopUpText") {
			@Override public void action2() {
				accum += Helper.getStepTime();
				if(accum>triggerNextTime){
					accum = 0;
					getCourse().triggerNextJoint();
				}
			}
			@Override public void action1() {
				resetPopUp(txts);
			} 
		};
	}
	
	protected JointPoint findAchievementsUnlocked(){
		return new JointTwoActions("findAchievementsUnlocked") {
			@Override public void action2() {
				System.err.println("Achievement array size: " + achievements.size());
				getCourse().triggerNextJoint();
			}
			@Override public void action1() {
				System.err.println("finding Achievements Unlocked");
				checkAchievements(maxLevel,stagePlayedOfMaxLevel);
			} 
		};
	}
	
	// collects the ids of the achievements earned by the given progress
	private void checkAchievements(int level, int stage) {
		// Rebuilt on each call, so ids from an earlier call are not carried over.
		achievements = new ArrayList<Integer>();
		//master
		if(level > LeaderboardController.levelMaster){
			achievements.add(LeaderboardController.ID_MASTER);
		} else if(level == LeaderboardController.levelMaster){
			if(stage>0){
				achievements.add(LeaderboardController.ID_MASTER);
			}
		}
		
		//graduate
		if(level > LeaderboardController.levelGraduate){
			achievements.add(LeaderboardController.ID_GRADUATE);
		} else if(level == LeaderboardController.levelGraduate){
			if(stage>0){
				achievements.add(LeaderboardController.ID_GRADUATE);
			}
		}
		
		//apprentice
		if(level > LeaderboardController.levelApprentice){
			achievements.add(LeaderboardController.ID_APPRENTICE);
		} else if(level == LeaderboardController.levelApprentice){
			if(stage>0){
				achievements.add(LeaderboardController.ID_APPRENTICE);
			}
		}
		
		//any progress
		if(level > 0 || stage>0){
			achievements.add(LeaderboardController.ID_STARTING_UP);
		}
		
		//quick ninja
		if(bestTime/1000 <= LeaderboardController.timeForQuickNinja){
			achievements.add(LeaderboardController.ID_QUICK_NINJA);
		} 
		
		
	}

	protected JointPoint findLeaderBoardScores(){
		return new JointTwoActions("findLeaderBoardScores") {
			@Override public void action2() {
				System.err.println("Best Time: " + bestTime);
				System.err.println("Mode Of Best Time: " + modeOfBestTime);
				System.err.println("Profile Of Best Time: " + maxLevelProName);
				getCourse().triggerNextJoint();
			}
			@Override public void action1() {
				System.err.println("finding LeaderBoard Scores");
                // Relies on allProfile from the first joint. A profile lacking an entry for any of
                // the three modes makes get() return null, and getBestTime() then throws.
                for (Object s : allProfile.keySet().toArray()) {
                    String profileName = (String) s;
                    
                    HashMap<String, ProfileInfoData> profileInfoData = ProfileManager.getInstance().getProfile(profileName).profileInfoData;
                    //normal
                    float bestTime_ = profileInfoData.get(PuzzleGame.GameMode.Normal.toString()).getBestTime();
                    if(bestTime_ < bestTime && bestTime_>=0){
                    	bestTime = bestTime_;
                    	modeOfBestTime = PuzzleGame.GameMode.Normal.toString();
                    	maxLevelProName = profileName;
                    }
                  //hard
                    bestTime_ = profileInfoData.get(PuzzleGame.GameMode.Hard.toString()).getBestTime();
                    if(bestTime_ < bestTime && bestTime_>=0){
                    	bestTime = bestTime_;
                    	modeOfBestTime = PuzzleGame.GameMode.Hard.toString();
                    	maxLevelProName = profileName;
                    }
                    //quick trial
                    bestTime_ = profileInfoData.get(PuzzleGame.GameMode.QuickTrial.toString()).getBestTime();
                    if(bestTime_ < bestTime && bestTime_>=0){
                    	bestTime = bestTime_;
                    	modeOfBestTime = PuzzleGame.GameMode.QuickTrial.toString();
                    	maxLevelProName = profileName;
                    }
                }
			} 
		};
	}

	protected JointPoint askPlayerForSubmission(){
		return new JointTwoActions("askPlayerForSubmission") {
			// Left empty, so this joint advances only through the pop-up's Yes handler, or jumps
			// to cancelMigration through No.
			@Override public void action2() {
			}
			@Override public void action1() {
				System.err.println("asking Player For Submission");
				resetPopUp("We've detected some completed achievements, would you like to submit them?");	
		  	  	popUp.btnYes.activate();
		  	  	popUp.btnNo.activate();
			} 
		};
	}
	
	/**
	 * Swaps the message with text animation switched off, then switches it back on and resumes
	 * doctorAnimation; requires popUp from the first joint.
	 */
	private void resetPopUp(String txt){
	  	popUp.texts.setAnimated(false);
	 	popUp.text = txt;
	 	popUp.texts.setText(popUp.text);
	 	popUp.texts.setAnimated(true);
	 	popUp.doctorAnimation.resume();
	}
	
	protected JointPoint submitScores(){
		return new JointTwoActions("submitScores") {
			@Override public void action2() {
				getCourse().triggerNextJoint();
			}
			@Override public void action1() {
				System.err.println("submiting achievement");
				for(Integer i : achievements){
					LeaderboardController.achieved(i,false);
				}
				System.err.println("submiting leaderBoard score");
				// Only a best time of at least 1 is submitted, so the -1 start value is never
				// sent.
				if(bestTime>=1) LeaderboardController.submitScore(bestTime);
			} 
		};
	}
	
	protected JointPoint cancelMigration(){
		return new JointTwoActions("cancelMigration") {
			@Override public void action2() {
				// No path: skips submission, saving and thanks, going straight to the menu
				// animations.
				getCourse().switchToJoint("startMenuAnimations");
			}
			@Override public void action1() {
				System.err.println("no pressed");
			} 
		};
	}
	
	protected JointPoint saveProfile(){
		return new JointTwoActions("saveProfile") {
			@Override public void action2() {
				// Only logs before advancing; no profile data is written by this joint.
				getCourse().triggerNextJoint();
			}
			@Override public void action1() {
				System.err.println("saving Profile");
			} 
		};
	}
	
	protected JointPoint thankPlayer(){
		return new JointTwoActions("thankPlayer") {
			@Override public void action2() {
				getCourse().triggerNextJoint();
			}
			@Override public void action1() {
				System.err.println("thank Player");
			} 
		};
	}
	
}
