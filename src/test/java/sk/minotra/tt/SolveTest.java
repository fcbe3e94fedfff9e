package sk.minotra.tt;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import sk.minotra.game.Game;

/** The last cell written with no clash solves the puzzle; the left soft key starts a new one of the same difficulty. */
public class SolveTest {

	@Test
	public void solvedPuzzleCongratulatesAndStartsANewOne() {
		Phone.startToMainMenu();
		Phone.playFirstGame(Resources.HARD);

		int[][] aiSolution = new int[9][];
		for (int i = 0; i < 9; i++) {
			aiSolution[i] = Game.aiSudoku[i].clone();
		}
		// The solution is worked out on a copy; the board itself is filled below.
		assertTrue(Phone.solve(aiSolution));
		int iLast = -1;
		// The write trails by one free cell, so every free cell but the last gets its solution
		// directly.
		for (int i = 0; i < 81; i++) {
			if (!Game.abSudoku[i / 9][i % 9]) {
				if (iLast >= 0) {
					Game.aiSudoku[iLast / 9][iLast % 9] = aiSolution[iLast / 9][iLast % 9];
				}
				iLast = i;
			}
		}
		int x = iLast % 9, y = iLast / 9;
		Phone.moveTo(x, y);
		// in Spanish the congratulation's last word wraps onto a line of its own
		Texts.iLanguage = Texts.LANG_ESPANOL;
		Phone.press('0' + aiSolution[y][x]);
		Phone.waitFor(() -> ScreenGame.iMode == 9 && ScreenGame.iHelpValue == 1 && Phone.menuIdle());
		// The vector joins its lines with ", ".
		assertEquals("[¡Excelente! Has, solucionado el, rompecabezas!]", Resources.vecMultipleLines.toString());

		Phone.press(Phone.SOFT_LEFT);
		Phone.waitFor(() -> ScreenGame.iMode == ScreenGame.MODE_PLAY && Phone.menuIdle() && Game.iCountToWin == 56);
		assertTrue(Resources.lTime <= 1000);
		assertEquals(Resources.HARD, Resources.iNewGameDifficult);
		int iEmpty = 0;
		for (int i = 0; i < 81; i++) {
			iEmpty += Game.aiSudoku[i / 9][i % 9] == 0 ? 1 : 0;
		}
		// A new HARD puzzle leaves 56 of the 81 cells empty.
		assertEquals(56, iEmpty);
	}
}
