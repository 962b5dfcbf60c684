/*
 * Checks CombinationGenerator by rebuilding each line's clue from the generated grid and comparing
 * it with getRow and getColumn. Along the way it checks the symbol count and that no run is longer
 * than three. Random boards are tested at fixed counts and with -1, where the count has to fall in
 * a per-size range and vary between boards. The tutorial numbers must give fixed boards.
 */
package com.calmerel.game.gridpuzzle;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class CombinationGeneratorTest {

	/** Run lengths of one line joined with "-", "0" for an empty line: the clue format. */
	private static String clue(boolean[] line) {
		StringBuilder s = new StringBuilder();
		int run = 0;
		// The loop goes one step past the end so that a run reaching the last cell is still
		// written. For example, {true, false, true, true} gives "1-2", and an all-false line gives
		// "0".
		for(int i = 0; i <= line.length; i++) {
			if(i < line.length && line[i]) {
				run++;
			} else if(run > 0) {
				s.append(s.length() > 0 ? "-" : "").append(run);
				run = 0;
			}
		}
		return s.length() > 0 ? s.toString() : "0";
	}

	private static void assertPuzzle(CombinationGenerator gen, int size, int dots) {
		boolean[][] g = gen.getGrid();
		List<String> rows = new ArrayList<String>(), cols = new ArrayList<String>();
		int count = 0;
		for(int r = 0; r < size; r++) {
			boolean[] col = new boolean[size];
			for(int c = 0; c < size; c++) {
				// Column r is read as g[c][r], so rows and cols are built in the same pass over r.
				col[c] = g[c][r];
				if(g[r][c]) count++;
			}
			rows.add(clue(g[r]));
			cols.add(clue(col));
			// Row and column clues are split into their runs together. An empty line's "0" parses
			// to 0 and passes the check.
			for(String run : (rows.get(r) + "-" + cols.get(r)).split("-"))
				assertTrue("run longer than 3: " + run, Integer.parseInt(run) <= 3);
		}
		assertEquals(dots, count);
		assertEquals(rows, gen.getRow());
		assertEquals(cols, gen.getColumn());
	}

	@Test(timeout = 20000)
	public void randomPuzzleHasTheAskedSymbolsNoRunOverThreeAndMatchingClues() {
		// 30 boards of each size: unchecked, 24 dots on 7x7 or 12 on 5x5 would give a run of 4
		// in most of them.
		for(int i = 0; i < 30; i++) {
			CombinationGenerator hard = new CombinationGenerator(7, 0);
			// The returned count is the number of symbols placed, and assertPuzzle checks it
			// against the grid.
			assertEquals(24, hard.generateRandomPuzzle(CombinationGenerator.DOT_HARD_MAX));
			assertPuzzle(hard, 7, 24);

			CombinationGenerator normal = new CombinationGenerator(5, 0);
			assertEquals(12, normal.generateRandomPuzzle(CombinationGenerator.DOT_NORMAL_MAX));
			assertPuzzle(normal, 5, 12);
		}
	}

	@Test(timeout = 20000)
	public void dotsMinusOnePicksACountFromTheListForTheBoardSize() {
		int[][] sizeMinMax = { { 5, 6, 12 }, { 7, 14, 21 } };
		for(int[] b : sizeMinMax) {
			Set<Integer> seen = new HashSet<Integer>();
			for(int i = 0; i < 40; i++) {
				CombinationGenerator gen = new CombinationGenerator(b[0], -1);
				int returned = gen.generateRandomPuzzle(-1);
				int n = 0;
				for(boolean[] row : gen.getGrid())
					for(boolean cell : row)
						if(cell) n++;
				// the game takes the returned count as the board's number of symbols
				assertEquals(n, returned);
				assertTrue(b[0] + "x" + b[0] + ": " + n, n >= b[1] && n <= b[2]);
				seen.add(n);
			}
			// Over 40 boards, a single count every time would mean -1 picks a fixed value.
			assertTrue("the count is drawn, not fixed: " + seen, seen.size() > 1);
		}
	}

	@Test
	public void tutorialPuzzlesAreFixed() {
		CombinationGenerator gen = new CombinationGenerator(5, 0);

		assertEquals(8, gen.generateTutorialPuzzle(1));
		assertEquals(Arrays.asList("1", "1", "1-1", "1-2", "1"), gen.getRow());
		assertEquals(Arrays.asList("2", "1", "2", "1", "2"), gen.getColumn());

		assertEquals(12, gen.generateTutorialPuzzle(2));
		assertEquals(Arrays.asList("1-1", "1-1-1", "1-1", "4", "1"), gen.getRow());
		assertEquals(Arrays.asList("3", "1", "5", "1", "1-1"), gen.getColumn());

		for(int puzzle = 3; puzzle <= 4; puzzle++) {
			assertEquals(10, gen.generateTutorialPuzzle(puzzle));
			assertEquals(Arrays.asList("1-1", "1", "1-1", "2", "1-1-1"), gen.getRow());
			assertEquals(Arrays.asList("1-1-1", "0", "2-2", "1", "1-1"), gen.getColumn());
		}

		// any other number leaves the last puzzle in place
		assertEquals(0, gen.generateTutorialPuzzle(5));
		// Only the column clues are rechecked, and they still match puzzles 3 and 4.
		assertEquals(Arrays.asList("1-1-1", "0", "2-2", "1", "1-1"), gen.getColumn());
	}
}
