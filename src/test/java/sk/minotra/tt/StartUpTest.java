/*
 * Goes from the language menu through the splash and the sounds question to the main menu in
 * Spanish. The splash has to last at least 2.5 seconds, and accepting sounds turns the music on.
 */
package sk.minotra.tt;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/** The language menu, the splash, ENABLE SOUNDS? and the main menu in the chosen language. */
public class StartUpTest {

	@Test
	public void startsInTheChosenLanguage() {
		Phone.start();
		assertEquals("ENGLISH|FRANÇAIS|DEUTSCH|ESPAÑOL|PORTUGUÊS", Phone.captions());

		// Three DOWNs and an UP leave item 2 selected; the '8' key then moves the selection to
		// item 3, ESPAÑOL.
		Phone.press(Phone.DOWN, Phone.DOWN, Phone.DOWN, Phone.UP, '8');
		Phone.waitFor(() -> MenuSystem.getInstance().getSelectedItem() == 3);
		Phone.press(Phone.SOFT_LEFT);
		Phone.waitFor(() -> ScreenSplash.iMode == 4);
		assertEquals(Texts.LANG_ESPANOL, Texts.iLanguage);

		long lSplash = System.currentTimeMillis();
		Phone.waitFor(() -> ScreenSplash.iMode == 3 && Phone.menuIdle());
		assertTrue(System.currentTimeMillis() - lSplash >= 2500);
		// The question has a second, empty caption.
		assertEquals("¿SONIDOS?|", Phone.captions());

		Phone.press(Phone.SOFT_LEFT);
		Phone.waitFor(() -> ScreenMenu.iMode == 2 && Phone.menuIdle());
		assertTrue(Profile.bMusic);
		assertEquals("JUEGO|INSTRUCCIONES|ACERCA DE|SONIDO ON", Phone.captions());
	}
}
