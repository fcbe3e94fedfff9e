package sk.minotra.tt;

import simple.input.Key;
import simple.video.Graphics;

/** A screen of the game: MyApplication hands the active one its updates, paints, keys, touches and the phone's interruptions. */
public interface IScreen {
	public void update(long lTick);

	public void paintScreen(Graphics g);

	public void keyPressed(Key pKey);

	public void keyReleased(Key pKey);

	/**
	 * Touch coordinates are screen pixels on the 176-pixel-wide screen.
	 */
	public void pointerPressed(int x, int y);

	public void pointerReleased(int x, int y);

	public void pointerDragged(int x, int y);

	/**
	 * Called when the phone interrupts the game; onResume follows when it carries on.
	 */
	public void onPause();

	public void onResume();
}
