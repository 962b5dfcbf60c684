/*
 * Introduces power-up 1 as a sequence of joints that defineJoints queues, each advancing the
 * course through getCourse().triggerNextJoint(). The item is highlighted right after the grid
 * appears, with no arrow. The player must then reveal a block so the item has something to act on.
 * After that, the course waits on the tutorial's signalWaitPowerup and ends with two narrations.
 */
package com.calmerel.game.gridpuzzle.tutorial.powerup;

import com.calmerel.game.gridpuzzle.tutorial.basic.CourseTutorialBasics;
import com.calmerel.one.constructs.joints.JointPoint;

import libs.joints.JointTwoActions;

public class CourseTutorialUndo extends CourseTutorialBasics{

	public CourseTutorialUndo(TutorialPowerUp tutorial){
		super(tutorial);
	}

	@Override
	protected void defineJoints() {
		jointsAdd(textTop("You have unlocked the second Item!\n\n\nUNDO", false, 2500f));
		jointsAdd(showGrid()); jointsAdd(showGridNumbers());
		jointsAdd(highlightPowerUp(1));
		jointsAdd(textNarrative("The UNDO Item allows you to remove one symbol without incurring any penalties.",
				false, true, 2500f, true, true));
		jointsAdd(textNarrative("Tap on any block.", false, false, narrativeWaitPeriod, true, true));
		// This wait has to pass before the item wait is reached, since the next narration tells
		// the player to use the item on the block just selected.
		jointsAdd(waitTillBlockRevealed(0,0,5,5,1,false,false,false));
		jointsAdd(textNarrative("Tap the UNDO Item button and then tap on the block " +
				"you selected.", false, false, 2500f, true, true));
		jointsAdd(waitTillPowerupUsed(1));
		jointsAdd(textNarrative("Well done.", false, true, narrativeWaitPeriod, true, true));
		jointsAdd(textNarrative("Hope this helps you out. Good luck.", false, false, narrativeWaitPeriod, false, false));
	}

	private JointPoint showUndoGameState(){
		return new JointPoint("showUndoGameState"){
			@Override
			public void trigger(){
				super.trigger();
				getTutorial().presentUndoGameState();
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
				if(getTutorial().signalWaitPowerup.isFired()){
					getCourse().triggerNextJoint();
				}
			}
			@Override
			public void action1(){
				// Reset first so that an earlier firing of the shared signal cannot end this wait
				// before the item is used.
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
