/*
 * Scripts the second basic grid-puzzle tutorial as an ordered chain of joints that the Course base
 * class runs one after another. The constructor builds the chain through defineJoints, which
 * appends joints that show the grid, narrate, highlight cells, point arrows and wait for the
 * player to reveal given blocks. Each factory method returns a JointPoint or JointTwoActions whose
 * action1 or trigger asks the TutorialBasic2 owner to act. The joint calls triggerNextJoint once
 * its condition holds, so the course moves on. Signals on the tutorial are reset before a step
 * starts and polled afterwards to detect narration being dismissed or a block being revealed.
 */
package com.calmerel.game.gridpuzzle.tutorial.basic2;

import com.calmerel.helpers.Helper;
import com.calmerel.one.constructs.course.Course;
import com.calmerel.one.constructs.joints.JointPoint;

import libs.joints.JointTwoActions;

public class CourseTutorialBasics2 extends Course {

	/**
	 * When true, defineJoints skips the arrows, the first highlight and everything after the
	 * second reveal. textNarrative joints also advance at once without showing any text.
	 */
	protected static boolean isDebug = false;
	protected long commonWaitPeriod = 0;
	/**
	 * Field initializers run in order, so these copy commonWaitPeriod's value at construction (0).
	 * Changing commonWaitPeriod later does not update them.
	 */
	protected long narrativeWaitPeriod = commonWaitPeriod;
	protected long showGridWaitPeriod = commonWaitPeriod;
	protected long showTextsWaitPeriod = commonWaitPeriod;

	/**
	 * Field initializers have already run when defineJoints is called here, so narrativeWaitPeriod
	 * is 0 when it is read. The TutorialBasic2 passed to super is the owner that getTutorial casts
	 * back.
	 */
	public CourseTutorialBasics2(TutorialBasic2 t) {
		super(t);
		showGridWaitPeriod = 0;
		defineJoints();
	}

	/**
	 * Joints run in the order they are added, so each hide or disable joint must follow the show
	 * or highlight it undoes. Going by the narration, the grid arguments are start row, start
	 * column, row count and column count. For example, (0,2,5,1) is the five cells of column 2.
	 */
	protected void defineJoints() {
		jointsAdd(showGrid());
		jointsAdd(showGridNumbers());		
		jointsAdd(textNarrative("Here is the first example.", true, true, narrativeWaitPeriod, false, true));
		jointsAdd(showLabels(true,true));
		jointsAdd(textNarrative("You should always start by completing the easiest row or column", false, true, 0, false, true));
		jointsAdd(textNarrative("Place 5 symbols on the column marked (5) and complete it", false, true, 0, false, false));
		if (!isDebug) {
			jointsAdd(highlightGrid(0,2,5,1,0));
			jointsAdd(showArrow(450,40,true));
		}
		// Waits for 5 reveals in the column-2 block, with only the column check enabled.
		jointsAdd(waitTillBlockRevealed(0,2,5,1,5,false, true,false));
		jointsAdd(hideArrow());		
		jointsAdd(disableHighlightingGrids());
		jointsAdd(textNarrative("Good. Now lets try the easiest row", false, true, 2500, false, true));
		jointsAdd(highlightGrid(1,0,1,5,0));
		jointsAdd(textNarrative("In a 5X5 grid a (1-1-1) has only one way of being placed", false, true, 3500, false, true));
		jointsAdd(disableHighlightingGrids());
		jointsAdd(textNarrative("Place the symbols in the two highlighted boxes to complete this row", false, true, 0, false, false));
		// The target cells (1,0) and (1,4) are highlighted by two separate calls, the second
		// through the WithoutDisablingGlow variant.
		jointsAdd(highlightGrid(1,0,1,1,0));
		jointsAdd(highlightGridWithoutDisablingGlow(1,4,1,1,0));
		jointsAdd(show2ArrowDown(250,340,650,340));
		// Covers the 4x5 block from row 1 and needs 2 reveals, with only the row check enabled.
		jointsAdd(waitTillBlockRevealed(1,0,4,5,2,true,false,false));
		jointsAdd(hide2Arrow());
		jointsAdd(disableHighlightingGrids());
		if (!isDebug) {
			jointsAdd(textNarrative("Good. \n\n By ensuring a gap between each of the symbols you have completed the (1-1-1) row", false, true, 2500, true, true));
	
			jointsAdd(highlightGrid(0,4,5,1,0));
			// Follows a highlight so the column glows while disableAllGlowTouch is applied to the
			// touch glow.
			jointsAdd(disableTouchHighlightingGrids());
			jointsAdd(textNarrative("Now lets try completing the 5th column (1-1)", true, true, 3500, false, true));
			jointsAdd(textNarrative("The 1st symbol of the (1-1) sequence has already been placed in completing the 2nd row (1-1-1)", true, true, 3500, false, true));
			jointsAdd(textNarrative("The rules dictate that atleast 1 gap must exist whenever there is a (-)", true, true, 3500, false, true));
	
			jointsAdd(highlightGrid(4,0,1,5,0));
			jointsAdd(textNarrative("Since row 5 has only (1) which has already been placed, the only possible location to place the 5th column's 2nd symbol is here.", false, true, 0, false, false));
			jointsAdd(disableHighlightingGrids());	
	
			jointsAdd(highlightGrid(3,4,1,1,0));
			jointsAdd(showArrow(650,140,true));
			jointsAdd(waitTillBlockRevealed(0,4,5,1,1,false,true,false));
			jointsAdd(disableHighlightingGrids());	
			jointsAdd(hideArrow());
	
			jointsAdd(highlightGrid(3,0,1,5,0));
			jointsAdd(disableTouchHighlightingGrids());
			jointsAdd(textNarrative("Well Done.\n\n Now the 4th row (4) solution has become quite evident.", true, true, 3500, false, true));
			jointsAdd(textNarrative("Since the 4 symbols all need to be adjacent in this row, you can fill up these 2 boxes to move on.", false, true, 0, false, false));
			jointsAdd(highlightGrid(3,1,1,1,0));
			jointsAdd(show2ArrowDown(350,140,550,140));
			jointsAdd(highlightGridWithoutDisablingGlow(3,3,1,1,0));
			jointsAdd(waitTillBlockRevealed(3,0,2,5,2,true,false,false));
			jointsAdd(disableHighlightingGrids());		
			jointsAdd(hide2Arrow());

			jointsAdd(textNarrative("Almost done.", true, true, 4500, false, true));
			jointsAdd(highlightGrid(0,0,5,1,0));
			jointsAdd(disableTouchHighlightingGrids());
			jointsAdd(textNarrative("Only the 1st column (3) needs to be completed.", true, true, 4500, false, true));
			jointsAdd(textNarrative("Since, 1 symbol is already placed and placing 2 adjacent symbols below it would disrupt row 4, the only possible solution is to fill the boxes on either side", false, true, 0, false, false));
			jointsAdd(highlightGrid(0,0,1,1,0));
			jointsAdd(highlightGridWithoutDisablingGlow(2,0,1,1,0));
			jointsAdd(show2ArrowRight(400,340,400,540));
			jointsAdd(waitTillBlockRevealed(0,0,5,1,2,false,true,false));
			jointsAdd(disableHighlightingGrids());	
			jointsAdd(hide2Arrow());

			jointsAdd(textNarrative("Good. First example done.", true, true, narrativeWaitPeriod, true, true));

			// The last joint. It switches the owner to the next tutorial and then still calls
			// triggerNextJoint.
			jointsAdd(goToNext());
		}
	}

	/**
	 * action1 shows both arrows. action2 adds the step time to accum and advances once accum is
	 * positive. For example, a first step of 0.016 gives accum 0.016 > 0, so the joint advances on
	 * that call. A step time of 0 keeps it waiting.
	 */
	protected JointPoint show2ArrowDown(float x, float y, float x2, float y2) {
		return new JointTwoActions("show2ArrowDown") {
			float accum = 0;
			
			@Override
			public void action2() {
				accum+=Helper.getStepTime();
				if (accum>0) {
					getCourse().triggerNextJoint();
				}
			}

			@Override
			public void action1() {
				getTutorial().show2Arrow(x, y, x2, y2);
			}
		};
	}

	protected JointPoint show2ArrowRight(float x, float y, float x2, float y2) {
		return new JointTwoActions("show2ArrowDown") {
			float accum = 0;
			
			@Override
			public void action2() {
				accum+=Helper.getStepTime();
				if (accum>0) {
					getCourse().triggerNextJoint();
				}
			}

			@Override
			public void action1() {
				getTutorial().show2ArrowRight(x, y, x2, y2);
			}
		};
	}

	/**
	 * Follows the same accumulate-then-advance pattern as show2ArrowDown, but hides the pair of
	 * arrows.
	 */
	protected JointPoint hide2Arrow() {
		return new JointTwoActions("hide2Arrow") {
			float accum = 0;
			
			@Override
			public void action2() {
				accum+=Helper.getStepTime();
				if (accum>0) {
					getCourse().triggerNextJoint();
				}
			}

			@Override
			public void action1() {
				getTutorial().hide2Arrow();
			}
		};
	}

	/**
	 * dir is passed straight to the owner's showArrow. The joint advances on the first positive
	 * step time.
	 */
	protected JointPoint showArrow(float xPos, float yPos, boolean dir) {
		return new JointTwoActions("showArrow") {
			float accum = 0;
			
			@Override
			public void action2() {
				accum+=Helper.getStepTime();
				if (accum>0) {
					getCourse().triggerNextJoint();
				}
			}

			@Override
			public void action1() {
				getTutorial().showArrow(xPos, yPos, dir);
			}
		};
	}

	protected JointPoint hideArrow() {
		return new JointTwoActions("hideArrow") {
			float accum = 0;
			
			@Override
			public void action2() {
				accum+=Helper.getStepTime();
				if (accum>0) {
					getCourse().triggerNextJoint();
				}
			}

			@Override
			public void action1() {
				getTutorial().hideArrow();
			}
		};
	}

	/**
	 * A plain JointPoint does its work inside trigger. super.trigger runs first, then all glow is
	 * cleared and the course advances in the same call without waiting.
	 */
	protected JointPoint disableHighlightingGrids() {
		return new JointPoint("disableHighlightingGrids") {

			@Override
			public void trigger() {
				super.trigger();
				getTutorial().disableAllGlow();
				getCourse().triggerNextJoint();
			}
		};
	}
	/**
	 * Clears the touch glow through disableAllGlowTouch and advances immediately. Unlike
	 * disableHighlightingGrids, it calls a different method on the owner.
	 */
	protected JointPoint disableTouchHighlightingGrids() {
		return new JointPoint("disableHighlightingGrids") {

			@Override
			public void trigger() {
				super.trigger();
				getTutorial().disableAllGlowTouch();
				getCourse().triggerNextJoint();
			}
		};
	}
	protected JointPoint goToNext() {
		return new JointPoint("goToNext") {
			@Override
			public void trigger() {
				super.trigger();				
				getTutorial().goToNextTutorial();
				getCourse().triggerNextJoint();
			}
		};
	}

	/**
	 * Unreveals every grid cell and advances in the same trigger call.
	 */
	protected JointPoint unrevealAll() {
		return new JointPoint("unrevealAll") {
			@Override
			public void trigger() {
				super.trigger();				
				getTutorial().unrevealAllGrids();
				getCourse().triggerNextJoint();
			}
		};
	}
	
	/**
	 * rowOrCol false toggles column texts and true toggles row texts. defineJoints passes (true,
	 * true), which shows the row texts.
	 */
	protected JointPoint showLabels(boolean show, boolean rowOrCol) {
		return new JointPoint("showHideLabels") {
			@Override
			public void trigger() {
				super.trigger();				
				if (rowOrCol==false) {
					getTutorial().showColTexts(show);				
				} else {
					getTutorial().showRowTexts(show);									
				}
				getCourse().triggerNextJoint();
			}
		};
	}

	/**
	 * action2 advances without any condition, so the course does not wait for the trial game to
	 * end.
	 */
	protected JointPoint trialGame() {
		return new JointTwoActions("trialGame") {
			@Override
			public void action2() {
				getCourse().triggerNextJoint();
			}
			@Override
			public void action1() {
				getTutorial().presentTrialGame();				
			}
		};
	}
	/**
	 * The reveal signal is reset before the owner is asked to watch the block. A signal fired by
	 * an earlier wait would otherwise satisfy action2's poll at once. action2 advances only once
	 * isFired reports true.
	 */
	protected JointPoint waitTillBlockRevealed(int sr, int sc, int n, int m, int revealCount, boolean checkRow, boolean checkColumn, boolean disableTouchOnReveal) {
		return new JointTwoActions("waitTillBlockRevealed") {
			@Override
			public void action2() {
				if (getTutorial().signalWaitReveal.isFired()) {
					getCourse().triggerNextJoint();
				}
			}
			@Override
			public void action1() {
				getTutorial().signalWaitReveal.reset();
				getTutorial().waitTillBlockRevealed(sr, sc, n, m, revealCount,checkRow, checkColumn, disableTouchOnReveal);
			}
		};
	}

	/**
	 * Highlights the block through the owner. The joint then advances on the first positive step
	 * time, and waitPeriod is not read by the returned joint.
	 */
	protected JointPoint highlightGrid(int sr, int sc, int n, int m, float waitPeriod) {
		return new JointTwoActions("highlightGrid") {
			float accum = 0;
			
			@Override
			public void action2() {
				accum+=Helper.getStepTime();
				if (accum>0) {
					getCourse().triggerNextJoint();
				}
			}

			@Override
			public void action1() {
				getTutorial().highlightGrid(sr,sc,n,m);
			}
		};
	}

	protected JointPoint highlightGridWithoutDisablingGlow(int sr, int sc, int n, int m, float waitPeriod) {
		return new JointTwoActions("highlightGrid") {
			float accum = 0;
			
			@Override
			public void action2() {
				accum+=Helper.getStepTime();
				if (accum>0) {
					getCourse().triggerNextJoint();
				}
			}

			@Override
			public void action1() {
				getTutorial().highlightGridWithoutDisablingGlow(sr,sc,n,m);
			}
		};
	}

	protected JointPoint showGridNumbers() {
		return new JointTwoActions("showGridNumbers") {
			float accum = 0;
			
			@Override
			public void action2() {
				accum+=Helper.getStepTime();
				if (accum>0) {
					getCourse().triggerNextJoint();
				}
			}

			@Override
			public void action1() {
				getTutorial().showGridNumbers();
			}
		};
	}

	/**
	 * Resets the next-click signal and shows the grid. action2 advances with no time or signal
	 * check.
	 */
	protected JointPoint showGrid() {
		return new JointTwoActions("showGrid") {
			float accum = 0;
			
			@Override
			public void action2() {
				getCourse().triggerNextJoint();
			}

			@Override
			public void action1() {
				getTutorial().signalNextClicked.reset();
				getTutorial().showGrid();
			}
		};
	}

	/**
	 * Advances only after the narration signal fires and step time has accumulated. The top text
	 * is cleared after triggerNextJoint is called.
	 */
	protected JointPoint textTop(String text, boolean showButtons) {
		return new JointTwoActions("textTop") {
			float accum = 0;
			
			@Override
			public void action2() {
				if (getTutorial().signalNarration.isFired()){
					accum+=Helper.getStepTime();
					if (accum>0) {
						getCourse().triggerNextJoint();
						getTutorial().clearTopNarrative();
					}
				}
			}

			@Override
			public void action1() {
				getTutorial().signalNarration.reset();
				getTutorial().signalNextClicked.reset();
				getTutorial().showTextTop(text, showButtons);
			}
		};
	}

	/**
	 * Both signals are reset before the text appears, so only a dismissal of this text fires
	 * signalNarration. clearText decides whether the text is removed when the joint advances. That
	 * is why several consecutive narrations pass false and leave their text on screen.
	 */
	protected JointPoint textNarrative(String text, boolean clearText, boolean waitForSomeTime, float waitPeriod, boolean showButtons, boolean tapButton) {
		return new JointTwoActions("textNarrative") {
			float accum = 0;
			
			@Override
			public void action2() {
				if (getTutorial().signalNarration.isFired()){
					accum+=Helper.getStepTime();
					if (accum>0) {
						getCourse().triggerNextJoint();
						if (clearText) {													
							getTutorial().clearNarrative();
						}
					}
				}
			}

			@Override
			public void action1() {
				// In debug mode the text is never shown and the course is advanced directly from
				// action1.
				if (!isDebug) {					
					getTutorial().signalNarration.reset();
					getTutorial().signalNextClicked.reset();
					getTutorial().showTextNarrative(text, showButtons, tapButton);
				} else
					getCourse().triggerNextJoint();
			}
		};
	}

	/**
	 * The cast depends on the owner being the TutorialBasic2 given to the constructor. Any other
	 * owner type throws a ClassCastException here.
	 */
	public TutorialBasic2 getTutorial() {
		return (TutorialBasic2) getOwner();
	}
}
