package sk.minotra.tt;

/** What MenuSystem calls when a menu item is chosen. */
public interface IMenuItemActivator {
	/**
	 * iIndex is the chosen item's place in the menu, counting from 0.
	 */
	public void onMenuItemActivated(int iIndex);
}
