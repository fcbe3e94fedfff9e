/*
 * Calls sizeChanged twice and reads screen pixels to follow its effect. The first call puts the
 * rot.png notice on the screen and holds the game loop, and the second call brings the screen back
 * and lets the loop run again.
 */
package sk.minotra.tt;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import org.junit.Test;

/** MyApplication.sizeChanged() shows rot.png in place of the screen; a second call brings the screen back. */
public class RotationTest {

	@Test
	public void sizeChangedShowsTheRotationNoticeUntilCalledAgain() {
		Phone.startToMainMenu();
		int iRotation = Phone.imagePixel("/rot.png");
		// The point must differ from the notice's colour at first, or the later waits would pass
		// at once.
		assertNotEquals(iRotation, Phone.pixel(88, 110));

		MyApplication.sizeChanged();
		Phone.waitFor(() -> Phone.pixel(88, 110) == iRotation && Phone.pixel(0, 0) == 0);
		int iRun = MyApplication.iRun;
		Phone.waitFor(() -> Phone.pixel(88, 110) == iRotation);
		// While the notice is up the loop counter does not move.
		assertEquals("the game waits", iRun, MyApplication.iRun);

		MyApplication.sizeChanged();
		Phone.waitFor(() -> Phone.pixel(88, 110) != iRotation && MyApplication.iRun > iRun);
	}
}
