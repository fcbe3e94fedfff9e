/*
 * One MIDlet, started once by startPhone, serves all the tests. Each test moves through the
 * four-item main menu with key presses and waits for ScreenMenu.iMode and an idle MenuAnimation
 * before checking anything. Each test must end in the state startToMainMenu reaches, which
 * backToMainMenu waits for.
 */
package sk.minotra.tt;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;

/** The main menu, its instructions and its about screen; each starts and ends on the main menu. */
public class MainMenuTest {

	@BeforeClass
	public static void startPhone() {
		Phone.startToMainMenu();
	}

	@After
	public void backToMainMenu() {
		// Touch mode is static, so the drag test's setting is cleared before the tests that
		// follow.
		Resources.bTouchActivated = false;
		Phone.waitFor(() -> ScreenMenu.iMode == 2 && Phone.menuIdle());
	}

	static void select(int iItem) {
		// The four items wrap round, so DOWN is pressed (iItem - selected + 4) % 4 times; going
		// from item 3 to item 1 takes (1 - 3 + 4) % 4 = 2 presses.
		for (int i = (iItem - MenuSystem.getInstance().getSelectedItem() + 4) % 4; i > 0; i--) {
			Phone.press(Phone.DOWN);
		}
		Phone.waitFor(() -> MenuSystem.getInstance().getSelectedItem() == iItem);
	}

	@Test
	public void menuMovesRoundAndAsksBeforeQuitting() {
		assertEquals("PLAY|INSTRUCTIONS|ABOUT|SOUND OFF", Phone.captions());
		select(0);
		Phone.press(Phone.UP);
		Phone.waitFor(() -> MenuSystem.getInstance().getSelectedItem() == 3);
		// DOWN wraps from item 3 to item 0, and the '8' key moves down once more, to item 1.
		Phone.press(Phone.DOWN, '8');
		Phone.waitFor(() -> MenuSystem.getInstance().getSelectedItem() == 1);
		Phone.press(Phone.SOFT_RIGHT);
		Phone.waitFor(() -> ScreenMenu.iMode == 9 && Phone.menuIdle());
		assertEquals("QUIT?", Phone.captions());
		Phone.press(Phone.SOFT_RIGHT);
		Phone.waitFor(() -> ScreenMenu.iMode == 2 && Phone.menuIdle());
		assertEquals(1, MenuSystem.getInstance().getSelectedItem());
	}

	@Test
	public void instructionsScrollWhileAKeyIsHeld() throws Exception {
		select(1);
		Phone.press(Phone.FIRE);
		Phone.waitFor(() -> ScreenMenu.iMode == 4 && Phone.menuIdle());
		assertEquals("INSTRUCTIONS", Phone.captions());
		assertTrue(Resources.vecMultipleLinesDescription.size() > 10);

		// keyPressed without a matching keyReleased holds DOWN, so the text scrolls for as long as
		// the key is held.
		Phone.display().keyPressed(Phone.DOWN);
		Phone.waitFor(() -> Phone.staticInt(ScreenMenu.class, "textOffsetY") > 3 * ScreenMenu.iHInstrLine);
		Phone.display().keyReleased(Phone.DOWN);
		int iOffset = Phone.staticInt(ScreenMenu.class, "textOffsetY");
		// This condition already holds. Once its condition holds, waitFor lets the game run two
		// more frames before it returns, which gives the offset time to move if scrolling had not
		// stopped.
		Phone.waitFor(() -> MyApplication.iRun > 0);
		assertEquals("scrolling stops with the key", iOffset, Phone.staticInt(ScreenMenu.class, "textOffsetY"));
		// Holding '2' scrolls back up to the top.
		Phone.display().keyPressed('2');
		Phone.waitFor(() -> Phone.staticInt(ScreenMenu.class, "textOffsetY") == 0);
		Phone.display().keyReleased('2');

		Phone.press(Phone.SOFT_RIGHT);
		Phone.waitFor(() -> ScreenMenu.iMode == 2 && Phone.menuIdle());
		assertEquals(1, MenuSystem.getInstance().getSelectedItem());
	}

	@Test
	public void instructionTextWrapsAtSpaces() {
		// each word fits a line alone, no two fit together
		assertEquals("[SUDOKU, SUDOKU, SUDOKU]",
				TextsDescription.separateText("SUDOKU SUDOKU SUDOKU", TextsDescription.getTextWidth("SUDOKU") + 1).toString());
	}

	@Test
	public void instructionsScrollByDragInTouchMode() {
		select(1);
		Phone.press(Phone.FIRE);
		Phone.waitFor(() -> ScreenMenu.iMode == 4 && Phone.menuIdle());
		Resources.bTouchActivated = true;
		Phone.display().pointerPressed(88, 120);
		Phone.display().pointerDragged(88, 100);
		Phone.display().pointerDragged(88, 80);
		Phone.display().pointerReleased(88, 80);
		// The drag runs 40 pixels upward in total, from y 120 to y 80.
		Phone.waitFor(() -> ScreenMenu.tableMove <= -40);
		Phone.tap(174, 218);
	}

	@Test
	public void aboutShowsTheNameAndTheVersion() {
		select(2);
		Phone.press(Phone.SOFT_LEFT);
		Phone.waitFor(() -> ScreenMenu.iMode == 3 && Phone.menuIdle());
		assertEquals("Sudoku Temple", MyApplication.pScrMenu.strAboutText);
		assertEquals("v 1.0.9", MyApplication.pScrMenu.strAboutTextDown);
		Phone.press(Phone.SOFT_RIGHT);
	}
}
