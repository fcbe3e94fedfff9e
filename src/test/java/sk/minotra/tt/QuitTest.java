/*
 * Checks the QUIT? question of the main menu. The right soft key first opens it and then backs
 * out, and a second time the left key confirms it. The profile file is deleted beforehand, so
 * finding it again proves that quitting wrote it. The running MIDlet and the game's loop counter
 * are kept to tell when the MIDlet has ended and been replaced.
 */
package sk.minotra.tt;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.microemu.MIDletBridge;

import simple.output.FileSystem;

/** QUIT? from the main menu: the right soft key goes back, the left one saves and ends the MIDlet. */
public class QuitTest {

	@Test
	public void quitSavesAndEndsTheMidlet() {
		Phone.startToMainMenu();
		Phone.press(Phone.SOFT_RIGHT);
		Phone.waitFor(() -> ScreenMenu.iMode == 9 && Phone.menuIdle());
		Phone.press(Phone.SOFT_RIGHT);
		Phone.waitFor(() -> ScreenMenu.iMode == 2 && Phone.menuIdle());

		// Kept so the test can tell when a different MIDlet has taken its place.
		Object pMidlet = MIDletBridge.getCurrentMIDlet();
		FileSystem.getSingleton().deleteFileAtPath(Profile.FILENAME);
		Phone.press(Phone.SOFT_RIGHT);
		Phone.waitFor(() -> ScreenMenu.iMode == 9 && Phone.menuIdle());
		Phone.press(Phone.SOFT_LEFT);
		Phone.waitFor(() -> MyApplication.bOnStop && MIDletBridge.getCurrentMIDlet() != pMidlet);
		assertTrue("the profile is saved", FileSystem.getSingleton().fileExistsAtPath(Profile.FILENAME));
		// If the counter stays the same after a new MIDlet appears, the old game loop has stopped
		// counting.
		int iRun = MyApplication.iRun;
		Phone.waitFor(() -> MIDletBridge.getCurrentMIDlet() != null);
		assertEquals("the game's loop has ended", iRun, MyApplication.iRun);
		assertNotSame(pMidlet, MIDletBridge.getCurrentMIDlet());
	}
}
