package sk.minotra.tt;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import sk.minotra.game.Game;

/** The pencil moved by the arrows, numbers written, clashes marked, the erasing help, the eraser and the clock. */
public class PlayByKeysTest {

	@Test
	public void keysMoveWriteMarkAndErase() {
		Phone.startToMainMenu();
		Phone.playFirstGame(Resources.EASY);
		// The pencil starts in the middle column.
		assertEquals(4, Game.iSetX);

		// Five lefts and five ups from (4, 4) wrap round to (8, 8).
		Phone.press(Phone.LEFT, Phone.LEFT, Phone.LEFT, Phone.LEFT, Phone.LEFT, Phone.UP, Phone.UP, Phone.UP, Phone.UP, Phone.UP);
		Phone.waitFor(() -> Game.iSetX == 8 && Game.iSetY == 8);

		// a free cell with a given in its row, and a given cell
		int iFree = -1, iGiven = -1;
		// iFree is the first non-given cell whose row holds a given; iGiven is the last given in
		// the grid.
		for (int i = 0; i < 81; i++) {
			if (!Game.abSudoku[i / 9][i % 9] && iFree < 0) {
				for (int j = 0; j < 9; j++) {
					iFree = Game.abSudoku[i / 9][j] ? i : iFree;
				}
			} else if (Game.abSudoku[i / 9][i % 9]) {
				iGiven = i;
			}
		}
		int x = iFree % 9, y = iFree / 9;
		Phone.moveTo(x, y);
		// The smallest number that fits, so nothing is marked.
		int iSafe = 1;
		while (!Phone.fits(Game.aiSudoku, x, y, iSafe)) {
			iSafe++;
		}
		Phone.press('0' + iSafe);
		Phone.waitFor(() -> Game.aiSudoku[y][x] != 0);
		assertFalse(Game.abSudokuFail[y][x]);

		// a number that stands in the row is marked wrong with the given it clashes with; the first mistake shows the erasing help
		int iClashX = 0;
		while (!Game.abSudoku[y][iClashX]) {
			iClashX++;
		}
		int iClash = Game.aiSudoku[y][iClashX], iGivenX = iClashX;
		// The given's number written in its row clashes with it.
		Phone.press('0' + iClash);
		// The help screen the first mistake opens.
		Phone.waitFor(() -> ScreenGame.iMode == 9 && ScreenGame.iHelpValue == 4 && Phone.menuIdle());
		assertEquals(iClash, Game.aiSudoku[y][x]);
		assertTrue(Game.abSudokuFail[y][x] && Game.abSudokuFail[y][iGivenX]);
		Phone.press(Phone.SOFT_LEFT);
		Phone.waitFor(() -> ScreenGame.iMode == ScreenGame.MODE_PLAY && Phone.menuIdle());

		// With the pencil, 2, 4, 6 and 8 write instead of moving; the last one stays.
		Phone.press('2', '4', '6', '8');
		Phone.waitFor(() -> Game.aiSudoku[y][x] == 8);
		assertTrue("2, 4, 6 and 8 write and don't move", Game.iSetX == x && Game.iSetY == y);

		// the eraser clears the number and its marks
		Phone.press('0' + iClash, Phone.SOFT_LEFT);
		Phone.waitFor(() -> Game.iPencilFrame == 1);
		assertTrue(Game.abSudokuFail[y][iGivenX]);
		Phone.press(Phone.FIRE);
		Phone.waitFor(() -> Game.aiSudoku[y][x] == 0);
		assertFalse(Game.abSudokuFail[y][x] || Game.abSudokuFail[y][iGivenX]);
		Phone.press(Phone.SOFT_LEFT);
		Phone.waitFor(() -> Game.iPencilFrame == 0);

		// a given cell keeps its number
		int iGivenValue = Game.aiSudoku[iGiven / 9][iGiven % 9];
		Phone.moveTo(iGiven % 9, iGiven / 9);
		// A different digit: iGivenValue % 9 + 1, e.g. 9 gives 1.
		Phone.press('0' + iGivenValue % 9 + 1);
		// moveTo's wait also covers the digit pressed before it.
		Phone.moveTo(x, y);
		assertEquals(iGivenValue, Game.aiSudoku[iGiven / 9][iGiven % 9]);

		// "mm:ss" strings compare in time order, so this waits for one second on the clock.
		Phone.waitFor(() -> Resources.sTime.compareTo("00:01") >= 0);
	}
}
