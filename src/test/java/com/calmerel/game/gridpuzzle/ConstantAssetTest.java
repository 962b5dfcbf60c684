/*
 * Checks that after updateTeme the plain and blank cell images both sit under getPathGridPuzzle,
 * each with its own file name.
 */
package com.calmerel.game.gridpuzzle;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

public class ConstantAssetTest {

	@Test
	public void blankCellKeepsItsOwnImageAfterTheThemeRefresh() {
		ConstantAsset.updateTeme();
		assertEquals(ConstantAsset.getPathGridPuzzle() + "square.png", ConstantAsset.GRID_SQUARE);
		assertEquals(ConstantAsset.getPathGridPuzzle() + "square_blank.png", ConstantAsset.GRID_SQUARE_BLANK);
	}
}
