package sk.minotra.tt;

import java.util.function.BooleanSupplier;

import org.microemu.DisplayAccess;
import org.microemu.MIDletBridge;
import org.microemu.app.Headless;

/** The phone for the tests: MicroEmulator running the MIDlet headless, its keys and its screen. */
public class Phone {
	public static final int UP = -1, DOWN = -2, LEFT = -3, RIGHT = -4, FIRE = -5, SOFT_LEFT = -6, SOFT_RIGHT = -7;

	/** starts the MIDlet in this JVM and waits for the language menu */
	public static void start() {
		Headless.main(new String[] { "--usesystemclassloader", "sk.minotra.tt.MyApplication" });
		waitFor(() -> ScreenSplash.iMode == ScreenSplash.MODE_LANGUAGES && menuIdle());
	}

	/** starts the MIDlet and goes through the start-up in English with the sound off, to the main menu */
	public static void startToMainMenu() {
		start();
		press(FIRE);
		waitFor(() -> ScreenSplash.iMode == 4);
		press(FIRE);
		waitFor(() -> ScreenSplash.iMode == 3 && menuIdle());
		press(SOFT_RIGHT);
		waitFor(() -> MyApplication.pActiveScreen instanceof ScreenMenu && ScreenMenu.iMode == 2 && menuIdle());
	}

	static DisplayAccess display() {
		return MIDletBridge.getMIDletAccess().getDisplayAccess();
	}

	public static void press(int... aiKeys) {
		for (int iKey : aiKeys) {
			display().keyPressed(iKey);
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

	/** waits up to ten seconds for the game to reach a state */
	public static void waitFor(BooleanSupplier pCondition) {
		long lEnd = System.currentTimeMillis() + 10000;
		while (!pCondition.getAsBoolean()) {
			if (System.currentTimeMillis() > lEnd) {
				throw new AssertionError("the game did not reach the state waited for");
			}
			try {
				Thread.sleep(10);
			} catch (InterruptedException ex) {
				throw new AssertionError(ex);
			}
		}
	}
}
