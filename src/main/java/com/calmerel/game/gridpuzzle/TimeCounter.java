/*
 * A text element showing a running clock that counts down from a target or up toward it, then
 * calls a Runnable and pauses at the end. Each step first waits out startDelay, then updates the
 * text and moves the time by the step time. reset restarts both the value and the delay.
 */
package com.calmerel.game.gridpuzzle;

import com.badlogic.gdx.graphics.Color;
import com.calmerel.helpers.Helper;
import com.calmerel.pgf2d.elements.ui.Text;

public class TimeCounter extends Text {
	public float startDelay;
	float currentDelay;
	Runnable runnable;
	float targetTimeInMS=0;
	float currentTargetTimeInMS=0;
	boolean countDown=false;
	float cTime=0;
	boolean justStarted=true;
	boolean countUpLimited=true;
	Text t;

	int c=0;
	public TimeCounter(float x, float y, int z, long targetTimeInMS, boolean countDown,  Runnable runnable,float startDelay) {
		super(975, 540	, 150, 0, "time", ConstantAsset.TIMER_FONT_PATH, "", z + 1);
		setAw(75);
		this.startDelay=startDelay;
		this.runnable = runnable;
		this.targetTimeInMS=targetTimeInMS;
		this.currentTargetTimeInMS=targetTimeInMS;
		getColor().set(Color.WHITE);
		this.countDown=countDown;
		t=new Text(getX()-2.5f, getY()-1.4f, fw,  0, "time", "data/font/BLASTER.TTF", "", z );
		t.getColor().a=0.4f;
		start();
		System.out.println("Startdelay: "+startDelay);
	}
	
	public void reset(){
		if(countDown)
			currentTargetTimeInMS=targetTimeInMS;
		else cTime=0;
		start();
		resume();
	}
	protected void start() {
		// Rearms the start delay; c counts steps taken while justStarted is set.
		currentDelay=startDelay;
		justStarted=true;
		c=0;
	}
	public void reset(long targetTimeInMS){
		this.targetTimeInMS=targetTimeInMS;
		reset();
	}
	
	@Override
	public void render() {
		super.render();
	}
	
	public boolean isCountUpLimited() {
		return countUpLimited;
	}
	public void setCountUpLimited(boolean countUpLimited) {
		this.countUpLimited = countUpLimited;
	}
	
	
	@Override
	public void step() {
		super.step();
		if(isPaused() ) return;
		scaleDynamically(Helper.getScreenWidth()-getX()-60f);
		if(justStarted)c++;
		if(justStarted ){
			if(currentDelay>0){

				currentDelay-=Helper.getStepTime();
			}
			else{
				justStarted=false;

			}
		}
		// The first step after start() still updates and shows the starting value; later steps are
		// skipped until currentDelay runs out and justStarted clears.
		if(!(c>1 && justStarted)){
			updateTimeText();
			if(countDown){
				// At zero the value is clamped, the Runnable runs and pause() stops further steps
				// through the isPaused check.
				if(currentTargetTimeInMS<=0 ){
					currentTargetTimeInMS = 0;
					runnable.run();
					pause();
				}
				currentTargetTimeInMS -= Helper.getStepTime();
			}
			else  {
				// Counting up stops only when countUpLimited is set; otherwise it runs past the
				// target.
				if (cTime >= currentTargetTimeInMS
						&& isCountUpLimited()) {
					cTime = currentTargetTimeInMS;
					runnable.run();
					pause();
				}
				cTime += Helper.getStepTime();
			}
		} 
	}
	protected void updateTimeText() {
		if(countDown){
			// Seconds with one decimal and the point shown as a colon: 12345 gives "12:3".
			String s = String.format("%.1f", currentTargetTimeInMS / 1000f)
					.replace(".", ":");
			setText(s);
		}
		else {
			String s = String.format("%.1f", cTime / 1000f)
					.replace(".", ":");
			setText(s);
		}
	}

	public float getcTime() {
		return cTime;
	}
	public void setcTime(float cTime) {
		this.cTime = cTime;
	}
	@Override
	public void pause() {
		super.pause();
		// Refreshes the text so a paused counter shows its final value.
		updateTimeText();
	}
	@Override
	public void resume() {
		super.resume();
		updateTimeText();
	}
	@Override
	public void setVisible(boolean visible) {
		super.setVisible(visible);
		System.out.println("TimeCounter Setting visibility: "+visible);
	}

}
