/*
 * Sudoku game state, board layout and input handling for a MIDP phone screen. Public static 9x9
 * arrays hold the cell values (0 means empty), the given clues that cannot change, and the cells
 * to draw as conflicting, so other classes can read them without an instance. generateNewGame or
 * restartSudoku fills the board, and preparePositions must run before painting or input, because
 * it turns the screen size (through setParam) into pixel positions for cells, pencil and touch
 * buttons. keyPressed and pointerPressed move the cursor (iSetX, iSetY), place digits through
 * setNumber or erase through cleankErrorInPosition, then call checkErrors to recount conflicts and
 * empty cells, and set bWinGame when both counts are zero. update advances the play-time counter
 * once per accumulated second and the pencil wobble, and paint draws the touch buttons, the board
 * and then the pencil on top.
 */
package sk.minotra.game;

import javax.microedition.lcdui.Canvas;

import simple.debug.DebugOutput;
import simple.input.Key;
import simple.video.Graphics;

import sk.minotra.tt.Common;
import sk.minotra.tt.MyApplication;
import sk.minotra.tt.Profile;
import sk.minotra.tt.Resources;
import sk.minotra.tt.Texts;
import sk.minotra.tt.TextsDescription;

/**
 * Each instance holds the current board geometry and the input handlers, while most board and
 * layout data is public and static.
 */
public class Game {

	/**
	 * Set from MyApplication.getInstance() in the constructor.
	 */
	MyApplication pMyApplication;

	// current mode
	private int iMode;

	// next mode to switch to
	private int iNextMode;

	// active set
	public static int iActiveSet = 1;

	public static int COUNT_W = 8;

	public static int COUNT_H = 9;

	// constants for sudoku table
	public int iPosXSudoku;

	public int iPosYSudoku;

	public final int BOLDLINE = 3;

	public static boolean bShowHelp = false;

	public static boolean bGameOverBomb = false;

	public static boolean bGameWin = false;

	public static int BOMB_SHAKING_DURATION = 20;

	// constants for painting texts/tables
	public static int iPosXGameOverText;

	public static int iPosYGameOverText;

	public static int iPosXScoreText;

	public static int iPosYScoreText;

	public static int iPosYTable;

	public static int iPosYShiftGameOverText;

	public static int iPosXBestScoreText;

	public static int iPosYBestScoreText;

	public static int iPosYList;

	public static int iHListCounter;

	public static int iPosYShiftList;

	public static String sBestScoreNum;

	/**
	 * Size of every board array; the loops in this class use the literal 9, so the two must stay
	 * equal.
	 */
	public static final int SUDOKU_SIZE = 9;

	// sudoku values, fixed cells and cells marked as wrong
	public static int aiSudoku[][] = new int[SUDOKU_SIZE][SUDOKU_SIZE];

	/**
	 * True marks a given clue: the player cannot overwrite or erase it, and paintSudoku draws it
	 * on the dark background.
	 */
	public static boolean abSudoku[][] = new boolean[SUDOKU_SIZE][SUDOKU_SIZE];

	/**
	 * True marks a cell to draw on the wrong background; checkErrorInPosition and checkNumber set
	 * marks, and cleankErrorInPosition clears them.
	 */
	public static boolean abSudokuFail[][] = new boolean[SUDOKU_SIZE][SUDOKU_SIZE];

	/**
	 * Cells the player still has to fill: set to the number of non-given cells at the start,
	 * decremented by setNumber, and incremented when a value is replaced or erased with FIRE.
	 */
	public static int iCountToWin = 0;

	// arrays of positions
	public static int aiPosXSudoku[] = new int[SUDOKU_SIZE];

	/**
	 * Pixel position of the number inside each column and row, not of the cell edge; subtracting
	 * iWShiftNumber or iHShiftNumber gives the cell corner, as paintSudoku does.
	 */
	public static int aiPosYSudoku[] = new int[SUDOKU_SIZE];

	// 0 - pencil, 1 - eraser
	public static int iPencilFrame;

	public static int iPosXPencil;

	public static int iPosYPencil;

	// vertical offset of pencil
	public static int iPencilYShift;

	/**
	 * Half the pencil image height, added to the pencil Y whenever the eraser frame is active.
	 */
	public static int iEraserYShift;

	// vertical position of eraser
	public static int iEraserYPlace;

	/**
	 * Selected row (iSetY) and column (iSetX), each 0..8, indexing aiSudoku[iSetY][iSetX]; the
	 * arrow keys wrap them around the edges.
	 */
	public static int iSetY;

	public static int iSetX;

	// horizontal position of numbers in cubes
	public static int iWShiftNumber;

	// vertical position of numbers in cubes
	public static int iHShiftNumber;

	// touch screen
	// horizontal position of touch buttons
	public static int iPosXTouchButton[] = new int[9];

	// vertical position of touch buttons
	public static int iPosYTouchButton;

	// position of touch numbers
	public static int iPosXTouchNumberShift;

	public static int iPosYTouchNumberShift;

	// size of one small cube in pixels
	public static int iPxSmallCube;

	// constants for sudoku table
	public int iPosXStartSudoku;

	/**
	 * Top edge of the board; also passed to the status bar and used to centre the touch buttons in
	 * the space above the board.
	 */
	public int iPosYStartSudoku;

	/**
	 * Gap subtracted from the space above the board before the touch buttons are centred; setParam
	 * sets it only for some screen sizes, so other sizes keep the previous value or 0.
	 */
	public int iYShiftToEdge;

	/**
	 * Thin and bold grid line widths in pixels; the bold one replaces the thin one after every
	 * third cell.
	 */
	public static int iPxLine;

	public static int iPxBoldLine;

	/**
	 * Reset to false at the start of setParam and set true in every branch that sets the layout.
	 */
	public static boolean bPeakDown = false;

	/**
	 * Cell of the first error found by findErrorInSudoku, read by setErrorPosition.
	 */
	public static int iSetXErr;

	public static int iSetYErr;

	public static int iErrBefore;

	/**
	 * Total conflict count from the last checkErrors run after a digit was placed; a win needs it
	 * to be 0.
	 */
	private static int iErrAfter;

	/**
	 * Empty cells counted by the last checkErrors call; a win also needs it to be 0.
	 */
	private int iEmpty = 0;

	public Game() {

		DebugOutput.traceIn(100, "Game", "Game()"); //$NON-NLS-1$ //$NON-NLS-2$

		// get instance of application
		pMyApplication = MyApplication.getInstance();

		DebugOutput.traceOut(100, "Game", "Game()"); //$NON-NLS-1$ //$NON-NLS-2$
	}

	/**
	 * set parameters for sudoku
	 * 
	 */
	public void setParam() {
		// The width bands are tested in ascending order, so the first matching threshold wins, and
		// some bands then split by height. For example, 240x320 falls into width <= 240 and height
		// <= 320, giving 24 px cells at (17, 48) with 1 px and 2 px lines. A size that matches no
		// inner height branch (for example width 320 with a height above 240 other than 480)
		// leaves every value except bPeakDown as it was.
		bPeakDown = false;
		if (Resources.iScreenW <= 128) {
			iPxSmallCube = 11;
			bPeakDown = true;
			iPosXStartSudoku = 11;
			iPosYStartSudoku = 13;
			iPxLine = 1;
			iPxBoldLine = 1;
		} else if (Resources.iScreenW <= 176) {
			iPxSmallCube = 16;
			bPeakDown = true;
			iPosXStartSudoku = 21;
			iPosYStartSudoku = 34;
			iPxLine = 1;
			iPxBoldLine = 2;

			// Short 176-wide screens move the board up, so 176x208 starts at Y 15 instead of 34.
			if (Resources.iScreenH <= 208) {
				iPosYStartSudoku = 15;
			}
		} else if (Resources.iScreenW <= 208) {
			iPxSmallCube = 16;
			bPeakDown = true;
			iPosXStartSudoku = 37;
			iPosYStartSudoku = 27;
			iPxLine = 1;
			iPxBoldLine = 2;
		} else if (Resources.iScreenW <= 220) {
			iPxSmallCube = 14;
			bPeakDown = true;
			iPosXStartSudoku = 52;
			iPosYStartSudoku = 19;
			iPxLine = 1;
			iPxBoldLine = 2;
		} else if (Resources.iScreenW <= 240) {
			if (Resources.iScreenH <= 260) {
				iPosXStartSudoku = 35;
				iPosYStartSudoku = 33;
				iPxSmallCube = 20;
				bPeakDown = true;
				iPxLine = 1;
				iPxBoldLine = 2;
			} else if (Resources.iScreenH <= 287) {
				iPosXStartSudoku = 35;
				iPosYStartSudoku = 50;
				iPxSmallCube = 20;
				bPeakDown = true;
				iPxLine = 1;
				iPxBoldLine = 2;
			} else if (Resources.iScreenH <= 300) {
				iPosXStartSudoku = 35;
				iPosYStartSudoku = 57;
				iPxSmallCube = 20;
				bPeakDown = true;
				iPxLine = 1;
				iPxBoldLine = 2;
				iYShiftToEdge = 13;
			} else if (Resources.iScreenH <= 320) {
				iPxSmallCube = 24;
				// Both branches give the same Y start; with touch active the only difference is
				// that bPeakDown is set.
				if (Resources.bTouchActivated) {
					bPeakDown = true;
					iPosYStartSudoku = 48;
				} else {
					iPosYStartSudoku = 48;
				}
				iPosXStartSudoku = 17;
				iPxLine = 1;
				iPxBoldLine = 2;
				iYShiftToEdge = 13;
			}

			else if (Resources.iScreenH <= 348) {
				iPosXStartSudoku = 21;
				iPosYStartSudoku = 66;
				iPxSmallCube = 20;
				bPeakDown = true;
				iPxLine = 2;
				iPxBoldLine = 3;
				iYShiftToEdge = 13;
			}

			else if (Resources.iScreenH <= 400) {
				iPosXStartSudoku = 17;
				iPosYStartSudoku = 87;
				iPxSmallCube = 24;
				bPeakDown = true;
				iPxLine = 1;
				iPxBoldLine = 2;
				iYShiftToEdge = 13;
			}

			else if (Resources.iScreenH <= 432) {
				iPosXStartSudoku = 17;
				iPosYStartSudoku = 108;
				iPxSmallCube = 24;
				bPeakDown = true;
				iPxLine = 1;
				iPxBoldLine = 2;
				iYShiftToEdge = 13;
			}

		} else if (Resources.iScreenW <= 320) {

			if (Resources.iScreenH <= 240) {
				iPxSmallCube = 15;
				bPeakDown = true;
				iPosXStartSudoku = 93;
				iPosYStartSudoku = 44;
				iPxLine = 2;
				iPxBoldLine = 3;
				iYShiftToEdge = 22;
			} else if (Resources.iScreenH == 480) {
				iPxSmallCube = 15;
				bPeakDown = true;
				iPosXStartSudoku = 93;
				iPosYStartSudoku = 44;
				iPxLine = 2;
				iPxBoldLine = 3;
				iYShiftToEdge = 22;
			}
		} else if (Resources.iScreenW <= 352) {
			iPxSmallCube = 27;
			bPeakDown = true;
			iPosXStartSudoku = 46;
			iPosYStartSudoku = 45;
			iPxLine = 2;
			iPxBoldLine = 3;
			iYShiftToEdge = 20;

		} else if (Resources.iScreenW <= 360) {
			// Defaults for 360-wide screens; the height branches below override them, so only
			// heights above 640 keep 31 px cells.
			iPxSmallCube = 31;
			bPeakDown = true;
			iPosXStartSudoku = 32;
			iPosYStartSudoku = 130;
			iPxLine = 2;
			iPxBoldLine = 3;

			iYShiftToEdge = 20;

			if (Resources.iScreenH <= 400) {
				iPxSmallCube = 38;
				bPeakDown = true;
				iPosXStartSudoku = 77;
				iPosYStartSudoku = 87;
				iPxLine = 1;
				iPxBoldLine = 2;

				iYShiftToEdge = 18;

			} else if (Resources.iScreenH <= 480) {
				iPxSmallCube = 38;
				bPeakDown = true;
				iPosXStartSudoku = 14;
				if (Resources.bTouchActivated) {
					iPosYStartSudoku = 60;
				} else {
					iPosYStartSudoku = 60;
				}
				iPxLine = 1;
				iPxBoldLine = 2;

				iYShiftToEdge = 19;

			} else if (Resources.iScreenH <= 640) {
				iPxSmallCube = 38;
				bPeakDown = true;
				iPosXStartSudoku = 14;
				if (Resources.bTouchActivated) {
					iPosYStartSudoku = 145;
				} else {
					iPosYStartSudoku = 145;
				}
				iPxLine = 1;
				iPxBoldLine = 2;

				iYShiftToEdge = 19;

			}
		} else if (Resources.iScreenW <= 480) {

			// Defaults for 480-wide screens; heights above 800 keep these 42 px cells because no
			// inner branch matches.
			iPxSmallCube = 42;
			bPeakDown = true;
			iPosXStartSudoku = 38;
			iPosYStartSudoku = 146;
			iPxLine = 3;
			iPxBoldLine = 4;

			iYShiftToEdge = 23;

			if (Resources.iScreenH <= 320) {
				iPxSmallCube = 24;
				bPeakDown = true;
				iPosXStartSudoku = 137;
				iPosYStartSudoku = 48;
				iPxLine = 1;
				iPxBoldLine = 2;

			} else if (Resources.iScreenH <= 360) {
				iPxSmallCube = 24;
				bPeakDown = true;
				iPosXStartSudoku = 137;
				iPosYStartSudoku = 74;
				iPxLine = 1;
				iPxBoldLine = 2;

			} else if (Resources.iScreenH <= 640) {

				iPxSmallCube = 50;
				bPeakDown = true;
				iPosXStartSudoku = 20;
				if (Resources.bTouchActivated) {
					iPosYStartSudoku = 92;
				} else {
					iPosYStartSudoku = 92;
				}
				iPxLine = 1;
				iPxBoldLine = 3;

				iYShiftToEdge = 22;

			} else if (Resources.iScreenH <= 696) {
				iPxSmallCube = 50;
				bPeakDown = true;
				iPosXStartSudoku = 20;
				iPosYStartSudoku = 117;
				iPxLine = 1;
				iPxBoldLine = 3;

				iYShiftToEdge = 22;

			} else if (Resources.iScreenH <= 800) {
				iPxSmallCube = 50;
				bPeakDown = true;
				iPosXStartSudoku = 19;
				iPosYStartSudoku = 169;
				iPxLine = 1;
				iPxBoldLine = 3;

				iYShiftToEdge = 22;

			}
		} else if (Resources.iScreenW <= 640) {

			// This band does not set iYShiftToEdge.
			iPxSmallCube = 27;
			bPeakDown = true;
			iPosXStartSudoku = 189;
			iPosYStartSudoku = 74;
			iPxLine = 2;
			iPxBoldLine = 3;

		}
	}

	public void release() {

	}

	/**
	 * reset sudoku after start a new game
	 * 
	 */
	public static void restartSudoku() {
		// Keeps the given clues (abSudoku) and clears only the player's entries and all conflict
		// marks, recounting iCountToWin; for example, 30 givens leave 51 cells to fill. abSudoku
		// must already describe the puzzle, from generateNewGame or a loaded game.
		bWinGame = false;
		iCountToWin = 0;
		iErrAfter = iErrBefore = 0;

		for (int i = 0; i < 9; i++) {
			for (int j = 0; j < 9; j++) {
				if (!abSudoku[i][j]) {
					aiSudoku[i][j] = 0;
					iCountToWin++;
				}
				abSudokuFail[i][j] = false;
			}
		}
	}

	/**
	 * generate new game for user
	 * 
	 */
	public static void generateNewGame() {

		// Copies the generated puzzle into the board in row-major order. genpuzzle must return at
		// least 81 entries: an empty string becomes an empty cell that counts toward iCountToWin,
		// and anything else goes through Integer.parseInt, which throws on non-numeric text.
		DebugOutput.traceIn(100, "Game", "generateNewGame()");

		DebugOutput.trace(100, "Game", "Resources.iNewGameDifficult:"
				+ Resources.iNewGameDifficult);

		SudokuGenerator pSudokuGenerator = new SudokuGenerator();
		String puzzleStr[] = pSudokuGenerator
				.genpuzzle(Resources.iNewGameDifficult);

		DebugOutput.trace(100, "Game", "Resources.iNewGameDifficult:"
				+ Resources.iNewGameDifficult + " puzzleStr.length:"
				+ puzzleStr.length);

		iCountToWin = 0;
		bWinGame = false;
		iErrAfter = iErrBefore = 0;
		int k = 0;
		for (int i = 0; i < 9; i++) {
			for (int j = 0; j < 9; j++) {
				// Entry k maps to row k / 9 and column k % 9; for example, puzzleStr[10] fills row
				// 1, column 1.
				aiSudoku[i][j] = puzzleStr[k].equals("") ? 0 : Integer
						.parseInt(puzzleStr[k]);
				if (aiSudoku[i][j] != 0) {
					abSudoku[i][j] = true;
				} else {
					abSudoku[i][j] = false;
					iCountToWin++;
				}
				abSudokuFail[i][j] = false;
				k++;
			}
		}

		DebugOutput.trace(100, "Game", "iCountToWin:" + iCountToWin);
		DebugOutput.traceOut(100, "Game", "generateNewGame()");
	}

	/**
	 * clean sudoku
	 * 
	 */
	public static void cleanSudoku() {
		// -1 is distinct from the 0 that every other method treats as an empty cell.
		for (int i = 0; i < 9; i++) {
			for (int j = 0; j < 9; j++) {
				aiSudoku[i][j] = -1;
			}
		}
	}

	/**
	 * print sudoku
	 * 
	 */
	public static void printSudoku() {
		// Logs one line per board row at trace level 100.
		DebugOutput.traceIn(100, "Game", "printSudoku()");
		for (int i = 0; i < 9; i++) {
			DebugOutput.trace(100, "Game", aiSudoku[i][0] + " "
					+ aiSudoku[i][1] + " " + aiSudoku[i][2] + " "
					+ aiSudoku[i][3] + " " + aiSudoku[i][4] + " "
					+ aiSudoku[i][5] + " " + aiSudoku[i][6] + " "
					+ aiSudoku[i][7] + " " + aiSudoku[i][8] + " ");
		}
		DebugOutput.traceOut(100, "Game", "printSudoku()");
	}

	/**
	 * print fixed cells of sudoku
	 * 
	 */
	public static void printSudokuBooleans() {
		DebugOutput.traceIn(100, "Game", "printSudokuBooleans()");
		for (int i = 0; i < 9; i++) {
			DebugOutput.trace(100, "Game", abSudoku[i][0] + " "
					+ abSudoku[i][1] + " " + abSudoku[i][2] + " "
					+ abSudoku[i][3] + " " + abSudoku[i][4] + " "
					+ abSudoku[i][5] + " " + abSudoku[i][6] + " "
					+ abSudoku[i][7] + " " + abSudoku[i][8] + " ");
		}
		DebugOutput.traceOut(100, "Game", "printSudokuBooleans()");
	}

	/**
	 * prepare positions for a loaded game
	 * 
	 */
	public void restartLoadedGame() {
		// Only recomputes layout; the board arrays must already hold the loaded game.
		preparePositions();

	}

	/**
	 * prepare positions for numbers and pencil
	 * 
	 */
	public void preparePositions() {

		// setParam must run first, because every position below is derived from the cell size,
		// line widths and board origin it sets.
		setParam();

		// The status bar is placed relative to the board's top edge.
		Resources.prepareStatusBar(iPosYStartSudoku);

		// width shift of number in one cube
		iWShiftNumber = (iPxSmallCube - Resources.iWNumbers) >> 1;
		// height shift of number in one cube
		iHShiftNumber = (iPxSmallCube - Resources.iHNumbers) >> 1;
		iPosXSudoku = iPosXStartSudoku + iWShiftNumber - 10;
		iPosYSudoku = iPosYStartSudoku + iHShiftNumber;
		aiPosXSudoku[0] = iPosXSudoku;
		aiPosYSudoku[0] = iPosYSudoku;

		// Each step adds one cell plus a thin line, and at indices 3 and 6 the thin line is
		// widened to the bold one. With 24 px cells and 1/2 px lines, the offsets from index 0 are
		// 0, 25, 50, 76, 101, 126, 152, 177, 202. Rows and columns share this spacing.
		for (int i = 1; i < 9; i++) {
			iPosXSudoku += iPxSmallCube + iPxLine;
			if (i % 3 == 0) {
				iPosXSudoku += iPxBoldLine - iPxLine;
			}
			aiPosXSudoku[i] = iPosXSudoku;
			iPosYSudoku += iPxSmallCube + iPxLine;
			if (i % 3 == 0) {
				iPosYSudoku += iPxBoldLine - iPxLine;
			}
			aiPosYSudoku[i] = iPosYSudoku;
		}

		// pencil
		iPencilFrame = 0;

		// The cursor starts on the centre cell, and the tool starts as the pencil (frame 0).
		iSetX = 4;
		iSetY = 4;

		// The pencil is drawn one cell plus one line above the selected number, and the eraser
		// half a pencil height lower than that.
		iPencilYShift = iPxSmallCube + iPxLine;
		iEraserYShift = Resources.iHPencil >> 1;

		iEraserYPlace = iEraserYShift - iPencilYShift;

		// The pencil tip sits a quarter cell to the right of the number position.
		iPosXPencil = aiPosXSudoku[iSetX] + (iPxSmallCube >> 2);
		iPosYPencil = aiPosYSudoku[iSetY] - iPencilYShift;

		// Restarts the partial-second accumulator used by update.
		lTimeIncerement = 0;

		// gap between touch buttons
		int iGapX = (Resources.iScreenW - 9
				* Resources.pImgTouchButton.getWidth()) / 10;

		for (int i = 0; i < 9; i++) {
			iPosXTouchButton[i] = 2 * iGapX + i
					* (Resources.pImgTouchButton.getWidth() + iGapX);
		}

		// Centres the buttons vertically above the board; this runs even without touch, so
		// Resources.pImgTouchButton and pSprTouchNumbers must be loaded.
		iPosYTouchButton = (iPosYStartSudoku - iYShiftToEdge - Resources.pImgTouchButton
				.getHeight()) >> 1;

		iPosXTouchNumberShift = (Resources.pImgTouchButton.getWidth() - Resources.pSprTouchNumbers
				.getWidth()) >> 1;
		iPosYTouchNumberShift = (Resources.pImgTouchButton.getHeight() - Resources.pSprTouchNumbers
				.getHeight()) >> 1;

		Resources.prepareRightAndLeftButtons();
	}

	/**
	 * find the first wrong number set by user and store its position in
	 * iSetXErr and iSetYErr
	 * 
	 * @return true if a wrong number was found
	 */
	public boolean findErrorInSudoku() {
		// Scans in row-major order, so the topmost and then leftmost failing player cell wins;
		// given cells can carry marks but are skipped here. When nothing is found, bHelpClean is
		// cleared.
		for (int i = 0; i < 9; i++) {
			for (int j = 0; j < 9; j++) {
				if (abSudokuFail[i][j] && !abSudoku[i][j]) {
					iSetYErr = i;
					iSetXErr = j;
					return true;
				}
			}
		}

		bHelpClean = false;

		return false;

	}

	/**
	 * set error position
	 * 
	 */
	public static void setErrorPosition() {
		// Moves the cursor to the stored error and switches to the eraser frame, so the next erase
		// action clears that cell. X subtracts iWShiftNumber like pointerPressed, while key moves
		// do not subtract it.
		iSetX = iSetXErr;
		iSetY = iSetYErr;
		iPosXPencil = aiPosXSudoku[iSetX] - iWShiftNumber
				+ (iPxSmallCube >> 2);
		iPosYPencil = aiPosYSudoku[iSetY] - iPencilYShift + iEraserYShift;
		iPencilFrame = 1;
	}

	/**
	 * print position X of sudoku
	 * 
	 */
	public static void printPositionX() {
		DebugOutput.traceIn(100, "Game", "printPositionX()");
		DebugOutput.trace(100, "Game", aiPosXSudoku[0] + " " + aiPosXSudoku[1]
				+ " " + aiPosXSudoku[2] + " " + aiPosXSudoku[3] + " "
				+ aiPosXSudoku[4] + " " + aiPosXSudoku[5] + " "
				+ aiPosXSudoku[6] + " " + aiPosXSudoku[7] + " "
				+ aiPosXSudoku[8] + " ");
		DebugOutput.traceOut(100, "Game", "printPositionX()");
	}

	/**
	 * print position Y of sudoku
	 * 
	 */
	public static void printPositionY() {
		DebugOutput.traceIn(100, "Game", "printPositionY()");
		DebugOutput.trace(100, "Game", aiPosYSudoku[0] + " " + aiPosYSudoku[1]
				+ " " + aiPosYSudoku[2] + " " + aiPosYSudoku[3] + " "
				+ aiPosYSudoku[4] + " " + aiPosYSudoku[5] + " "
				+ aiPosYSudoku[6] + " " + aiPosYSudoku[7] + " "
				+ aiPosYSudoku[8] + " ");
		DebugOutput.traceOut(100, "Game", "printPositionY()");
	}

	/**
	 * prepare positions for game over paint
	 * 
	 */
	public void preparePositionsGameOver() {
		// width centered
		iPosXGameOverText = (Resources.iScreenW - Texts
				.getTextWidth(Texts.getString(Texts.ID_GAME_OVER))) >> 1;
		// height centered
		iPosYTable = (Resources.iScreenH >> 2)
				- Resources.pImgBoard.getHeight();

		// Centres the text vertically inside the board image that starts at iPosYTable.
		iPosYShiftGameOverText = (Resources.pImgBoard.getHeight() - Texts
				.getFontHeight()) >> 1;

		iPosYGameOverText = iPosYTable + iPosYShiftGameOverText;

		iPosXScoreText = (Resources.iScreenW - Texts
				.getTextWidth(Texts.getString(Texts.ID_SCORE))) >> 1;
		iPosYScoreText = (Resources.iScreenH >> 1)
				- (Texts.getFontHeight() >> 1);

		// Measures the literal "BEST SCORE:" rather than a Texts entry.
		iPosXBestScoreText = (Resources.iScreenW - Texts
				.getTextWidth("BEST SCORE:")) >> 1;
		iPosYBestScoreText = iPosYScoreText + Texts.getFontHeight();

		// count of visible cells
		iHListCounter = 2 * TextsDescription.getFontHeight()
				/ Resources.pSprTable.getHeight() + 3;

		// position in y axis - centered
		iPosYList = (Resources.iScreenH - iHListCounter
				* Resources.pSprTable.getHeight()) >> 1;
		// Distance from the list top to the screen's vertical centre.
		iPosYShiftList = (Resources.iScreenH >> 1) - iPosYList;

		sBestScoreNum = Integer.toString(Profile.iBestScore);
	}

	/**
	 * Delegates persistence to Profile.save.
	 */
	public static void save() {
		Profile.save();
	}

	/**
	 * Set true whenever a placement leaves any conflict on the board.
	 */
	public static boolean bEraseHelp = false;
	
	/**
	 * Cleared by findErrorInSudoku when no failing player cell remains.
	 */
	public static boolean bHelpClean;

	/**
	 * FIRE or raw key value 103 is the erase action, and it acts only when the eraser frame is
	 * active. The UP, DOWN, LEFT and RIGHT game actions move the cursor, except when the raw key
	 * is 2, 4, 6 or 8: MIDP commonly maps those digits to the directions, and they must place
	 * digits instead.
	 */
	public void keyPressed(Key pKey) {

		if (pKey.iGameAction == Canvas.FIRE
				|| pKey.iValue == 103) {
			// this is eraser - numbers from 0-9 are disabled. However key "5"
			// is enabled
			if (iPencilFrame == 1) {
				// Only non-given, non-empty cells are erased: their value's marks are cleared, the
				// cell is zeroed, conflicts are recounted and one more cell is left to fill. This
				// path does not update iErrAfter or bWinGame.
				if (!abSudoku[iSetY][iSetX] && aiSudoku[iSetY][iSetX] != 0) {
					cleankErrorInPosition(iSetX, iSetY, aiSudoku[iSetY][iSetX]);
					checkErrors();
					iCountToWin++;
				}
				
			}
		} else if (pKey.iValue != Canvas.KEY_NUM2 && pKey.iValue != Canvas.KEY_NUM4
				&& pKey.iValue != Canvas.KEY_NUM6 && pKey.iValue != Canvas.KEY_NUM8) {
			// digit keys 2, 4, 6 and 8 set numbers instead of moving the pencil
			if (pKey.iGameAction == Canvas.UP) {
				// place of pencil
				iSetY--;
				// Wraps vertically: moving up from row 0 lands on row 8, and moving down from row
				// 8 lands on row 0.
				if (iSetY < 0) {
					iSetY = 8;
				}
				// The Y position depends on the tool, because the eraser sits lower by
				// iEraserYShift.
				if (iPencilFrame == 0) {
					iPosYPencil = aiPosYSudoku[iSetY] - iPencilYShift;
				} else {
					iPosYPencil = aiPosYSudoku[iSetY] - iPencilYShift
							+ iEraserYShift;
				}

				return;
			} else if (pKey.iGameAction == Canvas.DOWN) {
				// place of pencil

				iSetY++;
				if (iSetY >= 9) {
					iSetY = 0;
				}

				if (iPencilFrame == 0) {
					iPosYPencil = aiPosYSudoku[iSetY] - iPencilYShift;
				} else {
					iPosYPencil = aiPosYSudoku[iSetY] - iPencilYShift
							+ iEraserYShift;
				}

				return;
			} else if (pKey.iGameAction == Canvas.LEFT) {
				// place of pencil
				iSetX--;
				if (iSetX < 0) {
					iSetX = 8;
				}
				// Horizontal moves use the same X formula for both tools.
				iPosXPencil = aiPosXSudoku[iSetX] + (iPxSmallCube >> 2);
				return;
			} else if (pKey.iGameAction == Canvas.RIGHT) {
				// place of pencil
				iSetX++;
				if (iSetX >= 9) {
					iSetX = 0;
				}
				iPosXPencil = aiPosXSudoku[iSetX] + (iPxSmallCube >> 2);

				return;
			}
		}

		// In eraser mode only key 5 erases, and unlike the FIRE path it leaves iCountToWin
		// unchanged and also runs on an empty cell; every other key is ignored.
		if (iPencilFrame == 1) {
			if (pKey.iValue == Canvas.KEY_NUM5 && !abSudoku[iSetY][iSetX]) {
				cleankErrorInPosition(iSetX, iSetY, aiSudoku[iSetY][iSetX]);
				checkErrors();
			}
			return;
		}

		// Given clues cannot be overwritten.
		if (abSudoku[iSetY][iSetX]) {
			return;
		}

		switch (pKey.iValue) {
		// Key 0 returns before the recheck below.
		case Canvas.KEY_NUM0:
			return;

		case Canvas.KEY_NUM1:
			setNumber(1);
			break;
		case Canvas.KEY_NUM2:
			setNumber(2);
			break;
		case Canvas.KEY_NUM3:
			setNumber(3);
			break;
		case Canvas.KEY_NUM4:
			setNumber(4);
			break;
		case Canvas.KEY_NUM5:
			setNumber(5);
			break;
		case Canvas.KEY_NUM6:
			setNumber(6);
			break;
		case Canvas.KEY_NUM7:
			setNumber(7);
			break;
		case Canvas.KEY_NUM8:
			setNumber(8);
			break;
		case Canvas.KEY_NUM9:
			setNumber(9);
			break;
		}
		
		// Any key that reaches this point reruns the full check, including keys matching no case
		// above. A win needs no conflicts and no empty cells; a non-zero iErrAfter leaves bWinGame
		// as setNumber set it.
		iErrAfter = checkErrors();
		
		if (iErrAfter !=0) {
			bEraseHelp = true;
		}
		
		DebugOutput.trace(100, "Game", "iErrBefore: " + iErrBefore);
		DebugOutput.trace(100, "Game", "iErrAfter: " + iErrAfter + " iEmpty:"
				+ iEmpty);

		if (iErrAfter == 0 && iEmpty == 0) {
			bWinGame = true;
		}
	}

	/**
	 * find errors immediately after some number was set
	 * 
	 */
	public int checkErrors() {
		// For every player-entered cell, adds the matching values in its row, column and box, and
		// checkErrorInPosition marks those matches as failing, given cells included. A clash
		// between two player cells is counted from both sides: two player 5s in one row give 2,
		// while a player 5 clashing with a given 5 gives 1. Only the selected cell marks itself;
		// marks are only added here, never removed. iEmpty is recounted in the same pass.
		int iAllErrors = 0;
		iEmpty = 0;
		for (int i = 0; i < 9; i++) {
			for (int j = 0; j < 9; j++) {
				if (aiSudoku[i][j] != 0 && !abSudoku[i][j]) {
					int iErrTmp = checkErrorInPosition(j, i, aiSudoku[i][j]);
					if (i == iSetY && j == iSetX) {
						if (iErrTmp > 0) {
							abSudokuFail[iSetY][iSetX] = true;
						}
					}
					iAllErrors += iErrTmp;
				}
				if (aiSudoku[i][j] == 0 ){
					iEmpty++;
				}
			}
		}

		return iAllErrors;
	}

	/**
	 * mark numbers conflicting with this position as wrong
	 * 
	 * @param x
	 *            - coordinate x
	 * @param y
	 *            - coordinate y
	 * @param iNumb
	 *            - reference number
	 * @return number of conflicts
	 */
	private int checkErrorInPosition(int x, int y, int iNumb) {

		DebugOutput.traceIn(100, "Game", "checkErrorInPosition x:" + x + " y:"
				+ y + " iNumb:" + iNumb);

		// The box scan excludes only the cell itself, so a match in the same row or column inside
		// the box is counted again: 5s at (0,0) and (0,1) return 2 from one call.
		int iNumbOfErrors = 0;
		for (int i = 0; i < 9; i++) {
			if (x != i) {
				if (aiSudoku[y][i] == iNumb) {
					DebugOutput.trace(100, "Game", "Error Position on x:" + i
							+ " y:" + y);
					abSudokuFail[y][i] = true;
					iNumbOfErrors++;
				}
			}
		}

		for (int i = 0; i < 9; i++) {
			if (y != i) {
				if (aiSudoku[i][x] == iNumb) {
					DebugOutput.trace(100, "Game", "Error Position on x:" + x
							+ " y:" + i);
					abSudokuFail[i][x] = true;
					iNumbOfErrors++;
				}
			}
		}

		int iTmpX = 0, iTmpY = 0;

		// Box origin is x / 3 * 3; for example, x = 7 gives 6.
		if (x / 3 == 0) {
			iTmpX = 0;
		}
		if (x / 3 == 1) {
			iTmpX = 3;
		}
		if (x / 3 == 2) {
			iTmpX = 6;
		}

		if (y / 3 == 0) {
			iTmpY = 0;
		}
		if (y / 3 == 1) {
			iTmpY = 3;
		}
		if (y / 3 == 2) {
			iTmpY = 6;
		}

		for (int i = iTmpY; i < iTmpY + 3; i++) {
			for (int j = iTmpX; j < iTmpX + 3; j++) {
				if ((y != i || x != j)) {

					if (aiSudoku[i][j] == iNumb) {
						DebugOutput.trace(100, "Game", "Error Position on x:"
								+ j + " y:" + i);
						abSudokuFail[i][j] = true;
						iNumbOfErrors++;
					}
				}
			}
		}
		DebugOutput.traceOut(100, "Game",
				"checkErrorInPosition: iNumbOfErrors:" + iNumbOfErrors);
		return iNumbOfErrors;
	}

	/**
	 * clean errors in this position
	 * 
	 * @param x
	 *            - coordinate x
	 * @param y
	 *            - coordinate y
	 * @param iNumb
	 *            - reference number
	 */
	private void cleankErrorInPosition(int x, int y, int iNumb) {

		// Mirrors checkErrorInPosition, but clears the marks on same-valued cells instead of
		// setting them, then zeroes the selected cell (iSetY, iSetX); every caller in this class
		// passes the selected cell as x and y. A cleared cell that still clashes with another
		// player value gets its mark back only on the next checkErrors.
		DebugOutput.traceIn(100, "Game", "checkErrorInPosition x:" + x + " y:"
				+ y + " iNumb:" + iNumb);

		for (int i = 0; i < 9; i++) {
			if (x != i) {
				if (aiSudoku[y][i] == iNumb) {
					abSudokuFail[y][i] = false;
				}
			}
		}

		for (int i = 0; i < 9; i++) {
			if (y != i) {
				if (aiSudoku[i][x] == iNumb) {
					abSudokuFail[i][x] = false;
				}
			}
		}

		int iTmpX = 0, iTmpY = 0;

		if (x / 3 == 0) {
			iTmpX = 0;
		}
		if (x / 3 == 1) {
			iTmpX = 3;
		}
		if (x / 3 == 2) {
			iTmpX = 6;
		}

		if (y / 3 == 0) {
			iTmpY = 0;
		}
		if (y / 3 == 1) {
			iTmpY = 3;
		}
		if (y / 3 == 2) {
			iTmpY = 6;
		}

		for (int i = iTmpY; i < iTmpY + 3; i++) {
			for (int j = iTmpX; j < iTmpX + 3; j++) {
				if ((y != i || x != j)) {

					if (aiSudoku[i][j] == iNumb) {
						abSudokuFail[i][j] = false;
					}
				}
			}
		}
		// clean number
		aiSudoku[iSetY][iSetX] = 0;
		abSudokuFail[iSetY][iSetX] = false;
	}

	/**
	 * set number
	 * 
	 * @param iNumber
	 *            - value of number, which it will be place on position
	 */
	public void setNumber(int iNumber) {
		// Setting the same value is a no-op. Replacing a value first clears its marks and gives
		// back one count, then the new value takes one: with the count at 10, replacing 3 with 7
		// goes 11 and then 10, while filling an empty cell goes from 10 to 9.
		if (aiSudoku[iSetY][iSetX] == iNumber) {
			return;
		}

		if (aiSudoku[iSetY][iSetX] != 0) {
			cleankErrorInPosition(iSetX, iSetY, aiSudoku[iSetY][iSetX]);
			iCountToWin++;
		}

		aiSudoku[iSetY][iSetX] = iNumber;

		iCountToWin--;
		// bWinGame takes bWinGameTmp, which only checkNumber sets to true; the callers may later
		// set bWinGame to true after their own checkErrors.
		bWinGame = bWinGameTmp;
		
		DebugOutput.trace(100, "Game", "iCountToWin:" + iCountToWin);
		DebugOutput.trace(100, "Game", "bWinGame:" + bWinGame);
	}

	/**
	 * clean number on the selected position
	 * 
	 * @param iNumb
	 *            - not used
	 */
	public void cleanNumber(int iNumb) {
		// Zeroes only the value, leaving the conflict marks and iCountToWin unchanged.
		aiSudoku[iSetY][iSetX] = 0;
	}
	
	/**
	 * Reset by restartSudoku and generateNewGame, and set by setNumber, keyPressed and
	 * pointerPressed.
	 */
	public static boolean bWinGame = false;
	
	public boolean bWinGameTmp=false;

	public static boolean bFindSame = false;

	public static int iNumbOfKeyTry = 0;

	/**
	 * Milliseconds accumulated toward the next whole second of play time.
	 */
	public int lTimeIncerement = 0;

	/**
	 * check number
	 * 
	 * @param iNumb
	 *            - reference number
	 */
	public void checkNumber(int iNumb) {

		// Checks whether iNumb fits the selected cell, marking every equal value in the selected
		// row, column and box. bWinGameTmp stays true only when the selected cell is the only
		// empty one and nothing matches. The row and column scans include the selected cell
		// itself, so a cell that already holds iNumb counts as a match.
		bFindSame = false;
		iNumbOfKeyTry = 0;
		bWinGameTmp=true;
		for (int i = 0; i < 9; i++) {
			for (int j = 0; j < 9; j++) {
				if (aiSudoku[i][j] == 0) {
					DebugOutput.trace(100, "Game", "iSetY:" + iSetY + " iSetX:"
							+ iSetX);
					if (!(i == iSetY && j == iSetX)) {
						bWinGameTmp = false;
					}
					DebugOutput.trace(100, "Game", "aiSudoku[" + i + "][" + j
							+ "] == 0");
				}

				if ((iSetX == j && iNumb == aiSudoku[i][j])) {
					abSudokuFail[i][j] = true;
					bFindSame = true;

				}

				if ((iSetY == i && iNumb == aiSudoku[i][j])) {
					abSudokuFail[i][j] = true;
					bFindSame = true;
				}

			}

		}

		// check the 3x3 part

		int iX = iSetX / 3;
		// Box origin computed as the index / 3 * 3.
		int iY = iSetY / 3;

		for (int i = iY * 3; i < iY * 3 + 3; i++) {
			for (int j = iX * 3; j < iX * 3 + 3; j++) {
				if (iNumb == aiSudoku[i][j]) {
					abSudokuFail[i][j] = true;
					DebugOutput.trace(100, "Game", "abSudokuFail[" + i + "]["
							+ j + "] == true");
					bFindSame = true;
				}
			}
		}

		if (bFindSame) {
			abSudokuFail[iSetY][iSetX] = true;
			bWinGameTmp=false;
		} else {
			abSudokuFail[iSetY][iSetX] = false;
		}
	}

	/**
	 * paint sudoku and its numbers
	 * 
	 * @param g
	 *            - reference to normal graphic context
	 */
	public void paintSudoku(Graphics g) {
		// Per cell, later draws cover earlier ones: the dark background for givens, the light
		// background when a given sits in the selected row or column, then the wrong background,
		// then the digit. So a conflict mark always shows over the highlight.
		for (int i = 0; i < 9; i++) {
			for (int j = 0; j < 9; j++) {
				if (abSudoku[i][j]) {
					// draw back ground dark
					Resources._numberBgDark.drawAtPoint(g, aiPosXSudoku[j]
							- iWShiftNumber, aiPosYSudoku[i] - iHShiftNumber);

				}

				// light background for fixed numbers in the selected column
				if (iSetX == j && aiSudoku[i][j] != 0 && abSudoku[i][j]) {
					// draw back ground light
					Resources._numberBgLight.drawAtPoint(g, aiPosXSudoku[j]
							- iWShiftNumber, aiPosYSudoku[i] - iHShiftNumber);

				}
				
				// light background for fixed numbers in the selected row
				if (iSetY == i && aiSudoku[i][j] != 0 && abSudoku[i][j]) {
					// draw back ground light
					Resources._numberBgLight.drawAtPoint(g, aiPosXSudoku[j]
							- iWShiftNumber, aiPosYSudoku[i] - iHShiftNumber);

				}

				// numbers conflicting in row, column or 3x3 part get the wrong
				// background
				if (abSudokuFail[i][j]) {
					Resources._numberBgWrong.drawAtPoint(g, aiPosXSudoku[j]
							- iWShiftNumber, aiPosYSudoku[i] - iHShiftNumber);
				}

				if (aiSudoku[i][j] != 0) {
					String _number = "" + aiSudoku[i][j];
					// The digit is offset up and left by a quarter of its width and height from
					// the number position.
					Texts.drawTextAtPos(g, aiPosXSudoku[j]
							- (Texts.getTextWidth(_number) >> 2), aiPosYSudoku[i]
							- (Texts.getFontHeight() >> 2), _number);

				}
			}
		}

		// draw border of the selected 3x3 part
		int iTmpX = 0, iTmpY = 0;

		if (iSetX / 3 == 0) {
			iTmpX = 0;
		}
		if (iSetX / 3 == 1) {
			iTmpX = 3;
		}
		if (iSetX / 3 == 2) {
			iTmpX = 6;
		}

		if (iSetY / 3 == 0) {
			iTmpY = 0;
		}
		if (iSetY / 3 == 1) {
			iTmpY = 3;
		}
		if (iSetY / 3 == 2) {
			iTmpY = 6;
		}
		// One border image is drawn at the corner of the selected box's top-left cell.
		Resources._numberBorder.drawAtPoint(g, aiPosXSudoku[iTmpX]
				- iWShiftNumber, aiPosYSudoku[iTmpY] - iHShiftNumber);
	}

	/**
	 * paint pencil
	 * 
	 * @param g
	 *            - reference to normal graphic context
	 */
	public void paintPencil(Graphics g) {
		// The wobble offsets from updatePencil are added to both tools.
		if (iPencilFrame == 0) {
			Resources._pencil.drawAtPoint(g, iPosXPencil + iPosXShake,
					iPosYPencil + iPosYShake);
		} else {
			Resources._eraser.drawAtPoint(g, iPosXPencil + iPosXShake,
					iPosYPencil + iPosYShake);
		}
	}

	/**
	 * paint when user using touch screen - paint buttons with numbers
	 * 
	 * @param g
	 *            - reference to normal graphic context
	 */
	public void paintTouchNumbers(Graphics g) {
		for (int i = 0; i < 9; i++) {
			Resources.pImgTouchButton.drawAtPoint(g, iPosXTouchButton[i],
					iPosYTouchButton);
			// Label i + 1 matches the setNumber(i + 1) call in pointerPressed.
			String _number = "" + (i + 1);
			Texts.drawTextAtPos(g, iPosXTouchButton[i] + iPosXTouchNumberShift
					- (Texts.getTextWidth(_number) >> 2), iPosYTouchButton
					+ iPosYTouchNumberShift
					- (Texts.getFontHeight() >> 2), _number);
		}
	}

	/**
	 * paint cubes, this paint does not depended on selected mode
	 */
	public void paint(Graphics g) {

		// Drawing order puts the pencil over the board and the board over the buttons.
		if (Resources.bTouchActivated) {
			paintTouchNumbers(g);
		}

		paintSudoku(g);
		paintPencil(g);
	}

	public void update(long iTick) {

		// Accumulates ticks and, once the total passes 1000, advances the clock one second and
		// keeps the remainder; ticks of 300 give 300, 600, 900, then 1200, which becomes 200 after
		// one increment. Exactly 1000 waits for the next tick.
		lTimeIncerement += (int) iTick;
		if (lTimeIncerement > 1000) {
			Resources.incrementTime();
			lTimeIncerement -= 1000;
		}

		updatePencil();
	}

	// horizontal shake offset of pencil
	public static int iPosXShake = 0;

	// vertical shake offset of pencil
	public static int iPosYShake = 0;

	// current shake angle
	int ourAngle = 0;
	
	public static int iBombShift;
	
	public static int iBombAtualValue;
	
	/** Update the angle, for new frame. */
	public void updatePencil() {
		// Steps 15 degrees per frame, so the pencil circles with radius 5 every 24 frames; % 360
		// keeps the angle argument within 0..359.
		iPosXShake = Common.getArcX(ourAngle % 360, 5);
		iPosYShake = Common.getArcY(ourAngle % 360, 5);
		ourAngle += 15;

	}
	
	/**
	 * update game over and this is called from application
	 * @param iTick - time increment
	 */
	public void updateGameOver(long iTick) {
		// Each call adds iBombShift, whatever the tick length.
		iBombAtualValue += iBombShift;
	}

	public void keyReleased(Key pKey) {
		// Forwards the release event to MainObject.keyReleased.
		MainObject.keyReleased(pKey);
	}

	/** Change mode to the another one. */
	public void changeMode() {
		iMode = iNextMode;
	}

	/**
	 * select touched cube or set number from touched button
	 * 
	 * @param x
	 *            - coordinate X
	 * @param y
	 *            - coordinate Y
	 */
	public void pointerPressed(int x, int y) {

		// Hit-tests the tap against the cells. A cell outside row 8 and column 8 spans from its
		// number position to the next one; a cell in row 8 or column 8 spans iPxSmallCube + 20
		// wide and iPxSmallCube high from its number position.
		boolean bFindCube = false;

		for (int j = 0; j < 9; j++) {
			for (int i = 0; i < 9; i++) {
				if (j != 8 && i != 8) {
					if ((x >= aiPosXSudoku[i] && x < aiPosXSudoku[i + 1]) && (y >= aiPosYSudoku[j] && y < aiPosYSudoku[j + 1])) {
						bFindCube = true;

						iSetY = j;
						iSetX = i;

						DebugOutput.trace(100, "Game", "j:" + j + " i:"
								+ i);
					}
				} else {
					if ((x >= aiPosXSudoku[i] && x < aiPosXSudoku[i]
							+ iPxSmallCube + 20)
							&& (y >= aiPosYSudoku[j] && y < aiPosYSudoku[j]
									+ iPxSmallCube)) {
						bFindCube = true;

						iSetY = j;
						iSetX = i;

						DebugOutput.trace(100, "Game", "j:" + j + " i:"
								+ i);
					}
				}
			}
		}

		// A hit moves the pencil; in eraser mode, tapping a player cell also erases it without
		// changing iCountToWin.
		if (bFindCube) {
			// set pencil on clicked cube

			iPosXPencil = aiPosXSudoku[iSetX] - iWShiftNumber
					+ (iPxSmallCube >> 2);
			iPosYPencil = aiPosYSudoku[iSetY] - iPencilYShift;
			
			if (iPencilFrame == 1) {
				iPosYPencil = iPosYPencil + iEraserYShift;
				if (!abSudoku[iSetY][iSetX]) {
					cleankErrorInPosition(iSetX, iSetY, aiSudoku[iSetY][iSetX]);
					aiSudoku[iSetY][iSetX] = 0;
					abSudokuFail[iSetY][iSetX] = false;
					checkErrors();
				}
			}
		}

		// The same tap is also tested against the number sprite centred in each button (not the
		// whole button), and only with the pencil active; a hit places i + 1 in the selected cell
		// and runs the same check and win test as keyPressed.
		for (int i = 0; i < 9; i++) {
			if (((x >= iPosXTouchButton[i] + iPosXTouchNumberShift) && (x < iPosXTouchButton[i]
					+ iPosXTouchNumberShift + Resources.pSprTouchNumbers
					.getWidth()))
					&& ((y >= iPosYTouchButton + iPosYTouchNumberShift) && (y < iPosYTouchButton
							+ iPosYTouchNumberShift + Resources.pSprTouchNumbers
							.getHeight()))
					&& iPencilFrame == 0) {

				if (abSudoku[iSetY][iSetX]) {
					return;
				}

				setNumber(i + 1);
				iErrAfter = checkErrors();
				
				if (iErrAfter !=0) {
					bEraseHelp = true;
				}
				
				DebugOutput.trace(100, "Game", "totalErr: " 
						+ iErrAfter + " iEmpty:" + iEmpty);

				if (iErrAfter == 0 && iEmpty == 0) {
					bWinGame = true;
				}
			}
		}
		// The drag counter restarts on each press, and bTouchPaint stays true until
		// pointerReleased clears it.
		iDragCounter = 0;
		bTouchPaint = true;
	}

	public boolean bTouchPaint = true;
	
	public Key myKey;

	public int iDragCounter = 0;
	
	/**
	 * Only traces the drag.
	 */
	public void pointerDragged(int x, int y) {
		DebugOutput.trace(100, "Game", "pointerDragged");
	}

	public void pointerReleased(int x, int y) {
		bTouchPaint = false;
	}
}
