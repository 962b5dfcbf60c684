/*
 * Builds a scripted grid-puzzle tutorial as an ordered list of joints that the Course base class
 * runs one after another. The constructor hands the TutorialBasic owner to Course and then queues
 * the steps in defineJoints, and each factory method returns a JointPoint whose work goes through
 * getTutorial(). JointTwoActions joints set up in action1 and advance with
 * getCourse().triggerNextJoint() from action2 once a condition holds: a tutorial signal has fired,
 * accumulated step time has passed a wait period, or no condition at all. Plain JointPoint joints
 * act and advance inside one trigger() call. Joints that wait on a shared tutorial signal reset it
 * first, so an earlier firing cannot advance them.
 */
package com.calmerel.game.gridpuzzle.tutorial.basic;

import com.calmerel.game.gridpuzzle.XButton;
import com.calmerel.helpers.Helper;
import com.calmerel.one.constructs.course.Course;
import com.calmerel.one.constructs.joints.JointPoint;

import libs.joints.JointTwoActions;

public class CourseTutorialBasics extends Course {
	// if true bypasses most narrative and gets to end of tutorial quickly
	protected static boolean isDebug = false;
	
	/**
	 * Both branches of each conditional give 0, so every wait period is 0 whether or not isDebug
	 * is set; isDebug only changes which joints are queued and whether narratives are shown.
	 */
	protected long commonWaitPeriod = (isDebug? 0 : 0);
	/**
	 * Copied from commonWaitPeriod when the instance is initialised; later changes to
	 * commonWaitPeriod do not reach it.
	 */
	protected long narrativeWaitPeriod = commonWaitPeriod;
		protected long showGridWaitPeriod = (isDebug? 0 : 0);
		protected long showTextsWaitPeriod = (isDebug? 0 : 0);
		protected long highlightWaitPeriod = (isDebug? 0 : 0);
	
	/**
	 * Course's constructor finishes and this class's field initialisers run before defineJoints,
	 * so the wait periods already hold their values when defineJoints reads them.
	 */
	public CourseTutorialBasics(TutorialBasic tutorial) {
		super(tutorial);
		defineJoints();
	}

	/**
	 * Order matters: the joints run in the order they are added, and most steps rely on the state
	 * left by the one before, such as a highlight before its wait or an arrow shown before it is
	 * hidden.
	 */
	protected void defineJoints() {
		// --------------- Start Of Tutorial ---------------
		jointsAdd(textTop("Welcome to the grid puzzle tutorial. \n\n My name is Dr.nono and I will be your guide.", 
			false, 1500));

	 	jointsAdd(textTop("In this game you are required to fill out a grid in order to solve the puzzle", 
	 		false, 3500));

		jointsAdd(textTop("You can tap to place and remove symbols as you go about trying to reveal the correct pattern", 
	 		false, 3500));
											
		jointsAdd(textTop("Aditionally, you can drag across grids to place multiple symbols", 
			false, 3500));
									
		jointsAdd(textTop("I will help you understand the basics and get hooked onto the mechanics. \n\nEnjoy!", 
			false, 5500));																			

		// --------------- dr nono introduces ---------------
		jointsAdd(textNarrative("Hello, dr nono here", true, true, 2400, false, true));


		// showGrid advances on its first action2 call, so the grid numbers are shown straight
		// after the grid.
		jointsAdd(showGrid());
		jointsAdd(showGridNumbers());


		jointsAdd(textNarrative("This is what a normal grid looks like", true, true, 2400, false, true));

		jointsAdd(textNarrative("The numbers on each row and column indicates where and how symbols must be placed", true, true, 3500, false, true));

		// In debug mode the row highlight is skipped, and the row-and-column exercises below are
		// left out as well.
		if (!isDebug) {
			jointsAdd(highlightGrid(2, 0, 1, 5));
		}

		jointsAdd(textNarrative("Lets take this row for example", false, true, 2000, false, true));

		// With isDebug set, everything down to the two-button choice is omitted and
		// tutorialFinished follows the narrative lines directly.
		if (!isDebug) {
			jointsAdd(textNarrative("(1-1) means you need to place 1 symbol and then a gap of atleast one grid and then another symbol", true, true, 3800, false, true));

			jointsAdd(disableHighlightingGrids());

			jointsAdd(textNarrative("If you place one symbol here", false, true, 0, false, false));

			jointsAdd(showArrow(250, 240, true));
			jointsAdd(highlightGrid(2, 0, 1, 1));
			// Uses the same four values (2, 0, 1, 1) as the highlight above, waits for 1 reveal
			// with both row and column checks off, and asks for touch to be disabled once the
			// reveal happens.
			jointsAdd(waitTillBlockRevealed(2, 0, 1, 1, 1, false, false, true));
			jointsAdd(hideArrow());


			jointsAdd(textNarrative("Then you need to place the second symbol in any one of these blocks here", false, false, 0, false, false));

			jointsAdd(showArrow(340, 390, false));
			jointsAdd(highlightGrid(2, 2, 1, 3));
			// Same four values as the highlight above, (2, 2, 1, 3), so any one reveal inside the
			// highlighted cells completes this step.
			jointsAdd(waitTillBlockRevealed(2, 2, 1, 3, 1, false, false, true));
			jointsAdd(hideArrow());
			

			jointsAdd(disableHighlightingGrids());

			jointsAdd(textNarrative("Good\n\nBy ensuring atleast one grid gap between two symbols you have correctly completed the row", false, true, 3500, true, true));

			// Clears the symbols placed in the row exercise before the column exercise starts.
			jointsAdd(unrevealAll());


			jointsAdd(textNarrative("Now lets try a column.\n\n(2) means you need to place 2 symbols next to each other.\n\n so go ahead and place them", false, false, 0, false, false));

			jointsAdd(showArrow(450, 40, true));
			jointsAdd(highlightGrid(0, 2, 5, 1));	
			// Here revealCount is 2 and checkColumn is true, and touch stays enabled after the
			// reveal.
			jointsAdd(waitTillBlockRevealed(0, 2, 5, 1, 2, false, true, false));
			jointsAdd(hideArrow());

			jointsAdd(disableHighlightingGrids());

			jointsAdd(textNarrative("Great job!\n\nBy placing 2 symbols next to each other you have successfully completed the column sequence of (2)", false, true, 3500, false, true));

			jointsAdd(unrevealAll());

			
			// show x button
			jointsAdd(textNarrative("By activating the CROSS (X) button you can eliminate " + 
				"possible grid locations \n" + 
				"So, tap the button to activate it", false, true, 3500, false, false));					
			// This joint advances only when the static XButton.toggle is true, so the narrative
			// above waits for the player to switch the button on.
			jointsAdd(showXButton());


			jointsAdd(textNarrative("Place the symbols in the two highlighted boxes to complete this row", false, true, 0, false, false));
			jointsAdd(highlightGrid(1, 0, 1, 1, 0));
			jointsAdd(highlightGridWithoutDisablingGlow(1, 4, 1, 1, 0));
			jointsAdd(show2ArrowDown(250, 340, 650, 340));
			// The pairs (1, 0) and (1, 4) are the first two values of the two highlights above, so
			// the wait covers exactly the two highlighted cells.
			jointsAdd(waitTillBlockLocked(1, 0, 1, 4));
			jointsAdd(hide2Arrow());
			jointsAdd(disableHighlightingGrids());

			// deactivate x button
			jointsAdd(deactivateXButton());
			jointsAdd(textNarrative("Good \n\nThis will eliminate possible grid locations for this puzzle", false, true, 0, true, true));
			jointsAdd(removeXButton());

			jointsAdd(unrevealAll());

			// Touch is turned off before the closing narratives, so the grid cannot be changed
			// while the choice buttons are offered.
			jointsAdd(disableAll());

			jointsAdd(textNarrative("Remember, eliminating boxes is not required to solve the puzzle but can help you find a solution easily", 
				false, true, narrativeWaitPeriod, true, true));

			jointsAdd(textNarrative("Now let's try two examples to get you warmed up \n\n\n\n take me to:", 
				false, true, narrativeWaitPeriod, false, false));

			// AddTwoButtons holds the script until signalWaitReveal fires, and only then are the
			// buttons removed.
			jointsAdd(AddTwoButtons());
			jointsAdd(RemoveTwoButtons());
		}
			
		// Queued in both debug and normal mode, so every run ends by moving to the next tutorial.
		jointsAdd(tutorialFinished());
	}

	/**
	 * Removes the choice buttons and advances on the first action2 call.
	 */
	protected JointPoint RemoveTwoButtons() {
		return new JointTwoActions("RemoveTwoButtons") {

			@Override
			public void action2() {
				getCourse().triggerNextJoint();
			}
	
			@Override
			public void action1() {
				getTutorial().removeTwoButtons();
			}
		};
	}

	/**
	 * Resets signalWaitReveal before adding the buttons, so a firing left over from an earlier
	 * wait cannot skip the choice.
	 */
	protected JointPoint AddTwoButtons() {
		return new JointTwoActions("AddTwoButtons") {

			@Override
			public void action2() {
				if (getTutorial().signalWaitReveal.isFired()) {
					getCourse().triggerNextJoint();
				}
			}
	
			@Override
			public void action1() {
				getTutorial().signalWaitReveal.reset();
				getTutorial().addTwoButtons();
			}
		};
	}

	 /**
	  * The wait ends when the tutorial fires signalWaitReveal; the reset in action1 comes first so
	  * a stale firing does not end it early.
	  */
	 protected JointPoint waitTillBlockLocked(final int r1, final int c1, final int r2, final int c2) {
		return new JointTwoActions("waitTillBlockLocked") {

			@Override
			public void action2() {
				if (getTutorial().signalWaitReveal.isFired()) {
					getCourse().triggerNextJoint();
				}
			}

			@Override
			public void action1() {
				getTutorial().signalWaitReveal.reset();
				getTutorial().waitTillBlockLocked(r1, c1, r2, c2);
			}
		};
	}

	/**
	 * Any positive step time makes accum exceed 0, so this advances on the first action2 call that
	 * reports elapsed time.
	 */
	protected JointPoint hide2Arrow() {
		return new JointTwoActions("hide2Arrow") {
			float accum = 0;

			@Override
			public void action2() {
				accum += Helper.getStepTime();
				if (accum > 0) {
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
	 * Draws two arrows, at (x, y) and (x2, y2), through show2Arrow, then advances as soon as step
	 * time has accumulated.
	 */
	protected JointPoint show2ArrowDown(final float x, final float y, final float x2, final float y2) {
		return new JointTwoActions("show2ArrowDown") {
			float accum = 0;

			@Override
			public void action2() {
				accum += Helper.getStepTime();
				if (accum > 0) {
					getCourse().triggerNextJoint();
				}
			}
		
			@Override
			public void action1() {
				getTutorial().show2Arrow(x, y, x2, y2);
			}
		};
	}

	/**
	 * Advances after the first positive step time, like the other zero-threshold joints.
	 */
	protected JointPoint highlightGridWithoutDisablingGlow(final int sr, final int sc, final int n, final int m, final float waitPeriod) {
		return new JointTwoActions("highlightGrid") {
			float accum = 0;

			@Override
			public void action2() {
				accum += Helper.getStepTime();
				if (accum > 0) {
					getCourse().triggerNextJoint();
				}
			}
		
			@Override
			public void action1() {
				getTutorial().highlightGridWithoutDisablingGlow(sr, sc, n, m);
			}
		};
	}

	/**
	 * Differs from the four-argument overload in that it compares accum with 0 instead of
	 * highlightWaitPeriod.
	 */
	protected JointPoint highlightGrid(final int sr, final int sc, final int n, final int m, final float waitPeriod) {
		return new JointTwoActions("highlightGrid") {
			float accum = 0;

			@Override
			public void action2() {
				accum += Helper.getStepTime();
				if (accum > 0) {
					getCourse().triggerNextJoint();
				}
			}
		
			@Override
			public void action1() {
				getTutorial().highlightGrid(sr, sc, n, m);
			}
		};
	}

	 /**
	  * Acts in action1 and advances on the first action2 call, with no timing or signal check.
	  */
	 protected JointPoint deactivateXButton() {
		return new JointTwoActions("deactivateXButton") {
			float accum = 0;

			@Override
			public void action2() {
				getCourse().triggerNextJoint();
			}

			@Override
			public void action1() {
				getTutorial().deactivateXButton();
			}
		};
	}

	protected JointPoint removeXButton() {
		return new JointTwoActions("removeXButton") {
			float accum = 0;

			@Override
			public void action2() {
				getCourse().triggerNextJoint();
			}

			@Override
			public void action1() {
				getTutorial().removeXButton();
			}
		};
	}

	/**
	 * accum and the local xButton are not part of the exit test; only the static XButton.toggle
	 * decides when the script moves on.
	 */
	protected JointPoint showXButton() {
		return new JointTwoActions("showXButton") {
			float accum = 0;

			@Override
			public void action2() {
				accum += Helper.getStepTime();

				XButton xButton = getTutorial().xButton;

				if (XButton.toggle) {
					getCourse().triggerNextJoint();
				}
			}

			@Override
			public void action1() {
				getTutorial().showXButton();
			}
		};
	}

	/**
	 * down is passed straight to showArrow; the script uses true over the row cell and the column,
	 * and false for the second row target.
	 */
	protected JointPoint showArrow(final float x, final float y, final boolean down) {
		return new JointTwoActions("showArrow") {
			float accum = 0;

			@Override
			public void action2() {
				accum += Helper.getStepTime();
				if (accum > 0) {
					getCourse().triggerNextJoint();
				}
			}
		
			@Override
			public void action1() {
				getTutorial().showArrow(x, y, down);
			}
		};
	}

	protected JointPoint hideArrow() {
		return new JointTwoActions("hideArrow") {
			float accum = 0;

			@Override
			public void action2() {
				accum += Helper.getStepTime();
				if (accum > 0) {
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
	 * Moves the owner on to the next tutorial and then advances within the same trigger call, so
	 * nothing waits on this step.
	 */
	protected JointPoint tutorialFinished() {
		return new JointPoint("tutorialFinished") {
			@Override
			public void trigger() {
				super.trigger();

				getTutorial().goToNextTutorial();

				getCourse().triggerNextJoint();
			}
		};
	}
	
	/**
	 * Clears every glow at once, which is why the script calls it between exercises and after each
	 * pair of highlights.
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
	
	protected JointPoint disableAll() {
		return new JointPoint("disableAll") {
			@Override
			public void trigger() {
				super.trigger();

				getTutorial().disableAllTouch();
				getCourse().triggerNextJoint();
			}
		};
	}
	
	/**
	 * Unreveals all grids, letting each exercise start from an empty grid.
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
	 * rowOrCol false toggles the column texts and true toggles the row texts; show is passed
	 * through either way.
	 */
	protected JointPoint showLabels(final boolean show, final boolean rowOrCol) {
		return new JointPoint("showHideLabels") {
			@Override
			public void trigger() {
				super.trigger();

				if (!rowOrCol) {
					getTutorial().showColTexts(show);
				}
				else {
					getTutorial().showRowTexts(show);
				}

				getCourse().triggerNextJoint();
			}
		};
	}
	
	/**
	 * Presents the trial game and advances on the first action2 call, without waiting for the game
	 * to end.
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
	 * The eight values go straight to the tutorial's waitTillBlockRevealed, and the step ends only
	 * when that tutorial fires signalWaitReveal.
	 */
	protected JointPoint waitTillBlockRevealed(final int sr, final int sc, final int n, final int m , 
		final int revealCount, final boolean checkRow, final boolean checkColumn, final boolean disableTouchOnReveal) {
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
				getTutorial().waitTillBlockRevealed(sr, sc, n, m, revealCount, checkRow, checkColumn, 
					disableTouchOnReveal);
			}
		};
	}

	/**
	 * accum is zeroed in action1, so if the joint is started again the wait is measured from the
	 * new start and not carried over.
	 */
	protected JointPoint highlightGrid(final int sr, final int sc, final int n, final int m) {
		return new JointTwoActions("highlightGrid") {
			float accum = 0;

			@Override
			public void action2() {
				accum += Helper.getStepTime();
				// With highlightWaitPeriod at 0, the first positive step time ends the wait.
				if (accum > highlightWaitPeriod) {
					getCourse().triggerNextJoint();
				}
			}
		
			@Override
			public void action1() {
				accum = 0;

				getTutorial().highlightGrid(sr, sc, n, m);
			}
		};
	}

	protected JointPoint showGridNumbers() {
		return new JointTwoActions("showGridNumbers") {
			float accum = 0;

			@Override
			public void action2() {
				accum += Helper.getStepTime();
				
				if (accum > 0) {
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
	 * Resets signalNextClicked before showing the grid, then advances on the first action2 call.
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
	 * The delay starts only after signalNarration fires, because accum grows only inside that
	 * check; the next joint is triggered before the top text is cleared.
	 */
	protected JointPoint textTop(final String text, final boolean showButtons, float timer) {
		return new JointTwoActions("textTop") {

			// hangs on a signal
			float accum = 0;
			
			@Override
			public void action2() {
				if (getTutorial().signalNarration.isFired()) {
					accum += Helper.getStepTime();

					if (accum > showTextsWaitPeriod) {
						getCourse().triggerNextJoint();

						getTutorial().clearTopNarrative();
					}
				}
			}
	
			@Override
			public void action1() {
				getTutorial().signalNarration.reset();

				// signal for touches
				getTutorial().signalNextClicked.reset();
				
				// show the text at the top
				getTutorial().showTextTop(text, showButtons);
			}
		};
	}

	/**
	 * Once signalNarration fires, the text is cleared if clearText is set and the script advances
	 * in that same call, with no extra delay.
	 */
	protected JointPoint textNarrative(final String text, final boolean clearText, 
		final boolean waitForSomeTime, final float waitPeriod, final boolean showButtons, final boolean tapButton) {
		return new JointTwoActions("textNarrative") {

			// hangs on a signal
			float accum = 0;
			
			@Override
			public void action2() {
				if (getTutorial().signalNarration.isFired()) {
					accum += Helper.getStepTime();

					if (clearText) {
						getTutorial().clearNarrative();						
					}
					
					getCourse().triggerNextJoint();
				}
			}
	
			@Override
			public void action1() {
				// In debug mode nothing is shown and the joint advances straight from action1,
				// which is how debug runs skip the narration.
				if (!isDebug) {
					getTutorial().signalNarration.reset();

					// signal for touches
					getTutorial().signalNextClicked.reset();

					// show the narrative text
					getTutorial().showTextNarrative(text, showButtons, tapButton);
				}
				else {
					getCourse().triggerNextJoint();
				}
			}
		};
	}

	/**
	 * Casts the Course owner, which the constructor supplies as a TutorialBasic, so that the
	 * joints can reach the tutorial-specific methods and signals.
	 */
	public TutorialBasic getTutorial() {
		return (TutorialBasic) getOwner();
	}
}
