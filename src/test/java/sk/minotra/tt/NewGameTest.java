/*
 * Starts a new game from the main menu with no saved game. It checks the difficulty menu, the
 * givens for the chosen difficulty and the background drawn. It also checks that the key which
 * opens the second help screen does not move the pencil.
 */
package sk.minotra.tt;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import sk.minotra.game.Game;

/** PLAY with no saved game, the difficulty menu, a new puzzle on its background and the first game's help screens. */
public class NewGameTest {

	@Test
	public void playStartsAPuzzleOfTheChosenDifficulty() {
		Phone.startToMainMenu();
		Phone.press(Phone.FIRE);
		Phone.waitFor(() -> ScreenMenu.iMode == 8 && Phone.menuIdle());
		assertEquals("EASY|MEDIUM|HARD", Phone.captions());

		// DOWN selects MEDIUM and SOFT_LEFT confirms it.
		Phone.press(Phone.DOWN, Phone.SOFT_LEFT);
		Phone.waitFor(() -> MyApplication.pActiveScreen instanceof ScreenGame && ScreenGame.iMode == 9 && Phone.menuIdle());
		assertEquals(Resources.MEDIUM, Resources.iNewGameDifficult);
		assertEquals(ScreenGame.HELP_FIRST_GAME, ScreenGame.iHelpValue);
		int iGivens = 0;
		for (int i = 0; i < 81; i++) {
			if (Game.abSudoku[i / 9][i % 9]) {
				iGivens++;
				assertTrue(Phone.fits(Game.aiSudoku, i % 9, i / 9, Game.aiSudoku[i / 9][i % 9]));
			}
		}
		// MEDIUM leaves 30 givens, the count set in SudokuGenerator.GIVENS.
		assertEquals(30, iGivens);

		Phone.press(Phone.SOFT_LEFT);
		Phone.waitFor(() -> ScreenGame.iMode == ScreenGame.MODE_PLAY && Phone.menuIdle());
		// The top-left pixel of the screen must match the top-left pixel of pozadie_3.png.
		assertEquals(Phone.imagePixel("/pozadie_3.png"), Phone.pixel(0, 0));

		Phone.press(Phone.RIGHT);
		Phone.waitFor(() -> ScreenGame.iMode == 9 && ScreenGame.iHelpValue == ScreenGame.HELP_FIRST_GAME_2 && Phone.menuIdle());
		assertEquals("the key that opened the help does not move the pencil", 4, Game.iSetX);
		Phone.press(Phone.SOFT_LEFT);
		Phone.waitFor(() -> ScreenGame.iMode == ScreenGame.MODE_PLAY && Phone.menuIdle());
	}
}
