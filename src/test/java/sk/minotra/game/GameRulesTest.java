/*
 * Calls Game's key handling directly, without the phone. Each test sets the static grid and the
 * cell that Game.iSetX and iSetY select, then calls keyPressed and reads aiSudoku, the clash marks
 * in abSudokuFail, bEraseHelp and bWinGame. The arrays are indexed [y][x], but the helpers take x
 * first.
 */
package sk.minotra.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Before;
import org.junit.Test;

import simple.input.Key;

/** The rules that play rests on: clash marks, writing over a number, erasing and the win. */
public class GameRulesTest {
	/**
	 * The value of Canvas.FIRE as a game action; press(-5, FIRE) sends the fire key code together
	 * with it.
	 */
	static final int FIRE = 8;

	Game pGame = new Game();

	/**
	 * Game's fields are static, so without this reset each test would find the grid and flags that
	 * the previous test left.
	 */
	@Before
	public void emptyGrid() {
		for (int i = 0; i < 81; i++) {
			Game.aiSudoku[i / 9][i % 9] = 0;
			Game.abSudoku[i / 9][i % 9] = false;
			Game.abSudokuFail[i / 9][i % 9] = false;
		}
		Game.iPencilFrame = 0;
		Game.bWinGame = false;
		Game.bEraseHelp = false;
	}

	void press(int iValue, int iGameAction) {
		Key pKey = new Key();
		pKey.iValue = iValue;
		pKey.iGameAction = iGameAction;
		pGame.keyPressed(pKey);
	}

	/**
	 * Presses the digit key for n, sent as the character code '0' + n with no game action.
	 */
	void write(int x, int y, int n) {
		Game.iSetX = x;
		Game.iSetY = y;
		press('0' + n, 0);
	}

	void given(int x, int y, int n) {
		Game.aiSudoku[y][x] = n;
		Game.abSudoku[y][x] = true;
	}

	@Test
	public void aNumberRepeatedInItsRowColumnOrBoxIsMarkedWithTheOneItClashesWith() {
		given(4, 4, 7);
		// (0, 4) shares row 4, (4, 8) shares column 4, and (3, 5) shares the 3x3 box of (4, 4).
		int[][] aiPlaces = { { 0, 4 }, { 4, 8 }, { 3, 5 } };
		for (int[] aiPlace : aiPlaces) {
			write(aiPlace[0], aiPlace[1], 7);
			assertTrue(Game.abSudokuFail[aiPlace[1]][aiPlace[0]] && Game.abSudokuFail[4][4] && Game.bEraseHelp);
			// Erasing the clashing 7 is expected to clear the marks on both cells.
			Game.iPencilFrame = 1;
			press(-5, FIRE);
			Game.iPencilFrame = 0;
			assertEquals(0, Game.aiSudoku[aiPlace[1]][aiPlace[0]]);
			assertFalse(Game.abSudokuFail[aiPlace[1]][aiPlace[0]] || Game.abSudokuFail[4][4]);
		}
		write(5, 3, 1);
		// Neither 1 at (5, 3) nor 7 at (0, 0) clashes with anything, so any mark found here would
		// be left over from the three clashes above.
		write(0, 0, 7);
		assertFalse(Game.abSudokuFail[0][0] || Game.abSudokuFail[3][5] || Game.abSudokuFail[4][4]);
	}

	@Test
	public void writingOverANumberClearsItsMarks() {
		given(0, 0, 3);
		write(8, 0, 3);
		assertTrue(Game.abSudokuFail[0][0]);
		write(8, 0, 4);
		assertEquals(4, Game.aiSudoku[0][8]);
		assertFalse(Game.abSudokuFail[0][0] || Game.abSudokuFail[0][8]);
	}

	@Test
	public void fixedCellsStayAndOnlyTheEraserErases() {
		given(2, 2, 6);
		write(2, 2, 1);
		assertEquals(6, Game.aiSudoku[2][2]);
		Game.iPencilFrame = 1;
		press('5', FIRE);
		write(2, 2, 1);
		assertEquals(6, Game.aiSudoku[2][2]);

		Game.iPencilFrame = 0;
		write(3, 3, 9);
		press(-5, FIRE);
		assertEquals("fire writes nothing with the pencil", 9, Game.aiSudoku[3][3]);
		press('5', FIRE);
		assertEquals("5 writes with the pencil", 5, Game.aiSudoku[3][3]);
		Game.iPencilFrame = 1;
		press('5', FIRE);
		assertEquals("5 erases with the eraser", 0, Game.aiSudoku[3][3]);
	}

	@Test
	public void theGridFullWithNoClashWins() {
		for (int i = 0; i < 81; i++) {
			int y = i / 9, x = i % 9;
			// (y * 3 + y / 3 + x) % 9 + 1 gives a solved grid. At (8, 8) it gives (24 + 2 + 8) % 9
			// + 1 = 8, and a 1 already stands at (1, 8), so writing 1 there clashes.
			Game.aiSudoku[y][x] = (y * 3 + y / 3 + x) % 9 + 1;
		}
		Game.aiSudoku[8][8] = 0;
		write(8, 8, 1);
		assertFalse("a clash does not win", Game.bWinGame);
		write(8, 8, (8 * 3 + 2 + 8) % 9 + 1);
		assertTrue(Game.bWinGame);

		Game.bWinGame = false;
		Game.aiSudoku[0][0] = 0;
		write(8, 8, 1);
		write(8, 8, (8 * 3 + 2 + 8) % 9 + 1);
		assertFalse("an empty cell does not win", Game.bWinGame);
	}
}
