/*
 * Scripts the tutorial for power-up 3 as a linear chain of joints. defineJoints queues them in
 * order, and each joint moves the course on by calling getCourse().triggerNextJoint() when its
 * step is done, so a joint that never calls it halts the course there. The sequence shows the
 * title, grid, numbers and timer, points an arrow at the item, highlights it and then holds until
 * signalWaitPowerup on the owning TutorialPowerUp fires. After the closing narration, goToNext
 * loads the back scene.
 */
package com.calmerel.game.gridpuzzle.tutorial.powerup;

import com.calmerel.game.gridpuzzle.tutorial.basic.CourseTutorialBasics;
import com.calmerel.helpers.Helper;
import com.calmerel.one.constructs.joints.JointPoint;

import libs.joints.JointTwoActions;

public class CourseTutorialFreeze extends CourseTutorialBasics {

	public CourseTutorialFreeze(TutorialPowerUp tutorial){
		super(tutorial);
	}

	@Override
	protected void defineJoints() {
		jointsAdd(textTop("You have unlocked the third Item!\n\n\nTime FREEZE", false, 2500f));
		jointsAdd(showGrid());
		jointsAdd(showGridNumbers());
		jointsAdd(showTimer());
		jointsAdd(textNarrative("The time FREEZE Item will freeze the timer for 5 seconds. Go ahead and try it now.",
				false, false, 2500f, true, false));
		jointsAdd(showArrow(715f, Helper.getScreenHeight()-40,false));
		jointsAdd(highlightPowerUp(3));
		jointsAdd(waitTillPowerupUsed(3));
		jointsAdd(hideArrow());
		jointsAdd(textNarrative("Good. Your puzzle score is highly time dependent.", false, true, narrativeWaitPeriod, true, true));
		jointsAdd(textNarrative("Make sure you use this when you feel the pressure.", false, true, narrativeWaitPeriod, true, true));
		jointsAdd(textNarrative("Good luck. Have fun!", false, false, narrativeWaitPeriod, false, true));
		jointsAdd(goToNext());
	}

	/**
	 * Does its work and advances inside trigger itself, so the course moves on without waiting for
	 * any signal or input.
	 */
	protected JointPoint showTimer(){
		return new JointPoint("showTimer") {
			@Override
			public void trigger(){
				super.trigger();
				getTutorial().addTimerForTutorial();
				getCourse().triggerNextJoint();
			}
		};
	}

	protected JointPoint goToNext(){
		return new JointPoint("goToNext") {
			@Override
			public void trigger(){
				super.trigger();
				getTutorial().loadBackScene();
				getCourse().triggerNextJoint();
			}
		};
	}

	private JointPoint waitForTrialStart(){
		return new JointTwoActions("waitForStartButton") {
			@Override
			public void action2(){
				if(getTutorial().signalWaitTrialStart.isFired()){
					getCourse().triggerNextJoint();
				}
			}
			@Override
			public void action1(){
				getTutorial().waitForStartButtonClicked();
			}
		};
	}

	private JointPoint highlightPowerUp(final int powerupType){
		return new JointTwoActions("highlightPowerUp") {
			@Override
			public void action2(){
				getCourse().triggerNextJoint();
			}
			@Override
			public void action1(){
				getTutorial().highlightPowerup(powerupType);
			}
		};
	}

	protected JointPoint waitTillPowerupUsed(final int powerupType){
		return new JointTwoActions("waitTillPowerupUsed") {
			@Override
			public void action2(){
				if(getTutorial().signalWaitPowerup.isFired()){
					getCourse().triggerNextJoint();
				}
			}
			@Override
			public void action1(){
				// Clearing the shared signal first stops an earlier firing from passing this wait
				// at once; action2 then advances only after it fires again.
				getTutorial().signalWaitPowerup.reset();
				getTutorial().waitTillPowerupUsed(powerupType);
			}
		};
	}

	@Override
	public TutorialPowerUp getTutorial(){
		return (TutorialPowerUp)getOwner();
	}
}
