/*
 * Shows a "Loading: N%" label while the queued assets load, then leaves for the scene picked by
 * the mode given to the constructor. The label's own init adds the Loader, so polling of the asset
 * manager starts only once the label is set up. Each frame before the load ends, the Loader passes
 * the progress fraction to updateProgress, which rewrites the label. When loading finishes,
 * onLoaded calls onNext, which registers a single scene with the controller and then loads the
 * next scene or removes this screen.
 */
package com.calmerel.game.gridpuzzle.loadingScreen;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.calmerel.game.gridpuzzle.ConstantAsset;
import com.calmerel.game.gridpuzzle.GridPuzzleController;
import com.calmerel.game.gridpuzzle.PuzzleGame;
import com.calmerel.game.gridpuzzle.menu.MainMenuGP;
import com.calmerel.game.gridpuzzle.menu.difficulty.ButtonGlowRed;
import com.calmerel.game.gridpuzzle.options.Options;
import com.calmerel.game.gridpuzzle.sound.SoundManger;
import com.calmerel.game.gridpuzzle.theme.Theme;
import com.calmerel.helpers.Helper;
import com.calmerel.pgf2d.elements.character2D.Character2D;
import com.calmerel.pgf2d.elements.ui.Text;
import com.calmerel.pgf2d.elements.ui.TextWrapped;

/**
 * Loading screen to be used with any scene.
 *
 */

public class LoadingScreen extends Character2D{

	ButtonGlowRed nextGame;

	Text tProgress;

	int mode;
	/**
	 * Mode, where to go after loading the  assets
	 * 
	 *  1. Options screen (mode 1)
	 *  2. Options screen (mode 2)
	 *  3. Start game
	 *  -1. Die
	 *  anything else: Menu
	 * 
	 * @param mode
	 */
	public LoadingScreen(int mode) {
		// z, imagePath and setVisible are set before any child is added, so the screen itself
		// draws nothing and only its children show.
		z = 1;
		this.mode = mode;

		imagePath = null;
		
		
		setVisible(false);
		
		addProgressUI();


	}

	@Override
	public void init() {
		super.init();

	}

	private void addProgressUI(){
		
		tProgress = new Text(500, 40, "loadingscreen", "Loading: ", 2){
			
			@Override
			public void init() {
				super.init();
				
				// The Loader is added from here rather than from the constructor, so it only
				// exists once the label it writes to has been initialised.
				LoadingScreen.this.addLoader();
			}
			
		};
		
		tProgress.setFontPath(ConstantAsset.BUTTON_FONT_PATH);
		tProgress.setW(30);
		
		tProgress.setColor(Color.BLACK);
		
		this.addElement(tProgress);
	}
	
	protected void addLoader(){
		
		Loader l = new Loader() {
			
			@Override
			public void updateProgress(float progress) {
				 
				// The fraction is cut to a whole percent, so 0.537 becomes 53 and shows "Loading:
				// 53%". The percent sign is appended outside the format string because a bare %
				// inside it would be read as a format specifier.
				tProgress.setText( String.format("Loading: %d", (int)(progress*100))+"%");

			}
			
			@Override
			public void onLoaded() {
				LoadingScreen.this.onNext();
				tProgress.setText("Loading: 100%");

			}
			
		};
		
		addElement(l);
	}

	protected void addNext(){
		// The x position puts the 325-wide button 20 px in from the right edge, so a 1280-wide
		// screen gives 1280 - 325 - 20 = 935.
		nextGame = new ButtonGlowRed(Helper.getScreenWidth()-325-20, 20, 325, 84, 1, ConstantAsset.GRID_COMMON_BUTTON){
			@Override
			public void init() {
				super.init();

				txt = new TextWrapped(getX(), getY()+55, 35, 45, getZ()+1, "glowRedGameText", ConstantAsset.BUTTON_FONT_PATH, "", true, getW(), false);
				txt.setColor(Color.WHITE);
				addElement(txt);
				txt.setAlignment(BitmapFont.HAlignment.CENTER);
				txt.setText("Continue");

				// The label is nudged left by an amount that depends on the active theme: 8 px for
				// GREEN, 2.5 for RED, and no change for any other theme.
				if(Theme.getTheme().equals(Theme.EnumTheme.GREEN)){
					txt.setX(getX()-8);
				}else if(Theme.getTheme().equals(Theme.EnumTheme.RED)){
					txt.setX(getX()-2.5f);
				}
			}

			@Override
			public void onHit() {
				super.onHit();

				LoadingScreen.this.onNext();
			}
		};
		addElement(nextGame);
		// The button is added already deactivated.
		nextGame.deactivate();

	}

	
	protected void onNext(){
		// This runs before the mode is checked, so it happens for every mode, -1 included.
		GridPuzzleController.getInstance().addSingleScene();
		// Modes 1 and 2 both switch the music to the BACK bank, then open Options with the same
		// number. Mode 3 starts a PuzzleGame, -1 removes this screen, and any other value opens
		// the main menu.
		if(mode==2){
			SoundManger.getInstance().switchTo(SoundManger.SoundBank.BACK, true);
			Helper.LoadScene(new Options(2));
		}else if(mode==3){
			PuzzleGame game = new PuzzleGame(5, 12, 0, true, true);
			
			Helper.LoadScene(game);

			
		}else if(mode==1){
			SoundManger.getInstance().switchTo(SoundManger.SoundBank.BACK, true);
			Helper.LoadScene(new Options(1));
		}else if(mode==-1){
			this.die();
		}else{
			Helper.LoadScene(new MainMenuGP());
		}
	}


}
