/*
 * Generates a puzzle at each difficulty and checks its size, its count of givens, that every given
 * is a digit repeated nowhere in its row, column or box, and that Phone.solve can complete the
 * grid.
 */
package sk.minotra.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;

import org.junit.Test;

import sk.minotra.tt.Phone;
import sk.minotra.tt.Resources;

/** SudokuGenerator's puzzles: fewer givens from EASY to HARD, no repeat, a solution, a new one each time. */
public class SudokuGeneratorTest {

	@Test
	public void eachDifficultyGivesASolvablePuzzleWithItsGivens() {
		// Indexed by the difficulty itself, as SudokuGenerator.GIVENS is.
		int[] aiGivens = { 36, 30, 25 };
		for (int iDifficulty = Resources.EASY; iDifficulty <= Resources.HARD; iDifficulty++) {
			String[] asPuzzle = new SudokuGenerator().genpuzzle(iDifficulty);
			assertEquals(81, asPuzzle.length);
			int[][] aiGrid = new int[9][9];
			int iCount = 0;
			for (int i = 0; i < 81; i++) {
				if (!asPuzzle[i].equals("")) {
					aiGrid[i / 9][i % 9] = Integer.parseInt(asPuzzle[i]);
					assertTrue(aiGrid[i / 9][i % 9] >= 1 && aiGrid[i / 9][i % 9] <= 9);
					iCount++;
				}
			}
			assertEquals(aiGivens[iDifficulty], iCount);
			for (int i = 0; i < 81; i++) {
				int n = aiGrid[i / 9][i % 9];
				assertTrue("no given repeats", n == 0 || Phone.fits(aiGrid, i % 9, i / 9, n));
			}
			assertTrue(Phone.solve(aiGrid));
		}
		// Two EASY puzzles come from separate random draws, so they are expected to differ.
		assertFalse(Arrays.equals(new SudokuGenerator().genpuzzle(Resources.EASY), new SudokuGenerator().genpuzzle(Resources.EASY)));
	}
}
