package sk.minotra.game;

import sk.minotra.util.RandomNum;

/**
 * Makes a new Sudoku puzzle: a full grid with no repeat in any row, column or
 * 3x3 box, then cells emptied until the givens of the difficulty are left.
 */
public class SudokuGenerator {

	// givens left for Resources.EASY, MEDIUM and HARD
	static final int[] GIVENS = { 36, 30, 25 };

	/**
	 * @param iDifficulty
	 *            - Resources.EASY, MEDIUM or HARD
	 * @return the 81 cells row by row, "" for an empty cell, "1" to "9" for a
	 *         given
	 */
	public String[] genpuzzle(int iDifficulty) {
		// the rows and columns of a solved pattern grid, shuffled within their
		// bands and stacks, and its digits relabelled keep it solved
		int[] aiDigits = getPermutation(9);
		int[] aiRows = getShuffledLines();
		int[] aiColumns = getShuffledLines();

		String[] asPuzzle = new String[81];
		for (int i = 0; i < 9; i++) {
			for (int j = 0; j < 9; j++) {
				int iPattern = (aiRows[i] * 3 + aiRows[i] / 3 + aiColumns[j]) % 9;
				asPuzzle[i * 9 + j] = "" + (aiDigits[iPattern] + 1);
			}
		}

		int iToEmpty = 81 - GIVENS[iDifficulty];
		while (iToEmpty > 0) {
			int k = RandomNum.getRandomUInt(81);
			if (!asPuzzle[k].equals("")) {
				asPuzzle[k] = "";
				iToEmpty--;
			}
		}
		return asPuzzle;
	}

	/** the nine lines in a random order that keeps each band of three together */
	private int[] getShuffledLines() {
		int[] aiBands = getPermutation(3);
		int[] aiLines = new int[9];
		for (int i = 0; i < 3; i++) {
			int[] aiInBand = getPermutation(3);
			for (int j = 0; j < 3; j++) {
				aiLines[i * 3 + j] = aiBands[i] * 3 + aiInBand[j];
			}
		}
		return aiLines;
	}

	/** 0 to iCount - 1 in a random order */
	private int[] getPermutation(int iCount) {
		int[] aiValues = new int[iCount];
		for (int i = 0; i < iCount; i++) {
			aiValues[i] = i;
		}
		for (int i = iCount - 1; i > 0; i--) {
			int j = RandomNum.getRandomUInt(i + 1);
			int iTmp = aiValues[i];
			aiValues[i] = aiValues[j];
			aiValues[j] = iTmp;
		}
		return aiValues;
	}
}
