/*
 * Scripts the third basic tutorial as an ordered chain of joint steps that the Course base class
 * holds: defineJoints appends each step with jointsAdd, and a step hands control on by calling
 * getCourse().triggerNextJoint(). Plain JointPoint steps do their work inside trigger() and
 * advance at once. JointTwoActions steps issue a command to the tutorial in action1 and, in
 * action2, add step time or check a signal before advancing. The steps share state only through
 * the TutorialBasic3 returned by getTutorial(), whose signalWaitReveal, signalNarration and
 * signalNextClicked flags are reset when a step starts and read while it waits.
 */
package com.calmerel.game.gridpuzzle.tutorial.basic3;

import com.calmerel.helpers.Helper;
import com.calmerel.one.constructs.course.Course;
import com.calmerel.one.constructs.joints.JointPoint;

import libs.joints.JointTwoActions;

public class CourseTutorialBasics3 extends Course  {
	/**
	 * When true, textNarrative steps advance without showing any text, and the closing icon,
	 * narrative and scene-change steps are not added, so the chain ends after row 3.
	 */
	protected static boolean isDebug=false;
	public CourseTutorialBasics3(TutorialBasic3 tutorial) {
		super(tutorial);
		// Field initializers run after super(tutorial) returns and before this body, so this zero
		// is not overwritten by the initializer at the bottom of the class.
		showGridWaitPeriod=0;
	    defineJoints();
	}
	
	/**
	 * Step order is the order of jointsAdd calls, so moving a call changes when that action
	 * happens for the player.
	 */
	protected void defineJoints(){
		jointsAdd(showGrid());
		jointsAdd(showGridNumbers());
		// rowOrCol true selects row texts, so this step shows the row labels and leaves column
		// labels unchanged.
		jointsAdd(showLabels(true,true));
		
		
		// Arguments are clearText true, then waitForSomeTime, waitPeriod 3500 and showButtons
		// false, then tapButton true, which is passed through to showTextNarrative.
		jointsAdd(textNarrative("Now for the 2nd example. \n\n This time we will highlight the easiest rows/columns in order", true, true, 3500, false, true));
		jointsAdd(textNarrative("See if you can understand why we attempt the rows/columns in the order we present them", true, true, 3500, false, true));

		jointsAdd(textNarrative("As we said before that we will start with placing the easy row or column first. \n\n" +
				"So place 4 symbols for this column.", false, true, 0, false, false));

		// n counts rows and m counts columns, as the row 5 step (4,0,1,5) shows; these two calls
		// cover rows 0–1 and 3–4 of column index 2, leaving row 2 out.
		jointsAdd(highlightGrid(0,2,2,1));
		jointsAdd(highlightGridWithoutDisablingGlow(3,2,2,1));
		
		jointsAdd(showArrow(450, 40, true));
		// Waits on all five cells of column index 2 with a reveal count of 4 and checkColumn true;
		// this step has no timer hints.
		jointsAdd(waitTillBlockRevealed(0, 2, 5, 1, 4,false,true,false));
		jointsAdd(hideArrow());
		
		jointsAdd(disableHighlightingGrids());

		jointsAdd(textNarrative("Good. \n\nNow try completing column 1", false, true, 0, false, false));

		jointsAdd(highlightGrid(0,0,5,1));
		jointsAdd(showArrow(250, 40, true));
		// Column index 0 with a reveal count of 3; if the player stalls, this variant's timer hint
		// highlights rows 0, 2 and 4 of that column.
		jointsAdd(waitTillBlockRevealedWithTimer(0, 0, 5, 1, 3,false,true,false));
		jointsAdd(hideArrow());
		
		jointsAdd(disableHighlightingGrids());

		jointsAdd(textNarrative("Good. \n\nNow try completing row 5", false, true, 0, false, false));

		jointsAdd(highlightGrid(4,0,1,5));
		jointsAdd(showArrow(80, 190, false));
		// Row index 4 with checkRow true and a reveal count of 1.
		jointsAdd(waitTillBlockRevealedWithTimer2(4,0,1,5,1,true,false,false));
		jointsAdd(hideArrow());
		
		jointsAdd(disableHighlightingGrids());

		
		
		jointsAdd(textNarrative("Good. \n\n Next up is row 4", false, true, 0, false, false));

		// try completing row 4
		jointsAdd(highlightGrid(3,0,1,5));
		jointsAdd(showArrow(80, 290, false));
		jointsAdd(waitTillBlockRevealedWithTimer4(3,3,1,2,1,true,false,false));
		jointsAdd(hideArrow());
		
		jointsAdd(disableHighlightingGrids());
		
		// try completing row 3
		jointsAdd(textNarrative("Lastly row 3 remains", false, true, 0, false, false));

		jointsAdd(highlightGrid(2,0,1,5));
		jointsAdd(showArrow(80, 390, false));
		// Only this call passes true as the last argument of tutorial.waitTillBlockRevealed.
		jointsAdd(waitTillBlockRevealedWithTimer3(2,0,1,5,1,true,false,false));
		jointsAdd(hideArrow());
		
		jointsAdd(disableHighlightingGrids());

// Closing steps: each icon is shown for one narrative and hidden before the next, and goToNext
// ends the chain by loading the back scene.
if(!isDebug){
		jointsAdd(showIcon(1));
		jointsAdd(textNarrative("Well Done. You have completed the basic tutorial.\n"+
								"You can access this tutorial whenever you want by pressing this icon in-game.", false, true, 3500, false, true));
		jointsAdd(hideIcon());

		jointsAdd(showIcon(2));
		jointsAdd(textNarrative("And don't forget to tap the check button once you have solved the grid puzzle", false, true, 3500, false, true));
		jointsAdd(hideIcon());
		
		jointsAdd(textNarrative("Good luck and Enjoy the puzzles.", false, true, 3500, false, true));
		jointsAdd(goToNext());
}
	}


	/**
	 * Shows the arrow at (x, y), then advances on the first action2 call whose step time makes
	 * accum positive, e.g. 0 + 16 = 16 > 0; a step time of zero would keep it waiting.
	 */
	protected JointPoint showArrow(final float x,final float y,final boolean down){
		return new JointTwoActions("showArrow") {
			float accum=0;
			@Override
			public void action2(){
				accum+=Helper.getStepTime();
				if(accum>0){
					getCourse().triggerNextJoint();
				}
			}
			
			@Override
			public void action1() {
				getTutorial().showArrow(x, y, down);	
			}
		};
	}

	protected JointPoint hideArrow(){
		return new JointTwoActions("hideArrow") {
			float accum=0;
			@Override
			public void action2(){
				accum+=Helper.getStepTime();
				if(accum>0){
					getCourse().triggerNextJoint();
				}
			}
			
			@Override
			public void action1() {
				getTutorial().hideArrow();
			}
		};
	}
	
	protected JointPoint showIcon(final int iconNum){
		return new JointTwoActions("showIcon") {
			float accum=0;
			@Override
			public void action2(){
				accum+=Helper.getStepTime();
				if(accum>0){
					getCourse().triggerNextJoint();
				}
			}
			
			@Override
			public void action1() {
				getTutorial().showIcon(iconNum);
			}
		};
	}

	protected JointPoint hideIcon(){
		return new JointTwoActions("hideIcon") {
			float accum=0;
			@Override
			public void action2(){
				accum+=Helper.getStepTime();
				if(accum>0){
					getCourse().triggerNextJoint();
				}
			}
			
			@Override
			public void action1() {
				getTutorial().hideIcon();
			}
		};
	}	
	
	
	/**
	 * Clears every glow and advances within the same trigger call, with no wait.
	 */
	protected JointPoint disableHighlightingGrids(){
		return new JointPoint("disableHighlightingGrids") {
			@Override
			public void trigger(){
				super.trigger();
				getTutorial().disableAllGlow();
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

	protected JointPoint unrevealAll(){
		return new JointPoint("unrevealAll") {
			@Override
			public void trigger(){
				super.trigger();
				getTutorial().unrevealAllGrids();
				getCourse().triggerNextJoint();

			}
		};
	}	
	
	/**
	 * show is passed straight through, so false hides the chosen labels; rowOrCol false picks
	 * column texts.
	 */
	protected JointPoint showLabels(final boolean show,final boolean rowOrCol){
		return new JointPoint("showHideLabels") {
			@Override
			public void trigger(){
				super.trigger();
				if(!rowOrCol)
					getTutorial().showColTexts(show);				
				else 
					getTutorial().showRowTexts(show);
				
				getCourse().triggerNextJoint();
			}
		};
	}

	/**
	 * Advances on the first action2 call with no condition, so nothing holds the chain on the
	 * trial game.
	 */
	protected JointPoint trialGame(){
		return new JointTwoActions("trialGame") {
			@Override
			public void action2(){
				getCourse().triggerNextJoint();
			}
			
			@Override
			public void action1() {
				getTutorial().presentTrialGame();	
			}
		};
	}
	
	/**
	 * Resetting signalWaitReveal before arming the wait keeps a fire left over from an earlier
	 * step from advancing this one at once.
	 */
	protected JointPoint waitTillBlockRevealed(final int sr,final int sc, final int n,final int m, final int revealCount,
							final boolean checkRow,final boolean checkColumn,final boolean disableTouchOnReveal){
		return new JointTwoActions("waitTillBlockRevealed") {
			@Override
			public void action2(){
				if(getTutorial().signalWaitReveal.isFired()){
					getCourse().triggerNextJoint();
				}
			}
			
			@Override
			public void action1() {
				getTutorial().signalWaitReveal.reset();
				getTutorial().waitTillBlockRevealed(sr, sc, n, m, revealCount, 
										checkRow, checkColumn, disableTouchOnReveal,false);
			}
		};
	}

	/**
	 * Row 4 variant: the timed hint at the end points at cell (3,3) with "Try this.".
	 */
	protected JointPoint waitTillBlockRevealedWithTimer4(final int sr,final int sc, final int n,final int m, final int revealCount,
			final boolean checkRow,final boolean checkColumn, final boolean disableTouchOnReveal){
return new JointTwoActions("waitTillBlockRevealed") {
float accum=0;
boolean x=true;
boolean y=true;
@Override
public void action2(){
// Timer path: after accum passes 3000 the glow is cleared and accum restarts, then after a further
// 8000 the hint appears, so the hint comes just over 11000 step-time units after action1.
accum+=Helper.getStepTime();
// Revealing the block advances the chain whichever timer phase is current.
if(getTutorial().signalWaitReveal.isFired()){
	getCourse().triggerNextJoint();
}

// x makes the glow-clearing branch fire once; accum cannot reach 8000 first, since it is zeroed at
// 3000.
if(accum>3000 && x){
accum=0;
x=false;
getTutorial().disableAllGlow();

}

if(accum>8000 && y){
	accum=0;
	y=false;
	getTutorial().showTextNarrative("Try this.", false, false);
	getTutorial().highlightGrid(3, 3, 1, 1);
}
}

@Override
public void action1() {
getTutorial().signalWaitReveal.reset();
getTutorial().waitTillBlockRevealed(sr, sc, n, m, revealCount, 
checkRow, checkColumn, disableTouchOnReveal,false);

// Zeroing accum here starts the timer when the wait is armed, not when the object was built.
accum=0;
}
};
}	
	
	/**
	 * Row 3 variant: the same 3000 then 8000 timer, ending with a highlight of cell (2,4).
	 */
	protected JointPoint waitTillBlockRevealedWithTimer3(final int sr,final int sc, final int n,final int m, final int revealCount,
												final boolean checkRow,final boolean checkColumn, final boolean disableTouchOnReveal){
		return new JointTwoActions("waitTillBlockRevealed") {
			float accum=0;
			boolean x=true;
			boolean y=true;
			@Override
			public void action2(){
				accum+=Helper.getStepTime();
				if(getTutorial().signalWaitReveal.isFired()){
					getCourse().triggerNextJoint();
				}
				
				if(accum>3000 && x){
					accum=0;
					x=false;
					getTutorial().disableAllGlow();

				}

				if(accum>8000 && y){
					accum=0;
					y=false;
					getTutorial().showTextNarrative("Here is the last one.", false, false);
					getTutorial().highlightGrid(2, 4, 1, 1);
				}
			}
			
			@Override
			public void action1() {
				getTutorial().signalWaitReveal.reset();
				getTutorial().waitTillBlockRevealed(sr, sc, n, m, revealCount, 
										checkRow, checkColumn, disableTouchOnReveal,true);
				
				accum=0;
			}
		};
		
	}
	
	/**
	 * Row 5 variant: its hint lights cells (4,4), (4,2) and (4,0) together, each added without
	 * clearing the others.
	 */
	protected JointPoint waitTillBlockRevealedWithTimer2(final int sr,final int sc, final int n,final int m, final int revealCount,
			final boolean checkRow,final boolean checkColumn, final boolean disableTouchOnReveal){
return new JointTwoActions("waitTillBlockRevealed") {
float accum=0;
boolean x=true;
boolean y=true;
@Override
public void action2(){
accum+=Helper.getStepTime();
if(getTutorial().signalWaitReveal.isFired()){
	getCourse().triggerNextJoint();
}

if(accum>3000 && x){
accum=0;
x=false;
getTutorial().disableAllGlow();

}

if(accum>8000 && y){
	accum=0;
	y=false;
	getTutorial().showTextNarrative("Stuck again? Let me help you out.", false,false);
	getTutorial().highlightGridWithoutDisablingGlow(4, 4, 1, 1);
	getTutorial().highlightGridWithoutDisablingGlow(4, 2, 1, 1);
	getTutorial().highlightGridWithoutDisablingGlow(4, 0, 1, 1);
}
}

@Override
public void action1() {
getTutorial().signalWaitReveal.reset();
getTutorial().waitTillBlockRevealed(sr, sc, n, m, revealCount, 
checkRow, checkColumn, disableTouchOnReveal,false);

accum=0;
}
};
}	
	
	
	/**
	 * Column 1 variant: the hint starts with highlightGrid on (0,0), then adds (2,0) and (4,0)
	 * without clearing it.
	 */
	protected JointPoint waitTillBlockRevealedWithTimer(final int sr,final int sc, final int n,final int m, final int revealCount,
			final boolean checkRow,final boolean checkColumn, final boolean disableTouchOnReveal){
		return new JointTwoActions("waitTillBlockRevealed") {
			float accum=0;
			boolean x=true;
			boolean y=true;
			@Override
			public void action2(){
				accum+=Helper.getStepTime();
				if(getTutorial().signalWaitReveal.isFired()){
					getCourse().triggerNextJoint();
				}
				
				if(accum>3000 && x){
					accum=0;
					x=false;
					getTutorial().disableAllGlow();

				}

				if(accum>8000 && y){
					accum=0;
					y=false;
					getTutorial().showTextNarrative("I see you are stuck. Let me help you out.", false,false);
					getTutorial().highlightGrid(0, 0, 1, 1);
					getTutorial().highlightGridWithoutDisablingGlow(2, 0, 1, 1);
					getTutorial().highlightGridWithoutDisablingGlow(4, 0, 1, 1);

				}
			}
			
			@Override
			public void action1() {
				getTutorial().signalWaitReveal.reset();
				getTutorial().waitTillBlockRevealed(sr, sc, n, m, revealCount, 
										checkRow, checkColumn, disableTouchOnReveal,false);
				accum=0;
			}
		};
	}
	
	/**
	 * action1 does the highlighting; action2 advances as soon as step time makes accum positive,
	 * as in showArrow.
	 */
	protected JointPoint highlightGrid(final int sr,final int sc, final int n,final int m){
		return new JointTwoActions("highlightGrid") {
			float accum=0;
			@Override
			public void action2(){
				accum+=Helper.getStepTime();
				if(accum>0){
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
	 * Same timing as highlightGrid; only the tutorial call differs.
	 */
	protected JointPoint highlightGridColumnWithOneGap(final int sr,final int sc, final int n,final int m){
		return new JointTwoActions("highlightGrid") {
			float accum=0;
			@Override
			public void action2(){
				accum+=Helper.getStepTime();
				if(accum>0){
					getCourse().triggerNextJoint();
				}
			}
			
			@Override
			public void action1() {
				getTutorial().highlightGridColumnWithOneGap(sr, sc, n, m);
			}
		};
	}	
	
	
	
	protected JointPoint highlightGridWithoutDisablingGlow(final int sr,final int sc, final int n,final int m){
		return new JointTwoActions("highlightGrid") {
			float accum=0;
			@Override
			public void action2(){
				accum+=Helper.getStepTime();
				if(accum>0){
					getCourse().triggerNextJoint();
				}
			}
			
			@Override
			public void action1() {
				getTutorial().highlightGridWithoutDisablingGlow(sr, sc, n, m);	
			}
		};
	}	
	
	
	
	protected JointPoint showGridNumbers(){
		return new JointTwoActions("showGridNumbers") {
			float accum=0;
			@Override
			public void action2(){
				accum+=Helper.getStepTime();
				if(accum>0){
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
	 * Unlike the other display steps, action2 advances with no step-time check, so the next joint
	 * can start on the first poll; the accum field is not read.
	 */
	protected JointPoint showGrid(){
		return new JointTwoActions("showGrid") {
			float accum=0;
			@Override
			public void action2(){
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
	 * Waits for signalNarration, then advances and always clears the top narrative, unlike
	 * textNarrative which clears only on request.
	 */
	protected JointPoint textTop(final String text,final boolean showButtons){		
		return new JointTwoActions("textTop") {
			float accum=0;
			@Override
			public void action2(){
				if(getTutorial().signalNarration.isFired()){
					accum+=Helper.getStepTime();
					if(accum>0){
						getCourse().triggerNextJoint();
						getTutorial().clearTopNarrative();
					}
				}
			}
			
			@Override
			public void action1() {
				getTutorial().signalNarration.reset();
				getTutorial().signalNextClicked.reset();
				getTutorial().showTextTop(text,showButtons);
			}
		};
	}	
	
	protected JointPoint textNarrative(final String text,final boolean clearText, boolean waitForSomeTime, float waitPeriod,
							final boolean showButtons,final boolean tapButton){
		return new JointTwoActions("textNarrative") {
			float accum=0;
			@Override
			public void action2(){
				// Step time is added only after the narration signal fires, so the whole wait is
				// for that signal; accum > 0 then passes on the first positive step.
				if(getTutorial().signalNarration.isFired()){
					accum+=Helper.getStepTime();
					
					if(accum>0){
						getCourse().triggerNextJoint();
					
						// The text is cleared after triggerNextJoint, so the next step has already
						// been started when this runs.
						if(clearText)
							getTutorial().clearNarrative();
					}
					
				}
				
			}
			
			@Override
			public void action1() {
				// Both signals are reset before the text is shown so an earlier fire or click
				// cannot end this narrative at once.
				if(!isDebug){
					getTutorial().signalNarration.reset();
					getTutorial().signalNextClicked.reset();
					getTutorial().showTextNarrative(text, showButtons, tapButton);
				}
				else{
					getCourse().triggerNextJoint();				
				}
				
			}
		};
	}	
	
	
	
	
	protected long commonWaitPeriod=0;
	/**
	 * Each period copies commonWaitPeriod's value when fields are initialized, so changing
	 * commonWaitPeriod later does not change these.
	 */
	protected long narrativeWaitPeriod=commonWaitPeriod;
	protected long showGridWaitPeriod=commonWaitPeriod;
	protected long showTextsWaitPeriod=commonWaitPeriod;
	protected long highlightWaitPeriod=0;
	
	
	/**
	 * Casts getOwner() to TutorialBasic3; the cast throws ClassCastException if the owner is some
	 * other type.
	 */
	public TutorialBasic3 getTutorial()
	{
		return (TutorialBasic3)getOwner();
	}	
}
