/*
 * Teaches power-up 4 with a longer chain of joints that defineJoints queues in order, each one
 * advancing the course through getCourse().triggerNextJoint(). Before the item is highlighted, the
 * tutorial prepares it, asks the player to fill a highlighted grid region and waits for blocks
 * there to be revealed. It then switches the game to running before the arrow appears. The item
 * wait uses the tutorial's shared signalWaitPowerup, and goToNext ends the course by loading the
 * back scene.
 */
package com.calmerel.game.gridpuzzle.tutorial.powerup;

import com.calmerel.game.gridpuzzle.tutorial.basic.CourseTutorialBasics;
import com.calmerel.helpers.Helper;
import com.calmerel.one.constructs.joints.JointPoint;

import libs.joints.JointTwoActions;

public class CourseTutorialShuffle extends CourseTutorialBasics{

	public CourseTutorialShuffle(TutorialPowerUp tutorial){
		super(tutorial);
	}

	@Override
	protected void defineJoints() {
		jointsAdd(textTop("Congratulations. You have unlocked the Randomize item.", false, 2500f));
		jointsAdd(textTop("This Item will help out in sticky situations where you feel like you are stuck", false, 2500f));
		jointsAdd(showGrid());
		jointsAdd(showGridNumbers());
		jointsAdd(preparePowerUp(4));
		jointsAdd(textNarrative("After correctly placing atleast one symbol, you can use this Item " +
				"to bring up a new board while keeping your correctly placed symbol(s) intact.", false, false, 2500f, true, true));
		jointsAdd(textNarrative("Go ahead, fill up this column and then we can progress", false, false, 2500f, true, false));
		// highlightGrid and waitTillBlockRevealed get the same first four arguments, so the wait
		// watches the region the player is shown; changing one without the other would put them
		// out of step.
		jointsAdd(highlightGrid(0,2,5,1));
		jointsAdd(waitTillBlockRevealed(0,2,5,1,1,false,true,false));
		// Runs only after the region wait lets the course move on, so the game is switched on
		// after that region is filled and before the item is highlighted.
		jointsAdd(trialGameShuffle());
		jointsAdd(textNarrative("Good. It\u2019s time to use the Item now!", false, true, narrativeWaitPeriod, true, false));
		jointsAdd(showArrow(815f, Helper.getScreenHeight()-40,false));
		jointsAdd(highlightPowerUp(4));
		jointsAdd(waitTillPowerupUsed(4));
		jointsAdd(hideArrow());
		jointsAdd(textNarrative("Good. The randomizer takes 10 seconds to recharge. You can carry over a fully recharged item to the next stage.",
				false, true, narrativeWaitPeriod, true, true));
		jointsAdd(textNarrative("Neat huh? Use this Item as you play through the stages.\n\n Have Fun!", false, false, narrativeWaitPeriod, false, true));
		jointsAdd(goToNext());
	}

	@Override
	protected JointPoint showArrow(final float x, final float y, final boolean down){
		return new JointTwoActions("showArrow") {
			// accum only grows by Helper.getStepTime() from zero, so the course advances on the
			// first step with positive time, e.g. a 0.016 step gives 0.016 > 0.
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
			// Same one-step delay as showArrow, after the arrow is hidden in action1.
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

	/**
	 * action1 turns the game on with setShallRunGame(true) and calls disableAllGlow; action2
	 * advances with no condition.
	 */
	protected JointPoint trialGameShuffle(){
		return new JointTwoActions("trialGameShuffle"){
			@Override
			public void action1(){
				getTutorial().setShallRunGame(true);
				getTutorial().disableAllGlow();
			}
			@Override
			public void action2(){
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

	/**
	 * Readies the item in the tutorial before any narration mentions it; like highlightPowerUp,
	 * its action2 advances without waiting.
	 */
	private JointPoint preparePowerUp(final int powerupType){
		return new JointTwoActions("preparePowerUp") {
			@Override
			public void action2(){
				getCourse().triggerNextJoint();
			}
			@Override
			public void action1(){
				getTutorial().preparePowerup(powerupType);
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
				// Clearing the signal before registering the wait keeps an earlier firing from
				// passing action2's check at once.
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
