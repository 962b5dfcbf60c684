/*
 * Walks the player through power-up 2 with joints that defineJoints queues and that run one after
 * another, each advancing the course itself through getCourse().triggerNextJoint(). After the
 * title, grid and numbers, the arrow and highlight point at the item, and the course holds in
 * waitTillPowerupUsed until the tutorial's signalWaitPowerup fires. Two narrations follow, then
 * goToNext loads the back scene.
 */
package com.calmerel.game.gridpuzzle.tutorial.powerup;

import com.calmerel.game.gridpuzzle.tutorial.basic.CourseTutorialBasics;
import com.calmerel.helpers.Helper;
import com.calmerel.one.constructs.joints.JointPoint;

import libs.joints.JointTwoActions;

public class CourseTutorialReveal extends CourseTutorialBasics{

	public CourseTutorialReveal(TutorialPowerUp tutorial){
		super(tutorial);
	}

	@Override
	protected void defineJoints() {
		jointsAdd(textTop("You have unlocked the fourth Item!\n\n\nREVEAL", false, 2500f));
		jointsAdd(showGrid());
		jointsAdd(showGridNumbers());
		jointsAdd(textNarrative("The REVEAL Item will randomly reveal a row or column. Go ahead and try it now.",
				false, false, 2500f, true, false));
		jointsAdd(showArrow(615f, Helper.getScreenHeight()-40,false));
		// The same index 2 goes to highlightPowerUp and waitTillPowerupUsed, so the wait is
		// registered for the item that was highlighted.
		jointsAdd(highlightPowerUp(2));
		jointsAdd(waitTillPowerupUsed(2));
		jointsAdd(hideArrow());
		jointsAdd(textNarrative("Good. This should be very useful for the rest of the game.", false, true, narrativeWaitPeriod, true, true));
		jointsAdd(textNarrative("Best of luck. Hope you have fun.", false, false, narrativeWaitPeriod, false, true));
		jointsAdd(goToNext());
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

	protected JointPoint waitForStartButton(){
		return new JointPoint("waitForStartButton") {
			@Override
			public void trigger(){
				super.trigger();
				getTutorial().waitForStartButton();
				getCourse().triggerNextJoint();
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
				// Until the shared signal fires, the course stays on this joint.
				if(getTutorial().signalWaitPowerup.isFired()){
					getCourse().triggerNextJoint();
				}
			}
			@Override
			public void action1(){
				// Reset first so that an earlier firing cannot satisfy this wait straight away.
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
