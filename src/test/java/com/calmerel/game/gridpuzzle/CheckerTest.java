package com.calmerel.game.gridpuzzle;

import org.junit.Test;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * Checker against a fixed tutorial board: its solution passes and a board with any one cell
 * flipped fails.
 */
public class CheckerTest {

	/**
	 * Grid's constructor loads a texture, so the squares are allocated without it; Checker only
	 * reads isRevealed(), which is the plain revealed flag.
	 */
	private static Grid[][] board(boolean[][] solution) throws Exception {
		Class<?> unsafeClass = Class.forName("sun.misc.Unsafe");
		Field theUnsafe = unsafeClass.getDeclaredField("theUnsafe");
		theUnsafe.setAccessible(true);
		Method allocate = unsafeClass.getMethod("allocateInstance", Class.class);
		// Square: solution.length sizes both dimensions.
		Grid[][] grids = new Grid[solution.length][solution.length];
		for(int r = 0; r < solution.length; r++)
			for(int c = 0; c < solution.length; c++) {
				// allocateInstance runs no constructor, so r, c and the revealed flag are the only
				// state set.
				grids[r][c] = (Grid)allocate.invoke(theUnsafe.get(null), Grid.class);
				grids[r][c].setRevealed(solution[r][c]);
				grids[r][c].r = r;
				grids[r][c].c = c;
			}
		return grids;
	}

	@Test
	public void boardMatchingTheCluesIsAcceptedAndAnyOneWrongCellIsRefused() throws Exception {
		// Tutorial 2 has several runs in a line, runs that end on the last row and column, and a
		// full column.
		CombinationGenerator gen = new CombinationGenerator(5, 0);
		gen.generateTutorialPuzzle(2);
		Grid[][] grids = board(gen.getGrid());
		Checker checker = new Checker();

		assertTrue(checker.check(grids, gen.getRow(), gen.getColumn()));
		for(Grid[] row : grids)
			for(Grid cell : row) {
				// Flipped and flipped back, so each check differs from the solution in exactly one
				// of the 25 cells.
				cell.setRevealed(!cell.isRevealed());
				assertFalse("wrong cell " + cell.r + "," + cell.c + " accepted", checker.check(grids, gen.getRow(), gen.getColumn()));
				cell.setRevealed(!cell.isRevealed());
			}
		// The last check shows the loop left the board as it found it.
		assertTrue(checker.check(grids, gen.getRow(), gen.getColumn()));
	}

	@Test
	public void rowsAndColumnsAreBothChecked() throws Exception {
		CombinationGenerator gen = new CombinationGenerator(5, 0);
		gen.generateTutorialPuzzle(2);
		Checker checker = new Checker();

		// row 0 X.X.. shifted to .X.X. keeps its row clue "1-1" but breaks columns 0 to 3
		Grid[][] grids = board(gen.getGrid());
		grids[0][0].setRevealed(false);
		grids[0][1].setRevealed(true);
		grids[0][2].setRevealed(false);
		grids[0][3].setRevealed(true);
		assertFalse(checker.check(grids, gen.getRow(), gen.getColumn()));

		// column 4 (rows 1 and 3) moved to rows 0 and 2 keeps its clue "1-1" but breaks rows 0 to 3
		grids = board(gen.getGrid());
		grids[1][4].setRevealed(false);
		grids[3][4].setRevealed(false);
		grids[0][4].setRevealed(true);
		grids[2][4].setRevealed(true);
		assertFalse(checker.check(grids, gen.getRow(), gen.getColumn()));
	}
}
