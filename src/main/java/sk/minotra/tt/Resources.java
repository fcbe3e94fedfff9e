/*
 * Holds, as static fields, the images, sprites, screen-derived layout positions and counters that
 * the menu, splash and play screens share, plus the routines that load, place, animate and paint
 * them. Loading happens in stages: loadInitialResources caches the screen size and button margin
 * that most later layout arithmetic reads, the splash, menu, pause and game loaders fill their
 * image fields, and the release methods drop references and request garbage collection. Preparers
 * such as prepareRightAndLeftButtons, setTableGuruPosition and countingForScrolling compute
 * positions once. Each update() call then moves shift and scale fields that the paint methods add
 * to those positions. Time and move counters are kept as numbers and mirrored into display strings
 * by convertTime and intToStringMove, and the text helpers wrap strings into line vectors for
 * centered painting.
 */
package sk.minotra.tt;

import java.util.Vector;

import javax.microedition.lcdui.Font;

import simple.core.Application;
import simple.debug.DebugOutput;
import simple.output.File;
import simple.scene.Sprite;
import simple.video.Graphics;
import simple.video.Image;

import sk.minotra.game.Game;

public class Resources
{
        
    public static StringBuffer pStringBuffer = new StringBuffer();
	
	/* pre Touch mod */
	public static boolean		bTouchActivated		= false;
	
	/**
	 * Difficulty levels 0, 1 and 2. loadBackgroundImage compares iNewGameDifficult against these
	 * to pick the play background; any other value, including the initial -1, leaves pImgGameBck
	 * untouched.
	 */
	public static final int		EASY				= 0,
								MEDIUM				= EASY + 1,
								HARD				= MEDIUM + 1;

	public static boolean		animationRun		= true;

	public static final int		BASIC_ANIM_SPEED	= 3,
								REPEAT_ANIM			= 2000;
	
	public static final int		PLAY_LOAD_GAME		= -1,
								PLAY_TUTORIAL_GAME	= -2,
								UP_TABLE_OFFSET		= 5;
	
	/* Menu */
	public static Image			pImgLogo			= null,
								pImgSplash			= null;

    public static Image			 pImgRotation		= null;

	public static Image			pImgBck				= null,
								pImgGameBck			= null;
	
	public static Sprite		pSprNumbers			= null;
	
	public static int			iWNumbers, iHNumbers;
	
	/* Touch mod */
	public static Sprite		pSprTouchNumbers	= null;
	
	public static Image			pImgTouchButton		= null;
	
	public static Sprite		pSprPencil			= null;
	
	public static int			iWPencil, iHPencil;
	
	/* DATA for actualization */
	public static String		sCountMove			= "000", sTime = "00:00";
	
	public static int			iCountMove			= 0;
	
	/**
	 * Remaining time in milliseconds, as convertTime reads it: divided by 60000 for minutes, and
	 * the remainder divided by 1000 for seconds.
	 */
	public static long			lTime				= 0;
	
	/**
	 * paintLifes draws this many filled slots out of three, so the value must stay within 0..3 and
	 * iGameLiveX needs at least three entries.
	 */
	public static int			iPlayerLife			= 0;
	
	/* Tranparent image for fade in and fade out */
	public static Image			pImgFlashScreen		= null;

	public static Sprite		pSprLives			= null;

    public static Image			pImgMenuFont		= null;

	public static Sprite		pSprTable			= null;

	public static int			iWTable, iHTable;
    
    public static Sprite pSprTableGuru = null;
    
    public static int iPosXTableGuru, iPosYTableGuru;
    
    public static Sprite		pSprCheck			= null;

	/* Headline */
	public static Image			pImgName			= null;
	
	public static Image			pImgBoard			= null;
	
	public static int			iWBoard, iHBoard;
	
	public static int			iPosXStatusBoard, iPosYStatusBoard;
	
	public static Sprite		pSprStatusIcons		= null;
	
	public static int			iWStatusIcons, iHStatusIcons;
	
	public static Sprite		pSprButtonIcons		= null;
	
	public static Image			pImgScreenButtons	= null;
	
	/* Guru Board */
	public static Image			pImgGuru			= null;
	
	public static int			iWGuru, iHGuru;
	
	public static int			iPosXGuru, iPosYGuru;
	
	/**
	 * When true, updateGuru raises iPosXGuruShift by iButtonSpeed on each call with no limit; when
	 * false it slides the shift back to 0.
	 */
	public static boolean		bGuruOut;
	
	public static int			iPosXGuruShift, iPosYShiftTableGuru;
	
	/* Pause Button */
	public static Image			pImgPauseButton		= null;
	
	public static Sprite		pSprArrows			= null, pSprMoveBack = null;
	
	public static Image			pImgTransparency	= null;
	
	/* Screen dimension */
	public static int			iScreenW;
	
	public static int			iScreenH;
	
	public static boolean		bButtonOut			= false,
								bListOut			= false;
	/*
	 * Right button Position for movement
	 */
	public static int			iRightButtonX, iPosXShiftRightButton, iRightButtonY;
	public static int			iLeftButtonX, iLeftButtonY, iPosXShiftLeftButton;
	
	public static int			iRightButtonIconX, iRightButtonIconY;
	public static int			iLeftButtonIconX, iLeftButtonIconY;
	
	public static int			iRightGameButtonX, iRightGameButtonY;
	
	public static int[]			iGameLiveX;
	
	public static int			iGameLiveY;
	
	public static int			iPosYGameLiveText, iPosXGameLiveText;
	
	public static int			iGameType			= 0,
								iRoundNum			= 0;
	
	public static final int		GT_ARCADE			= 0,
								GT_CHALLENGE		= GT_ARCADE + 1;
	
	public static int			iPosXMenuText;
	
	public static int			xCountBck;
	
	public static int			yCountBck;
	
	/*
	 * Menu table
	 */
	public static int			iMenuTableX, iMenuTableY,
								iMenuUpTableX, iMenuUpTableY;

	public static int			hCountMenuTable=0, wCountMenuTable=0;
	
	public static int			iPosYInstr, iPosXInstr;
	
	public static int			iPosXUpTable, iPosYUpTable;
	
	/**
	 * Frame indices into pSprButtonIcons, which has 13 frames. Worked through the sums: OK 0,
	 * FALSE 1, SOUND_OFF 2, SOUND_ONN 3, QUIT 5, PLAY and BACK both 6, ACHEVEMENT 7, LOCK 8, PAUSE
	 * 9 and SPACE 10. These are not final, so code can reassign them.
	 */
	public static int			START_MENU_ICON_LEFT	= 0, START_MENU_ICON_RIGHT = START_MENU_ICON_LEFT + 1,
								BUTTON_OK				= 0, BUTTON_FALSE = BUTTON_OK + 1,
								BUTTON_SOUND_OFF		= BUTTON_FALSE + 1,
								BUTTON_SOUND_ONN		= BUTTON_SOUND_OFF + 1,
								BUTTON_PLAY				= BUTTON_SOUND_ONN + 3,
								BUTTON_QUIT				= BUTTON_PLAY - 1,
								BUTTON_BACK				= BUTTON_SOUND_ONN + 3,
								BUTTON_ACHEVEMENT		= BUTTON_SOUND_ONN + 4,
								BUTTON_LOCK				= BUTTON_SOUND_ONN + 5,
								BUTTON_PAUSE			= BUTTON_SOUND_ONN + 6,
								BUTTON_SPACE			= BUTTON_SOUND_ONN + 7;

    /**
     * Margin in pixels between the screen edge and the corner buttons. loadInitialResources lowers
     * it to 3 on screens up to 128 wide and to 5 up to 208 wide; wider screens keep 9.
     */
    public static int BUTTON_OFFSET = 9;

	/*
	 * Status bar position
	 */
	public static int			iPosXBoardIcon, iPosYShiftBoardIcon;
	
	public static int			iPosXCupIcon, iPosYShiftCupIcon;
	
	public static int			iPosXBoard, iPosYBoardShift;
	
	/*
	 * Dda
	 */
	static int					ddaStarSpeed = 6;

    public static File outputFile;
	/*
	 * Text Vector
	 */
	static Vector				vecMultipleLines			= new Vector();

	public static Vector		vecMultipleLinesDescription	= new Vector();

	/**
	 * Must run before the layout methods, because it caches iScreenW and iScreenH, which most
	 * position formulas below read, and it sets BUTTON_OFFSET for prepareRightAndLeftButtons.
	 */
	public static void loadInitialResources()
	{
        DebugOutput.traceIn(100, "Resources", "loadInitialResources()");

		System.out.println("koko : + " + Application.getSingleton().getDevice().getScreen().getWidth());

		iScreenW = Application.getSingleton().getDevice().getScreen().getWidth();
		iScreenH = Application.getSingleton().getDevice().getScreen().getHeight();

		pImgMenuFont	= new Image("/fnt_c.png");                
        
        FontDef.loadFonts();
		
        // The smallest width is tested first, so a screen exactly 128 wide gets 3, not 5.
        if (iScreenW <= 128)
        {
            BUTTON_OFFSET = 3;
            
        } else if (iScreenW <= 208) {
            BUTTON_OFFSET = 5;
        }


        DebugOutput.traceOut(100, "Resources", "loadInitialResources()");

    }

	public static void loadSplashResources()
	{
        DebugOutput.traceIn(100, "Resources", "loadSplashResources()");

	    // Only the Spanish setting has its own splash image; every other language uses the default
	    // one.
	    if(Texts.iLanguage == Texts.LANG_ESPANOL)
	    {                
	        pImgSplash		= new Image("/splash_es.png");
        
        } else {                                	
            pImgSplash		= new Image("/splash.png");        
        }

        pImgRotation = new Image("/rot.png");

		pImgBck = new Image("/pozadie_1.png");

        DebugOutput.traceOut(100, "Resources", "loadSplashResources()");

    }
	
	public static void releaseSplashResources()
	{
        DebugOutput.traceIn(100, "Resources", "releaseSplashResources()");
		// Only the splash image is dropped; pImgRotation and pImgBck stay referenced.
		pImgSplash	= null;
		// System.gc() only asks the VM to collect, and the image is reclaimed only once nothing
		// else refers to it.
		System.gc();
        DebugOutput.traceOut(100, "Resources", "releaseSplashResources()");
    }

	public static void loadMenuResources()
	{
        DebugOutput.traceIn(100, "Resources", "loadMenuResources()");

    	pImgBck			= new Image("/pozadie_1.png");

    	System.out.println("jedna");
        
    	pImgBoard		= new Image("/napis_bg.png");
    	
    	System.out.println("jedna 2");

    	if(pImgBoard == null) {
    	    System.out.println("ta pici");
        }
    	
    	// The board size is cached here, but iPosXBoard and iPosYBoardShift are not set on this
    	// path; loadStatusBarResources and loadPauseMenuResources compute them.
    	iWBoard = pImgBoard.getWidth();
		
    	iHBoard = pImgBoard.getHeight();

		pImgName		= new Image("/nadpis.png");

		pSprCheck = new Sprite(new Image("/menu_highlight.png"), 1, 1);

		pSprTable		= new Sprite(new Image("/menu.png"), 1, 3);
		
		// These two values feed countingForScrolling, getTextPosition, paintTableGuru and the guru
		// placement. loadGameResources rebuilds pSprTable but does not refresh them, so this
		// loader must have run first.
		iHTable			= pSprTable.getHeight();

		iWTable			= pSprTable.getWidth();
        
        pSprTableGuru		= new Sprite(new Image("/menu_2.png"), 1, 3);
		
		pImgLogo 		= new Image("/logo.png");

		pSprButtonIcons = new Sprite(new Image("/icons.png"), 13, 1);

        pImgScreenButtons = new Image("/clear_btn.png");

        DebugOutput.traceOut(100, "Resources", "loadMenuResources()");

	}
	
	public static void releaseMenuResources()
	{
        DebugOutput.traceIn(100, "Resources", "releaseMenuResources()");

        pImgLogo 		= null;
		pImgBck			= null;
		
		System.gc();
        
        DebugOutput.traceOut(100, "Resources", "releaseMenuResources()");

	}
	
	public static void loadStatusBarResources() {
	    
	    // Each image is loaded only when missing, so after the menu loader has run, its instances
	    // are reused.
	    if(pImgScreenButtons == null) {
            pImgScreenButtons = new Image("/clear_btn.png");
        }

	    // The centering values are computed only when the board is loaded here. If the menu
	    // already loaded it, iPosXBoard and iPosYBoardShift keep whatever values they held.
	    if(pImgBoard == null) {
            pImgBoard = new Image("/napis_bg.png");

            iWBoard = pImgBoard.getWidth();
            
            iHBoard = pImgBoard.getHeight();
            
            iPosXBoard = (iScreenW - iWBoard) >> 1;
            
            // The top gap that centers one text line inside the board: a board 30 tall with a
            // 16-pixel font gives (30 - 16) >> 1 = 7.
            iPosYBoardShift = (pImgBoard.getHeight() - Texts.getFontHeight()) >> 1;
        }	    
	}
	
	public static void releaseStatusBarResources() {
	}
	
	public static void loadPauseMenuResources()
	{ 
        DebugOutput.traceIn(100, "Resources", "loadPauseMenuResources()");

    	// Unlike loadStatusBarResources, this always reloads the board image and recomputes the
    	// centering values from it.
    	pImgBoard		= new Image("/napis_bg.png");
        
        iPosXBoard = (iScreenW - pImgBoard.getWidth()) >> 1;
        
        iPosYBoardShift = (pImgBoard.getHeight() - Texts.getFontHeight()) >> 1;

        
        iWBoard = pImgBoard.getWidth();
        
        iHBoard = pImgBoard.getHeight();        

        DebugOutput.traceOut(100, "Resources", "loadPauseMenuResources()");
	}
	
	public static int			TYPE_COUNT	= 11;

	/**
	 * Object type codes: LIFE_UP 8, PINAPPLE 9, POISON 10 and PIZZA 12. TYPE_COUNT equals the 11
	 * names in objectFile, indexed 0..10.
	 */
	public static final int		TYPE_LIFE_UP	= 8,
								TYPE_PINAPPLE	= TYPE_LIFE_UP + 1,
								TYPE_POISON		= TYPE_PINAPPLE + 1,
								TYPE_PIZZA		= TYPE_POISON + 2;

	public static String[]		objectFile		= { "anim_syr", "anim_cibula",
			"anim_salama", "anim_paradajka", "anim_oliva", "anim_huba",
			"anim_ananas", "anim_chilli", "anim_egg", "anim_ananas_f",
			"anim_poison"					};

	public static Sprite[]		sprParticles	= null;

	public static Sprite[]		sprGameObject	= null, sprGameObjectPart = null;
	
	public static int			OBJECT_FRAMES	= 7;
	
	public static int			objectMaxW		= 0, objectMaxH = 0;
	
	public static Sprite		sprSplash		= null;
	
	public static int			iWSplash, iHSplash;
	
	public static int			iStartObject	= 0;
	
	public static Image 		_numberBgDark;
    public static Image 		_numberBgLight;
    public static Image     _numberBgWrong;
    public static Image         _numberFgFont;
    public static Image 		_numberBorder;
    public static Image			_pencil;
    public static Image 		_eraser;
    
    
    
	
	public static boolean		bNewGame				= false;
	
	public static int			iNewGameDifficult		= -1;
	
	public static int			iPosYList, iPosXList;
	
	public static int			iPosYShiftList, angleFinishMovement;
	
	public static int			iHListCounter;
    
	
	/**
	 * Builds what the play screen paints. iNewGameDifficult must already hold EASY, MEDIUM or
	 * HARD, because loadBackgroundImage runs first and paintGameBackground dereferences
	 * pImgGameBck.
	 */
	public static void loadGameResources()
	{
		
		loadBackgroundImage();
        
        pSprTable = new Sprite(new Image("/menu.png"), 1, 3);
        
        pSprButtonIcons = new Sprite(new Image("/icons.png"), 13, 1);
		
        // pImgBck and pImgTransparency share one Image instance. releaseGameResources clears only
        // pImgTransparency, so the image stays reachable through pImgBck.
        pImgBck = pImgTransparency = new Image("/pozadie_1.png");

        pSprNumbers = new Sprite(new Image("/box_numbers.png"), 9, 1);
		
		iWNumbers = pSprNumbers.getWidth();

		iHNumbers = pSprNumbers.getHeight();

        _numberBgDark 	= new Image("/highlight_box.png");
        _numberBgLight 	= new Image("/dark_box.png");
        _numberBgWrong  = new Image("/wrong_number_box.png");
        _numberFgFont   = new Image("/box_numbers.png");
        _numberBorder 	= new Image("/highlight_9.png");
        
        _pencil 		= new Image("/pencil.png");
        _eraser 		= new Image("/eraser.png");
		
		pSprPencil = new Sprite(new Image("/ceruzka.png"), 2, 1);
		
		// The pencil size comes from the single pencil image, not from the two-frame pSprPencil
		// sprite.
		iWPencil = _pencil.getWidth();

		iHPencil = _pencil.getHeight();
		
		pSprTouchNumbers = new Sprite(new Image("/box_numbers.png"), 9, 1);
		
		pImgTouchButton = new Image("/clear_btn.png");
	}
	
	public static void loadBackgroundImage()
	{
	    System.out.println("diff: " + iNewGameDifficult);
	    
		switch (iNewGameDifficult)
		{
			case EASY:
				pImgGameBck = new Image("/pozadie_2.png");
			break;
			case MEDIUM:
				pImgGameBck = new Image("/pozadie_3.png");
			break;
			case HARD:
				pImgGameBck = new Image("/pozadie_4.png");
			break;
		}
	}
	
	public static void releaseGameResources()
	{
        DebugOutput.traceIn(100, "Resources", "releaseCommonGameResources()");

		// Only these two fields are cleared; the sprites and number images from loadGameResources
		// stay referenced.
		pImgTransparency = null;
		pImgGameBck = null;
		
		System.gc();
        
        DebugOutput.traceOut(100, "Resources", "releaseCommonGameResources()");

	}
	
	public static void countingForScrolling(int iHObject)
	{
        DebugOutput.traceIn(100, "Resources", "countingForScrolling iHObject:" + iHObject);

		// Rows needed for content of height iHObject, plus two. Example: iHObject 100 and iHTable
		// 30 give 3 + 2 = 5 rows. iHTable must be nonzero, or the division throws
		// ArithmeticException.
		iHListCounter = iHObject / iHTable + 2;
		/*
		 * Calculate position for showing
		 */
		iPosYList = (iScreenH - iHListCounter * iHTable) >> 1;
		
		iPosXList = (iScreenW - iWTable) >> 1;

        DebugOutput.trace(100, "Resources", "iHListCounter:"+iHListCounter +" iPosYList:" + iPosYList + " iPosXList:" + iPosXList);
        
        DebugOutput.traceOut(100, "Resources", "countingForScrolling");

	}

	public static int getTextPosition(int iHeight)
	{	    
		// Top of a block iHeight tall, centered in the iHCountTableGuru rows of the guru table and
		// pushed down a quarter row. Example: iPosYTableGuru 40, iHTable 32, 3 rows and iHeight 40
		// give 40 + 8 + ((96 - 40) >> 1) = 76.
		return iPosYTableGuru + (iHTable >> 2) + ((iHTable * iHCountTableGuru - iHeight) >> 1);
	}

	public static void prepareListScrolling()
	{
		// Zero doubles as "not computed yet", so a list whose centered top happens to be 0 is also
		// refused.
		if (iPosYList == 0 || iHListCounter == 0)
		{
			DebugOutput.trace(100, "Resources", "can not prepareListScrolling(), try use countingForScrolling before");
			return;
		}
		
		iPosYShiftList = iPosYList - (pImgBoard.getHeight() >> 1);
		
		angleFinishMovement = 0;

		bListOut = false;
	}

	public static void updateList()
	{
		// Moves 10 per call. resetListAnimation sets bListOut and starts the value at
		// -iPosYShiftList, so afterwards it climbs toward 0.
		if (bListOut)
			angleFinishMovement += 10;
		else
			angleFinishMovement -= 10;
	}

	public static void resetListAnimation()
	{
		bListOut = true;
		angleFinishMovement = -iPosYShiftList;
	}
	
	public static void paintListAnimation(Graphics g)
	{		
		// The visible band is 2 * iPaintObjectH tall and centered on the screen middle, and it is
		// clipped only while that half height does not exceed iPosYShiftList. Example:
		// iPosYShiftList 60 right after resetListAnimation gives a 120-pixel band, and three
		// updateList calls shrink it to 60.
		int iPaintObjectH = -angleFinishMovement;
        
        if(iPaintObjectH <= iPosYShiftList) {
            g.setClipRegion(0, (iScreenH >> 1) - iPaintObjectH , iScreenW, iPaintObjectH << 1);
        }

		int iTmpY = iPosYList;	    
		
		iTmpY += pSprTable.getHeight();		
		
		for (int i = 1; i < iHListCounter; i++)
		{
		    iTmpY += pSprTable.getHeight();
		}
	}
	
	/**
	 * Grows by 8 per updateGuru call until it reaches 256, which takes 32 calls from 0; resetGuru
	 * sets it back to 0.
	 */
	public static int iScaleTableGuru = 0;

	public static void paintGuru(Graphics g)
	{
	}
	
	public static int iPosXShake = 0, iPosYShake = 0;
	
	public static int ourAngle = 0;
	
	public static void updateGuruStaticPosition() {


		// ourAngle only decreases, and Java's remainder takes the sign of the dividend, so the
		// angle passed here is always in -350..0.
		iPosXShake = Common.getArcX(ourAngle % 360, 1);
		iPosYShake = Common.getArcY(ourAngle % 360, 3);
		
		ourAngle -= 10;
		
	}
	

	
	public static void paintList(Graphics g, int iPosY, int iCount)
	{

	    int iTmpY = iPosY;
		
		iTmpY += pSprTable.getHeight();
		
		for (int i = 1; i < iCount; i++)
		{
		    iTmpY += pSprTable.getHeight();
		}
	}
	
	public static void paintTableGuru(Graphics g, int iYDsp)
	{		
	    // The plain box replaces the sprite table only for German or French on screens at most 128
	    // wide, and only while ScreenGame.iHelpValue is one of the two first-game help values.
	    if(!((Texts.iLanguage == Texts.LANG_DEUTSCH || Texts.iLanguage == Texts.LANG_FRANCAIS) && iScreenW  <= 128 &&
	                            (ScreenGame.iHelpValue == ScreenGame.HELP_FIRST_GAME ||  ScreenGame.iHelpValue == ScreenGame.HELP_FIRST_GAME_2))) {
	        
	        // The table's top row is not drawn here; painting starts one row below iPosYTableGuru,
	        // shifted by the animation offset iYDsp.
	        int iTmpY = iPosYTableGuru + iYDsp;
            
            iTmpY += iHTable;
    		
    		
    		// Middle rows use frame 1 and the closing row uses frame 2. The first step is a full
    		// row and later steps are three quarters of a row. With 3 rows, one middle row is
    		// drawn at +iHTable and the bottom at +2 * iHTable; with 4 rows, middles go at +H and
    		// +2H and the bottom at +2.75H.
    		for (int i = 1; i < iHCountTableGuru - 1; i++)
    		{
    			paintSprite(g, pSprTable, 1, iPosXTableGuru, iTmpY);
    			if (i == 1)
    			{
    				iTmpY += iHTable;
    			} else {
    				iTmpY += (iHTable * 3) / 4;
    			}
    		}
    				
    		paintSprite(g, pSprTable, 2, iPosXTableGuru, iTmpY);
	    } else {
	        g.setColor(0xfaf1d2);
	        
	        // The fallback box is 120 by 150, centered horizontally and placed at iYDsp alone,
	        // without the iPosYTableGuru offset.
	        g.fillRect((iScreenW - 120) >> 1, iYDsp, 120, 150);
	        
	        g.drawRect((iScreenW - 120) >> 1, iYDsp, 120, 150); 

	    }
	}
	
	/**
	 * Paint left button with text
	 * @param g
	 * @param strCaption
	 */
	public static void paintLeftButton(Graphics g, String strCaption)
	{
		// A black bar two fifths of the screen wide and one font line tall sits at the bottom
		// left, with the caption centered in it; on a 240-wide screen the bar is 96 wide.
		int iW = (iScreenW / 5) << 1,
			iH = Texts.getFontHeight(), iX = 0, iY = iScreenH - iH;
		
		g.setColor(0);
		
		g.fillRect(iX, iY, iW, iH);

		int iTextW = Texts.getTextWidth(strCaption);

		int iDspX = (iW - iTextW) / 2;

		Texts.drawTextAtPos(g, iX + iDspX, iY, strCaption);
	}
	
	public static boolean pressedLeftButton(int iPointerX, int iPointerY, int offset) {
	    
	    int iY;
	    
	    int iW;
	    
	    int iH;
	    
	    System.out.println("pressedLeftButton?");
	    
        offset = 0;

        // The hit area is the bottom-left rectangle the size of pImgScreenButtons, anchored at the
        // screen corner rather than at iLeftButtonX. A pointer exactly on its top or right edge
        // counts as a hit.
        iW = pImgScreenButtons.getWidth() + offset;
        
        iH = pImgScreenButtons.getHeight() + offset;

        iY = iScreenH - iH;
        
        if(iPointerY < iY) {
            return false;
        }
        
        if(iPointerX > iW) {
            return false;
        }
        
        System.out.println("YES");
        
        return true;
	}

	/**
	 * Paint upper image or caption to each menu
	 * @param g
	 * @param pMenuItem
	 */
	public static void renderUpperImage(Graphics g, CMenuItem pMenuItem, int iMode)
	{
		int iDspY = 0;

		int tableHeight = 0;		

		tableHeight = pImgBoard.getHeight();
		
		// While MenuAnimation is not idle, iDspY is -tableHeight plus the bar value. The header
		// therefore sits fully above the screen when barValue returns 0 and at 0 when it returns
		// tableHeight.
		if(MenuAnimation.iState != MenuAnimation.MSTATE_IDLE)
		{
			iDspY = -tableHeight + Common.barValue(MenuAnimation.iStateOffsetActual, MenuAnimation.iStateOffsetDest, tableHeight);
		}
		
		if (pMenuItem.iIndex == 0)
		{
        
    		// Modes 2, 5, 6, 8 and 9 show the title image; any other mode writes the item caption
    		// as text, one font line down.
    		if(iMode != 2 &&
    		        iMode != 6 &&
    		        iMode != 8 &&
    		        iMode != 9 &&
    		        iMode != 5)
		    {
    		    Texts.drawTextAtPos(g, pMenuItem.getLeft(), iDspY + Texts.getFontHeight(), pMenuItem.getCaption());
    		} else {
    		    // The title image sits 3 pixels down on screens up to 260 tall and 7 pixels down
    		    // on taller ones.
    		    if(iScreenH <= 260) {
    		        pImgName.drawAtPoint(g, ((iScreenW - pImgName.getWidth()) >> 1), iDspY + 3);
    		    } else {
    		        pImgName.drawAtPoint(g, ((iScreenW - pImgName.getWidth()) >> 1), iDspY + 7);
    		    }
    		}
						
		}
	}

	/**
	 * Set by renderBackPlace: true when its previous call found the menu animation idle, false
	 * when it was animating.
	 */
	static boolean bLockRender		= false;

	public static int iDspYIn;

	public static int iYDspGuru;

	/**
	 * Compute vertical offset of the menu background table while the menu
	 * animation runs.
	 * @param g
	 * @param pMenuItem
	 * @return
	 */
	public static int renderBackPlace(Graphics g, CMenuItem pMenuItem, int iHCount, int iPosY)
	{
		int iDspY = 0;

		int tableHeight = 0;

		// Slide distance: row count times sprite row height, plus 5. Four rows of 30 give 125, so
		// an opening slide starts 125 pixels up.
		tableHeight = (iHCount * pSprTable.getHeight()) + 5;

		boolean bLock = false;

		// While animating, the offset is also stored in iDspYIn. When idle, the method returns 0
		// and leaves iDspYIn at its last animated value.
		if(MenuAnimation.iState != MenuAnimation.MSTATE_IDLE)
		{
			iDspY = -tableHeight + Common.barValue(MenuAnimation.iStateOffsetActual, MenuAnimation.iStateOffsetDest, tableHeight);
			iDspYIn = iDspY;
		} else {
		    bLock = true;
        }

		if (pMenuItem.iIndex == 0 && !bLockRender)
		{
		}

		if (bLock)
			bLockRender = true;
		else
			bLockRender = false;

		return iDspY;
	}

	
	/**
	 * Render in menu
	 * @param g
	 */
	public static void renderGuruTable(Graphics g)
	{

		int iDspY = 0;
		
		int tableHeight = 0;
		
		// The slide distance is the full guru table height. iYDspGuru keeps the last animated
		// offset, while paintTableGuru receives 0 once the animation is idle.
		tableHeight = iHCountTableGuru * iHTable;

		
		if(MenuAnimation.iState != MenuAnimation.MSTATE_IDLE)
		{
			iDspY = -tableHeight + Common.barValue(MenuAnimation.iStateOffsetActual, MenuAnimation.iStateOffsetDest, tableHeight);
			iYDspGuru = iDspY;
		}
		
		paintTableGuru(g, iDspY);

	}
	
	

	public static void paintRightButton(Graphics g, String strCaption)
	{
	    int iY;
        
        int iW;
        
        int iH;

        int iX;
        
		// The same bar as paintLeftButton, mirrored to the bottom-right corner.
		iW = (iScreenW / 5) << 1;
		
		iH = Texts.getFontHeight();
		
		iX = iScreenW - iW;

		iY =  iScreenH - iH;
		
		g.setColor(0);

		g.fillRect(iX, iY, iW, iH);

		int iTextW = Texts.getTextWidth(strCaption);

		int iDspX = (iW - iTextW) / 2;

		Texts.drawTextAtPos(g, iX + iDspX, iY, strCaption);
		

	}

	public static void prepareInstruction()
	{
		// Instruction text starts three quarters of a row below the list top; with iHTable 32 that
		// is iPosYList + 16 + 8.
		iPosYInstr	= iPosYList + (iHTable >> 1) + (iHTable >> 2);

		iPosXInstr	= 0;
	}

	/* Util Graphics functions */
	public static void paintSprite(Graphics g, Sprite spr, int iFrame, int x, int y)
	{
		
		// Sprites are shared objects. Frame and position are set on every call, so state from a
		// previous draw never carries over.
		spr.setFrame(iFrame);
		spr.setPosition(x, y);
		spr.paint(g);
	}
	
	/**
	 * Paint sprite with possibility flip == rotation
	 * @param g
	 * @param spr
	 * @param iFrame
	 * @param x
	 * @param y
	 */
	public static void paintSpriteWithRotation(Graphics g, Sprite spr, int iFrame, int x, int y, boolean horizontal, boolean vertical)
	{
		
		spr.setFrame(iFrame);
		spr.setPosition(x, y);
		spr.setVerticalFlip(horizontal);
		spr.setHorizontalFlip(vertical);

		spr.paint(g);
		
		// The flip flags are cleared after painting, so later paintSprite calls on the same shared
		// sprite draw unflipped.
		spr.setVerticalFlip(false);
		spr.setHorizontalFlip(false);
	}
	
	public static void paintSpriteLayer(Graphics g, Sprite spr, int x, int y, int iWCount, int iHCount)
	{
		// Nine-frame panel: the top row uses base frame 0, the bottom row 6 and the rows between
		// them 3, and paintLongSprite adds 0, 1 or 2 for left, middle and right. A 3 by 3 panel
		// therefore draws frames 0 1 2 / 3 4 5 / 6 7 8, and a single row uses only the top frames.
		for (int i = 0; i < iHCount; i++)
		{
			if (i == 0)
			{
				paintLongSprite(g, spr, x, y, iWCount, 0);
			}
			else
				if (i == (iHCount - 1))
				{
					paintLongSprite(g, spr, x, y, iWCount, 6);
				}
				else
				{
					paintLongSprite(g, spr, x, y, iWCount, 3);
				}
            
			y += spr.getHeight();
		}
	}
	
	public static void paintLongSprite(Graphics g, Sprite spr, int x, int y, int Count, int StartLayer)
	{
		// x is a local copy, so each row starts at the caller's x. A one-cell row draws only its
		// left frame, because j == 0 is tested first.
		for (int j = 0; j < Count; j++)
		{
			if (j == 0)
			{
				paintSprite(g, spr, StartLayer, x, y);
			}
			else
				if (j == (Count - 1))
				{
					paintSprite(g, spr, StartLayer + 2, x, y);
				}
				else
				{
					paintSprite(g, spr, StartLayer + 1, x, y);
				}
			
			x += spr.getWidth();
		}
	}
	
	public static void paintMenuTableBackground(Graphics g, int shift)
	{
	    int actPositionY = 0;
	    
	    // Opening moves the table down from fully above its rest row, and closing moves it up from
	    // iMenuTableY; in any other state actPositionY stays 0.
	    if(MenuAnimation.iState == MenuAnimation.MSTATE_OPENING) {
	        actPositionY = -hCountMenuTable * pSprTable.getHeight() + shift;
        }
	    
	    if(MenuAnimation.iState == MenuAnimation.MSTATE_CLOSING) {	        
	        actPositionY = iMenuTableY - shift;
	    }
	    
	    // Once the sliding y passes iMenuTableY, the state is forced to MSTATE_IDLE and the table
	    // is drawn at rest. Example: with 4 rows of 30 and iMenuTableY 60 while opening, shift 150
	    // gives y 30, and shift 200 gives 80, which ends the animation.
	    if(iMenuTableY >= actPositionY) {
	        paintSpriteLayer(g, pSprTable, iMenuTableX, actPositionY, wCountMenuTable, hCountMenuTable);
	    } else {
	        MenuAnimation.iState = MenuAnimation.MSTATE_IDLE;	            
	        paintSpriteLayer(g, pSprTable, iMenuTableX, iMenuTableY, wCountMenuTable, hCountMenuTable);
        }
	    
	    
	}

	public static int iPosYStatusTimeText;

	public static int iPosXStatusTimeText;

	public static void prepareStatusBar(int iPosYSudok) {
	    
	    DebugOutput.traceIn(100, "Resources", "prepareStatusBar");
        
	    // Start x for "00:" centered on the screen middle: half the width, minus the width of
	    // "00", minus half a colon. paintStatusBar recomputes this value from the actual time
	    // string on every paint.
	    iPosXStatusTimeText = ((iScreenW >> 1) - Texts.getTextWidth("00") - (Texts.getTextWidth(":") >> 1));
		
	    // Screens up to 176 wide set the shared Game.bPeakDown flag, which then selects the
	    // placement below the grid.
	    if(iScreenW <= 176) {
	        Game.bPeakDown = true;
        }
	    
		// Below the grid, the offset adds 9 cells, 6 thin lines and 2 bold lines to the grid top,
		// then a gap of 7 pixels, or 3 unless both screen sides exceed 176. Otherwise the time
		// line sits one font line plus 7 pixels above the grid.
		if(bTouchActivated || Game.bPeakDown) {
		    if(iScreenW > 176 && iScreenH > 176) {
		        iPosYStatusTimeText =  iPosYSudok + 9 * Game.iPxSmallCube + 6 * Game.iPxLine + 2 * Game.iPxBoldLine + 7;
            } else {
                iPosYStatusTimeText =  iPosYSudok + 9 * Game.iPxSmallCube + 6 * Game.iPxLine + 2 * Game.iPxBoldLine + 3;
            }
		} else {
		    iPosYStatusTimeText = iPosYSudok - Texts.getFontHeight() - 7;
		}
		
		DebugOutput.traceOut(100, "Resources", "prepareStatusBar");
        
	}
	
	/**
	 * Draws the centered time string, then the corner buttons. The left icon is frame 5 when
	 * Game.iPencilFrame is 1 and frame 12 otherwise; the right icon is frame 10.
	 */
	public static void paintStatusBar(Graphics g)
	{
		/* Nastav text na stred */

	    iPosXStatusTimeText = ((iScreenW - Texts.getTextWidth(sTime)) >> 1);
		Texts.drawTextAtPos(g, iPosXStatusTimeText, iPosYStatusTimeText, sTime);
		
		if(Game.iPencilFrame == 1) {
		    paintLeftMenuButton(g, 5);
		} else {
	        paintLeftMenuButton(g, 12);
        }
		
		paintRightMenuButton(g, 10);
	}

	public static void paintFlashScreen(Graphics g, boolean allArea)
	{
	    int x = 0;
        
	    int y = 0;
	    
        // Tiles pImgTransparency over the whole screen from the top-left. It needs
        // loadGameResources, since releaseGameResources sets this field to null.
        for(y = 0; y < iScreenH; y += pImgTransparency.getHeight()) {
            for(x = 0; x < iScreenW; x +=pImgTransparency.getWidth()) {
                pImgTransparency.drawAtPoint(g, x, y);
            }
        }
        
	}

	public static void incrementMove()
	{
		iCountMove += 1;
		intToStringMove();
	}
	
	public static boolean decrementTime()
	{
		// Subtracts one second, clamps at 0 and refreshes sTime. With 500 ms left the result is 0
		// and true; with 1500 it is 500 and false.
		lTime -= 1000;
		if(lTime < 0) lTime = 0;
		convertTime();
		
		if(lTime <= 0)
		{
			return true;
		}
		return false;
	}
	
	public static void incrementTime()
	{
		lTime = lTime + 1000;
		convertTime();
	}
    
    public static long iDecValue = 0;
    
    public static long lAllTimeUsed = 0;

    public static long lTimeCounter = 0;
    
    public static long iDecTime = 0;
    
    public static int iShiftStar1 = 0;
    
    public static int iThreeStarTime = 1500;
    
    public static int iTwoStarTime = 1000;
    
    public static int iOneStarTime = 500;
    
    public static int iStarTimeInc = 100;
    
    public static void setDecrementValue(int iStars)
    {
        // Integer division, so lAllTimeUsed must be nonzero or this throws ArithmeticException.
        // Example: lTime 60000 and lAllTimeUsed 120 give iDecValue 500 and iDecTime 50000, the
        // amount each decTimeCongrat step removes.
        iDecValue = lTime / lAllTimeUsed;
        
        iDecTime = iDecValue * 100;
        
        DebugOutput.traceNoIndent(100, "Resources", "iDecValue:" + iDecValue);
        
        lTimeCounter = 0;
    }
    
    /**
     * Sum of every tick passed to decTimeCongrat; unlike lTimeCounter, nothing here resets it.
     */
    public static long lAllTimeCounter = 0;

    public static long lSaveTime;
    
    public static long lNewTime;
	
	public static int decTimeCongrat(long lTick)
	{
		
		// Returns -1 when no time is left, 0 while ticks are still accumulating, and iDecValue
		// after each step that removes iDecTime.
		if(lTime <= 0)
		{
			return -1;
		}
		
		lAllTimeCounter += lTick;
        lTimeCounter += lTick;

		// A step fires once lTimeCounter reaches 99: with lTick 33, the third call reaches 99 and
		// deducts. The counter then restarts at 0, dropping any excess.
		if(lTimeCounter < 99) return 0;

		lTimeCounter = 0;
		
        lTime -= iDecTime;
        if(lTime < 0) lTime = 0;
        convertTime();
		
        return (int)iDecValue;
	}
	
	public static void setTime(long dTime)
	{
		lTime = dTime;
		convertTime();
	}
	
	public static void convertTime()
	{
		// Formats minutes and seconds, each padded to two digits: 65000 gives "01:05" and 725000
		// gives "12:05". Minutes above 99 print all their digits, so 6000000 gives "100:00". Both
		// outer branches build the same text, so only lMinute and lRest decide the result.
		long lMinute = lTime / 60000;
		
		long lRest = (lTime % 60000) / 1000;

		String sTmp = Long.toString(lRest);
        
        StringBuffer sBuff = new StringBuffer();

		if(sTmp.length() == 1)
		{
			if(lMinute > 9)
			{
				if(lRest <= 9)
					sBuff.append(Long.toString(lMinute)).append(":0").append(Long.toString(lRest));
				else
					sBuff.append(Long.toString(lMinute)).append(":").append(Long.toString(lRest));
			}
			else
			{
				if(lRest <= 9)
					sBuff.append("0").append(Long.toString(lMinute)).append(":0").append(Long.toString(lRest));
				else
					sBuff.append("0").append(Long.toString(lMinute)).append(":").append(Long.toString(lRest));
			}
		} else
		{
			if(lMinute > 9)
			{
				if(lRest <= 9)
					sBuff.append(Long.toString(lMinute)).append(":0").append(Long.toString(lRest));
				else
					sBuff.append(Long.toString(lMinute)).append(":").append(Long.toString(lRest));
			}
			else
			{
				if(lRest <= 9)
					sBuff.append("0").append(Long.toString(lMinute)).append(":0").append(Long.toString(lRest));
				else
					sBuff.append("0").append(Long.toString(lMinute)).append(":").append(Long.toString(lRest));
			}
		}
		
		sTime = sBuff.toString();
		sBuff = null;
	}
	
	public static void intToStringMove()
	{
		// Pads to at least three digits: 7 becomes "007", 42 becomes "042", and 1234 stays "1234".
		String sTmp = Integer.toString(iCountMove);
		
		StringBuffer sBuff = new StringBuffer();

		switch (sTmp.length())
		{
			case 1:
				sBuff.append("00").append(sTmp);
			break;
			case 2:
				sBuff.append("0").append(sTmp);
			break;
			default:
				sBuff.append(sTmp);
			break;
		}
		
		sCountMove = sBuff.toString();
		sBuff = null;
	}
	
	public static void paintBackground(Graphics g) {
	    // The image is centered, so a background larger than the screen gets negative coordinates
	    // and is cropped evenly on both sides.
	    pImgBck.drawAtPoint(g, (iScreenW - pImgBck.getWidth()) >> 1, (iScreenH - pImgBck.getHeight()) >> 1);
	}
	
	public static void paintGameBackground(Graphics g)
	{
		pImgGameBck.drawAtPoint(g, (iScreenW - pImgGameBck.getWidth()) >> 1, (iScreenH - pImgGameBck.getHeight()) >> 1);
	}
	
	public static void paintLifes(Graphics g)
	{
		// The first iPlayerLife slots use frame 0 and the rest, up to three, use frame 1. With 2
		// lives, slots 0 and 1 show frame 0 and slot 2 shows frame 1.
		for (int i = 0; i < iPlayerLife; i++)
		{
			paintSprite(g, pSprLives, 0, iGameLiveX[i], iGameLiveY);
		}
		for (int i = iPlayerLife; i < 3; i++)
		{
			paintSprite(g, pSprLives, 1, iGameLiveX[i], iGameLiveY);
		}
	}
    
	/**
	 * One animation tick: the button slide, then the guru slide and scale, then the guru shake
	 * angle.
	 */
	public static void update()
	{
		updateButtons();
		updateGuru();
		updateGuruStaticPosition();
	}
	
	public static int iButtonSpeed = 10;

	public static void updateButtons() {
	    
	    // While out, the shifts grow apart without limit, pushing each button further past its
	    // edge. On the way back, each shift steps iButtonSpeed toward 0 and is clamped there;
	    // shifts of ±60 at speed 10 return in six calls.
	    if(bButtonOut) {
	        iPosXShiftRightButton += iButtonSpeed;
	        iPosXShiftLeftButton  -= iButtonSpeed;
	    } else {
	        // The early return when the right shift is already 0 also skips the left shift for
	        // that call. prepareRightAndLeftButtons sets the two shifts to mirror values, so both
	        // reach 0 together.
	        if(iPosXShiftRightButton <= 0) {
	            iPosXShiftRightButton = 0;
	            return;
            }
	        
	        iPosXShiftRightButton -= iButtonSpeed;
	        
	        if(iPosXShiftRightButton < 0) {
                iPosXShiftRightButton = 0;
            }
	        
	        
	        if(iPosXShiftLeftButton >= 0) {
	            iPosXShiftLeftButton = 0;
	            return;
            }
	        iPosXShiftLeftButton  += iButtonSpeed;

	        if(iPosXShiftLeftButton > 0) {
                iPosXShiftLeftButton = 0;
            }
	        
        }
	}
	
	public static void resetGuru() {
		// Hides the guru by shifting it right by its own width. It is placed at the right edge of
		// the guru table, a quarter row below the top of the table's last row.
		iPosXGuruShift = iWGuru;
		
		iPosYGuru = iPosYTableGuru + iHTable * (iHCountTableGuru - 1) + (iHTable >> 2);
        
        iPosXGuru = iPosXTableGuru + iWTable - iWGuru;
		
		iScaleTableGuru = 0;
		
		bGuruOut = false;
	}
    
    /**
     * Row count of the guru table; it stays 0 until setTableGuruPosition sets it to 3.
     */
    public static int iHCountTableGuru = 0;

    private static int startX;

    private static int startY;

    public static void setTableGuruPosition()
    {            
        // The table is centered horizontally and centered vertically in the space above
        // iRightButtonIconY, counting one extra row, so prepareRightAndLeftButtons must run first.
        // Example: iRightButtonIconY 280 and iHTable 32 give (280 - 128) >> 1 = 76.
        iHCountTableGuru = 3;

        iPosXTableGuru  = (iScreenW - iWTable) >> 1;
        
        iPosYTableGuru  = (iRightButtonIconY - ((iHCountTableGuru + 1) * iHTable)) >> 1;
    }

	public static void updateGuru() {
		
		if(iScaleTableGuru < 256) {
	        iScaleTableGuru += 8;
	    }
		
		if(bGuruOut) {
			iPosXGuruShift += iButtonSpeed;
        } else {
		    if(iPosXGuruShift <= 0) {
		        iPosXGuruShift = 0;
                return;
            }
		    
		    iPosXGuruShift -= iButtonSpeed;
		    
		    if(iPosXGuruShift < 0) {
	            iPosXGuruShift = 0;
		    }
        }
		
	}
    
    public static void drawImageScaled(Graphics g, Image img, int x, int y, int scale) {
        // scale is in 1/256 units, and exactly 256 draws the image unchanged.
        if(scale != 256) {
            // Squeezes the image horizontally by clipping to one screen column at a time, over
            // scaleW columns starting at x - scaleW/2. For each column the whole image is redrawn,
            // shifted by offset/256 pixels, so successive columns show different source columns.
            // Example: width 100 and scale 128 give scaleW 50, with offset starting at 6400 (25
            // px) and falling by 256 (1 px) per column.
            int scaleW = (img.getWidth() * scale) >> 8;
            
            // Clamping to at least one column keeps the offsetInc division from dividing by zero
            // when the scaled width rounds down to 0.
            if(scaleW < 1) scaleW = 1;
            
            int left = x - (scaleW >> 1);
            
            int offsetInc = ((img.getWidth() - scaleW) << 8) / scaleW;
            int offset = (img.getWidth() - scaleW) << 7;
            
            for(int xx = 0; xx < scaleW; xx++) {
                g.setClipRegion(left + xx, 0, 1, iScreenH);
                img.drawAtPoint(g, x + (offset >> 8), y);  
                offset -= offsetInc;
            }
        } else {
            img.drawAtPoint(g, x, y);
        }
        
       
    }
    
    public static void drawImageHeigh(Graphics g, Image img, int x, int y, int scale) {
          if(scale != 256) {
              // The vertical counterpart of drawImageScaled: the clip is a full-width band two
              // pixels tall, stepped down one row per pass over scaleH rows from y - scaleH/2.
              int scaleH = (img.getHeight() * scale) >> 8;
              
              if(scaleH < 1) scaleH = 1;
              
              int up = y - (scaleH >> 1);
              
              int offsetInc = ((img.getHeight() - scaleH) << 8) / scaleH;
              int offset = (img.getHeight() - scaleH) << 7;
              
              for(int xx = 0; xx < scaleH; xx++) {
                  g.setClipRegion(0, up + xx, iScreenW, 2);
                  img.drawAtPoint(g, x, y + (offset >> 8));  
                  offset -= offsetInc;
              }
          } else {
              img.drawAtPoint(g, x, y);
          }
          
         
      }
      
	public static void preparePQButtons() {

	    
	}
	
	public static void preparePQGameButtons() {

	    
	}
	
	public static void prepareRightAndLeftButtons()
	{
		int wButton = pImgScreenButtons.getWidth();
		int hButton = pImgScreenButtons.getHeight();
		
		int wIcon	= pSprButtonIcons.getWidth();
		int hIcon	= pSprButtonIcons.getHeight();
		
		// Both buttons sit BUTTON_OFFSET pixels in from the bottom corners, with their icons
		// centered inside; pImgScreenButtons and pSprButtonIcons must already be loaded.
		iRightButtonX = (iScreenW - wButton - (BUTTON_OFFSET));
		iRightButtonY = iScreenH - hButton - (BUTTON_OFFSET);
		

		iLeftButtonX = BUTTON_OFFSET;
		iLeftButtonY = iScreenH - hButton - (BUTTON_OFFSET);
		
		iRightButtonIconX = iRightButtonX + ((wButton - wIcon) >> 1);
		iRightButtonIconY = iRightButtonY + ((hButton - hIcon) >> 1);
		
		iLeftButtonIconX = iLeftButtonX + ((wButton - wIcon) >> 1);
		iLeftButtonIconY = iLeftButtonY + ((hButton - hIcon) >> 1);
		
		// The starting shifts put each button one width plus the margin past its edge, just off
		// screen, so updateButtons slides them in. Example: on a 240x320 screen with a 50x40
		// button and offset 9, the right button rests at (181, 271) but is drawn from x 240, and
		// the left one rests at 9 but is drawn from -50.
		iPosXShiftRightButton = wButton + (BUTTON_OFFSET);
		
		iPosXShiftLeftButton = -iPosXShiftRightButton;
		
		bButtonOut	= false;
		
		preparePQButtons();
	}
	
	public static void paintRightGameButton(Graphics g, int ibutSprite)
	{
	    pImgPauseButton.drawAtPoint(g, iRightGameButtonX, iRightGameButtonY);
	}
	
	public static void paintRightMenuButton(Graphics g, int ibutSprite)
	{
		// The same shift is added to the button image and to its icon, so the two move together
		// during the slide.
		pImgScreenButtons.drawAtPoint(g, iRightButtonX + iPosXShiftRightButton, iRightButtonY);
		
		paintSprite(g, pSprButtonIcons, ibutSprite, iRightButtonIconX + iPosXShiftRightButton, iRightButtonIconY);
	}
	
	public static void paintLeftMenuButton(Graphics g, int ibutSprite)
	{
		pImgScreenButtons.drawAtPoint(g, iLeftButtonX + iPosXShiftLeftButton, iLeftButtonY);
		
		paintSprite(g, pSprButtonIcons, ibutSprite, iLeftButtonIconX + iPosXShiftLeftButton, iLeftButtonIconY);
	}
	
	public static boolean pressedRightButton(int iPointerX, int iPointerY) {
	    
        System.out.println("pressedRightButton?");

        int offset = 0;
        int iW = pImgScreenButtons.getWidth()    + offset;
        int iH = pImgScreenButtons.getHeight()    + offset;
        // Hit area is the bottom-right rectangle the size of the button image, anchored at the
        // screen corner; points on its top or left edge count as hits.
        int iX = iScreenW - iW;
        int iY = iScreenH - iH;
        
        if(iPointerY < iY) {
            return false;
        }
        
        if(iPointerX < iX) {
            return false;
        }
        System.out.println("YES");
        return true;
	}
	
    /**
     * Funckia je na rosdelovanie textu na separovane riadky, a text je clenena podla sirky strany, len
     * tato sa da nastavit
     * @param strText
     * @param iWidth
     * @param pFont
     * @return
     */
    public static final Vector separateText(String strText, int iWidth, Font pFont) {

        char[] acText = strText.toCharArray();
        
        Vector vecResult = new Vector();
        
        int iLen = acText.length;
        
        int iStartIndex = 0;
        
        int iLastOkIndex = 0;
        
        // Greedy wrap: at each space or newline, the text from iStartIndex up to it is measured.
        // If it is narrower than iWidth, a newline ends the line there and a space is remembered
        // in iLastOkIndex as the latest break. If it is too wide, the line is cut at the
        // remembered break, or at this character when none is remembered.
        for(int i = 0; i < iLen; ++i) {
            if(acText[i] == ' ' || acText[i] == '\n') {
                if(pFont.charsWidth(acText, iStartIndex, i - iStartIndex) < iWidth) {
                    if(acText[i] == '\n') {
                        vecResult.addElement(new String(acText, iStartIndex, i - iStartIndex));
                        iStartIndex = i + 1;
                        iLastOkIndex = iStartIndex;
                    } else {
                        iLastOkIndex = i;    
                    }
                } else {
                    if(iLastOkIndex != 0) {
                        vecResult.addElement(new String(acText, iStartIndex, iLastOkIndex - iStartIndex));
                        // Stepping i back makes the loop revisit this newline against the new,
                        // shorter line.
                        if(acText[i] == '\n') --i;
                        // The next line starts at the break character itself, so a space break
                        // remains as its leading character.
                        iStartIndex = iLastOkIndex;
                        iLastOkIndex = i + 1;
                    } else {
                        vecResult.addElement(new String(acText, iStartIndex, i - iStartIndex));
                        iStartIndex = i + 1;
                        iLastOkIndex = iStartIndex;
                    }
                }
            }
        }
        
        // Leftover text is kept whole if it fits; otherwise it is split at the last remembered
        // break, and that break character is dropped. For "aa bb cc", where "aa bb" fits but the
        // whole does not, the loop only records the break at index 5, and this block emits "aa bb"
        // and "cc".
        if(iStartIndex < iLen) {
            if(pFont.charsWidth(acText, iStartIndex,  acText.length - iStartIndex) < iWidth) {
                vecResult.addElement(new String(acText, iStartIndex, iLen - iStartIndex));
            } else {
                vecResult.addElement(new String(acText, iStartIndex, iLastOkIndex - iStartIndex));
                vecResult.addElement(new String(acText, iLastOkIndex + 1, acText.length - iLastOkIndex - 1));
            }
        }
        
        acText = null;
        
        System.gc();
        
        return vecResult;
    }    
    
    public static void prepareMultiLineText(String strText) {
        // The page width is three fifths of the screen: 240 - 480 / 5 = 144. The result replaces
        // vecMultipleLines.
        int iPageWidth = iScreenW - 2 * iScreenW / 5; 
        
        vecMultipleLines = Texts.separateText(strText, iPageWidth);
    }
    
    public static void prepareMultiLineTitleText(String strText) {
        int iPageWidth = iScreenW - 2 * iScreenW / 5; 
        
        vecMultipleLines = Texts.separateText(strText, iPageWidth);
    }
    
    public static void prepareMultiLineTitleText(String strText, int width) {
        vecMultipleLines = Texts.separateText(strText, width);
    }
    
    public static void prepareMultiLineDescriptionText(String strText) {
        int iPageWidth = iScreenW - 2 * iScreenW / 5; 
        
        vecMultipleLinesDescription = TextsDescription.separateText(strText, iPageWidth);
    }
    
    public static void prepareMultiLineDescriptionText(String strText, int width) {        
        vecMultipleLinesDescription = TextsDescription.separateText(strText, width);
    }
    
    public static void paintMultilineTextInTable(Graphics g) {
        // The box is the line count plus two line heights tall and centered vertically; the lines
        // start one line height below its top, and each line is centered horizontally. Example: 3
        // lines of 20 on a 320-tall screen give a 100-pixel box at 110, with the first line at
        // 130.
        int iLineItemH = TextsDescription.getFontHeight();
        
        int iSize = vecMultipleLinesDescription.size();
        
        int iPosX, iPosY;
        
        int iHeight;
        
        iHeight = iLineItemH * (iSize + 2);
        
        iPosX = iScreenW / 10;
        
        iPosY = (iScreenH - iHeight) / 2;
        
        int iPosBottom = iPosY + iHeight;
        
        iPosY += (iHeight - iSize * iLineItemH) / 2;
        
        for(int i = 0; i < iSize; ++i) {
            String strText = (String) vecMultipleLinesDescription.elementAt(i);
            
            int iItemW = Texts.getTextWidth(strText);
            
            iPosX = (iScreenW - iItemW) / 2;     
            
            Texts.drawTextAtPos(g, iPosX, iPosY, strText);
                                    
            iPosY += iLineItemH;
        }
    }
	
    /**
     * dda all movement in game be sure about size of star picture !
     * @param iPosXStart
     * @param iPosYStart
     */
    public static void setDda(int iPosXStart, int iPosYStart)
    {
        // Sets the moving point that each dda call advances; getDdaPosX and getDdaPosY read it
        // back.
        startX = iPosXStart;
        startY = iPosYStart;
    }
    
    public static int getDdaPosX()
    {
        return startX;
    }
    
    public static int getDdaPosY()
    {
        return startY;
    }
    
    /*
     * 4 - 16 px max jump
     * 5 - 32 px max jump
     * 6 - 64 px max jump
     * 7 - 128 px max jump
     */
    public static void dda(int destX, int destY, int shift)
    {  
        // Advances startX and startY one step toward the target. The step is delta * 2^shift /
        // count, so the longer axis moves 2^shift pixels and the other axis proportionally less.
        // Example: shift 4 from (0,0) toward (100,50) gives count 100 and a step of (16, 8).
        int deltaX = destX - startX;
        
        int deltaY = destY - startY;

        int count = 0;
        
        int xAdd = 0, yAdd = 0;
                
        if(Math.abs(deltaX) > Math.abs(deltaY))
        {
            count = Math.abs(deltaX);
        } else {
            count = Math.abs(deltaY);
        }	        
        
        if(startX != destX || startY != destY)
        {
            // The two shifts on the numerator and the one on the denominator net out to (delta <<
            // shift) / count. The guard keeps count 0 out of the division when start and target
            // coincide.
            xAdd = ((deltaX<< shift)<< shift) / (count<< shift);
            yAdd = ((deltaY << shift)<< shift) / (count<< shift);
        }
        
        startX += xAdd;
        
        startY += yAdd;

        // Uses the deltas measured before this step, and snaps to the target when both are within
        // one step. From (96,48) toward (100,50), the steps are (16,8) and the deltas (4,2), so
        // the point lands on (100,50).
        if(Math.abs(deltaX) <= Math.abs(xAdd) && Math.abs(deltaY) <= Math.abs(yAdd))
        {
            startX = destX;
            startY = destY;
        }      
    }
}
