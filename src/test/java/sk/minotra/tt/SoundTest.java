/*
 * Toggles the SOUND item of the main menu twice and checks the music flag, the sound manager and
 * the profile each time. The flag is reloaded from the profile after each toggle, so each choice
 * is shown to be saved.
 */
package sk.minotra.tt;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/** SOUND ON / OFF in the main menu, kept in the profile. */
public class SoundTest {

	@Test
	public void soundItemSwitchesTheMusicAndKeepsTheChoice() {
		Phone.startToMainMenu();
		assertFalse(Profile.bMusic);
		// UP then FIRE changes the caption of item 3, the SOUND item.
		Phone.press(Phone.UP, Phone.FIRE);
		Phone.waitFor(() -> "SOUND ON".equals(MenuSystem.getInstance().getItem(3).getCaption()));
		assertTrue(Profile.bMusic);
		assertTrue(MyApplication.soundManager.IsSoundOn());
		// Clearing the flag before loading means only the saved profile can set it again.
		Profile.bMusic = false;
		Profile.loadGame();
		assertTrue("the choice is saved", Profile.bMusic);

		Phone.press(Phone.FIRE);
		Phone.waitFor(() -> "SOUND OFF".equals(MenuSystem.getInstance().getItem(3).getCaption()));
		assertFalse(Profile.bMusic);
		assertFalse(MyApplication.soundManager.IsSoundOn());
		Profile.loadGame();
		assertFalse(Profile.bMusic);
	}
}
