/*
 * A profile card in the selection ribbon that shows one saved profile's name, current level, stage
 * progress and grade, with info and delete buttons on top. The constructor builds these child
 * elements in order. The profile is looked up again by name through ProfileManager on each
 * getProfile call. The row, info and delete actions each run only when the ribbon's focused item
 * is this row. Deletion itself is left to the subclass through onRemove, after a yes/no popup.
 */
package com.calmerel.game.gridpuzzle.profile.ui;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.calmerel.game.gridpuzzle.ConstantAsset;
import com.calmerel.game.gridpuzzle.GridPuzzleController;
import com.calmerel.game.gridpuzzle.drpopup.DrPopUp;
import com.calmerel.game.gridpuzzle.grade.LevelGrade;
import com.calmerel.game.gridpuzzle.menu.difficulty.ButtonGlowRed;
import com.calmerel.game.gridpuzzle.profile.ProfileManager;
import com.calmerel.game.gridpuzzle.profile.profileInfo.ProfileInfoScene;
import com.calmerel.game.gridpuzzle.profile.structure.Profile;
import com.calmerel.helpers.Helper;
import com.calmerel.libgdx.font.DynamicFontFreeType;
import com.calmerel.pgf2d.elements.ui.Text;
import com.calmerel.pgf2d.elements.ui.TextWrapped;

public abstract class ProfileNameRow extends ButtonGlowRed{
	TextWrapped txtProfileName;
	ButtonGlowRed remove;
	ProfileSelectionUI owner;
	String proName;
	ButtonGlowRed infoBtn;
	TextWrapped level;
	TextWrapped stage;
	String progVal="";// grade for the current level
	float animPeriod=0.54f;
	float scaleExpand=1.2f;
	public ProfileNameRow(ProfileSelectionUI owner, float x, float y, float w, float h, int z, String img,String profileName) {
		super(x, y, w, h, z, img);
		this.owner=owner;
		this.proName=profileName;
		addProfileName();
		removeButton();
		dragMax=3;
		// Without level data progVal stays empty, but addOtherAttr then skips the grade box
		// entirely, so "NEW" only appears for profiles that have level data with an empty grade.
		if(getProfile().getLevelData() != null) progVal=getProfile().getLevelData().getLevelGrade();
		System.err.println("GRADE: "+progVal+"\n");
		addOtherAttr();
		addInfoButton();
	}
	
	private void addInfoButton() {
		infoBtn=new ButtonGlowRed(13+getX(), 20+getY(), 84,75, getZ()+1, ConstantAsset.GRID_INFOBUTTON){
			public void onHit(){
				super.onHit();
				// The button still runs its base hit behaviour on unfocused rows; only the scene
				// change needs focus.
				if(owner.ribbon.getFocusedItem()==ProfileNameRow.this){
					Helper.LoadScene(new ProfileInfoScene(proName, true, false));
				}
			}
			// Claims the touch only inside the button and tints it with the glow colour; touchUp
			// restores white and fires onHit only when released inside.
			public boolean touchDown (int x, int y, int pointer, int button) {
				boolean touchDown=false;
				if(checkHit(x, y)){
					touchDown=true;
					setColor(ConstantAsset.GRID_BUTTONGLOW);
				}
				return touchDown;
			}
			public boolean touchUp (int x, int y, int pointer, int button) {
				boolean touchUp=false;
				if(checkHit(x, y)){
					touchUp=true;
					setColor(1f, 1f, 1f, 1f);
					onHit();
				}
				return touchUp;
			}
		};
		addElement(infoBtn);
	}
	private void addOtherAttr() {
		if(getProfile().getLevelData() != null){
			addLevelText();
			addStageText();
			addGrade();
		}
	}
	private void addGrade() {// adds the grade box, "NEW" when no grade is given
		// A real grade uses an 89-wide box shifted left by 49.5, while "NEW" uses a 116-wide box
		// shifted left by 58, exactly half its width, so it sits centred on the row.
		if(!progVal.equals("")){
			LevelGrade lg=new LevelGrade(getX()+getW()/2-49.5f, getY()+getH()-190, 89, 75, getZ()+1, progVal);		
			addElement(lg);

		}
		else{
			LevelGrade lg=new LevelGrade(getX()+getW()/2-58, getY()+getH()-190, 116, 75, getZ()+1, "NEW"){
				
				@Override
				public void addGrade() {
					gradeTxt = new Text
							(
									getX()
									,getY()
									,35
									,30
									,"gradeTextzzzzzzsss"
									,ConstantAsset.GRADE_FONT_PATH
									,grade.toUpperCase()
									,z+1
									)
							;
					gradeTxt.setColor(Color.WHITE);
					addElement(gradeTxt);
				}

				@Override
				public void step() {
				
					// The text is re-centred every step once initialized, because its width is
					// read from the text itself; e.g. box x=100, w=116, text w=60 gives
					// 100+58-30+5 = 133.
					if (gradeTxt.isInitialized()) {
						gradeTxt.setX(getX()+ getW()/2 - (gradeTxt.getW()/2)+5);
						gradeTxt.setY(getY()+ getH()/2 + 12);   

					}
					
				}
				
				
			};
			addElement(lg);

		}
	}
	private void addStageText(){
		// currentStreakIndex is zero-based and nStage one-based, so the loop steps back to the
		// nearest unlocked stage; index 3 with stage 3 locked but 2 open shows "STAGE  3/n".
		int nStage=getProfile().getLevelData().currentStreakIndex+1;
		boolean isUnLocked=getProfile().getLevelData().isStageUnLocked(nStage-1);
		while(!isUnLocked){
			--nStage;
			isUnLocked=getProfile().getLevelData().isStageUnLocked(nStage-1);
		}
		int sCount=getProfile().getLevelData().currentStreak.size();
		stage=new TextWrapped(getX(), getY()+75, 25, 25,getZ()+1,"profileNamestage",ConstantAsset.BUTTON_FONT_PATH, "STAGE  "+nStage+"/"+sCount, true, getW(), false);
		addElement(stage);
		stage.setColor(Color.WHITE);
		stage.setAlignment(BitmapFont.HAlignment.CENTER);
	}
	private void addLevelText(){
		level=new TextWrapped(getX(), getY()+105, 25, 25,getZ()+1,"profileNamelevel",ConstantAsset.BUTTON_FONT_PATH, "LEVEL  "+getProfile().getCurrentLevel(), true, getW(), false);
		addElement(level);
		level.setColor(Color.WHITE);
		level.setAlignment(BitmapFont.HAlignment.CENTER);
	}
	
	protected Profile getProfile(){
		return ProfileManager.getInstance().getProfile(proName);
	}
	abstract protected void onRemove(String name);
	
	private void removeButton() {
		// The z is 3 above the ribbon's highest z so the delete button draws over every card; it
		// sits 91 px (80+11) in from the right and top edges.
		remove=new ButtonGlowRed(getRight()-80-11, getTop()-80-11, 75,75, owner.ribbon.getMaxZ()+3, ConstantAsset.REMOVE){
			public void onHit(){
				super.onHit();
				if(owner.ribbon.getFocusedItem()==ProfileNameRow.this){
					// Ribbon touch is disabled while the popup is open; both yes and no turn it
					// back on.
					owner.ribbon.enableTouch(false);
					DrPopUp drPopUp=new DrPopUp(true, getZ()+23, "are you sure you want to delete this profile?", 35, this){
						public void yesPressed(){
							super.yesPressed();
							owner.ribbon.enableTouch(true);
							onRemove(proName);
						}
						public void noPressed(){
							super.noPressed();
							owner.ribbon.enableTouch(true);
						}
					};
					GridPuzzleController.getInstance().addElement(drPopUp);
				}
			
			}
			public boolean touchDown (int x, int y, int pointer, int button) {
				boolean touchDown=false;
				if(checkHit(x, y)){
					touchDown=true;
					setColor(ConstantAsset.GRID_BUTTONGLOW);
				}
				return touchDown;
			}
			public boolean touchUp (int x, int y, int pointer, int button) {
				boolean touchUp=false;
				if(checkHit(x, y)){
					touchUp=true;
					setColor(1f, 1f, 1f, 1f);
					onHit();
				}
				return touchUp;
			}
		};
		addElement(remove);
	}
	
	private void addProfileName(){
		txtProfileName=new TextWrapped(getX()+65, getY()+getH()-45, 40 ,40,getZ()+1,"profileNameText",ConstantAsset.BUTTON_FONT_PATH, proName, true, getW(), false);
		addElement(txtProfileName);
		txtProfileName.setColor(Color.WHITE);
		txtProfileName.setAlignment(BitmapFont.HAlignment.LEFT);
		
		// shrink the font when the name is wider than the available space
		float tw = txtProfileName.getFont().getBounds(proName).width;
		final float pad = 150;
		if(tw > pad ){
			float r = pad / tw;
			
			float shrinkedFontSize = DynamicFontFreeType.defFontW * r;
			txtProfileName.fw = shrinkedFontSize;
			
		}
	}
	public void onHit(){
		super.onHit();
		if(owner.ribbon.getFocusedItem()==this){
			// The profile is loaded into the manager before the scene that displays it is created.
			ProfileManager.getInstance().loadProfile(proName);
			Helper.LoadScene(new ProfileScene(false, false, false));
		}
	}
	
	public boolean touchDown (int x, int y, int p, int button) {
		boolean touchDown=super.touchDown(x, y, p, button);
		return touchDown;
	}

	/**
	 * The base drag handling still runs, but this row always reports the drag as not handled.
	 */
	public boolean touchDragged (int x, int y, int p) {
		boolean dragged=false;
		super.touchDragged(x, y, p);
		return dragged;
	}
	public void step(){
		super.step();
	}
	
}
