/*
 * A centred image that is hidden after init. While visible, it shows a surrendered picture when
 * the puzzle's usedHint is set and the win picture otherwise.
 */
package com.calmerel.game.gridpuzzle;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.calmerel.helpers.Helper;
import com.calmerel.pgf2d.elements.character2D.Character2D;

public class WinImage extends Character2D {
	TextureRegion imageSurrendered, imageWin;
	PuzzleGame puzzleGame;

	public WinImage(float w, float h, PuzzleGame puzzleGame) {
		// Centred on screen: with a 1280-wide screen and w of 400, x is 440.
		super((Helper.getScreenWidth()-w)/2, (Helper.getScreenHeight()-h)/2, w, h, 5, ConstantAsset.WIN);
		this.puzzleGame=puzzleGame;
	}

	@Override
	public void registerAssets() {
		super.registerAssets();
		registerImage(ConstantAsset.SURRENDERED);
	}

	@Override
	public void load() {
		super.load();
		imageSurrendered = new TextureRegion(
				loadImage(ConstantAsset.SURRENDERED));

	}

	@Override
	public void init() {
		super.init();
		// The image loaded for ConstantAsset.WIN is kept here so step can switch back to it after
		// showing the surrendered one.
		imageWin = image;
		setVisible(false);
	}

	public void setSurrenderedOn() {
		setImage(imageSurrendered);
	}

	public void setWinOn() {
		setImage(imageWin);
	}

	@Override
	public void step() {
		super.step();
		if(!visible){
			setWinOn();
		}
		else if(puzzleGame.usedHint)setSurrenderedOn();
		else setWinOn();
	}
	@Override
	public void setVisible(boolean visible) {
		super.setVisible(visible);
	}

}
