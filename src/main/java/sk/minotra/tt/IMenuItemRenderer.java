package sk.minotra.tt;

import simple.video.Graphics;

/** What MenuSystem calls to paint each menu item. */
public interface IMenuItemRenderer {
	/**
	 * bSelected is true for the item the selection stands on.
	 */
	public void renderMenuItem(Graphics g, CMenuItem pMenuItem, boolean bSelected);
}
