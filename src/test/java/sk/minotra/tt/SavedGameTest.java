/*
 * Pauses a HARD game that has a mistake on its board and goes back to the main menu. It then
 * checks that CONTINUE brings back the same cells, marks, clock and difficulty on the background
 * image of that difficulty. The saved board is copied row by row, and the live arrays are blanked
 * before CONTINUE, so the restored values must come from the save. It ends by showing that NEW
 * GAME asks first and can be backed out of before it reaches the difficulty menu.
 */
package sk.minotra.tt;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import sk.minotra.game.Game;

/** PLAY with a saved game: CONTINUE restores it on its background; NEW GAME warns first. */
public class SavedGameTest {

	/**
	 * SOFT_RIGHT opens the pause menu, mode 3; UP and FIRE then lead to the main menu, mode 2.
	 */
	static void pauseToMainMenu() {
		Phone.press(Phone.SOFT_RIGHT);
		Phone.waitFor(() -> ScreenGame.iMode == 3 && Phone.menuIdle());
		Phone.press(Phone.UP, Phone.FIRE);
		Phone.waitFor(() -> MyApplication.pActiveScreen instanceof ScreenMenu && ScreenMenu.iMode == 2 && Phone.menuIdle());
	}

	@Test
	public void continueRestoresTheGameAndNewGameWarnsFirst() {
		Phone.startToMainMenu();
		Phone.playFirstGame(Resources.HARD);
		// Finds the first free cell whose row holds a given, with iGivenX the column of the first
		// given in that row. If the free cell is itself given, or its row has no given, the inner
		// loop runs to 9 and the next cell is tried; when cell 0 is given, for example, the search
		// moves on to cell 1.
		int iFree = -1, y = 0, iGivenX = 9;
		while (iGivenX == 9) {
			iFree++;
			y = iFree / 9;
			iGivenX = 0;
			while (iGivenX < 9 && (Game.abSudoku[y][iFree % 9] || !Game.abSudoku[y][iGivenX])) {
				iGivenX++;
			}
		}
		int x = iFree % 9;
		int iClash = Game.aiSudoku[y][iGivenX];
		Phone.moveTo(x, y);
		Phone.press('0' + iClash);
		Phone.waitFor(() -> ScreenGame.iMode == 9 && Phone.menuIdle());
		Phone.press(Phone.SOFT_LEFT);
		// Also waits until the clock has reached at least a second, so a zero time after CONTINUE
		// would show.
		Phone.waitFor(() -> ScreenGame.iMode == ScreenGame.MODE_PLAY && Phone.menuIdle() && Resources.lTime >= 1000);
		assertTrue(Game.abSudokuFail[y][x]);
		pauseToMainMenu();
		// Each row is cloned, so the copies are not changed by anything done to the live rows
		// later.
		int[][] aiSaved = new int[9][];
		boolean[][] abFixed = new boolean[9][], abWrong = new boolean[9][];
		for (int i = 0; i < 9; i++) {
			aiSaved[i] = Game.aiSudoku[i].clone();
			abFixed[i] = Game.abSudoku[i].clone();
			abWrong[i] = Game.abSudokuFail[i].clone();
		}
		long lTime = Resources.lTime;

		Phone.press(Phone.FIRE);
		Phone.waitFor(() -> ScreenMenu.iMode == 6 && Phone.menuIdle());
		assertEquals("CONTINUE|NEW GAME", Phone.captions());
		Phone.press(Phone.SOFT_RIGHT);
		Phone.waitFor(() -> ScreenMenu.iMode == 2 && Phone.menuIdle());
		Phone.press(Phone.FIRE);
		Phone.waitFor(() -> ScreenMenu.iMode == 6 && Phone.menuIdle());
		for (int i = 0; i < 9; i++) {
			// New empty rows replace the game's arrays, and the clock is set to zero, so only a
			// load can bring the values back.
			Game.aiSudoku[i] = new int[9];
			Game.abSudoku[i] = new boolean[9];
			Game.abSudokuFail[i] = new boolean[9];
		}
		Resources.lTime = 0;
		Phone.press(Phone.FIRE);
		Phone.waitFor(() -> MyApplication.pActiveScreen instanceof ScreenGame && ScreenGame.iMode == ScreenGame.MODE_PLAY && Phone.menuIdle());
		assertArrayEquals(aiSaved, Game.aiSudoku);
		assertArrayEquals(abFixed, Game.abSudoku);
		assertArrayEquals(abWrong, Game.abSudokuFail);
		assertTrue(Resources.lTime >= lTime);
		assertEquals(Resources.HARD, Resources.iNewGameDifficult);
		// The top-left pixel has to match the HARD background image.
		assertEquals(Phone.imagePixel("/pozadie_4.png"), Phone.pixel(0, 0));

		pauseToMainMenu();
		Phone.press(Phone.FIRE);
		Phone.waitFor(() -> ScreenMenu.iMode == 6 && Phone.menuIdle());
		Phone.press(Phone.DOWN, Phone.FIRE);
		Phone.waitFor(() -> ScreenMenu.iMode == 5 && Phone.menuIdle());
		Phone.press(Phone.SOFT_RIGHT);
		Phone.waitFor(() -> ScreenMenu.iMode == 6 && Phone.menuIdle());
		// After backing out of the warning the second item has to be chosen again before FIRE.
		Phone.press(Phone.DOWN);
		Phone.waitFor(() -> MenuSystem.getInstance().getSelectedItem() == 1);
		Phone.press(Phone.FIRE);
		Phone.waitFor(() -> ScreenMenu.iMode == 5 && Phone.menuIdle());
		Phone.press(Phone.SOFT_LEFT);
		Phone.waitFor(() -> ScreenMenu.iMode == 8 && Phone.menuIdle());
		assertEquals("EASY|MEDIUM|HARD", Phone.captions());
	}
}
