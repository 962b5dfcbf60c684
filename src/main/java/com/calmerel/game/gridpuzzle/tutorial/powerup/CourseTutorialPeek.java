/*
 * Introduces power-up 0 through joints that defineJoints queues in order, each one advancing the
 * course with getCourse().triggerNextJoint(). The flow is title text, grid, numbers, narration,
 * arrow, highlight, a wait on the tutorial's signalWaitPowerup, closing narration and a return to
 * the back scene. Unlike the plain trigger-based joints, showArrow and hideArrow here act in
 * action1 and advance from action2 only once step time has accumulated.
 */
package com.calmerel.game.gridpuzzle.tutorial.powerup;

import com.calmerel.game.gridpuzzle.tutorial.basic.CourseTutorialBasics;
import com.calmerel.helpers.Helper;
import com.calmerel.one.constructs.joints.JointPoint;

import libs.joints.JointTwoActions;

public class CourseTutorialPeek extends CourseTutorialBasics {

	public CourseTutorialPeek(TutorialPowerUp tutorial){
		super(tutorial);
	}

	@Override
	protected void defineJoints() {
		jointsAdd(textTop("Its time to learn about a useful Item!" +
				" In this game there are 4 items that you can use to help you along.", false, 2500f));
		jointsAdd(showGrid());
		jointsAdd(showGridNumbers());
		jointsAdd(textNarrative("\n\nThe PEEK Item will randomly place one symbol in its correct position. Go ahead and try it now.",
				false, false, 2500f, true, false));
		jointsAdd(showArrow(915f, Helper.getScreenHeight()-40,false));
		jointsAdd(highlightPowerUp(0));
		jointsAdd(waitTillPowerupUsed(0));
		jointsAdd(hideArrow());
		jointsAdd(textNarrative("Good. The peek item takes 5 seconds to recharge and you can use it as many times as you want." +
				" Fully recharged items will be carried through to the next stage if unused.", false, true, narrativeWaitPeriod, true, true));
		jointsAdd(textNarrative("Continue playing and try it out. Good luck.", false, false, narrativeWaitPeriod, false, true));
		jointsAdd(goToNext());
	}
	
	@Override
	protected JointPoint showArrow(final float x, final float y, final boolean down){
		return new JointTwoActions("showArrow") {
			// accum starts at zero and only grows by Helper.getStepTime(), so the check passes on
			// the first positive step; a step of 0.016 gives accum 0.016 > 0 and the course
			// advances, while a zero step leaves it waiting.
			float accum =0;
			@Override
			public void action2(){
				accum += Helper.getStepTime();
				if(accum > 0){
					getCourse().triggerNextJoint();
				}
			}
			@Override
			public void action1(){
				getTutorial().showArrow(x,y,down);
			}
		};
	}

	@Override
	protected JointPoint hideArrow(){
		return new JointTwoActions("hideArrow") {
			// Same one-step delay as showArrow: hides in action1, then advances once accum turns
			// positive.
			float accum =0;
			@Override
			public void action2(){
				accum += Helper.getStepTime();
				if(accum > 0){
					getCourse().triggerNextJoint();
				}
			}
			@Override
			public void action1(){
				getTutorial().hideArrow();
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

	/**
	 * action1 highlights the item and action2 advances unconditionally, so the highlight never
	 * waits on the player.
	 */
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
				// Resetting before registering the wait keeps an earlier firing of
				// signalWaitPowerup from letting action2 pass immediately.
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
