/*
 * Builds a summary panel for one profile that compares career-wide play statistics with the same
 * figures for a reference set of levels, and shows the difference as progress. The constructor
 * creates the info window with a details button. init then reads the profile's per-level gains
 * through ProfileManager, sums them, and passes the results to populateView. populateView adds a
 * header row and five stat rows to that window.
 */
package com.calmerel.game.gridpuzzle.profile.profileInfo;

import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.calmerel.game.gridpuzzle.ConstantAsset;
import com.calmerel.game.gridpuzzle.menu.difficulty.ButtonGlowRed;
import com.calmerel.game.gridpuzzle.profile.ProfileManager;
import com.calmerel.game.gridpuzzle.profile.structure.LevelGains;
import com.calmerel.helpers.Helper;
import com.calmerel.pgf2d.elements.character2D.Character2D;
import com.calmerel.pgf2d.elements.ui.TextWrapped;

public class ProfileInfoSum extends Character2D {
	 
	String profileName;
	boolean fromProfileSelection;
	boolean newLevel ; 
	Character2D sumInfoWindow;
	
	public ProfileInfoSum(final String profileName , boolean fromProfileSelection , boolean newLevel) {
		imagePath=null;
		
		this.profileName = profileName;
		this.fromProfileSelection = fromProfileSelection;
		this.newLevel = newLevel;  
		
		// The window starts one full screen width to the left, outside the visible area until it
		// is moved. The y value centres the 619-high window vertically: a screen height of 1080
		// gives 540 - 309.5 = 230.5.
		sumInfoWindow= new Character2D(-Helper.getScreenWidth(), (Helper.getScreenHeight()/2f)-(619f/2), 1200f, 619f,getZ()+1 ,  ConstantAsset.INFO_WINDOW_SUM){
			@Override
			public void init() { 
				super.init();
				// Here getX and getW belong to the info window, so the button is centred on it. A
				// 1200-wide window and a 287-wide button give an offset of 600 - 143.5 = 456.5,
				// and the button sits 5 units above the window's y.
				ButtonGlowRed detailsBtn = new ButtonGlowRed(getX()+ (getW()/2f) - (287f/2), getY()+5f, 287f, 62f, 
						getZ()+1, ConstantAsset.INFO_WINDOW_BUTTON){
		
					@Override
					public void init() {
						super.init();  
						TextWrapped txtInfoSum = new TextWrapped(getX(), getY()+45f, 35f, 
								35f, getZ()+1, "txtInfoSum", ConstantAsset.BUTTON_FONT_PATH, "details", true ,  getW() , false);
						addElement(txtInfoSum);
						txtInfoSum.setAlignment(BitmapFont.HAlignment.CENTER);
					}
					
					@Override
					public void onHit() {
						super.onHit(); 
						// The press is passed to the outer panel's summaryButtonPressed hook.
						summaryButtonPressed();
				}};
				addElement(detailsBtn);
			}
		};
		addElement(sumInfoWindow);
		 
	}

	/**
	 * The base initialisation runs first, then the stat rows are computed and added; each call to
	 * init adds a fresh set of rows.
	 */
	@Override
	public void init() { 
		super.init();
		generateLevelSummaryExtended(); 
	}

	/**
	 * Sums games, time, errors and games-weighted accuracy over the level keys "0" up to range-1,
	 * skipping levels with no games played. It keeps two sets of totals: all levels, and all but
	 * the current level. The Progress column therefore shows what the current level alone added to
	 * each total or average.
	 */
	public void generateLevelSummaryExtended(){
		if(ProfileManager.getInstance().getProfile(profileName).allLevelData.size() > 0){
			
			int gameCount = 0;
			int errorCount = 0;
			float timePlayed = 0;
			float accuracyPoint = 0;
			int gameCountOld= 0;
			int errorCountOld = 0;
			float timePlayedOld = 0;
			float accuracyPointOld = 0;

			int range =ProfileManager.getInstance().getProfile(profileName).allLevelData.size() ;
			// With newLevel set, the newest entry is left out of the range and the level before
			// the current one becomes the reference. For example, five entries and current level 4
			// give range 4 and reference level 3.
			if(newLevel)range--;
			int currentLevel = ProfileManager.getInstance().getProfile(profileName).getCurrentLevel();
			if(newLevel)currentLevel--;
			
			System.err.println("@@@@@New new Level" +newLevel);
			System.err.println("@@@@@New Range " + range);
			System.err.println("@@@@@New Current Level" + currentLevel);
			LevelGains levelGains =ProfileManager.getInstance().getProfile(profileName).allLevelData.get(currentLevel+"").levelGains;
			
			// Levels are looked up by their index written as a decimal string, so the map is
			// expected to hold consecutive keys starting at "0".
			for(int i =0 ;  i< range ; i++){
				LevelGains gains = ProfileManager.getInstance().getProfile(profileName).allLevelData.get(i +"").levelGains;
				if(gains.getGamePlayed()>0){
				// "Old" totals leave out the level currently being played
				if(i!=currentLevel){	
					gameCountOld += gains.getGamePlayed();
					timePlayedOld += gains.getTimePlayed();
					errorCountOld += gains.getErrors();
					// Accuracy is weighted by games played so that dividing by the game count
					// gives a per-game value. For example, 4 games at 0.5 plus 2 games at 0.8 give
					// 3.6 points over 6 games, which is 0.6.
					accuracyPointOld += (gains.getAccuracy() * gains.getGamePlayed());
				}
					gameCount += gains.getGamePlayed();
					timePlayed += gains.getTimePlayed();
					errorCount += gains.getErrors();
					accuracyPoint += (gains.getAccuracy() * gains.getGamePlayed());
				}
			}

			
			float careerTimePerGame  = 0f;
			float careerTimePerGameOld = 0f;
			float careerErrorPerGame = 0;
			float careerErrorPerGameOld = 0 ;
			float careerAccuracyPerGame = 0f;
			float careerAccuracyPerGameOld = 0f;

			// The averages stay 0 when no games were counted, which avoids dividing by zero.
			if(gameCount != 0){
				careerTimePerGame = timePlayed / gameCount ; 
				careerErrorPerGame =  (float)  errorCount / (float)  gameCount;
				careerAccuracyPerGame = accuracyPoint/gameCount;   
			}

			// Continuing the example with level 1 as the current level, the old set holds only the
			// 4 games at 0.5. Accuracy progress is therefore 0.6 - 0.5 = 0.1.
			if(gameCountOld != 0){
				careerTimePerGameOld  = timePlayedOld / gameCountOld;
				careerErrorPerGameOld= (float)  errorCountOld /(float) gameCountOld;
				careerAccuracyPerGameOld = accuracyPointOld/gameCountOld;

			}
		 
			populateView( gameCount,gameCountOld,  timePlayed, timePlayedOld ,   careerTimePerGame,   careerTimePerGameOld , careerErrorPerGame,   careerErrorPerGameOld, careerAccuracyPerGame,   careerAccuracyPerGameOld);

		}
	}

	

	/**
	 * An alternative summary in which the reference totals are the sums taken before the last
	 * level in range is added, rather than the sums without the current level. Here time per game
	 * is rebuilt from each level's time per game multiplied by its games, instead of from total
	 * time played.
	 */
	public void generateLevelSummary(){
		
		if(ProfileManager.getInstance().getProfile(profileName).allLevelData.size() > 0){
			
			int gameCount = 0;
			float timePoint = 0;
			int errorCount = 0;
			float accuracy = 0;
			float timePlayed = 0;
			float accuracyPoint = 0;
			
			int gameCountOld= 0;
			float timePointOld = 0;
			int errorCountOld = 0;
			float timePlayedOld = 0;
			float accuracyPointOld = 0;

			System.err.println("\n$$$$$$$$$$$$$ Generating level report , new Level : " + newLevel);
			int range =ProfileManager.getInstance().getProfile(profileName).allLevelData.size() ;
			if(newLevel) range--;
			System.err.println("Setting range : " + range );
			for(int i =0 ;  i< range ; i++){
				LevelGains gains = ProfileManager.getInstance().getProfile(profileName).allLevelData.get(i +"").levelGains;
				System.err.println("checking gain : " + gains.getGamePlayed());
				
				
				if(gains.getGamePlayed()>0){
					
					// Snapshot the totals before adding the last level in range
					if(i == range - 1){ 
						gameCountOld = gameCount;
						timePointOld = timePoint ;
						errorCountOld = errorCount ;
						timePlayedOld = timePlayed  ;
						accuracyPointOld = accuracyPoint;
						
						System.err.println("Setting old values" + " , gameCount : " + gameCount + ", timePoint : " + timePoint + ", accuracy : " + accuracy );
					}
					
				gameCount += gains.getGamePlayed();
				timePoint += (gains.getTimePerGame() * gains.getGamePlayed());
				errorCount += gains.getErrors();
				accuracy += gains.getAccuracy();
				timePlayed += gains.getTimePlayed();
				accuracyPoint += (gains.getAccuracy() * gains.getGamePlayed());
				
				System.err.println("Setting new values" + " , gameCount : " + gameCount + ", timePoint : " + timePoint + ", accuracy : " + accuracy );
				}
				
			}


			float careerTimePerGame  = 0;
			if(gameCount !=  0)careerTimePerGame = timePoint / gameCount ; 

			float careerTimePerGameOld = 0;
			if(gameCountOld !=  0 ) careerTimePerGameOld  = timePointOld /gameCountOld;

			float careerErrorPerGame = 0;
			if(gameCount !=  0 ) careerErrorPerGame =  (float)  errorCount / (float)  gameCount;

			float careerErrorPerGameOld = 0;
			if(gameCountOld !=  0 ) careerErrorPerGameOld= (float)  errorCountOld /(float) gameCountOld;

			int numLevels = ProfileManager.getInstance().getProfile(profileName).allLevelData.size();
			float careerAccuracyPerGame = 0;
			float careerAccuracyPerGameOld = 0;
			
			// numLevels counts every entry, even when newLevel has shortened the range. With a
			// single entry, the summed raw accuracy equals that level's own accuracy.
			if(numLevels == 1){ 
				careerAccuracyPerGame = accuracy;
				careerAccuracyPerGameOld = 0F;



			}else if(numLevels > 1){
				careerAccuracyPerGame = (accuracyPoint/gameCount)   ;
				

			if(gameCountOld > 0)	
			{
				careerAccuracyPerGameOld = (accuracyPointOld/gameCountOld)  ;

			}else{
				careerAccuracyPerGameOld = 0F ;  
			}



			}

			System.err.println("career game count " + gameCount);
			System.err.println("career game count old" + gameCountOld);

			System.err.println("career time played " + timePlayed);
			System.err.println("career time played old" + timePlayedOld);

			System.err.println("career time per game " + careerTimePerGame);
			System.err.println("career time per game old" + careerTimePerGameOld);

			System.err.println("career Error per game " + careerErrorPerGame);
			System.err.println("career Error per game old" + careerErrorPerGameOld);

			System.err.println("career Accuracy per game " + careerAccuracyPerGame);
			System.err.println("career Accuracy per game old" + careerAccuracyPerGameOld);
			System.err.println("$$$$$$$$$$$$$ Complete\n");
			
			int currentLevel = ProfileManager.getInstance().getProfile(profileName).getCurrentLevel();
			LevelGains levelGains =ProfileManager.getInstance().getProfile(profileName).allLevelData.get(currentLevel+"").levelGains;

			populateView( gameCount,gameCountOld,  timePlayed, timePlayedOld ,   careerTimePerGame,   careerTimePerGameOld , careerErrorPerGame,   careerErrorPerGameOld, careerAccuracyPerGame,   careerAccuracyPerGameOld);

		}
	}

	/**
	 * This hook is empty here and is called from the details button's onHit, so a subclass can
	 * override it to respond to the press.
	 */
	public void summaryButtonPressed() {

	}
	
	/**
	 * The third column of each row is the career value minus its old counterpart. Each call adds
	 * new rows to the window rather than replacing earlier ones.
	 */
	private void populateView(	int gameCount, int gameCountOld, float timePlayed, float timePlayedOld , 
			float careerTimePerGame, float careerTimePerGameOld , float careerErrorPerGame, float careerErrorPerGameOld,
			float careerAccuracyPerGame, float careerAccuracyPerGameOld) {

		// This is the vertical gap between stat rows. With a row height of 50, each row sits 80
		// below the previous one, at window y + 470, 390, 310, 230 and 150.
		float pad = 30f;
 
		ProfileGainRow row1 = new ProfileGainRow( sumInfoWindow.getX()+50f  , 
				sumInfoWindow.getY()+545f, 
				sumInfoWindow.getW(), 50f, sumInfoWindow.getZ()+1 ,  "", "Career", "Progress");
		sumInfoWindow.addElement(row1);
		
		
		
		ProfileGainRow row11 = new ProfileGainRow( sumInfoWindow.getX()+50f  , 
				sumInfoWindow.getY()+470f, 
				sumInfoWindow.getW(), 50f, sumInfoWindow.getZ()+1 ,  "Games", gameCount+"", (gameCount-gameCountOld) +"");
		sumInfoWindow.addElement(row11);  

		
		// String.format uses the default locale, so the decimal separator may be a comma on some
		// devices.
		ProfileGainRow row12 = new ProfileGainRow( row11.getX()  , 
				(row11.getY()- row11.getH()-pad), 
				sumInfoWindow.getW(), 50f, sumInfoWindow.getZ()+1 , "Time Played",  String.format("%.2f",  timePlayed )+""  , String.format("%.2f", (timePlayed-timePlayedOld))+"");
		sumInfoWindow.addElement(row12);

		ProfileGainRow row13 = new ProfileGainRow( row12.getX()  , 
				(row12.getY()- row12.getH()-pad), 
				sumInfoWindow.getW(), 50f, sumInfoWindow.getZ()+1, "Time/Game", String.format("%.2f", careerTimePerGame )+"" , String.format("%.2f", (careerTimePerGame-careerTimePerGameOld))+"");
		sumInfoWindow.addElement(row13);
		

		ProfileGainRow row14 = new ProfileGainRow( row13.getX()  , 
				(row13.getY()- row13.getH()-pad), 
				sumInfoWindow.getW(), 50f, sumInfoWindow.getZ()+1, "Errors/Game", String.format("%.2f", careerErrorPerGame )+"" ,  String.format("%.2f", (careerErrorPerGame-careerErrorPerGameOld) )+"");
		sumInfoWindow.addElement(row14);
		
		ProfileGainRow row15 = new ProfileGainRow( row14.getX()  , 
				(row14.getY()- row14.getH()-pad), 
				sumInfoWindow.getW() , 50f, sumInfoWindow.getZ()+1, "Accuracy/Game", String. format("%.2f", careerAccuracyPerGame )+"", String.format("%.2f", (careerAccuracyPerGame-careerAccuracyPerGameOld) ) +""  );
		sumInfoWindow.addElement(row15);
		


	}
	
	private void populateTitles() { 
	}
            
}
