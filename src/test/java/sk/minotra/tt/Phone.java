package sk.minotra.tt;

import javax.microedition.lcdui.Image;

import org.microemu.DisplayAccess;
import org.microemu.MIDletBridge;
import org.microemu.app.Headless;
import org.microemu.device.DeviceFactory;
import org.microemu.device.j2se.J2SEDeviceDisplay;

import sk.minotra.game.Game;

/** The phone for the tests: MicroEmulator running the MIDlet headless, its keys and its screen. */
public class Phone {
	/**
	 * Key codes as MicroEmulator sends them for the arrows, fire and soft keys; digits are sent as
	 * their characters.
	 */
	public static final int UP = -1, DOWN = -2, LEFT = -3, RIGHT = -4, FIRE = -5, SOFT_LEFT = -6, SOFT_RIGHT = -7;

	/** starts the MIDlet in this JVM and waits for the language menu */
	public static void start() {
		// The MIDlet is loaded by the tests' class loader, so the tests read the same static
		// fields it writes.
		Headless.main(new String[] { "--usesystemclassloader", "sk.minotra.tt.MyApplication" });
		waitFor(() -> ScreenSplash.iMode == ScreenSplash.MODE_LANGUAGES && menuIdle());
	}

	/** starts the MIDlet and goes through the start-up in English with the sound off, to the main menu */
	public static void startToMainMenu() {
		start();
		// FIRE takes the selected language.
		press(FIRE);
		waitFor(() -> ScreenSplash.iMode == 4);
		press(FIRE);
		waitFor(() -> ScreenSplash.iMode == 3 && menuIdle());
		// The right soft key leaves the sound off.
		press(SOFT_RIGHT);
		waitFor(() -> MyApplication.pActiveScreen instanceof ScreenMenu && ScreenMenu.iMode == 2 && menuIdle());
	}

	/** from the main menu (PLAY selected) with no saved game: a new game of a difficulty, its two help screens closed */
	public static void playFirstGame(int iDifficulty) {
		press(FIRE);
		waitFor(() -> ScreenMenu.iMode == 8 && menuIdle());
		// EASY is 0, so the difficulty is also the number of downs.
		for (int i = 0; i < iDifficulty; i++) {
			press(DOWN);
		}
		press(FIRE);
		waitFor(() -> MyApplication.pActiveScreen instanceof ScreenGame && ScreenGame.iMode == 9 && menuIdle());
		press(SOFT_LEFT);
		waitFor(() -> ScreenGame.iMode == ScreenGame.MODE_PLAY && menuIdle());
		// The first key in play opens the second help screen instead of acting.
		press('0');
		waitFor(() -> ScreenGame.iMode == 9 && ScreenGame.iHelpValue == ScreenGame.HELP_FIRST_GAME_2 && menuIdle());
		press(SOFT_LEFT);
		waitFor(() -> ScreenGame.iMode == ScreenGame.MODE_PLAY && menuIdle());
	}

	/** moves the pencil to a cell with the arrow keys */
	public static void moveTo(int x, int y) {
		// Moves wrap at the edge, so (x - iSetX + 9) % 9 rights reach any column, e.g. from 4 to 2
		// takes 7.
		for (int i = (x - Game.iSetX + 9) % 9; i > 0; i--) {
			press(RIGHT);
		}
		for (int i = (y - Game.iSetY + 9) % 9; i > 0; i--) {
			press(DOWN);
		}
		waitFor(() -> Game.iSetX == x && Game.iSetY == y);
	}

	/** the colour of a pixel on the phone's screen */
	public static int pixel(int x, int y) {
		return rgb(((J2SEDeviceDisplay) DeviceFactory.getDevice().getDeviceDisplay()).getDisplayImage(), x, y);
	}

	/** the colour of the top left pixel of a picture of the game */
	public static int imagePixel(String sPath) {
		return rgb(new simple.video.Image(sPath).getMicroeditionImage(), 0, 0);
	}

	static int rgb(Image pImage, int x, int y) {
		int[] aiRgb = new int[1];
		pImage.getRGB(aiRgb, 0, 1, x, y, 1, 1);
		// getRGB puts alpha in the top byte; only RGB is compared.
		return aiRgb[0] & 0xffffff;
	}

	/** solves a grid of Game.aiSudoku's kind (0 for empty) in place; false if it has no solution */
	public static boolean solve(int[][] aiGrid) {
		// Backtracks on the first empty cell in row order; on true the grid holds the solution, on
		// false it is back as it was.
		for (int k = 0; k < 81; k++) {
			int y = k / 9, x = k % 9;
			if (aiGrid[y][x] == 0) {
				for (int n = 1; n <= 9; n++) {
					if (fits(aiGrid, x, y, n)) {
						aiGrid[y][x] = n;
						if (solve(aiGrid)) {
							return true;
						}
					}
				}
				// Undone before returning, so a failed branch leaves no trace.
				aiGrid[y][x] = 0;
				return false;
			}
		}
		return true;
	}

	/** n stands nowhere else in the row, column and 3x3 box of (x, y) */
	public static boolean fits(int[][] aiGrid, int x, int y, int n) {
		for (int i = 0; i < 9; i++) {
			// bx, by run over the 3x3 box of (x, y), e.g. x = 4, y = 7, i = 5 gives bx = 5, by =
			// 7.
			int bx = x / 3 * 3 + i % 3, by = y / 3 * 3 + i / 3;
			// The cell itself is skipped, so a number already standing there is tested only
			// against the others.
			if ((i != x && aiGrid[y][i] == n) || (i != y && aiGrid[i][x] == n) || ((bx != x || by != y) && aiGrid[by][bx] == n)) {
				return false;
			}
		}
		return true;
	}

	static DisplayAccess display() {
		return MIDletBridge.getMIDletAccess().getDisplayAccess();
	}

	public static void press(int... aiKeys) {
		for (int iKey : aiKeys) {
			display().keyPressed(iKey);
			// Each key is pressed and released at once; held keys go through display() directly.
			display().keyReleased(iKey);
		}
	}

	public static void tap(int x, int y) {
		display().pointerPressed(x, y);
		display().pointerReleased(x, y);
	}

	public static boolean menuIdle() {
		return MenuAnimation.iState == MenuAnimation.MSTATE_IDLE;
	}

	/** the captions of the menu shown now */
	public static String captions() {
		MenuSystem pMenu = MenuSystem.getInstance();
		StringBuilder sb = new StringBuilder();
		for (int i = 0; i < pMenu.vecMenuItems.size(); i++) {
			sb.append(i == 0 ? "" : "|").append(pMenu.getItem(i).getCaption());
		}
		return sb.toString();
	}

	/** waits up to ten seconds for the game to reach a state and to keep it for two more frames */
	public static void waitFor(Condition pCondition) {
		// Ten seconds in all; the condition must still hold after two more runs of the game's
		// loop, or after 300 ms if the loop is not running.
		long lEnd = System.currentTimeMillis() + 10000;
		while (true) {
			if (holds(pCondition)) {
				int iRun = MyApplication.iRun;
				long lFrames = System.currentTimeMillis() + 300;
				while (MyApplication.iRun < iRun + 2 && System.currentTimeMillis() < lFrames) {
					sleep();
				}
				if (holds(pCondition)) {
					return;
				}
			}
			if (System.currentTimeMillis() > lEnd) {
				throw new AssertionError("the game did not reach the state waited for");
			}
			sleep();
		}
	}

	/** a private static int of a screen, such as the instructions' scroll offset */
	public static int staticInt(Class<?> pClass, String sName) throws Exception {
		java.lang.reflect.Field pField = pClass.getDeclaredField(sName);
		// setAccessible lets a private field be read; null because the field is static.
		pField.setAccessible(true);
		return pField.getInt(null);
	}

	/** a state of the game waited for */
	public interface Condition {
		boolean holds() throws Exception;
	}

	static boolean holds(Condition pCondition) {
		try {
			return pCondition.holds();
		} catch (Exception ex) {
			// A checked exception fails the test as an assertion error.
			throw new AssertionError(ex);
		}
	}

	static void sleep() {
		try {
			Thread.sleep(10);
		} catch (InterruptedException ex) {
			throw new AssertionError(ex);
		}
	}
}
