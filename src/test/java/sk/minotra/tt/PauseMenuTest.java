/*
 * Plays a first game and works through the menu that SOFT_RIGHT opens: closing it, declining and
 * then confirming RESTART?, reading the instructions, switching the sound, and choosing MENU.
 * After MENU, Profile.loadGame must restore the last number written. writeInAFreeCell supplies
 * cells whose contents the test can check after each step.
 */
package sk.minotra.tt;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import sk.minotra.game.Game;

/** The pause menu: resume, RESTART?, instructions, sound and MENU, which saves the game. */
public class PauseMenuTest {

	/**
	 * Writes the smallest digit that fits the grid as it stands into the first non-given cell in
	 * row order, using the arrow keys and a digit key, and returns that cell's x, y and digit.
	 */
	static int[] writeInAFreeCell() {
		int i = 0;
		while (Game.abSudoku[i / 9][i % 9]) {
			i++;
		}
		int x = i % 9, y = i / 9, n = 1;
		while (!Phone.fits(Game.aiSudoku, x, y, n)) {
			n++;
		}
		Phone.moveTo(x, y);
		Phone.press('0' + n);
		// The game loop runs on its own thread, so the test waits until the digit appears in the
		// grid.
		Phone.waitFor(() -> Game.aiSudoku[y][x] != 0);
		return new int[] { x, y, n };
	}

	@Test
	public void pauseMenuResumesRestartsShowsInstructionsAndSaves() throws Exception {
		Phone.startToMainMenu();
		Phone.playFirstGame(Resources.EASY);
		int[] aiCell = writeInAFreeCell();
		int x = aiCell[0], y = aiCell[1];

		Phone.press(Phone.SOFT_RIGHT);
		Phone.waitFor(() -> ScreenGame.iMode == 3 && Phone.menuIdle());
		assertEquals("RESTART|INSTRUCTIONS|SOUND OFF|MENU", Phone.captions());
		Phone.press(Phone.SOFT_RIGHT);
		Phone.waitFor(() -> ScreenGame.iMode == ScreenGame.MODE_PLAY && Phone.menuIdle());

		Phone.press(Phone.SOFT_RIGHT);
		Phone.waitFor(() -> ScreenGame.iMode == 3 && Phone.menuIdle());
		Phone.press(Phone.FIRE);
		Phone.waitFor(() -> ScreenGame.iMode == 7 && Phone.menuIdle());
		assertEquals("RESTART?", Phone.captions());
		Phone.press(Phone.SOFT_RIGHT);
		Phone.waitFor(() -> ScreenGame.iMode == 3 && Phone.menuIdle());
		// Declining RESTART? keeps the number that was written.
		assertEquals(aiCell[2], Game.aiSudoku[y][x]);
		Phone.press(Phone.FIRE);
		Phone.waitFor(() -> ScreenGame.iMode == 7 && Phone.menuIdle());
		Phone.press(Phone.SOFT_LEFT);
		Phone.waitFor(() -> ScreenGame.iMode == ScreenGame.MODE_PLAY && Phone.menuIdle());
		assertEquals(0, Game.aiSudoku[y][x]);
		// Confirming RESTART? empties the cell and starts the clock again from near zero.
		assertTrue(Resources.lTime <= 1000);

		Phone.press(Phone.SOFT_RIGHT);
		Phone.waitFor(() -> ScreenGame.iMode == 3 && Phone.menuIdle());
		Phone.press(Phone.DOWN, Phone.FIRE);
		Phone.waitFor(() -> ScreenGame.iMode == 4 && Phone.menuIdle());
		Phone.press(Phone.DOWN, Phone.DOWN);
		Phone.waitFor(() -> Phone.staticInt(ScreenGame.class, "textOffsetY") > 0);
		Phone.press(Phone.UP, Phone.UP);
		Phone.waitFor(() -> Phone.staticInt(ScreenGame.class, "textOffsetY") == 0);
		Phone.press(Phone.SOFT_RIGHT);
		Phone.waitFor(() -> ScreenGame.iMode == 3 && Phone.menuIdle());
		// Coming back from the instructions, the menu still has item 1, INSTRUCTIONS, selected.
		assertEquals(1, MenuSystem.getInstance().getSelectedItem());

		Phone.press(Phone.DOWN, Phone.FIRE);
		Phone.waitFor(() -> "SOUND ON".equals(MenuSystem.getInstance().getItem(2).getCaption()));
		assertTrue(Profile.bMusic);
		Phone.press(Phone.FIRE);
		Phone.waitFor(() -> "SOUND OFF".equals(MenuSystem.getInstance().getItem(2).getCaption()));
		assertFalse(Profile.bMusic);

		Phone.press(Phone.SOFT_RIGHT);
		Phone.waitFor(() -> ScreenGame.iMode == ScreenGame.MODE_PLAY && Phone.menuIdle());
		int[] aiSaved = writeInAFreeCell();
		Phone.press(Phone.SOFT_RIGHT);
		Phone.waitFor(() -> ScreenGame.iMode == 3 && Phone.menuIdle());
		// In this test every new opening of the menu starts at item 0, so three DOWNs reach MENU.
		Phone.press(Phone.DOWN, Phone.DOWN, Phone.DOWN, Phone.FIRE);
		Phone.waitFor(() -> MyApplication.pActiveScreen instanceof ScreenMenu && ScreenMenu.iMode == 2 && Phone.menuIdle());
		// Emptying the cell in memory first shows that loadGame restores it from what MENU saved.
		Game.aiSudoku[aiSaved[1]][aiSaved[0]] = 0;
		assertTrue(Profile.loadGame());
		assertEquals(aiSaved[2], Game.aiSudoku[aiSaved[1]][aiSaved[0]]);
		assertFalse(Profile.bFirstGame);
	}
}
