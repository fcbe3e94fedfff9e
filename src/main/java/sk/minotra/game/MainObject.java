package sk.minotra.game;

import simple.debug.DebugOutput;
import simple.input.Key;

/** The game's objects: they act on pressed keys only, a released key is traced. */
public class MainObject {

	public static void keyReleased(Key pKey) {
		DebugOutput.trace(100, "MainObject", "keyReleased:" + pKey.iValue);
	}
}
