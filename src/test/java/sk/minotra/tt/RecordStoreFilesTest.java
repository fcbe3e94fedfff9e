/*
 * Checks the profile record store and the file layer of simple.output. The first test sets game,
 * clock and option values, saves them, writes different values over them and then loads the
 * profile, so each value that comes back can only have come from the store. The second test
 * creates, reads, extends and deletes a record-store file and checks what each call returns when
 * the file is missing or already there. The third test shows that files in the JAR, named by a
 * leading '/', can be read but not deleted.
 */
package sk.minotra.tt;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.BeforeClass;
import org.junit.Test;

import simple.output.File;
import simple.output.FileSystem;
import sk.minotra.game.Game;

/** The game kept in "rs:fr_profile", and the record-store files of simple.output. */
public class RecordStoreFilesTest {

	/**
	 * Starts the phone once for the whole class, before any of its tests run.
	 */
	@BeforeClass
	public static void startPhone() {
		Phone.start();
	}

	@Test
	public void profileSavesAndLoadsTheGame() {
		Game.aiSudoku[2][3] = 7;
		Game.abSudoku[2][3] = true;
		Game.abSudokuFail[8][8] = true;
		Game.iCountToWin = 42;
		Resources.iNewGameDifficult = Resources.HARD;
		Resources.lTime = 65000;
		Profile.bFirstGame = false;
		Profile.bMusic = true;
		Profile.save();

		// Each value is set to something other than what was saved, so loadGame has to restore
		// every one of them.
		Game.aiSudoku[2][3] = 0;
		Game.abSudoku[2][3] = false;
		Game.abSudokuFail[8][8] = false;
		Game.iCountToWin = 0;
		Resources.iNewGameDifficult = -1;
		Resources.lTime = 0;
		Profile.bFirstGame = true;
		Profile.bMusic = false;

		assertTrue(Profile.loadGame());
		assertEquals(7, Game.aiSudoku[2][3]);
		assertTrue(Game.abSudoku[2][3]);
		assertTrue(Game.abSudokuFail[8][8]);
		assertEquals(42, Game.iCountToWin);
		assertEquals(Resources.HARD, Resources.iNewGameDifficult);
		assertEquals(65000, Resources.lTime);
		assertFalse(Profile.bFirstGame);
		assertTrue(Profile.bMusic);
	}

	@Test
	public void recordStoreFilesAreCreatedOpenedAndDeleted() {
		FileSystem pFileSystem = FileSystem.getSingleton();
		assertFalse(pFileSystem.fileExistsAtPath("rs:test_file"));
		// Opening a missing file returns null rather than creating the file.
		assertNull(pFileSystem.openFileAtPath("rs:test_file"));

		File pFile = pFileSystem.createFileAtPath("rs:test_file");
		pFile.writeInt(12);
		pFile.writeString("Sudoku");
		pFile.close();
		assertTrue(pFileSystem.fileExistsAtPath("rs:test_file"));
		assertNull("an existing file is not created again", pFileSystem.createFileAtPath("rs:test_file"));

		pFile = pFileSystem.openFileAtPathForReadingOnly("rs:test_file");
		assertEquals(12, pFile.readInt());
		assertEquals("Sudoku", pFile.readString());
		pFile.close();

		// a file opened for writing keeps what it held and adds to it
		pFile = pFileSystem.openFileAtPath("rs:test_file");
		assertEquals(12, pFile.readInt());
		pFile.writeBool(true);
		pFile.close();
		pFile = pFileSystem.openFileAtPathForReadingOnly("rs:test_file");
		// Skips the four bytes of the int written first.
		pFile.skip(4);
		assertEquals("Sudoku", pFile.readString());
		assertTrue(pFile.readBool());
		pFile.close();

		assertTrue(pFileSystem.deleteFileAtPath("rs:test_file"));
		assertFalse(pFileSystem.fileExistsAtPath("rs:test_file"));
		assertFalse(pFileSystem.deleteFileAtPath("rs:test_file"));
	}

	@Test
	public void resourceFilesOfTheJarAreReadOnly() {
		FileSystem pFileSystem = FileSystem.getSingleton();
		assertTrue(pFileSystem.fileExistsAtPath("/menu.mid"));
		assertFalse(pFileSystem.fileExistsAtPath("/none.mid"));

		File pFile = pFileSystem.openFileAtPathForReadingOnly("/menu.mid");
		assertEquals('M', pFile.readByte());
		assertEquals('T', pFile.readByte());
		pFile.close();

		// A file inside the JAR cannot be deleted, so the call returns false.
		assertFalse(pFileSystem.deleteFileAtPath("/menu.mid"));
	}
}
