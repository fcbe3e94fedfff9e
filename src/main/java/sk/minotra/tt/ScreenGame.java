/*
 * Drives one game screen as a state machine whose current mode lives in the static iMode, and
 * update, keyPressed, pointerPressed and paintScreen each dispatch on it. Most transitions store
 * the target in iNextMode and start MenuAnimation.closeMenu(this). The switch then completes in
 * onMenuClosed, which copies iNextMode into iMode and builds the next overlay. Some paths call
 * changeMode to switch at once. Each prepare method resets the shared MenuSystem, adds CMenuItem
 * entries and opens the menu animation, and renderMenuItem draws those items back per mode.
 * Layout, timing and game state are shared through static fields of Resources, Game, Profile and
 * this class.
 */
package sk.minotra.tt;

import javax.microedition.lcdui.Canvas;

import simple.core.Application;
import simple.debug.DebugOutput;
import simple.input.Key;
import simple.input.Keys;
import simple.video.Graphics;
import simple.video.Image;

import sk.minotra.game.Game;
import sk.minotra.game.MainObject;

/**
* It handle game screen
**/
public class ScreenGame implements IScreen,
		IMenuItemActivator, IMenuItemRenderer, IMenuAnimationListener {

	/** Identificators for menu's components. */
	public static final int TOTAL_COMP_IDS = 0;

	/* Game states. */
	final int MODE_VOID = 0;
	/**
	 * Modes other than MODE_PLAY are instance finals, but because they are initialised with
	 * constants they still work as switch case labels; MODE_PLAY is public static so other classes
	 * can compare it with the static iMode.
	 */
	final int MODE_LOADINGRES = 1;
	public static final int MODE_PLAY = 2;
	final int MODE_PAUSE = 3; // Pause mode
	final int MODE_INSTRUCTION = 4;
	final int MODE_GAME_OVER = 5;
	final int MODE_CONGRATULATION = 6;
	/**
	 * Confirmation step shown before a restart; it shares prepareMenuQuestionItem and the one-row
	 * question layout with MODE_MAIN_MENU_QUESTIONS.
	 */
	final int MODE_REALY_RESTART = 7;
	final int MODE_MAIN_MENU_QUESTIONS = 8;
	/**
	 * Help overlay drawn over the board; which text it shows is chosen by iHelpValue.
	 */
	final int MODE_HELP_CLEAN = 9;
	/**
	 * Never painted: onMenuClosed reacts to it by calling endGameStartMenu, which hands control to
	 * a new ScreenMenu.
	 */
	final int MODE_MENU = 10;

	/* Pause menu items. */
	final int MI_RESTART = 0;
	/**
	 * Pause item indices must match the order in which preparePauseMenuItems adds items (restart,
	 * instructions, sound, menu), because onMenuPauseItemActivated and onResume index
	 * pMenuSystem.vecMenuItems with them.
	 */
	final int MI_INSTRUCTION = 1;
	final int MI_SOUND = 2;
	final int MI_MENU = 3;

	final int MI_GO_RETRY = 0;
	final int MI_GO_MENU = 1;

	static final int NO_FROG_POSITION = 10;

	final int TIME_DELAY = 300;

	private MainObject helpObjectPaint = null;

	/** Internal state of the game screen. */
	public static int iMode;

	/** Mode that will come after actual mode. */
	private int iNextMode;

	private int iModeDelay;

	/** X position of the question text. */
	private static int iPosXQuestText;

	/**
	 * Application singleton, used here only to request repaints.
	 */
	MyApplication pMyApplication;

	/* Menu system. */
	MenuSystem pMenuSystem = null;

	/**
	 * Static so the Game survives between ScreenGame instances; the constructor only creates one
	 * when none exists yet.
	 */
	public static Game pGame;

	private String textTitle;

	/**
	 * Reusable key object through which pointer taps on the soft buttons are fed into the key
	 * handlers; pointerReleased clears its values.
	 */
	Key pMyKey;
	/**
	 * Set by the restart confirmation and by the game over retry; consumed when MODE_PLAY is
	 * entered, where it triggers restartGame and is then cleared.
	 */
	public static boolean bRestart = false;

	public static boolean bGameOver = false;

	/**
	 * When set, preparePauseMenuItems preselects iMenuItemValue, so returning to the pause menu
	 * from a sub-screen keeps the cursor on the item the user came from; activating a pause item
	 * clears it.
	 */
	public static boolean bSetSelectedMenuItem;
	public static int iMenuItemValue;

	/** Default constructor */
	public ScreenGame() {
		DebugOutput.traceIn(100, "ScreenGame", "ScreenGame()");
		// pGame must exist before updateLoadingRes runs, because that method calls
		// pGame.preparePositions.
		pMyApplication = MyApplication.getInstance();

		if (pGame == null) {
			pGame = new Game();
		}
		if (pMyKey == null) {
			pMyKey = new Key();
		}

		// The loading mode is set first so that the repaint requested inside updateLoadingRes sees
		// MODE_LOADINGRES, which paintScreen draws as a plain black frame; updateLoadingRes itself
		// ends by switching to MODE_PLAY.
		iMode = MODE_LOADINGRES;

		DebugOutput.traceOut(100, "ScreenGame", "ScreenGame()");
		updateLoadingRes();
	}

	/**
	 * Cleared whenever play resumes from a fresh start or restart and in releaseResources.
	 */
	public static Image pImgPause = null;

	/**
	 * Builds the four pause items as one column centred on the screen, rebuilding the sound
	 * caption from Profile.bMusic so it always shows the current state.
	 */
	private void preparePauseMenuItems() {

		DebugOutput.traceIn(100, "ScreenGame", "preparePauseMenuItems()");

		pMenuSystem.reset();

		Resources.prepareRightAndLeftButtons();

		int iHeight = Texts.getFontHeight();
		// Items are spaced by the font height plus a gap of a quarter of the font height.
		int iGap = iHeight >> 2;
		int iHeightBoard;
		// Centres the four-line block on iPosYList plus one and a half table rows; the
		// multiplication binds before the shift. Example: iPosYList 100, iHTable 40, font 16 gives
		// iGap 4 and a start of 100 + 60 - 32 - 4 - 2 = 122, so items sit at 122, 142, 162 and 182
		// and the block 122..198 is centred on 160.
		int iPosY = Resources.iPosYList + (3 * Resources.iHTable >> 1)
				- (iHeight << 1) - iGap - (iGap >> 1);
		int iWidth;
		String sTmp = Texts.getString(Texts.ID_RESTART);
		iWidth = Texts.getTextWidth(sTmp);

		iHeightBoard = iHeight;

		// Offset that vertically centres the check sprite inside one text line.
		Resources.iPosYShiftBoardIcon = (Texts.getFontHeight() - Resources.pSprCheck
				.getHeight()) >> 1;

		Resources.iPosXMenuText = (Resources.iScreenW - Texts.getTextWidth(sTmp)) >> 1;
		// The check icon's X is derived from the first (restart) item only, one and a half sprite
		// widths left of that caption.
		Resources.iPosXBoardIcon = Resources.iPosXMenuText
				- Resources.pSprCheck.getWidth()
				- (Resources.pSprCheck.getWidth() >> 1);
		pMenuSystem.addMenuItem(new CMenuItem(sTmp, Resources.iPosXMenuText,
				iPosY, iWidth, iHeight));

		iPosY += iHeightBoard + iGap;
		sTmp = Texts.getString(Texts.ID_INSTRUCTIONS);
		iWidth = Texts.getTextWidth(sTmp);
		Resources.iPosXMenuText = (Resources.iScreenW - Texts
				.getTextWidth(sTmp)) >> 1;
		pMenuSystem.addMenuItem(new CMenuItem(sTmp, Resources.iPosXMenuText,
				iPosY, iWidth, iHeight));

		iPosY += iHeightBoard + iGap;

		// Both branches advance iPosY by one row, so the menu item below keeps its position
		// whichever sound caption is used.
		if (!Profile.bMusic) {
			sTmp = Texts.getString(Texts.ID_SOUND) + Texts.getString(Texts.ID_SOUND_OFF);
			iWidth = Texts.getTextWidth(sTmp);
			Resources.iPosXMenuText = (Resources.iScreenW - Texts
					.getTextWidth(sTmp)) >> 1;
			pMenuSystem.addMenuItem(new CMenuItem(sTmp,
					Resources.iPosXMenuText, iPosY, iWidth, iHeight));
			iPosY += iHeightBoard + iGap;
		} else {
			sTmp = Texts.getString(Texts.ID_SOUND) + Texts.getString(Texts.ID_SOUND_ON);
			iWidth = Texts.getTextWidth(sTmp);
			Resources.iPosXMenuText = (Resources.iScreenW - Texts
					.getTextWidth(sTmp)) >> 1;
			pMenuSystem.addMenuItem(new CMenuItem(sTmp,
					Resources.iPosXMenuText, iPosY, iWidth, iHeight));
			iPosY += iHeightBoard + iGap;
		}

		sTmp = Texts.getString(Texts.ID_MENU);
		iWidth = Texts.getTextWidth(sTmp);
		Resources.iPosXMenuText = (Resources.iScreenW - Texts
				.getTextWidth(sTmp)) >> 1;
		pMenuSystem.addMenuItem(new CMenuItem(sTmp, Resources.iPosXMenuText,
				iPosY, iWidth, iHeight));
		iPosY += iHeightBoard + iGap;

		// Restores the selection requested by a sub-screen before the animation starts.
		if (bSetSelectedMenuItem) {
			pMenuSystem.iSelectedMenuItem = iMenuItemValue;
		}

		/** Set animation of table **/
		int tableHeight = Resources.pSprTable.getHeight() * 3 + 5;
		Resources.iDspYIn = (-tableHeight)
				+ Common.barValue(MenuAnimation.iStateOffsetActual,
						MenuAnimation.iStateOffsetDest, tableHeight);

		// Opened only after every item exists, since the animation and renderer walk the item
		// list.
		MenuAnimation.openMenu(this);

		DebugOutput.traceOut(100, "ScreenGame", "preparePauseMenuItems()");
	}

	/**
	 * Divisor in milliseconds that sets how fast the close-screen effect sweeps the screen height.
	 */
	public static int CLOSE_SCREEN_TIME = 300;

	/**
	 * iSpeedCloseScreen and iDistanceCloseScreen are fixed-point values with 8 fractional bits;
	 * iDspYCloseScreen is the distance converted back to whole pixels.
	 */
	public static int iSpeedCloseScreen;
	public static int iDistanceCloseScreen;
	public static int iDspYCloseScreen;

	/** Win game string */
	public static String sWinGame;

	/**
	 * Top of the first help text line, computed by prepareHelpClean or prepareCongratulation and
	 * read by the help text painters.
	 */
	public int iPosYHelpText;
	/**
	 * Selects the help text and layout; it holds one of the HELP_ constants and is set before
	 * MODE_HELP_CLEAN is entered.
	 */
	public static int iHelpValue;

	/** Congratulation Help **/
	public final int HELP_CONGRAT = 1;
	/** First Help **/
	public final static int HELP_FIRST_GAME = 2;
	/** Second Help **/
	public final static int HELP_FIRST_GAME_2 = 3;
	/** Erase Help **/
	public final int HELP_ERASE_HELP = 4;

	/** Set when the help text does not fit the guru table */
	public boolean bNoGuru;

	public static int iWInstrTable;

	/**
	 * Prepare close screen effect.
	 */
	private void prepareCloseScreen() {
		DebugOutput.traceIn(100, "ScreenGame", "prepareCloseScreen()");
		// The screen height is shifted left by 8 into fixed point. Example: height 320 gives a
		// distance of 81920 and a speed of 81920 / 300 = 273 per millisecond.
		iDistanceCloseScreen = Resources.iScreenH;
		iDistanceCloseScreen <<= 8;
		iSpeedCloseScreen = iDistanceCloseScreen / CLOSE_SCREEN_TIME;
		iDspYCloseScreen = Resources.iScreenH;
		DebugOutput.traceOut(100, "ScreenGame", "prepareCloseScreen()");
	}

	/**
	 * Prepare game over screen menu items.
	 */
	private void prepareGameOver() {

		DebugOutput.traceIn(100, "ScreenGame", "prepareGameOver()");

		pMenuSystem.reset();

		Resources.prepareRightAndLeftButtons();

		String sText = Texts.getString(Texts.ID_GAME_OVER);

		// A single centred caption; its hit area takes the board image's width and height, not the
		// text's.
		pMenuSystem.addMenuItem(new CMenuItem(sText,
				(Resources.iScreenW - Texts.getTextWidth(sText)) >> 1,
				(Resources.iHBoard >> 1) + ScreenSplash.iPosYBoardShift,
				Resources.pImgBoard.getWidth(), Resources.pImgBoard.getHeight()));

		MenuAnimation.openMenu(this);
		DebugOutput.traceOut(100, "ScreenGame", "prepareGameOver()");
	}

	/** Prepare help clean menu items. */
	public void prepareHelpClean() {

		DebugOutput.traceIn(100, "ScreenGame", "prepareHelpClean");

		pMenuSystem.reset();

		Resources.prepareRightAndLeftButtons();

		// Every help variant wraps its text to seven eighths of the table width and sets
		// iHInstrLine; iHobj becomes the total text height, line height times line count. An
		// iHelpValue outside the four cases leaves iHobj at zero.
		String sHelpText = "";

		int iHobj = 0;
		boolean bGuruLow = false;
		switch (iHelpValue) {
		// The congratulation text uses the title font and fills vecMultipleLines; the other
		// variants use the description font and vecMultipleLinesDescription, which paintHelpClean
		// reads accordingly.
		case HELP_CONGRAT:
			// Congratulation
			sHelpText = Texts.getString(Texts.ID_GRATULATIONS);
			Resources.prepareMultiLineTitleText(sHelpText, Resources.iWTable
					- (Resources.iWTable >> 3));
			iHInstrLine = Texts.getFontHeight() + FontDef.iCharGapSmall;
			iHobj = iHInstrLine * Resources.vecMultipleLines.size();
			break;

		case HELP_FIRST_GAME:
			sHelpText = TextsDescription.getString(TextsDescription.ID_HELP_START);
			Resources.prepareMultiLineDescriptionText(sHelpText,
					Resources.iWTable - (Resources.iWTable >> 3));
			iHInstrLine = TextsDescription.getFontHeight()
					+ FontDef.iCharGapSmall;
			// On screens no larger than 176 in either direction, lines are packed at two thirds of
			// the font height with no gap. Example: a 15-pixel font gives a 10-pixel pitch.
			if (Resources.iScreenW <= 176 || Resources.iScreenH <= 176) {
				iHInstrLine = (TextsDescription.getFontHeight() << 1) / 3;
			}
			iHobj = iHInstrLine * Resources.vecMultipleLinesDescription.size();
			break;
		case HELP_FIRST_GAME_2:

			sHelpText = TextsDescription.getString(TextsDescription.ID_HELP_START_2);

			// German text on screens up to 128 wide gets the full table width instead of seven
			// eighths.
			if (Resources.iScreenW <= 128 && Texts.iLanguage == Texts.LANG_DEUTSCH) {
				Resources.prepareMultiLineDescriptionText(sHelpText,
						Resources.iWTable);
			} else {
				Resources.prepareMultiLineDescriptionText(sHelpText,
						Resources.iWTable - (Resources.iWTable >> 3));
			}

			iHInstrLine = TextsDescription.getFontHeight()
					+ FontDef.iCharGapSmall;

			// These screen sizes get the compressed line pitch and set bGuruLow, which later
			// pushes the text a quarter row lower and places the guru five pixels below it.
			if (Resources.iScreenW <= 176 || Resources.iScreenH <= 176
					|| (Resources.iScreenW <= 240 && Resources.iScreenH <= 400)
					|| (Resources.iScreenW <= 320 && Resources.iScreenH <= 240)
					|| (Resources.iScreenW <= 240 && Resources.iScreenH <= 432)) {

				iHInstrLine = (TextsDescription.getFontHeight() << 1) / 3;
				bGuruLow = true;

			} else if (Resources.iScreenW <= 128) {
				bGuruLow = true;
			}
			// On screens at least 360 wide and taller than 480, the line pitch ends as two thirds
			// of the font height, because the assignment below runs after this one.
			if (Resources.iScreenW >= 360 && Resources.iScreenH > 480) {
				iHInstrLine = TextsDescription.getFontHeight()
						- (TextsDescription.getFontHeight() >> 2);
			}

			if (Resources.iScreenW >= 360 && Resources.iScreenH > 480) {
				iHInstrLine = (TextsDescription.getFontHeight() << 1) / 3;
			}

			iHobj = iHInstrLine * Resources.vecMultipleLinesDescription.size();
			break;
		case HELP_ERASE_HELP:
			sHelpText = TextsDescription.getString(TextsDescription.ID_HELP_ERASING);

			Resources.prepareMultiLineDescriptionText(sHelpText,
					Resources.iWTable - (Resources.iWTable >> 3));

			iHInstrLine = TextsDescription.getFontHeight()
					+ FontDef.iCharGapSmall;
			// Only the screen width decides compression for the erase help.
			if (Resources.iScreenW <= 176) {
				iHInstrLine = (TextsDescription.getFontHeight() << 1) / 3;
			}
			iHobj = iHInstrLine * Resources.vecMultipleLinesDescription.size();
			break;
		}
		DebugOutput
				.trace(100, "ScreenGame", "iHInstrLine:" + iHInstrLine + "");

		// Check if image require guru

		DebugOutput.trace(100, "ScreenGame",
				"Resources.vecMultipleLinesDescription.size():"
						+ Resources.vecMultipleLinesDescription.size() + "");

		// Must run before the fit check below, which reads iHCountTableGuru.
		Resources.setTableGuruPosition();

		bNoGuru = false;

		// Grows the guru table by one row when the text is taller than its rows. Example: iHTable
		// 40 and 3 rows give 120; a text height of 130 raises the count to 4 and sets bNoGuru.
		if (iHobj > (Resources.iHCountTableGuru * Resources.iHTable)) {
			Resources.iHCountTableGuru++;
			bNoGuru = true;
		}

		// Set position
		iPosYHelpText = Resources.getTextPosition(iHobj);

		// Keep text below the upper part of the guru table
		int iTmpPosY = Resources.iPosYTableGuru + (Resources.iHTable >> 1)
				+ (Resources.iHTable >> 2);

		// Keeps the text at least three quarters of a row below the table top, except on screens
		// up to 128 wide. Example: table top 60 and iHTable 40 give a minimum of 90.
		if (iPosYHelpText < iTmpPosY && Resources.iScreenW > 128) {
			iPosYHelpText = iTmpPosY;
		}

		// The adjustments below run in order, so a later matching rule overrides an earlier one;
		// for Spanish on screens up to 240 wide, this 10-pixel shift is replaced by the centring
		// rule that follows.
		if (Texts.iLanguage == Texts.LANG_ESPANOL && Resources.iScreenW <= 240
				&& iHelpValue == HELP_FIRST_GAME_2) {

			iPosYHelpText += 10;

		}

		// German and French first-game help on screens up to 128 wide is pinned 5 pixels from the
		// top.
		if ((Texts.iLanguage == Texts.LANG_DEUTSCH || Texts.iLanguage == Texts.LANG_FRANCAIS)
				&& Resources.iScreenW <= 128
				&& (iHelpValue == HELP_FIRST_GAME || iHelpValue == HELP_FIRST_GAME_2)) {
			iPosYHelpText = 5;
		}

		if ((Texts.iLanguage == Texts.LANG_ESPANOL || Texts.iLanguage == Texts.LANG_FRANCAIS)
				&& Resources.iScreenW <= 240 && iHelpValue == HELP_FIRST_GAME_2) {
			// Centres the text inside the table rows, below an eighth-row margin. Example: table
			// top 60, iHTable 40, 4 rows (160) and a text height of 130 give 60 + 5 + 15 = 80.
			iPosYHelpText = Resources.iPosYTableGuru
					+ (Resources.iHTable >> 3)
					+ (((Resources.iHTable * Resources.iHCountTableGuru) - iHobj) >> 1);
		}

		// iPosYGuru is placed just under the text so the guru figure never overlaps it.
		if (bGuruLow) {
			iPosYHelpText += Resources.iHTable >> 2;
			Resources.iPosYGuru = iPosYHelpText + iHobj + 5;
		} else {
			Resources.iPosYGuru = iPosYHelpText + iHobj;
		}

		// Extend the guru table when the text overflows it
		if (iPosYHelpText + iHobj > (Resources.iPosYTableGuru + ((Resources.iHCountTableGuru - 1) * Resources.iHTable))
				+ (Resources.iHTable >> 2)) {
			// A second growth check after positioning: if the text bottom passes the top of the
			// last row plus a quarter row, one more row is added. Example: top 60, 4 rows, iHTable
			// 40 gives a limit of 190, so a text bottom at 200 adds a fifth row.
			Resources.iHCountTableGuru++;
		}

		// A blank item placed at the screen bottom; in MODE_HELP_CLEAN renderMenuItem draws the
		// guru table for it instead of a caption, so this item carries the help box through the
		// menu animation.
		pMenuSystem.addMenuItem(new CMenuItem(" ", Resources.iPosXMenuText,
				Resources.iScreenH, 10, 10));

		DebugOutput.trace(100, "ScreenGame", "iPosYHelpText:" + iPosYHelpText
				+ "");

		MenuAnimation.openMenu(this);

		DebugOutput.traceOut(100, "ScreenGame", "prepareHelpClean");
	}

	/** Prepare congratulation screen menu items. */
	private void prepareCongratulation() {
		DebugOutput.traceIn(100, "ScreenGame", "prepareCongratulation()");
		pMenuSystem.reset();

		String sHelpText = "";

		sHelpText = TextsDescription.getString(TextsDescription.ID_HELP_ERASING);

		Resources.prepareMultiLineDescriptionText(sHelpText,
				Resources.iWTable - (Resources.iWTable >> 3));

		iHInstrLine = TextsDescription.getFontHeight() + FontDef.iCharGapSmall;
		int iHobj = (TextsDescription.getFontHeight() + FontDef.iCharGapSmall)
				* Resources.vecMultipleLinesDescription.size();

		Resources.setTableGuruPosition();
		Resources.resetGuru();

		// Set position
		iPosYHelpText = Resources.getTextPosition(iHobj);

		DebugOutput.trace(100, "ScreenGame", "iPosYHelpText:" + iPosYHelpText
				+ "");

		MenuAnimation.openMenu(this);

		DebugOutput.traceOut(100, "ScreenGame", "prepareCongratulation()");
	}

	/** Prepare question item for restart or return to main menu. */
	private void prepareMenuQuestionItem() {

		DebugOutput.traceIn(100, "ScreenGame", "prepareMenuQuestionItem()");

		pMenuSystem.reset();

		Resources.prepareRightAndLeftButtons();

		// Chooses the list top: directly under the board on narrow screens, centred between the
		// board and the right button on large ones, otherwise 5 pixels under the board. Example:
		// iHBoard 100, iRightButtonY 500, iHTable 60 gives 100 + (500 - 100 - 180) / 2 = 210.
		if (Resources.iScreenW <= 176) {
			Resources.iPosYList = Resources.iHBoard;
		} else {
			if (Resources.iScreenW >= 360 && Resources.iScreenH > 480) {
				Resources.iPosYList = Resources.iHBoard
						+ ((Resources.iRightButtonY - Resources.iHBoard - (3 * Resources.iHTable)) >> 1);
			} else {
				Resources.iPosYList = Resources.iHBoard + 5;
			}
		}

		String sText = "";

		// The caption depends on iMode, so the caller must set iMode before calling; onMenuClosed
		// and changeMode both do. Any other mode gets an empty caption.
		if (iMode == MODE_MAIN_MENU_QUESTIONS) {
			sText = Texts.getString(Texts.ID_MAIN_MENU_QUESTION);
		} else if (iMode == MODE_REALY_RESTART) {
			sText = Texts.getString(Texts.ID_RESTART) + "?";
		}

		int iWidth = Texts.getTextWidth(sText);

		int iHeight = Texts.getFontHeight();
		// Puts the text's vertical centre on the boundary after the first table row. Example: list
		// top 100, iHTable 40, font 16 gives a top of 132 and a centre of 140.
		int iY = Resources.iPosYList + Resources.iHTable - (iHeight >> 1);

		int iX = (Resources.iScreenW - iWidth) >> 1;

		pMenuSystem.addMenuItem(new CMenuItem(sText, iX, iY, iWidth, iHeight));

		MenuAnimation.openMenu(this);

		DebugOutput.traceOut(100, "ScreenGame", "prepareMenuQuestionItem()");
	}

	/**
	 * iHInstrAll is the total height of the wrapped instruction text and sets the scroll limits;
	 * iHInstrLine is the line pitch shared by the instruction and help painters.
	 */
	public static int iHInstrAll = 0;
	public static int iHInstrLine = 0;

	/**
	 * iStrechMenu is the largest stretch of the selected item's pulse; bFinishMove records whether
	 * the pulse is currently shrinking.
	 */
	int iStrechMenu = 4;
	boolean bFinishMove = false;

	/**
	 * Accumulates ticks so updateCloseScreen advances at most once per roughly 100 milliseconds.
	 */
	private long lTimeSpend = 0; // Time from last closing screen

	/**
	 * Commits a transition started by closeMenu and builds the overlay of the new mode; game over,
	 * congratulation and help enter through changeMode instead.
	 */
	public void onMenuClosed() {
		DebugOutput.traceIn(100, "ScreenGame", "onMenuClosed()");
		iMode = iNextMode;
		DebugOutput.trace(100, "ScreenGame", "change mode to:" + iMode + "");

		switch (iMode) {
		case MODE_PLAY:
			// bPauseMode marks a return from pause or help, where the board is kept as it is;
			// otherwise a pending restart is applied.
			if (bPauseMode) {
				bPauseMode = false;
				Resources.prepareRightAndLeftButtons();
			} else {
				pImgPause = null;
				if (bRestart) {
					restartGame();
				}
				bRestart = false;
			}
			// Set when the congratulation help is dismissed, together with bPauseMode, so both
			// blocks run. The loading flag and the repaint come before Game.generateNewGame, so a
			// loading frame is requested before the new game is built.
			if (bNewGameStart) {
				MyApplication.bLoading = true;
				Application.getSingleton().repaintScreen();
				// Generate new sudoku table
				Game.generateNewGame();
				MyApplication.bLoading = false;
				bNewGameStart = false;
			}
			break;
		case MODE_PAUSE:
			preparePauseMenuItems();
			break;
		case MODE_INSTRUCTION:
			prepareInstruction();
			break;
		case MODE_REALY_RESTART:
			prepareMenuQuestionItem();
			break;
		case MODE_MAIN_MENU_QUESTIONS:
			prepareMenuQuestionItem();
			break;
		case MODE_MENU:
			// Switch back to main menu
			endGameStartMenu();
			break;
		}

		DebugOutput.traceOut(100, "ScreenGame", "onMenuClosed()");
	}

	/**
	 * Order matters: buttons and positions are rebuilt, then flags and the elapsed-time counter
	 * are reset, and only then is the game restarted.
	 */
	public void restartGame() {
		Resources.prepareRightAndLeftButtons();
		pGame.preparePositions(); // Prepare positions
		setDefaultVariables();
		Game.restartSudoku();
	}

	/**
	 * Switches immediately, without the close animation; MODE_PLAY here runs setupGame, which also
	 * saves the profile, unless a restart is pending.
	 */
	public void changeMode() {
		iMode = iNextMode;
		switch (iMode) {
		case MODE_PLAY:
			pImgPause = null;
			if (bRestart) {
				restartGame();
				bRestart = false;
			} else {
				setupGame();
			}
			break;
		case MODE_GAME_OVER:
			DebugOutput.trace(100, "Game", "Game over");
			prepareGameOver();
			if (Profile.bMusic) {
				MyApplication.soundManager.Play(Sounds.SOUND_GAME_OVER, 1);
			}
			break;
		case MODE_CONGRATULATION:
			prepareCongratulation();
			break;
		case MODE_MAIN_MENU_QUESTIONS:
			prepareMenuQuestionItem();
			break;
		case MODE_HELP_CLEAN:
			prepareHelpClean();
			break;
		}
	}

	/**
	 * Renderer callback that MenuSystem calls for each item. It draws the list background, applies
	 * the slide offset and draws the caption in the style of the current mode.
	 */
	public void renderMenuItem(Graphics g, CMenuItem pMenuItem, boolean bSelected) {
		/** Paint backgound of button list */
		int iDspY = 0;
		// The help overlay skips the upper image and the list background, since its box is drawn
		// by renderGuruTable.
		if (iMode != MODE_HELP_CLEAN) {
			if (iMode == MODE_INSTRUCTION) {
				Resources.renderUpperImage(g, pMenuItem, 0);
			} else {
				Resources.renderUpperImage(g, pMenuItem, 2);
			}
		}

		// Number of table rows behind the item: 1 for the yes/no questions, 2 by default and 3 for
		// instructions on large screens, matching the row counts used by the paint methods.
		int iHCount = 0;
		if (iMode == MODE_REALY_RESTART || iMode == MODE_MAIN_MENU_QUESTIONS) {
			iHCount = 1;
		} else {
			iHCount = 2;
		}

		if (iMode == MODE_INSTRUCTION) {
			if (Resources.iScreenW >= 360 && Resources.iScreenH > 480) {
				iHCount = 3;
			}
		}

		if (iMode != MODE_HELP_CLEAN) {
			// The returned vertical displacement is passed to paintInstructionScreen so the
			// instruction text slides with its background.
			iDspY = Resources.renderBackPlace(g, pMenuItem, iHCount,
					Resources.iPosYList);
		}

		// Reset every frame; while the menu animates, it becomes minus the item's top plus the
		// value barValue returns for that top.
		pMenuItem.iDspY = 0;

		if (Resources.animationRun) {
			if (MenuAnimation.iState != MenuAnimation.MSTATE_IDLE) {
				pMenuItem.iDspY = -pMenuItem.getTop()
						+ Common.barValue(MenuAnimation.iStateOffsetActual,
								MenuAnimation.iStateOffsetDest,
								pMenuItem.getTop());
			}
		}

		int iStretch = 0;
		// Ping-pong pulse: the stretch rises from 0 to iStrechMenu, then bFinishMove flips and it
		// falls back to 0, and the MenuSystem offset counter is reset at each end so the next half
		// starts from zero.
		if (bSelected) {
			if (bFinishMove) {
				iStretch = iStrechMenu
						- Common.barValue(
								pMenuSystem.iMenuChangingSelectedItemOffset,
								MenuSystem.CHANGING_SELECTED_ITEM_TICKS, iStrechMenu);
			} else {
				iStretch = Common.barValue(
						pMenuSystem.iMenuChangingSelectedItemOffset,
						MenuSystem.CHANGING_SELECTED_ITEM_TICKS, iStrechMenu);
			}

			if (iStretch == iStrechMenu && bFinishMove == false) {
				bFinishMove = true;
				pMenuSystem.iMenuChangingSelectedItemOffset = 0;
			} else if (iStretch == 0 && bFinishMove == true) {

				bFinishMove = false;
				pMenuSystem.iMenuChangingSelectedItemOffset = 0;
			}
		}

		if (Resources.bTouchActivated) {
			iStretch = 0;
		}
		int iTextH = Texts.getFontHeight();
		// Vertical centring offset of the text inside the item; only the congratulation branch
		// uses it.
		int iDspH = (pMenuItem.getHeight() - iTextH) >> 1;

		// In help mode, only the guru table is drawn for the placeholder item, so its blank
		// caption never appears.
		if (iMode == MODE_HELP_CLEAN) {
			Resources.renderGuruTable(g);
			return;
		} else if (iMode == MODE_REALY_RESTART || iMode == MODE_MAIN_MENU_QUESTIONS) {
			// Clips to the list area (iHCount + 1 rows) so captions sliding in or out are cut at
			// the list edges; the clip is restored to the full screen right after.
			g.setClipRegion(0, Resources.iPosYList, Resources.iScreenW,
					Resources.iHTable * (iHCount + 1));
			Texts.drawTextAtPos(g, pMenuItem.getLeft(), pMenuItem.getTop(),
					pMenuItem.getCaption());
			g.setClipRegion(0, 0, Resources.iScreenW, Resources.iScreenH);

		} else if (iMode == MODE_GAME_OVER) {
			Texts.drawTextAtPos(g, pMenuItem.getLeft(), pMenuItem.getTop(),
					pMenuItem.getCaption());

		} else if (iMode == MODE_CONGRATULATION) {
			Texts.drawTextAtPos(g, iPosXQuestText, pMenuItem.getTop()
					+ iDspH, pMenuItem.getCaption());
		} else if (iMode == MODE_INSTRUCTION) {
			paintInstructionScreen(g, iDspY, iHCount);
		} else {
			g.setClipRegion(0, Resources.iPosYList, Resources.iScreenW,
					Resources.iHTable * (iHCount + 1));
			Texts.drawTextAtPos(g, pMenuItem.getLeft(), pMenuItem.getTop(),
					pMenuItem.getCaption());
			g.setClipRegion(0, 0, Resources.iScreenW, Resources.iScreenH);

			// The check sprite marks the selection below the caption, and only for key control,
			// since touch input has no moving cursor.
			if (bSelected) {
				if (!Resources.bTouchActivated) {
					Resources.paintSprite(g, Resources.pSprCheck, 0,
							pMenuItem.getLeft() + (pMenuItem.getWidth() >> 1)
									- (Resources.pSprCheck.getWidth() >> 1),
							pMenuItem.getTop() + pMenuItem.getHeight());
				}
			}
		}
	}

	/**
	 * Draws the wrapped instruction lines inside the list window, scrolled by tableMove under
	 * touch or textOffsetY under keys, and then the scroll arrows.
	 */
	void paintInstructionScreen(Graphics g, int iPosYDsp, int iHCount) {
		// Once the animation is idle, the slide displacement no longer applies.
		if (MenuAnimation.iState == MenuAnimation.MSTATE_IDLE) {
			iPosYDsp = 0;
		}

		// The window is iHCount rows minus half a row tall, starting at iPosYInstr.
		g.setClipRegion(0, Resources.iPosYInstr + iPosYDsp, Resources.iScreenW,
				((Resources.iHTable) * iHCount)
						- (Resources.iHTable >> 1));
		int iPosYInstrShift;
		// tableMove is zero or negative and is added, while textOffsetY is zero or positive and
		// subtracted, so both move the text upward as the user scrolls down.
		if (Resources.bTouchActivated) {
			iPosYInstrShift = Resources.iPosYInstr + tableMove;
		} else {
			iPosYInstrShift = Resources.iPosYInstr - textOffsetY;
		}
		for (int i = 0; i < Resources.vecMultipleLinesDescription.size(); i++) {
			String strText = (String) Resources.vecMultipleLinesDescription
					.elementAt(i);
			int iItemW = TextsDescription.getTextWidth(strText);

			Resources.iPosXInstr = (Resources.iScreenW - iItemW) >> 1;
			// Only lines whose top lies inside the window are drawn; the clip cuts off the part of
			// a line that extends below it. Example: iPosYInstr 100, iHTable 40, 2 rows gives a
			// window of 100..160, so a line at 150 is drawn and one at 170 is skipped.
			if (iPosYInstrShift >= Resources.iPosYInstr
					&& iPosYInstrShift <= Resources.iPosYInstr
							+ ((Resources.iHTable) * iHCount)
							- (Resources.iHTable >> 1)) {
				TextsDescription.drawTextAtPos(g, Resources.iPosXInstr,
						iPosYInstrShift + iPosYDsp, strText);
			}
			// The pitch is added even for skipped lines, so positions stay aligned with the scroll
			// offset.
			iPosYInstrShift += iHInstrLine;
		}
		g.setClipRegion(0, 0, Resources.iScreenW, Resources.iScreenH);

		paintNavigArrow(g, iPosYDsp);

	}

	/**
	 * Shows the up arrow (sprite frame 7) when the text is scrolled away from the top and the down
	 * arrow (frame 8) when it is not at the bottom limit; both branches of each inner check draw
	 * the same frame.
	 */
	static public void paintNavigArrow(Graphics g, int shiftY) {
		boolean bPointerDragged = true;
		boolean bInstruc = false;
		bPointerDragged = false;
		// Nothing to scroll when the text is no taller than the table height set by
		// prepareInstruction.
		if (cFontH - iTableHeight < 0) {
			return;
		}
		if (Resources.bTouchActivated) {
			if (!bPointerDragged) {
				// Up arrow
				if (tableMove != 0) {
					// Under touch, the bottom limit is tableMove equal to -(cFontH - iHTable).
					if (tableMove != -(cFontH - Resources.iHTable)) {
						Resources.paintSprite(g,
								Resources.pSprButtonIcons,
								7,
								ScreenGame.iPosXUp + ScreenGame.iPosXShiftIcon,
								ScreenGame.iPosYUp + ScreenGame.iPosYShiftIcon
										+ shiftY);
					} else {
						Resources.paintSprite(g,
								Resources.pSprButtonIcons,
								7,
								ScreenGame.iPosXUp + ScreenGame.iPosXShiftIcon,
								ScreenGame.iPosYUp + ScreenGame.iPosYShiftIcon
										+ shiftY);
					}
				}

				// Down arrow
				if (tableMove != -(cFontH - Resources.iHTable)) {
					if (tableMove != 0) {
						Resources.paintSprite(g,
								Resources.pSprButtonIcons,
								8,
								ScreenGame.iPosXDown
										+ ScreenGame.iPosXShiftIcon,
								ScreenGame.iPosYDown
										+ ScreenGame.iPosYShiftIcon + shiftY);
					} else {
						Resources.paintSprite(g,
								Resources.pSprButtonIcons,
								8,
								ScreenGame.iPosXDown
										+ ScreenGame.iPosXShiftIcon,
								ScreenGame.iPosYDown
										+ ScreenGame.iPosYShiftIcon + shiftY);
					}
				}
			} else {
				// Up arrow
				if (tableMove != 0) {

					if (tableMove != -(cFontH - Resources.iHTable)) {

						Resources.paintSprite(g,
								Resources.pSprButtonIcons,
								7,
								ScreenGame.iPosXUp + ScreenGame.iPosXShiftIcon,
								ScreenGame.iPosYUp + ScreenGame.iPosYShiftIcon
										+ shiftY);
					} else {

						Resources.paintSprite(g,
								Resources.pSprButtonIcons,
								7,
								ScreenGame.iPosXUp + ScreenGame.iPosXShiftIcon,
								ScreenGame.iPosYUp + ScreenGame.iPosYShiftIcon
										+ shiftY);
					}

				}

				// Down arrow
				if (tableMove != -(cFontH - Resources.iHTable)) {

					if (tableMove != 0) {

						Resources.paintSprite(g,
								Resources.pSprButtonIcons,
								8,
								ScreenGame.iPosXDown
										+ ScreenGame.iPosXShiftIcon,
								ScreenGame.iPosYDown
										+ ScreenGame.iPosYShiftIcon + shiftY);
					} else {

						Resources.paintSprite(g,
								Resources.pSprButtonIcons,
								8,
								ScreenGame.iPosXDown
										+ ScreenGame.iPosXShiftIcon,
								ScreenGame.iPosYDown
										+ ScreenGame.iPosYShiftIcon + shiftY);
					}

				}
			}

		} else {
			// Paint navigation arrows
			if (textOffsetY != 0) {
				// Under keys, the bottom limit is textOffsetY equal to iHInstrAll - iHTable.
				// Example: text height 300 and iHTable 40 give 260.
				if (textOffsetY != iHInstrAll - Resources.iHTable) {
					Resources.paintSprite(g,
							Resources.pSprButtonIcons,
							7, iPosXUp + iPosXShiftIcon,
							iPosYUp + iPosYShiftIcon + shiftY);
				} else {
					Resources.paintSprite(g,
							Resources.pSprButtonIcons,
							7, iPosXUp + iPosXShiftIcon,
							iPosYUp + iPosYShiftIcon + shiftY);
				}
			}

			if (textOffsetY != iHInstrAll - Resources.iHTable) {
				if (textOffsetY != 0) {
					Resources.paintSprite(g,
							Resources.pSprButtonIcons,
							8, iPosXDown
									+ iPosXShiftIcon, iPosYDown
									+ iPosYShiftIcon + shiftY);
				} else {
					Resources.paintSprite(g,
							Resources.pSprButtonIcons,
							8, iPosXDown
									+ iPosXShiftIcon, iPosYDown
									+ iPosYShiftIcon + shiftY);
				}

			}
		}
	}

	/**
	 * Animation listener callback; the repaint makes the opened menu visible at once.
	 */
	public void onMenuOpened() {
		pMyApplication.repaintScreen();
	}

	/**
	 * Clears the restart and game over flags and the elapsed-time counter.
	 */
	public void setDefaultVariables() {
		bRestart = false;
		bGameOver = false;
		Resources.lAllTimeCounter = 0;
	}

	public void setupGame() {
		DebugOutput.traceIn(100, "ScreenGame", "setupGame()");
		setDefaultVariables();
		// Collects garbage and saves the profile before the game is restarted.
		System.gc();

		Profile.save();

		Game.restartSudoku(); // Restart Game

		DebugOutput.traceOut(100, "ScreenGame", "setupGame()");
	}

	/**
	 * Per-frame dispatch. In play, the game is updated before Resources; in instructions,
	 * Resources is updated before the key polling.
	 */
	public void update(long tick) {
		switch (iMode) {
		case MODE_LOADINGRES:
			updateLoadingRes();
			break;
		case MODE_PLAY:
			updateModeGame(tick);
			Resources.update();
			break;
		case MODE_INSTRUCTION:
			Resources.update();
			updateModeInstrucion();
			break;
		case MODE_GAME_OVER:
			updateGameOver(tick);
			break;
		case MODE_CONGRATULATION:
			updateCongrat(tick);
			break;
		case MODE_MAIN_MENU_QUESTIONS:
		case MODE_REALY_RESTART:
		case MODE_PAUSE:
			Resources.update();
			break;
		case MODE_HELP_CLEAN:
			Resources.update();
			break;
		}

		// The menu animation advances only here, with a repaint for every step, so it progresses
		// only while update keeps being called.
		if (MenuAnimation.iState != MenuAnimation.MSTATE_IDLE
				|| pMenuSystem.isAnimating()) {
			MenuAnimation.update();
			pMyApplication.repaintScreen();
		}
	}

	public void updateTutorial(long lTick) {

	}

	/**
	 * Main update method for close screen effect.
	 */
	public void updateCloseScreen(long lTick) {

		// Throttle: ticks accumulate until at least 99 milliseconds have passed; the step then
		// uses only the latest lTick, not the accumulated time.
		lTimeSpend += lTick;

		if (lTimeSpend < 99) {
			return;
		}

		lTimeSpend = 0;

		// Example: speed 273 and lTick 50 move the distance from 81920 to 68270, which is 266
		// pixels after the shift.
		int iObjShift = iSpeedCloseScreen * (int) lTick;
		iDistanceCloseScreen -= iObjShift;
		iDspYCloseScreen = iDistanceCloseScreen >> 8;

		// Once the sweep passes the top, the screen switches straight to game over.
		if (iDspYCloseScreen < 0) {
			// Switch mode
			iNextMode = MODE_GAME_OVER;
			changeMode();
		}
	}

	public static boolean bCreateFirstStarParticle = false;
	public static boolean bCreateSecondStarParticle = false;
	public static boolean bCreateThirdStarParticle = false;

	/**
	 * Toggles each update so the shiver alternates direction.
	 */
	public static boolean bSemaphor = false;

	/**
	 * Length in milliseconds of the shiver window after lTimeSh.
	 */
	public static final long SHIVER_TIME = 300;

	public static long lTimeSh = 0;

	public boolean bFinal = false;

	/**
	 * Main update method for congratulation screen.
	 */
	public void updateCongrat(long lTick) {
		// Inside the window each update moves iHCongMove and iWCongMove by 2 in opposite
		// directions, alternating, so every pair of updates cancels out.
		if (System.currentTimeMillis() - lTimeSh < SHIVER_TIME) {
			if (bSemaphor) {
				iHCongMove += 2;
				iWCongMove -= 2;
				bSemaphor = false;
			} else {
				iHCongMove -= 2;
				iWCongMove += 2;
				bSemaphor = true;
			}
		}

	}

	/**
	 * Update loading resources mode. <br>
	 */
	void updateLoadingRes() {

		DebugOutput.traceIn(100, "ScreenGame", "updateModeLoadingRes()");

		// The loading flag and the repaint come before the resources load, so a loading frame is
		// requested first.
		MyApplication.bLoading = true;
		Application.getSingleton().repaintScreen();
		pMenuSystem = MenuSystem.getInstance();

		// Registers this screen for item activation and item rendering on the shared MenuSystem.
		pMenuSystem.setMenuItemActivator(this);
		pMenuSystem.setMenuItemRenderer(this);
		Resources.loadGameResources();

		Resources.prepareRightAndLeftButtons();
		// Restarts the game music from the beginning when music is enabled.
		if (Profile.bMusic)

		{

			MyApplication.soundManager.Stop();
			MyApplication.soundManager.Play(Sounds.SOUND_GAME, -1);

		}

		// Per-session flags start cleared; the first-game path in updateModeGame arms the help
		// flags again.
		bPauseMode = false;
		bNewGameStart = false;
		bSecondHelp = false;
		bEraseHelp = false;

		DebugOutput.traceIn(100, "ScreenGame", "new game:"
				+ Resources.bNewGame);
		// Prepare positions
		pGame.preparePositions();

		// A new game, or the very first game, generates a fresh puzzle with the timer at zero;
		// otherwise the saved game, its background and its time are restored.
		if (Resources.bNewGame || Profile.bFirstGame) {
			Game.generateNewGame();
			Game.printSudoku();
			Resources.setTime(0);
		} else {
			// Load current game and similar
			Profile.loadGame();
			Resources.loadBackgroundImage(); // the background of the loaded difficulty
			Resources.convertTime();

			Game.printSudoku();
		}

		MyApplication.bLoading = false;

		// Loading finishes synchronously, so the screen is already in play when the constructor
		// returns.
		iMode = MODE_PLAY;

		DebugOutput.traceOut(100, "ScreenGame", "updateModeLoadingRes()");

	}

	/**
	 * Releases both game and splash resources.
	 */
	public void releaseResources() {
		pImgPause = null;
		Resources.releaseGameResources();
		Resources.releaseSplashResources();
		System.gc();
		DebugOutput.traceOut(100, "ScreenGame", "releaseResources() ");
	}

	public static boolean bHelp1 = false;

	/**
	 * bSecondHelp, when armed, makes the next key or tap in play show the second first-game help;
	 * bEraseHelp allows the erase help to appear once when Game.bEraseHelp is raised.
	 */
	public boolean bSecondHelp = false;
	public boolean bEraseHelp = false;
	private int run = 0;
	int iInstructionPage;
	int iInstructionShift;
	/**
	 * bNewGameStart asks onMenuClosed to generate a new game; bPauseMode tells it to keep the
	 * board on returning to play.
	 */
	private boolean bNewGameStart = false;
	public boolean bPauseMode = false;

	/**
	 * Update main loop when the game is being played.
	 * 
	 * @param lTick
	 *            Time elapsed since the last frame, in milliseconds
	 */
	void updateModeGame(long lTick) {
		// Checks run in priority order: first-game help, win, then erase help. Each returns right
		// after changeMode, so at most one overlay opens per frame and the game is not updated in
		// that frame.
		if (Profile.bFirstGame) {
			Profile.bFirstGame = false;
			bSecondHelp = true;
			bEraseHelp = true;
			DebugOutput.trace(100, "ScreenGame", "bHelp01:" + bHelp1);
			Game.bHelpClean = false;
			// Go Help
			iHelpValue = ScreenGame.HELP_FIRST_GAME;
			iNextMode = MODE_HELP_CLEAN;
			changeMode();
			return;
		}

		if (Game.bWinGame) {
			Game.bWinGame = false;
			iHelpValue = HELP_CONGRAT;
			iNextMode = MODE_HELP_CLEAN;
			changeMode();
			return;
		}
		
		// Erase help
		if (Game.bEraseHelp && bEraseHelp) {
			Game.bEraseHelp = false;
			bEraseHelp = false;
			iHelpValue = HELP_ERASE_HELP;
			iNextMode = MODE_HELP_CLEAN;
			changeMode();
			return;
		}

		pGame.update(lTick);
		return;
	}

	/**
	 * Update game over mode
	 * 
	 * @param lTick
	 */
	public void updateGameOver(long lTick) {
	}

	/**
	 * Touch scroll state for instructions: tableMove is the offset (from zero down to the negative
	 * limit), moveTableY the last pointer Y, moveTableAcc the signed inertia, and tableAccDec how
	 * much the inertia decays per step.
	 */
	public static int tableMove = 0;
	public static boolean instructionReleased = true;
	public static int moveTableY = 0;
	public static int moveTableAcc = 0;
	public static int tableAccDec = 2;
	/**
	 * Key scroll offset for instructions, from zero up to iHInstrAll - iHTable; the arrow
	 * positions below are set in prepareInstruction.
	 */
	private static int textOffsetY = 0;
	private static int iPosYUp = 0;
	private static int iPosXUp = 0;
	private static int iPosYDown = 0;
	private static int iPosXDown = 0;
	private static int iPosXShiftIcon = 0;
	private static int iPosYShiftIcon = 0;
	public static boolean bContinue;

	private void updateModeInstrucion() {
		// run grows by one per frame, so iInstructionShift grows by 8, 16, 24, and so on, reaching
		// 8·n(n+1)/2 after n frames; neither is reset here.
		run++;
		iInstructionShift += 8 * run;
		if (Resources.bTouchActivated) {
			runInstruction();
		} else {

			// Keys are polled every frame, so holding one scrolls by half a font height per frame.
			Keys myKey = Application.getSingleton().getDevice().getKeys();

			if (myKey.isKeyPressed(Canvas.KEY_NUM2)
					|| myKey.isKeyPressed(Canvas.UP)
					|| myKey.isKeyPressed(116)
					|| myKey.isKeyPressed(101)) {
				textOffsetY -= TextsDescription.getFontHeight() >> 1;
				if (textOffsetY < 0) {
					textOffsetY = 0;
				}
			} else if (myKey.isKeyPressed(Canvas.KEY_NUM8)
					|| myKey.isKeyPressed(Canvas.DOWN)
					|| myKey.isKeyPressed(120)
					|| myKey.isKeyPressed(98)) {
				// Scrolls down only when the text is taller than one table row, clamped at the
				// limit.
				final int maxOffsetY = iHInstrAll - Resources.iHTable;
				if (maxOffsetY > 0) {
					textOffsetY += TextsDescription.getFontHeight() >> 1;
					if (textOffsetY > maxOffsetY) {
						textOffsetY = maxOffsetY;
					}
				}
			}
		}
		pMyApplication.repaintScreen();
	}

	public void runInstruction() {
		// Stops early under touch when the board rows minus one are taller than the text, so text
		// that fits is never scrolled.
		if ((Resources.pImgBoard.getHeight() * (Resources.hCountMenuTable - 1))
				- cFontH > 0 && Resources.bTouchActivated) {
			return;
		}
		// Inertia: a positive value moves the text toward offset 0 and decays by tableAccDec per
		// call. Example: tableMove -50, inertia 10, decay 2 gives steps of 10, 8, 6, 4, 2 and ends
		// at -20; reaching 0 clamps and stops the movement.
		if (moveTableAcc > 0) {
			tableMove += moveTableAcc;
			moveTableAcc -= tableAccDec;
			if (moveTableAcc < 0) {
				moveTableAcc = 0;
			}
			if (tableMove > 0) {
				tableMove = 0;
				moveTableAcc = 0;
			}
		} else if (moveTableAcc < 0) {
			// The mirror case moves the text down toward the negative limit -(iHInstrAll -
			// iHTable) and stops there.
			tableMove += moveTableAcc;
			moveTableAcc += tableAccDec;
			if (moveTableAcc > 0) {
				moveTableAcc = 0;
			}
			if (tableMove < -(iHInstrAll - Resources.iHTable)) {
				tableMove = -(iHInstrAll - Resources.iHTable);
				moveTableAcc = 0;
			}
		}
	}

	/**
	 * Fills the screen black and draws the continue caption twice, black and then white one pixel
	 * up and left, giving a shadowed look.
	 */
	private void paintContinue(Graphics g) {
		int iScreenW = g.getWidth();
		int iScreenH = g.getHeight();
		g.setColor(0x00000000);
		g.fillRect(0, 0, Resources.iScreenW, Resources.iScreenH);
		javax.microedition.lcdui.Graphics pTmpGraphics = g
				.getMicroeditionGraphics();
		String sText = Texts.getString(Texts.ID_CONTINUE);
		pTmpGraphics.setFont(MyApplication.pSystemFont);
		pTmpGraphics.setColor(0);
		pTmpGraphics.drawString(sText, iScreenW / 2, iScreenH / 2,
				javax.microedition.lcdui.Graphics.TOP
						| javax.microedition.lcdui.Graphics.HCENTER);
		pTmpGraphics.setColor(0x00FFFFFF);
		pTmpGraphics.drawString(sText, (iScreenW / 2) - 1, (iScreenH / 2) - 1,
				javax.microedition.lcdui.Graphics.TOP
						| javax.microedition.lcdui.Graphics.HCENTER);
		Resources.paintLeftMenuButton(g, 1);
	}

	/**
	 * Handler for pressed keys.
	 * 
	 * @param pKey
	 *            Pressed key
	 */
	public void keyPressed(Key pKey) {

		// No key is handled while a menu animation runs, so no transition starts in the middle of
		// another.
		if (MenuAnimation.iState != MenuAnimation.MSTATE_IDLE) {
			return;
		}

		switch (iMode) {
		case MODE_PLAY:
			keyPressedModePlay(pKey);
			break;
		case MODE_PAUSE:
			keyPressedModePause(pKey);
			break;
		case MODE_INSTRUCTION:
			keyPressedModeInstructionsAchevements(pKey);
			break;
		case MODE_GAME_OVER:
			keyPressedGameOver(pKey);
			break;
		case MODE_CONGRATULATION:
			DebugOutput.trace(100, "ScreenGame",
					"MODE_CONGRATULATION keypressed:" + pKey.iValue + "");

			if (Resources.animationRun) {
				if (MenuAnimation.iState != MenuAnimation.MSTATE_IDLE) {
					return;
				}
			}
			keyPressedCongrat(pKey);
			break;
		case MODE_REALY_RESTART:
			if (Resources.animationRun) {
				if (MenuAnimation.iState != MenuAnimation.MSTATE_IDLE) {
					return;
				}
			}
			keyPressedModeRestart(pKey);
			break;
		case MODE_MAIN_MENU_QUESTIONS:
			keyPressedMainMenuQuestion(pKey);
			break;
		case MODE_HELP_CLEAN:
			keyPressedHelp(pKey);
			break;
		}
	}

	public static int iActualyUsetTutorial = -1;

	/**
	 * Left confirms the restart: the game is restarted and the timer zeroed at once, and bRestart
	 * makes onMenuClosed also run restartGame. Right goes back to the pause menu.
	 */
	public void keyPressedModeRestart(Key pKey) {

		if (pKey.iValue == Keys.KEY_FNLEFT) {
			// Restart game
			Resources.bButtonOut = true;

			bRestart = true;

			Game.restartSudoku();

			Resources.setTime(0);
			iNextMode = MODE_PLAY;
			MenuAnimation.closeMenu(this);
		}
		if (pKey.iValue == Keys.KEY_FNRIGHT) {
			Resources.bButtonOut = true;
			iNextMode = MODE_PAUSE;
			MenuAnimation.closeMenu(this);
		}
	}

	/**
	 * endScreenGame saves before it releases the game resources; a new ScreenMenu then becomes the
	 * active screen, and this screen's application reference is dropped.
	 */
	public void endGameStartMenu() {
		if (Profile.bMusic) { // Stop music
			MyApplication.soundManager.Stop();
		}

		endScreenGame();
		MyApplication.pScrMenu = new ScreenMenu();
		MyApplication.pActiveScreen = MyApplication.pScrMenu;
		ScreenMenu.bStartGame = true;
		MyApplication.pScrGame = null;
		System.gc();
		iMode = MODE_VOID;
	}

	/**
	 * Left, fire or 5 closes the overlay. Right leaves to the main menu at once and then also
	 * starts the close animation on this screen.
	 */
	public void keyPressedCongrat(Key pKey) {

		DebugOutput.traceIn(100, "ScreenGame", "keyPressedCongrat()");

		if (pKey.iValue == Keys.KEY_FNLEFT || (pKey.iGameAction == Canvas.FIRE)
				|| pKey.iValue == Canvas.KEY_NUM5) {
			DebugOutput.trace(100, "ScreenGame", "Keys.KEY_FNLEFT");
			MenuAnimation.closeMenu(this);
		}

		if (pKey.iValue == Keys.KEY_FNRIGHT) {
			endGameStartMenu();
			DebugOutput.trace(100, "ScreenGame", "Keys.KEY_FNRIGHT");
			MenuAnimation.closeMenu(this);
		}

		DebugOutput.traceOut(100, "ScreenGame", "keyPressedCongrat()");
	}

	/**
	 * Handler for keys pressed on the game over screen.
	 * 
	 * @param pKey
	 *            Pressed key
	 */
	public void keyPressedGameOver(Key pKey) {
		DebugOutput.traceIn(100, "ScreenGame", "keyPressedModeGameOver()");

		// Retry restores three lives and flags a restart, so onMenuClosed runs restartGame; right
		// goes to the main menu through MODE_MENU.
		if (pKey.iValue == Keys.KEY_FNLEFT || (pKey.iGameAction == Canvas.FIRE)
				|| pKey.iValue == Canvas.KEY_NUM5) {

			Resources.resetListAnimation();
			Resources.bButtonOut = true;
			Resources.iPlayerLife = 3;
			bRestart = true;
			iNextMode = MODE_PLAY;
			MenuAnimation.closeMenu(this);
		}

		if (pKey.iValue == Keys.KEY_FNRIGHT) {
			Resources.resetListAnimation();
			Resources.bButtonOut = true;
			iNextMode = MODE_MENU;
			MenuAnimation.closeMenu(this);
		}

		DebugOutput.traceOut(100, "ScreenGame", "keyPressedModeGameOver()");
	}

	/**
	 * Handler for keys pressed while playing.
	 * 
	 * @param pKey
	 *            Pressed key
	 */
	private void keyPressedModePlay(Key pKey) {
		// Toggles the pencil sprite frame between 0 and 1, moving its Y by iEraserYShift in
		// opposite directions, so two presses return it to its place.
		if (pKey.iValue == Keys.KEY_FNLEFT) {
			// Change eraser
			if (Game.iPencilFrame == 0) {
				Game.iPencilFrame = 1;
				Game.iPosYPencil += Game.iEraserYShift;
			} else {
				Game.iPencilFrame = 0;
				Game.iPosYPencil -= Game.iEraserYShift;
			}
			return;
		} else if (pKey.iValue == Keys.KEY_FNRIGHT) {
			// Pauses immediately, without a close animation, and saves the profile.
			iMode = MODE_PAUSE;
			preparePauseMenuItems();
			Profile.save();
			return;
		} else if (bSecondHelp) {
			bSecondHelp = false;
			iHelpValue = HELP_FIRST_GAME_2;
			iNextMode = MODE_HELP_CLEAN;
			changeMode();
			return;
		}
		DebugOutput.trace(100, "ScreenGame", "keyPressedModePlay");
		pGame.keyPressed(pKey);
	}

	/**
	 * Handler for keys pressed while asked about returning to main menu.
	 * 
	 * @param pKey
	 *            Pressed key
	 */
	private void keyPressedMainMenuQuestion(Key pKey) {
		// Right answers no and returns to the pause menu with the menu item preselected; left
		// answers yes and leaves through MODE_MENU.
		if (pKey.iValue == Keys.KEY_FNRIGHT) {
			Resources.bButtonOut = true;
			bSetSelectedMenuItem = true;
			iMenuItemValue = MI_MENU;
			iNextMode = MODE_PAUSE;
			MenuAnimation.closeMenu(this);
			return;
		} else if (pKey.iValue == Keys.KEY_FNLEFT) {
			Resources.bButtonOut = true;
			iNextMode = MODE_MENU;
			MenuAnimation.closeMenu(this);
			return;
		}
	}

	public void endScreenGame() {
		saveGame(); // Save scrennGame
		Resources.releaseGameResources();
		return;
	}

	/**
	 * Handler for keys presses while watching help screen
	 * 
	 * @param pKey
	 *            Pressed key
	 */
	public void keyPressedHelp(Key pKey) {
		// Only the left key dismisses help. bPauseMode keeps the board on return, and saving with
		// bFirstGame false keeps updateModeGame from showing the first help again; the
		// congratulation help also requests a new game.
		if (pKey.iValue == Keys.KEY_FNLEFT) {
			Resources.bGuruOut = true;
			bPauseMode = true;
			Resources.bButtonOut = true;

			Profile.bFirstGame = false;

			switch (iHelpValue) {
			case HELP_CONGRAT:
				Resources.setTime(0);
				bNewGameStart = true;
				break;
			case HELP_FIRST_GAME:
				Resources.setTime(0);
				break;
			}

			Profile.save();
			iNextMode = MODE_PLAY;
			MenuAnimation.closeMenu(this);
			return;
		}
	}

	/**
	 * Handler for keys pressed while on pause mode.
	 * 
	 * @param pKey
	 *            Pressed key
	 */
	private void keyPressedModePause(Key pKey) {

		DebugOutput.traceIn(100, "ScreenGame", "keyPressedModePause()");
		// Right resumes play, keeping the board through bPauseMode.
		if ((pKey.iValue == Keys.KEY_FNRIGHT)) {
			Resources.bButtonOut = true;
			bPauseMode = true;
			iNextMode = MODE_PLAY;
			MenuAnimation.closeMenu(this);
			return;
		}

		// Under key control, left or fire activates the selected item directly; other keys move
		// the selection through MenuSystem.
		if (!Resources.bTouchActivated) {
			if (pKey.iValue == Keys.KEY_FNLEFT
					|| (pKey.iGameAction == Canvas.FIRE)) {
				onMenuPauseItemActivated(pMenuSystem.iSelectedMenuItem);
				return;
			}
		}
		pMenuSystem.keyPressed(pKey);
		DebugOutput.traceOut(100, "ScreenGame", "keyPressedModePause()");
	}

	/**
	 * Handler for keys pressed while viewing instructions or achievements.
	 * 
	 * @param pKey
	 *            Pressed key
	 */
	private void keyPressedModeInstructionsAchevements(Key pKey) {

		DebugOutput.traceIn(100, "ScreenGame",
				"keyPressedModeInstructionsAchevements()");

		Keys myKey = Application.getSingleton().getDevice().getKeys();

		// Returning to the pause menu preselects the instructions item.
		if (pKey.iValue == Keys.KEY_FNRIGHT) {
			Resources.bButtonOut = true;
			Resources.resetListAnimation();
			bSetSelectedMenuItem = true;
			iMenuItemValue = MI_INSTRUCTION;
			iNextMode = MODE_PAUSE;
			MenuAnimation.closeMenu(this);
		} else {
			// Up accepts both polled and event keys; down is checked only against the event.
			if (myKey.isKeyPressed(Canvas.KEY_NUM2)
					|| myKey.isKeyPressed(Canvas.UP)
					|| pKey.iGameAction == Canvas.UP
					|| pKey.iValue == Canvas.KEY_NUM2
					|| myKey.isKeyPressed(116)
					|| myKey.isKeyPressed(101)) {

				if (Resources.bTouchActivated) {
					// Under touch, up moves tableMove toward zero by half a font height, while
					// down moves it by half a line pitch toward the negative limit.
					tableMove += (TextsDescription.getFontHeight() >> 1);
					if (tableMove > 0) {
						tableMove = 0;
					}

				} else {
					textOffsetY -= TextsDescription.getFontHeight() >> 1;
					if (textOffsetY < 0) {
						textOffsetY = 0;
					}
				}

			} else if (pKey.iValue == Canvas.KEY_NUM8
					|| pKey.iGameAction == Canvas.DOWN
					|| pKey.iValue == 120
					|| pKey.iValue == 98) {

				final int maxOffsetY = iHInstrAll - Resources.iHTable;
				if (maxOffsetY > 0) {

					if (Resources.bTouchActivated) {
						tableMove -= (iHInstrLine >> 1);

						if (tableMove < -(iHInstrAll - Resources.iHTable))
							tableMove = -(iHInstrAll - Resources.iHTable);

					} else {
						textOffsetY += TextsDescription.getFontHeight() >> 1;
						if (textOffsetY > maxOffsetY) {
							textOffsetY = maxOffsetY;
						}
					}
				}
			}
		}

		DebugOutput
				.traceOut(100, "ScreenGame",
						"keyPressedModeInstructionsAchevements()");
	}

	/**
	 * Activate currently selected Pause menu item.
	 * 
	 * @param iSelectedMenuItem
	 *            Index of the currently selected Pause menu item
	 */
	public void activateMenuItem(int iSelectedMenuItem) {

		DebugOutput.traceIn(100, "ScreenGame", "activateMenuItem():" + iMode);

		switch (iMode) {
		case MODE_PAUSE:
			activatePauseMenuItem(iSelectedMenuItem);
			break;
		default:
			break;
		}
		DebugOutput.traceOut(100, "ScreenGame", "activateMenuItem()");
	}

	/**
	 * Activate selected Pause menu item.
	 * 
	 * @param iSelectedMenuItem
	 *            Index of the currently selected item
	 */
	private void activatePauseMenuItem(int iSelectedMenuItem) {

		DebugOutput.traceIn(100, "ScreenGame", "activatePauseMenuItem:"
				+ iSelectedMenuItem);

		// Instructions sets iMode directly, without prepareInstruction or a close animation; the
		// menu item leaves for the main menu; other items are handled by onMenuPauseItemActivated.
		switch (iSelectedMenuItem) {
		case MI_INSTRUCTION:
			iMode = MODE_INSTRUCTION;
			break;
		case MI_MENU:
			/** Switch back to main menu */
			endGameStartMenu();
			break;
		default:
			break;
		}

		DebugOutput.traceOut(100, "ScreenGame",
				"activatePauseMenuItem mode:" + iMode + "");
	}

	/**
	 * Handler for key released.
	 * 
	 * @param pKey
	 *            Released key
	 */
	public void keyReleased(Key pKey) {
		// Forwarded to the game whatever the current mode.
		pGame.keyReleased(pKey);
	}

	/**
	 * Repaint main loop.
	 * 
	 * @param g
	 *            Graphics object
	 */
	public void paintScreen(Graphics g) {

		// The screen is cleared first; modes without a case (loading, void, menu) stay black.
		g.setColor(0x00000000);
		g.fillRect(0, 0, Resources.iScreenW, Resources.iScreenH);
		switch (iMode) {
		case MODE_PLAY:
			paintGame(g);
			break;
		case MODE_PAUSE:
			paintPause(g);
			break;
		case MODE_INSTRUCTION:
			paintInstr(g);
			break;
		case MODE_GAME_OVER:
			paintGameOver(g);
			break;
		case MODE_CONGRATULATION:
			paintCongrat(g);
			break;
		case MODE_MAIN_MENU_QUESTIONS:
		case MODE_REALY_RESTART:
			paintModeMainMenuQuestion(g);
			break;
		case MODE_HELP_CLEAN:
			paintHelpClean(g);
			break;
		}
	}

	public void paintGame(Graphics g) {
		g.setColor(0x00000000);
		g.fillRect(0, 0, Resources.iScreenW, Resources.iScreenH);
		Resources.paintGameBackground(g);
		// The status bar appears only in play, because the overlay painters also call this method
		// to draw the board underneath.
		if (iMode == MODE_PLAY) {
			Resources.paintStatusBar(g);
		}

		pGame.paint(g);
	}

	public void paintHelpClean(Graphics g) {
		g.setColor(0x00000000);
		g.fillRect(0, 0, Resources.iScreenW, Resources.iScreenH);
		// The board is drawn, Resources.paintBackground paints over it, then the menu (with the
		// guru table) and finally the help text in the font that matches how it was wrapped.
		paintGame(g);
		Resources.paintBackground(g);

		pMenuSystem.paintMenu(g);

		switch (iHelpValue) {
		case HELP_CONGRAT:
			paintHelpText(g);
			break;
		case HELP_FIRST_GAME:
		case HELP_FIRST_GAME_2:
		case HELP_ERASE_HELP:
			paintHelpSmallText(g);
			break;
		}

		Resources.paintLeftMenuButton(g, 1);
	}

	/** Paint help text with the title font */
	public void paintHelpText(Graphics g) {

		// Once the animation is idle, the guru displacement is dropped so the text rests at
		// iPosYHelpText.
		if (MenuAnimation.iState == MenuAnimation.MSTATE_IDLE) {
			Resources.iYDspGuru = 0;
		}

		int iPosYText = iPosYHelpText + Resources.iYDspGuru;
		// Each line is centred horizontally; the vertical step is the iHInstrLine chosen in
		// prepareHelpClean.
		for (int i = 0; i < Resources.vecMultipleLines.size(); i++) {
			String strText = (String) Resources.vecMultipleLines.elementAt(i);
			int iItemW = Texts.getTextWidth(strText);
			Resources.iPosXInstr = (Resources.iScreenW - iItemW) >> 1;
			Texts.drawTextAtPos(g, Resources.iPosXInstr, iPosYText, strText);
			iPosYText += iHInstrLine;
		}
	}

	/** Paint help text with the description font */
	public void paintHelpSmallText(Graphics g) {
		if (MenuAnimation.iState == MenuAnimation.MSTATE_IDLE) {
			Resources.iYDspGuru = 0;
		}

		int iPosYText = iPosYHelpText + Resources.iYDspGuru;
		for (int i = 0; i < Resources.vecMultipleLinesDescription.size(); i++) {
			String strText = (String) Resources.vecMultipleLinesDescription
					.elementAt(i);
			int iItemW = TextsDescription.getTextWidth(strText);
			Resources.iPosXInstr = (Resources.iScreenW - iItemW) >> 1;
			TextsDescription.drawTextAtPos(g, Resources.iPosXInstr, iPosYText,
					strText);
			iPosYText += iHInstrLine;
		}

	}

	/**
	 * Repaint Pause mode.
	 * 
	 * @param g
	 *            Graphics object
	 */
	public void paintPause(Graphics g) {
		g.setColor(0x00000000);
		g.fillRect(0, 0, Resources.iScreenW, Resources.iScreenH);
		paintGame(g);

		Resources.paintBackground(g);

		if (MenuAnimation.iState == MenuAnimation.MSTATE_IDLE) {
			// During the animation, the two-row list is offset by iDspYIn, which
			// preparePauseMenuItems sets.
			Resources.paintList(g, Resources.iPosYList, 2);
		} else {
			Resources.paintList(g, Resources.iPosYList + Resources.iDspYIn,
					2);
		}

		pMenuSystem.paintMenu(g);
		if (!Resources.bTouchActivated) {
			Resources.paintLeftMenuButton(g, 1);
		}
		Resources.paintRightMenuButton(g, 9);
	}

	/**
	 * Offsets shaken by updateCongrat.
	 */
	public static int iHCongMove = 0;
	public static int iWCongMove = 0;

	public void paintCongrat(Graphics g) {

		g.setColor(0x00000000);
		g.fillRect(0, 0, Resources.iScreenW, Resources.iScreenH);
		paintGame(g);
		Resources.paintBackground(g);

		pMenuSystem.paintMenu(g);
		Resources.paintLeftMenuButton(g, 6);
	}

	/**
	 * Repaint Game Over mode.
	 * 
	 * @param g
	 *            Graphics object
	 */
	public void paintGameOver(Graphics g) {
		// Unlike the other overlays, game over does not draw the board underneath.
		g.setColor(0x00000000);
		g.fillRect(0, 0, Resources.iScreenW, Resources.iScreenH);
		g.setColor(0x00000000);
		g.fillRect(0, 0, Resources.iScreenW, Resources.iScreenH);
		g.drawRect(0, 0, Resources.iScreenW, Resources.iScreenH);
		Resources.paintBackground(g);

		pMenuSystem.paintMenu(g);
		Resources.paintLeftMenuButton(g, 0);
		Resources.paintRightMenuButton(g, 9);
	}

	/**
	 * Repaint instruction mode.
	 * 
	 * @param g
	 *            Graphics object
	 */
	public void paintInstr(Graphics g) {

		g.setColor(0x00000000);
		g.fillRect(0, 0, Resources.iScreenW, Resources.iScreenH);
		paintGame(g);
		Resources.paintBackground(g);
		if (MenuAnimation.iState == MenuAnimation.MSTATE_IDLE) {

			// Three rows on large screens, matching the iHCount used by renderMenuItem.
			if (iMode == MODE_INSTRUCTION && Resources.iScreenW >= 360
					&& Resources.iScreenH > 480) {
				Resources.paintList(g, Resources.iPosYList, 3);
			} else {
				Resources.paintList(g, Resources.iPosYList, 2);
			}

		} else {

			if (iMode == MODE_INSTRUCTION && Resources.iScreenW >= 360
					&& Resources.iScreenH > 480) {
				Resources.paintList(g, Resources.iPosYList + Resources.iDspYIn,
						3);
			} else {
				Resources.paintList(g, Resources.iPosYList + Resources.iDspYIn,
						2);
			}

		}

		pMenuSystem.paintMenu(g);
		Resources.paintRightMenuButton(g, 9);
	}

	public void paintInstrWindows(Graphics g) {
		// upper window

		if (-Resources.angleFinishMovement > Resources.iPosYShiftList) {

			g.setClipRegion(
					0,
					Resources.iPosYInstr
							- Resources.pImgScreenButtons.getHeight(),
					Resources.iScreenW, (Resources.iHTable * (Resources.iHListCounter + 3))
							+ (Resources.pImgScreenButtons.getHeight() >> 1));
		}

		int iPosYInstrShift;
		if (Resources.bTouchActivated) {
			iPosYInstrShift = Resources.iPosYInstr + tableMove;
		} else {
			iPosYInstrShift = Resources.iPosYInstr - textOffsetY;
		}

		for (int i = 0; i < Resources.vecMultipleLinesDescription.size(); i++) {
			String strText = (String) Resources.vecMultipleLinesDescription
					.elementAt(i);
			int iItemW = TextsDescription.getTextWidth(strText);

			Resources.iPosXInstr = (Resources.iScreenW - iItemW) >> 1;
			// Check that position of text is between upper and lower window
			if (iPosYInstrShift >= Resources.iPosYInstr
					&& iPosYInstrShift <= (Resources.iHTable * (Resources.iHListCounter + 3))) {
				TextsDescription.drawTextAtPos(g, Resources.iPosXInstr,
						iPosYInstrShift, strText);
			}
			iPosYInstrShift += iHInstrLine;
		}

		g.setClipRegion(0, 0, Resources.iScreenW, Resources.iScreenH);

        paintNavigArrow(g, 0);
	}

	/**
	 * Repaint main menu question mode.
	 * 
	 * @param g
	 *            Graphics object
	 */
	public void paintModeMainMenuQuestion(Graphics g) {
		DebugOutput.traceIn(100, "ScreenGame", "paintModeMainMenuQuestion()");
		g.setColor(0x00000000);
		g.fillRect(0, 0, Resources.iScreenW, Resources.iScreenH);
		paintGame(g);
		Resources.paintBackground(g);
		if (MenuAnimation.iState == MenuAnimation.MSTATE_IDLE) {
			// One row for the yes/no question, offset by iDspYIn while animating.
			Resources.paintList(g, Resources.iPosYList, 1);
		} else {
			Resources.paintList(g, Resources.iPosYList + Resources.iDspYIn,
					1);
		}
		pMenuSystem.paintMenu(g);

		Resources.paintLeftMenuButton(g, 1);
		Resources.paintRightMenuButton(g, 2);
		DebugOutput.traceOut(100, "ScreenGame", "paintModeMainMenuQuestion()");
	}

	/**
	 * Handler for pointer pressed.
	 * 
	 * @param x
	 *            X position
	 * @param y
	 *            Y position
	 */
	public void pointerPressed(int x, int y) {

		switch (iMode) {
		case MODE_PLAY:
			// While bSecondHelp is armed, the first tap opens the second help and is not passed to
			// the game.
			if (bSecondHelp) {
				bSecondHelp = false;
				iHelpValue = HELP_FIRST_GAME_2;
				iNextMode = MODE_HELP_CLEAN;
				changeMode();
				return;
			}
			// The game receives the tap before the soft-button check, so a tap on a button also
			// reaches pGame.
			pGame.pointerPressed(x, y);

			if (Resources.pressedLeftButton(x, y, 0)) {
				pMyKey.iValue = Keys.KEY_FNLEFT;
				keyPressedModePlay(pMyKey);
				return;
			} else if (Resources.pressedRightButton(x, y)) {
				pMyKey.iValue = Keys.KEY_FNRIGHT;
				keyPressedModePlay(pMyKey);
				return;
			}
			pMyApplication.repaintScreen();
			break;
		case MODE_PAUSE:
			if (Resources.pressedRightButton(x, y)) {
				pMyKey.iValue = Keys.KEY_FNRIGHT;
				keyPressed(pMyKey);
				return;
			}
			pMenuSystem.pointerPressed(x, y);
			break;
		case MODE_INSTRUCTION:
			// Records the touch Y as the drag origin for pointerDragged.
			moveTableY = y;
			instructionReleased = false;
			if (Resources.pressedRightButton(x, y)) {
				pMyKey.iValue = Keys.KEY_FNRIGHT;
				keyPressed(pMyKey);
				return;
			}
			break;
		case MODE_GAME_OVER:
		case MODE_CONGRATULATION:
		case MODE_REALY_RESTART:
		case MODE_MAIN_MENU_QUESTIONS:
		case MODE_HELP_CLEAN:
			// Overlay screens map taps on the soft buttons to the left and right keys.
			if (Resources.pressedLeftButton(x, y, 80)) {
				pMyKey.iValue = Keys.KEY_FNLEFT;
				keyPressed(pMyKey);
				return;
			}
			if (Resources.pressedRightButton(x, y)) {
				pMyKey.iValue = Keys.KEY_FNRIGHT;
				keyPressed(pMyKey);
				return;
			}
			break;
		}
	}

	/**
	 * Inclusive hit test against the arrow sprite's box at the down-arrow position. Example:
	 * position (100, 200) and a 16×16 sprite accept x 100..116 and y 200..216.
	 */
	public boolean pressedInstructionDown(int x, int y) {
		int iW = Resources.pSprArrows.getWidth();
		int iH = Resources.pSprArrows.getHeight();
		if (y >= iPosYDown && y <= iPosYDown + iH) {
			if (x >= iPosXDown && x <= iPosXDown + iW) {
				return true;
			}
			return false;
		}
		return false;
	}

	public boolean pressedInstructionUp(int x, int y) {
		int iW = Resources.pSprArrows.getWidth();
		int iH = Resources.pSprArrows.getHeight();
		if (y >= iPosYUp && y <= iPosYUp + iH) {
			if (x >= iPosXUp && x <= iPosXUp + iW) {
				return true;
			}
			return false;
		}
		return false;
	}

	/**
	 * Handler for pointer released.
	 * 
	 * @param x
	 *            X position
	 * @param y
	 *            Y position
	 */
	public void pointerReleased(int x, int y) {
		// Play forwards the release and returns before the key state below is cleared.
		if (iMode == MODE_PLAY) {
			pGame.pointerReleased(x, y);
			return;
		} else if (iMode == MODE_INSTRUCTION) {

			DebugOutput.trace(100, "ScreenMenu",
					"pointer released, set table move");

			// Clamps the touch offset into the range from -(cFontH - iTableHeight) to 0 and stops
			// the inertia.
			if (tableMove < -(cFontH - iTableHeight)) {
				tableMove = -(cFontH - iTableHeight);
				moveTableAcc = 0;
			}
			if (tableMove > 0) {
				tableMove = 0;
				moveTableAcc = 0;
			}

		}
		// Clears the reusable key and the key flags.
		pMyKey.iValue = 0;
		pMyKey.iGameAction = 0;
		bKeyDown = false;
		bKeyUp = false;
	}

	private static int cFontH;

	private static int iTableHeight;
	private boolean bKeyDown = false;
	private boolean bKeyUp = false;

	public void pointerDragged(int x, int y) {

		if (iMode == MODE_INSTRUCTION) {

			// Text that fits the board rows is not dragged.
			if ((Resources.pImgBoard.getHeight() * (Resources.hCountMenuTable - 1))
					- cFontH > 0
					&& Resources.bTouchActivated) {
				return;
			}
			// Both branches set the inertia to y - moveTableY. Example: moveTableY 200 and y 185
			// give -15, moving the text up.
			if (y < moveTableY) {
				moveTableAcc = -(moveTableY - y);

			} else {
				moveTableAcc = y - moveTableY;
			}
			moveTableY = y;
			instructionReleased = false;
			runInstruction();
		}

		if (iMode == MODE_PLAY) {

			pGame.pointerDragged(x, y);
		}

	}

	/**
	 * Item activation callback; only pause items are acted on.
	 */
	public void onMenuItemActivated(int iIndex) {
		switch (iMode) {
		case MODE_PAUSE:
			onMenuPauseItemActivated(iIndex);
			break;
		}
	}

	private void onMenuPauseItemActivated(int iIndex) {
		bSetSelectedMenuItem = false;
		switch (iIndex) {
		case MI_RESTART:
			// Restart first asks for confirmation through MODE_REALY_RESTART.
			iNextMode = MODE_REALY_RESTART;
			Resources.bButtonOut = true;
			MenuAnimation.closeMenu(this);
			break;
		case MI_INSTRUCTION:
			// prepareInstruction runs here and again from onMenuClosed once the close animation
			// ends.
			prepareInstruction();
			Resources.bButtonOut = true;
			iNextMode = MODE_INSTRUCTION;
			MenuAnimation.closeMenu(this);
			break;
		case MI_SOUND:
			// Sound toggles in place without closing the menu; the caption is rebuilt, remeasured
			// and recentred, and iRight is updated so the hit area matches the new width.
			if (Profile.bMusic) {
				Profile.bMusic = false;

				if (MyApplication.soundManager.IsSoundOn()) {
					MyApplication.soundManager.SetSoundOn(false);
					MyApplication.soundManager.Stop();
				}

				// Update menu item
				CMenuItem x = (CMenuItem) pMenuSystem.vecMenuItems
						.elementAt(iIndex);
				x.strCaption = Texts.getString(Texts.ID_SOUND);
				x.strCaption += Texts.getString(Texts.ID_SOUND_OFF);
				x.iWidth = Texts.getTextWidth(x.strCaption);
				x.iPosX = (Resources.iScreenW - x.iWidth) >> 1;
				x.iRight = x.iPosX + x.iWidth;
			} else {
				Profile.bMusic = true;
				MyApplication.soundManager.SetSoundOn(true);
				MyApplication.soundManager.Play(Sounds.SOUND_GAME, -1);

				// Update menu item
				CMenuItem x = (CMenuItem) pMenuSystem.vecMenuItems
						.elementAt(iIndex);
				x.strCaption = Texts.getString(Texts.ID_SOUND);
				x.strCaption += Texts.getString(Texts.ID_SOUND_ON);
				x.iWidth = Texts.getTextWidth(x.strCaption);
				x.iPosX = (Resources.iScreenW - x.iWidth) >> 1;
				x.iRight = x.iPosX + x.iWidth;
			}
			break;
		case MI_MENU:
			Resources.bButtonOut = true;
			iNextMode = MODE_MENU;
			MenuAnimation.closeMenu(this);
			break;
		}
	}

	private void prepareInstruction() {

		DebugOutput.traceIn(100, "ScreenGame", "prepareInstructions()");

		pMenuSystem.reset();
		Resources.prepareRightAndLeftButtons();
		String sInstr = Texts.getString(Texts.ID_INSTRUCTIONS);
		// The title sits one font height above the middle of the board.
		int iPosYText = (Resources.iHBoard >> 1) - Texts.getFontHeight();
		int iWText = Texts.getTextWidth(sInstr);
		int iWInstr = Resources.iWTable - (Resources.iWTable >> 3);

		// Prepare instructions for all screens
		Resources.prepareInstruction();

		pMenuSystem.addMenuItem(new CMenuItem(sInstr,
				(Resources.iScreenW - iWText) >> 1, iPosYText, iWText, Texts
						.getFontHeight()));

		// Instructions and controls are joined with an empty line between them, then wrapped to
		// seven eighths of the table width.
		String text = TextsDescription.getString(TextsDescription.ID_INSTRUCTION)
				+ "\n\n"
				+ TextsDescription.getString(TextsDescription.ID_CONTROLS);

		Resources.prepareMultiLineDescriptionText(text, iWInstr);

		// Set height of instruction line
		iHInstrLine = TextsDescription.getFontHeight() + FontDef.iCharGapSmall;

		// Set height of instruction text
		iHInstrAll = (iHInstrLine)
				* Resources.vecMultipleLinesDescription.size();

		// cFontH keeps the total text height and iTableHeight the visible list height;
		// paintNavigArrow, pointerReleased and runInstruction compare them to decide whether and
		// how far the text scrolls.
		cFontH = iHInstrAll;
		iTableHeight = Resources.iHTable * Resources.iHListCounter;

		// Both arrows are centred vertically in a row: the up arrow in the first row, the down
		// arrow in the third row (the fourth on large screens). Example: list top 100, iHTable 40,
		// icon 24 gives up at 108 and down at 188.
		iPosYUp = Resources.iPosYList
				+ ((Resources.iHTable - Resources.pSprButtonIcons
						.getHeight()) >> 1);

		if (Resources.iScreenW >= 360 && Resources.iScreenH > 480) {
			iPosYDown = Resources.iPosYList + (Resources.iHTable * 3)
					+ ((Resources.iHTable - Resources.pSprButtonIcons
							.getHeight()) >> 1);
		} else {
			iPosYDown = Resources.iPosYList + (Resources.iHTable * 2)
					+ ((Resources.iHTable - Resources.pSprButtonIcons
							.getHeight()) >> 1);

		}

		iPosXUp = (Resources.iScreenW - Resources.pImgScreenButtons
				.getWidth()) >> 1;
		iPosXDown = iPosXUp;

		iPosXShiftIcon = 0;
		iPosYShiftIcon = 0;
		// Each visit to the instructions starts scrolled to the top.
		tableMove = 0;
		textOffsetY = 0;
		MenuAnimation.openMenu(this);

		DebugOutput.traceOut(100, "ScreenGame", "prepareInstructions()");
	}

	public void saveGame() {
		// The profile's game over flag is cleared before the game is saved.
		Profile.bGameOver = false;

		Game.save(); // Save game
	}

	public void onPause() {
		// Only active play is paused; other modes keep their overlay.
		if (iMode == MODE_PLAY) {
			iMode = MODE_PAUSE;
			preparePauseMenuItems();
		}
	}

	/**
	 * Handle resume of the application
	 */
	public void onResume() {

		DebugOutput.traceNoIndent(100, "ScreenGame", "onResume");
		DebugOutput.traceNoIndent(100, "ScreenGame", "Profile.bMusic:"
				+ Profile.bMusic);
		// On resume in pause, music is restarted when enabled, and the sound caption at index
		// MI_SOUND is rebuilt and recentred to match Profile.bMusic.
		if (iMode == MODE_PAUSE) {
			if (Profile.bMusic) {
				MyApplication.soundManager.SetSoundOn(true);
				MyApplication.soundManager.Play(Sounds.SOUND_GAME, -1);
				CMenuItem x = (CMenuItem) pMenuSystem.vecMenuItems
						.elementAt(MI_SOUND);
				x.strCaption = Texts.getString(Texts.ID_SOUND);
				x.strCaption += Texts.getString(Texts.ID_SOUND_ON);

				x.iWidth = Texts.getTextWidth(x.strCaption);
				x.iPosX = (Resources.iScreenW - x.iWidth) >> 1;
				x.iRight = x.iPosX + x.iWidth;
			} else {
				CMenuItem x = (CMenuItem) pMenuSystem.vecMenuItems
						.elementAt(MI_SOUND);
				x.strCaption = Texts.getString(Texts.ID_SOUND);
				x.strCaption += Texts.getString(Texts.ID_SOUND_OFF);

				x.iWidth = Texts.getTextWidth(x.strCaption);
				x.iPosX = (Resources.iScreenW - x.iWidth) >> 1;
				x.iRight = x.iPosX + x.iWidth;
			}
		}
		// Runs after the sound block, so a screen that was playing is moved to a freshly built
		// pause menu whose caption already reflects the music setting.
		if (iMode == MODE_PLAY) {
			iMode = MODE_PAUSE;
			preparePauseMenuItems();
		}

		pMyApplication.repaintScreen();
	}
}
