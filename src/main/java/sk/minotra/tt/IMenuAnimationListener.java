package sk.minotra.tt;

/** What MenuAnimation calls when a menu has opened or closed. */
public interface IMenuAnimationListener {
	/**
	 * Called when a menu has finished opening.
	 */
	public void onMenuOpened();

	/**
	 * Called when a menu has finished closing.
	 */
	public void onMenuClosed();
}
