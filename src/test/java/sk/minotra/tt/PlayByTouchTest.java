/*
 * Drives a game by touch alone, from the language menu to the pause menu, with taps at screen
 * points and at the centres of menu items. A tap on the first language item turns touch mode on;
 * the splash, the sounds question, PLAY and EASY follow, then two help screens closed by the left
 * button. It then writes a fitting number into the last free cell through the keypad, erases it
 * with the eraser and opens the pause menu, waiting for each screen to settle before the next tap.
 */
package sk.minotra.tt;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import sk.minotra.game.Game;

/** Touch mode from a tap during the start-up; a tapped cell, the keypad, the eraser button and the pause button. */
public class PlayByTouchTest {

	/**
	 * Taps the middle of the item's bounds; an item at x 20 that is 100 pixels wide is tapped at x
	 * 70.
	 */
	static void tapItem(int iIndex) {
		CMenuItem pItem = MenuSystem.getInstance().getItem(iIndex);
		Phone.tap(pItem.iPosX + pItem.iWidth / 2, pItem.iPosY + pItem.iHeight / 2);
	}

	/**
	 * Taps close to the bottom-left corner, the point used here wherever the key tests press the
	 * left soft key.
	 */
	static void tapLeftButton() {
		Phone.tap(2, 218);
	}

	@Test
	public void tapsSelectWriteAndErase() {
		Phone.start();
		tapItem(0);
		Phone.waitFor(() -> ScreenSplash.iMode == 4);
		// The tap that chose the first language is what turned touch mode on.
		assertTrue(Resources.bTouchActivated);
		Phone.tap(80, 80);
		Phone.waitFor(() -> ScreenSplash.iMode == 3 && Phone.menuIdle());
		Phone.tap(174, 218);
		Phone.waitFor(() -> ScreenMenu.iMode == 2 && Phone.menuIdle());
		tapItem(0);
		Phone.waitFor(() -> ScreenMenu.iMode == 8 && Phone.menuIdle());
		tapItem(Resources.EASY);
		Phone.waitFor(() -> ScreenGame.iMode == 9 && Phone.menuIdle());
		tapLeftButton();
		Phone.waitFor(() -> ScreenGame.iMode == ScreenGame.MODE_PLAY && Phone.menuIdle());
		Phone.tap(80, 80);
		// In play a tap on the grid first brings up another help screen, which has to be closed
		// before cells can be tapped.
		Phone.waitFor(() -> ScreenGame.iMode == 9 && ScreenGame.iHelpValue == ScreenGame.HELP_FIRST_GAME_2 && Phone.menuIdle());
		tapLeftButton();
		Phone.waitFor(() -> ScreenGame.iMode == ScreenGame.MODE_PLAY && Phone.menuIdle());

		// the keypad lies on the screen above the grid
		for (int i = 0; i < 9; i++) {
			assertTrue(Game.iPosXTouchButton[i] >= 0 && Game.iPosXTouchButton[i] + Resources.pImgTouchButton.getWidth() <= 176);
			assertTrue(Game.iPosYTouchButton >= 0 && Game.iPosYTouchButton + Resources.pImgTouchButton.getHeight() <= Game.aiPosYSudoku[0]);
		}

		// Walks back from cell 80 to the last cell that holds no given, so the chosen cell can be
		// written and erased.
		int iFree = 80;
		while (Game.abSudoku[iFree / 9][iFree % 9]) {
			iFree--;
		}
		int x = iFree % 9, y = iFree / 9;
		// The extra 2 pixels put the tap inside the cell rather than on its edge.
		Phone.tap(Game.aiPosXSudoku[x] + 2, Game.aiPosYSudoku[y] + 2);
		Phone.waitFor(() -> Game.iSetX == x && Game.iSetY == y);
		int iNumber = 9;
		// Counts down from 9, so the largest number that fits the cell is used.
		while (!Phone.fits(Game.aiSudoku, x, y, iNumber)) {
			iNumber--;
		}
		// Button indexes start at 0, so the number 7 sits on button 6.
		int iButton = iNumber - 1;
		Phone.tap(Game.iPosXTouchButton[iButton] + Game.iPosXTouchNumberShift + 1, Game.iPosYTouchButton + Game.iPosYTouchNumberShift + 1);
		Phone.waitFor(() -> Game.aiSudoku[y][x] == iButton + 1);

		tapLeftButton();
		// The left button picks up the eraser, which shows as pencil frame 1; the next tap on a
		// cell clears it.
		Phone.waitFor(() -> Game.iPencilFrame == 1);
		Phone.tap(Game.aiPosXSudoku[x] + 2, Game.aiPosYSudoku[y] + 2);
		Phone.waitFor(() -> Game.aiSudoku[y][x] == 0);

		Phone.tap(174, 218);
		Phone.waitFor(() -> ScreenGame.iMode == 3 && Phone.menuIdle());
		assertEquals("RESTART|INSTRUCTIONS|SOUND OFF|MENU", Phone.captions());
	}
}
