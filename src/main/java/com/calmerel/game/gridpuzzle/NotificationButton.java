/*
 * Pulses a notification button and, on tap, opens a main-menu popup asking when to send a daily
 * reminder. The present flag allows one popup at a time. Tapping stops the pulse, and the popup's
 * destruction clears the flag and restarts the pulse.
 */
package com.calmerel.game.gridpuzzle;

import aurelienribon.tweenengine.Tween;

import com.calmerel.game.gridpuzzle.drpopup.DrPopUpMainMenu;
import com.calmerel.helpers.Helper;
import com.calmerel.pgf2d.elements.ui.Button;

public class NotificationButton extends Button{

	Tween tween1;
	Tween tween2;
	boolean present = false; 
	
	public NotificationButton(float x, float y, float w, float h, int z) {
		super(x, y, w, h, z, ConstantAsset.GRID_NOTIFICATION_BUTTON);
	}

	public boolean isPresent(){
		return present;
	}
	
	/**
	 * Builds the endless 0.5 s yoyo to 80% size only on the first call. Later calls resume that
	 * same tween, which stopYoyo paused.
	 */
	public void startYoyo()
	{
		if(tween1 == null){
			// tween type 9 scales the button's width and height
			tween1 = Tween.to(this, 9, 0.5f).delay(.5f).target(getW()*0.8f, getH()*0.8f).repeatYoyo(-1, 0f).start(Helper.getTweenManager());
		}else{
			tween1.resume();
		}
	}
	
	public void stopYoyo()
	{
		if(tween1!=null)
			tween1.pause();
	}
	
	
	private void addNotification()
	{
		addElement(new NotificationSelection(Helper.getScreenWidth()/2-350, Helper.getScreenHeight()/2 - 200, 700, 400, 3));	
	}
	
	@Override
	public void onHit() {
		super.onHit();
		if(!present){
			stopYoyo();
			present = true;
			
			// The popup sits one z level above the button.
			GridPuzzleController.getInstance().addElement(new DrPopUpMainMenu(false, getZ()+1, "I recommend you give your brain a workout at least once a day.\n\nWhen would you like to be reminded everyday?", 35f, false) {
				
				@Override
				public void onDestroy() {
					super.onDestroy();
					resetNotificationButton();
					startYoyo();
				}
				
			});
		}
	}
	
	protected void resetNotificationButton()
	{
		present = false;
	}
}
