/*
 * A Character2D whose constructor only points its image at the shared common background asset.
 */
package com.calmerel.game.gridpuzzle.instructions;

import com.calmerel.game.gridpuzzle.ConstantAsset;
import com.calmerel.pgf2d.elements.character2D.Character2D;

public class Background extends Character2D {

	public Background() {
			imagePath = ConstantAsset.BG_COMMON;
		}
	
}
