/*
 * Turns the music on from the in-game menu, then plays the phone's pause, start and destroy calls.
 * After each call it checks the music, the profile saved in the FileSystem and the menu shown.
 */
package sk.minotra.tt;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.microemu.MIDletAccess;
import org.microemu.MIDletBridge;

import simple.output.FileSystem;

/** The phone's pauseApp, startApp and destroyApp during a game with the music on. */
public class InterruptionsTest {

	@Test
	public void pauseSavesAndStopsTheMusicResumeReloadsDestroySaves() throws Exception {
		Phone.startToMainMenu();
		Phone.playFirstGame(Resources.EASY);
		Phone.press(Phone.SOFT_RIGHT);
		Phone.waitFor(() -> ScreenGame.iMode == 3 && Phone.menuIdle());
		// From the first item, two DOWNs reach the third item, the sound switch, whose captions
		// PauseMenuTest lists.
		Phone.press(Phone.DOWN, Phone.DOWN, Phone.FIRE);
		Phone.waitFor(() -> Profile.bMusic);
		Phone.press(Phone.SOFT_RIGHT);
		Phone.waitFor(() -> ScreenGame.iMode == ScreenGame.MODE_PLAY && Phone.menuIdle());

		// MIDletAccess calls the MIDlet's own pauseApp, startApp and destroyApp, just as the phone
		// does on an interruption.
		MIDletAccess pMidlet = MIDletBridge.getMIDletAccess();
		pMidlet.pauseApp();
		assertTrue(MyApplication.bOnPause);
		assertFalse("the music is stopped", Profile.bMusic);
		// After the pause the game is expected to show that menu instead of the grid.
		Phone.waitFor(() -> ScreenGame.iMode == 3 && Phone.menuIdle());

		pMidlet.startApp();
		assertTrue("the saved profile is reloaded, music on", Profile.bMusic);
		assertTrue(MyApplication.soundManager.IsSoundOn());
		Phone.waitFor(() -> ScreenGame.iMode == 3 && Phone.menuIdle());
		assertEquals("SOUND ON", MenuSystem.getInstance().getItem(2).getCaption());

		// Deleting the profile before destroyApp shows that destroyApp writes it again, rather
		// than the file surviving from the pause.
		FileSystem.getSingleton().deleteFileAtPath(Profile.FILENAME);
		pMidlet.destroyApp(true);
		assertTrue(MyApplication.bOnStop);
		assertTrue("destroyApp saves", FileSystem.getSingleton().fileExistsAtPath(Profile.FILENAME));
	}
}
