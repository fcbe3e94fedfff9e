/*
 * Runs a mobile game's menu screens (main menu, about, instructions, start-new-game question,
 * continue or new game, difficulty and quit), with iMode choosing which one is built, painted and
 * given keys or touches. Changing menus takes two steps: a key or tap handler stores the target in
 * iNextMode and asks MenuAnimation to close the menu, and when MenuAnimation calls back
 * onMenuClosed, iMode takes iNextMode and the matching prepare method rebuilds the MenuSystem
 * items and opens the menu again. update loads resources once in the loading mode, scrolls the
 * instructions text and advances the animation with a repaint. paintScreen paints per mode, and
 * renderMenuItem draws each item. Layout and scroll state are shared through static fields here
 * and in Resources, so a mode's prepare method must run before that mode is painted, and choosing
 * MODE_START frees the menu resources and hands control to a new ScreenGame.
 */
package sk.minotra.tt;

import javax.microedition.lcdui.Canvas;

import simple.core.Application;
import simple.debug.DebugOutput;
import simple.input.Key;
import simple.input.Keys;
import simple.video.Graphics;

/**
 * Registered with MenuSystem as both item activator and item renderer in updateModeLoadingRes, and
 * passed to MenuAnimation as the listener whose onMenuClosed and onMenuOpened callbacks finish
 * each transition.
 */
public class ScreenMenu implements IScreen
							,IMenuItemActivator
							,IMenuItemRenderer
							,IMenuAnimationListener
{
	/**
	 * Mode codes stored in iMode and iNextMode. MODE_LOADINGRES triggers resource loading in
	 * update, MODE_START launches the game through onMenuClosed and has no painter, and MODE_VOID
	 * is set after the game starts so no mode branch here matches any more.
	 */
	final int MODE_VOID 			 = 0;
	final int MODE_LOADINGRES 		 = 1;
	final int MODE_MENU 			 = 2;
	final int MODE_ABOUT			 = 3;
	final int MODE_INSTRUCTIONS		 = 4;
	final int MODE_START_GAME_QUESTION = 5;
	final int MODE_GAME 			 = 6;
	final int MODE_START 			 = 7;
	final int MODE_DIFFICULT 		 = 8;
	final int MODE_QUIT				 = 9;
	
	/**
	 * Positions of the main menu items in MenuSystem's item list; they start at 0 and get their
	 * real values from the running counter in prepareMainMenuItems, in the order play,
	 * instructions, about, sound.
	 */
	int MI_PLAY			= 0;
	int MI_INSTRUCTIONS	= 0;
	int MI_SOUND		= 0;
	int MI_ABOUT		= 0;
	int MI_QUIT			= 0;

	/**
	 * Positions of the continue and new game items, set to 0 and 1 by prepareGameItems; they are
	 * static so keyPressedDifficult can ask for the new game item to be reselected when it returns
	 * to that menu.
	 */
	public static int SM_CONTINUE  = 0;
	public static int SM_NEW_GAME  = 0;
	
	/**
	 * Positions of the easy, medium and hard items set by prepareDifficult; the chosen position
	 * itself is passed on as the difficulty by onMenuItemActivatedDifficult, so item order defines
	 * the difficulty value.
	 */
	public static int DIF_EASY = 0;
	public static int DIF_MEDIUM = 0;
	public static int DIF_HARD = 0;
	
	final int MI_MUSIC			= 0;
	final int MI_VIBRATIONS		= 1;
	final int MI_BACK			= 2;
	
	int iSelectedMenuItem = 0;

	
	/**
	 * True only until the first resource load; updateModeLoadingRes sets MyApplication.bLoading to
	 * its negation, so the extra loading repaint happens only on later reloads of the menu.
	 */
	public static boolean bFirstTime = true;
	
	/**
	 * Current mode, read by update, paintScreen, keyPressed, the pointer handlers and
	 * renderMenuItem; iNextMode only takes effect when onMenuClosed copies it here.
	 */
	public static int iMode;
	public int iNextMode;
	MenuSystem pMenuSystem = null;
	MyApplication pMyApplication = null;
	
	/**
	 * Scroll offset of the instructions text for key input, kept within 0 to iHInstrAll -
	 * Resources.iHTable by updateModeInstrucion and keyPressedModeInstructions.
	 */
	private static int textOffsetY;
	/**
	 * Arrow positions computed by prepareInstructions and read by the static paintNavigArrow,
	 * which is why they are static too.
	 */
	private static int iPosYUp;
	private static int iPosXUp;
	private static int iPosYDown;
	private static int iPosXDown;
	private static int iPosXShiftIcon;
	private static int iPosYShiftIcon;
	
	int iTotalInstructionsPages = 4;
	
	
	
	int iNavigationArrowLeftPosX;
	int iNavigationArrowLeftPosY;
	int iNavigationArrowLeftSize;
	int iNavigationArrowRightPosX;
	int iNavigationArrowRightPosY;
	int iNavigationArrowRightSize;

	
	private int iyTableName;
	
	

	
	
	public boolean isLeftActive = true;
	public boolean bBackFromGame = false;
	
	
	String strExternalURL;
	
	private static int iSelectedMenuItems;
	
	/**
	 * Largest extra size of the selected item; bFinishMove tells renderMenuItem whether the
	 * stretch is growing toward this value or shrinking back to 0.
	 */
	int iStrechMenu = 2;
	boolean bFinishMove = false;
	
	final int MSTATE_IDLE		= 0;
	final int MSTATE_OPENING	= 1;
	final int MSTATE_CLOSING	= 2;
	
	int iModeState;
	int iModeStateOffsetActual;
	int iModeStateOffsetInc;
	int iModeStateOffsetDest;
	
	/**
	 * cFontH holds the full height of the wrapped instructions text and iTableHeight the height of
	 * all table rows; whenever cFontH is smaller than iTableHeight, touch scrolling and the scroll
	 * arrows are skipped.
	 */
	private static int cFontH;
	private static int iTableHeight;
	
	/**
	 * Touch scroll state: tableMove is a zero-or-negative pixel offset of the instructions text,
	 * moveTableY the last pointer y, and moveTableAcc a scroll speed that runInstruction lowers by
	 * tableAccDec on each step.
	 */
	public static int tableMove = 0;
	public static boolean instructionReleased = true;
	public static int moveTableY = 0;
	public static int moveTableAcc = 0;
	public static int tableAccDec = 2;
	
	private boolean bKeyDown = false;
	private boolean bKeyUp = false;
	
	/**
	 * bSetSelectedMenuItem with iMenuItemValue carries the item to reselect when the main or game
	 * menu is rebuilt after coming back from another menu.
	 */
	public static boolean bStartGame = false;
	public static boolean bSetSelectedMenuItem;
	public static int iMenuItemValue;
	
	
	/**
	 * Starts in MODE_LOADINGRES so that the first update loads menu resources. myKey is the
	 * device's key state, polled each frame for held keys, and pKey is reused to turn taps on soft
	 * buttons into key presses.
	 */
	public ScreenMenu()
	{
		DebugOutput.traceIn ( 0, "ScreenMenu", "ScreenMenu()");
		pMyApplication = MyApplication.getInstance();
		bBackFromGame = false;
		iMode = MODE_LOADINGRES;
		myKey = Application.getSingleton().getDevice().getKeys();
		pKey = new Key();
		
		DebugOutput.traceOut ( 0, "ScreenMenu", "ScreenMenu()");
	}

	/**
	 * Called by MenuAnimation once the closing animation ends; only here does the pending mode
	 * become current, and each case rebuilds the items for that mode, which in turn opens the menu
	 * again (or, for MODE_START, leaves this screen).
	 */
	public void onMenuClosed()
	{
		iMode = iNextMode;
		
		switch( iMode )
		{
		case MODE_MENU:
			prepareMainMenuItems();
			break;
		case MODE_ABOUT:
			prepareAboutMenuItems();
			break;
		case MODE_INSTRUCTIONS:
			prepareInstructions();
			break;
		case MODE_START_GAME_QUESTION:
			prepareStartGameQuestion();
			break;
		case MODE_GAME:
			prepareGameItems();
			break;
		case MODE_START:
			startGame();
			break;
		case MODE_DIFFICULT:
			prepareDifficult();
			break;
		case MODE_QUIT:
			prepareQuitMenuItems();
			break;
		}
	}

	/**
	 * Repaints once the opening animation ends so the menu is drawn at its resting position.
	 */
	public void onMenuOpened()
	{
		pMyApplication.repaintScreen();
	}

	/**
	 * Per-frame step. The loading mode loads resources and switches to MODE_MENU within this same
	 * call, and the instructions mode scrolls text and repaints.
	 */
	public void update( long timeC ){
		switch( iMode )
		{
		case MODE_LOADINGRES:
			updateModeLoadingRes();
			break;
		case MODE_INSTRUCTIONS:
			updateModeInstrucion();
			break;
		
		}
		
		// Resources.update runs only outside the loading mode; after a load it already runs in the
		// same call, because updateModeLoadingRes has set iMode to MODE_MENU.
		if( iMode != MODE_LOADINGRES )
			Resources.update();
		
		
		// pMenuSystem is assigned only in updateModeLoadingRes, which runs in the switch above on
		// the first call, so it is set by the time this line first executes; repaints continue
		// each frame while either animation is running.
		if( ( MenuAnimation.iState != MenuAnimation.MSTATE_IDLE )
				|| pMenuSystem.isAnimating () )
		{
			MenuAnimation.update ();
			//repaint
			pMyApplication.repaintScreen();
		}
		
			
	}
	
	public static long lTimeSpend = 0;
	
	private int iPosYHelpText;
	public int iPosYLogo;
	public int iPosXLogo;
	public String strAboutText;
	public int iPosYVersion;
	public int iPosXVersion;
	public String strAboutTextDown;
	public int iPosYVersionDown;
	public int iPosXVersionDown;
	public int iCupFrame = 0;

	/**
	 * Polls held keys rather than key events, so holding a key scrolls on every frame; each step
	 * is half a line, e.g. iHInstrLine 14 gives 7 pixels. Under touch input runInstruction applies
	 * the drag inertia instead.
	 */
	private void updateModeInstrucion() {
		
		
		if( !Resources.bTouchActivated ){
			// Besides the number 2 key and the up action, the raw key codes 116 and 101 also
			// scroll up.
			if(  myKey.isKeyPressed( Canvas.KEY_NUM2 ) ||   
					myKey.isKeyPressed( Canvas.UP ) || 
					myKey.isKeyPressed( 116 ) ||   	    
					myKey.isKeyPressed( 101 ) )
			{
				textOffsetY -= iHInstrLine >> 1;
				if( textOffsetY < 0 )
					textOffsetY = 0;
			}
	        else if(  myKey.isKeyPressed( Canvas.KEY_NUM8 )||    
	                myKey.isKeyPressed( Canvas.DOWN ) ||
	                myKey.isKeyPressed( 120 ) || 
	                myKey.isKeyPressed( 98 ) )
		    {					
				// Largest scroll offset; e.g. iHInstrAll 300 and iHTable 80 give 220. When the
				// text is no taller than the table the result is zero or negative and no scrolling
				// happens.
				int maxOffsetY = iHInstrAll - Resources.iHTable;
				if( maxOffsetY > 0 )
				{
					textOffsetY += iHInstrLine >> 1;
					if( textOffsetY > maxOffsetY )
						textOffsetY = maxOffsetY;
				}
		    }
		}
		else{
			runInstruction();
		}
		
		pMyApplication.repaintScreen();
	}

	
	
	/**
	 * Moves the touch-scrolled text by its current speed and slows it, so a drag keeps sliding
	 * after the finger moves. E.g. speed 6 with tableAccDec 2 moves the text 6, 4 and 2 pixels on
	 * three calls, then stops. tableMove is clamped to 0 when moving down and to -(iHInstrAll -
	 * iHTable) when moving up, and hitting either limit sets the speed to 0.
	 */
	public void runInstruction(){
    	//return if the text is smaller then window
    	
    	if( cFontH - iTableHeight < 0 )
    		return;
    	
    	
        if( moveTableAcc > 0 )
        {
        	tableMove += moveTableAcc;
        	moveTableAcc -= tableAccDec ;
        	if( moveTableAcc < 0 )
        		moveTableAcc = 0;
        	
        	
            if( tableMove > 0 )
            {
            	tableMove = 0;
                moveTableAcc = 0;
            }
        }
        else if( moveTableAcc < 0 )
        {
        	tableMove += moveTableAcc;
        	moveTableAcc += tableAccDec ;
        	if( moveTableAcc > 0 )
        		moveTableAcc = 0;
            
            if( tableMove < -( iHInstrAll - Resources.iHTable))
            {
            	tableMove = -( iHInstrAll - Resources.iHTable);
                moveTableAcc = 0;
            }
        }
    }

	/**
	 * Loads menu resources, registers this screen with MenuSystem, starts the menu music if
	 * enabled, then builds the main menu and switches to MODE_MENU; it runs once per entry to the
	 * loading mode.
	 */
	private void updateModeLoadingRes() 
	{
		DebugOutput.traceIn( 0, "ScreenMenu", "updateModeLoadingRes()" );
		// On the first load bLoading is false, so no loading repaint is made; later loads repaint
		// first with bLoading true.
		MyApplication.bLoading = !bFirstTime;
		
		if( MyApplication.bLoading )
			Application.getSingleton().repaintScreen();
		
		bFirstTime = false;
		Resources.loadMenuResources();
		Resources.prepareRightAndLeftButtons();
		// The MenuSystem singleton gets this screen as activator and renderer before any item is
		// added, so taps and item drawing come back to the methods below.
		pMenuSystem = MenuSystem.getInstance();
		pMenuSystem.setMenuItemActivator( this );
		pMenuSystem.setMenuItemRenderer( this );
		if( Profile.bMusic )
		{
			// Any sound playing is stopped before the menu music starts, so only one track plays;
			// -1 is passed through to Play as given.
			MyApplication.soundManager.Stop();
			MyApplication.soundManager.Play(Sounds.SOUND_MENU, -1);
		}
		
		MyApplication.bLoading = false;
		pMyApplication.repaintScreen();
		
		prepareMainMenuItems();
		iMode = MODE_MENU;
		DebugOutput.traceOut( 0, "ScreenMenu", "updateModeLoadingRes()" );
	}

	/**
	 * Builds the main menu: chooses the list top for the screen size, lays out play, instructions,
	 * about and sound captions centred horizontally in one column, restores a remembered selection
	 * and starts the opening animation.
	 */
	private void prepareMainMenuItems() 
	{
		int iMenuItems = 0;
		pMenuSystem.reset();
		
		Resources.prepareRightAndLeftButtons();
		
		int iHeight = Texts.getFontHeight();
		int iGap = (iHeight >> 2);
		/** position of menu list have to be setup depending of the screen size
		 * for small displays it should be only iHBoard, for other display it should be centered */
		if( Resources.iScreenW <= 176 )
		{
			Resources.iPosYList = ( Resources.iHBoard );
		}
		else if( Resources.iScreenW >= 360 && Resources.iScreenH > 480 )
		{
			Resources.iPosYList = (Resources.iHBoard +
					((Resources.iRightButtonY - Resources.iHBoard - 3* Resources.iHTable  ) >> 1));
		}
		else if( Resources.iScreenH >= 400 && Resources.iScreenW >= 240 )
		{			
			Resources.iPosYList = (Resources.iHBoard +
					((Resources.iRightButtonY - Resources.iHBoard - 3* Resources.iHTable  ) >> 1));			
		}
		else
		{
			Resources.iPosYList = ( Resources.iHBoard + 5 );
		}
		// Top of the first caption, measured up from the middle of three table rows. E.g.
		// iPosYList 40, iHTable 50, iHeight 16 and iGap 4 give 40 + 75 - 32 - 8 - 8 = 67, then
		// captions at 67, 87, 107 and 127, each step being iHeight + iGap = 20.
		int iPosY = Resources.iPosYList + (( 3* Resources.iHTable) >> 1) - (iHeight<<1) - (iGap << 1) - (iGap << 1) ;
		
		String sTmp = Texts.getString( Texts.ID_PLAY );
		int iWidth = Texts.getTextWidth( sTmp );		
		// The check icon's offsets come from the play caption; iPosXMenuText is later overwritten
		// per item, but iPosXBoardIcon keeps the value from the play caption.
		Resources.iPosYShiftBoardIcon = ( Texts.getFontHeight() - Resources.pSprCheck.getHeight() ) >> 1;
		Resources.iPosXMenuText = ( Resources.iScreenW - Texts.getTextWidth (Texts.getString(Texts.ID_PLAY)) ) >> 1;
		Resources.iPosXBoardIcon = Resources.iPosXMenuText - Resources.pSprCheck.getWidth () - (Resources.pSprCheck.getWidth ()>>1);
		
		int iHeightBoard = iHeight;
		pMenuSystem.addMenuItem( new CMenuItem( sTmp, Resources.iPosXMenuText, iPosY, iWidth, iHeight) );
		iPosY += iHeightBoard + iGap ;
		// Each MI_ value is the count of items added before it, so it matches that item's index in
		// vecMenuItems, which onMenuItemActivatedMenuItem, onPause and onResume use to find the
		// sound item.
		MI_PLAY = iMenuItems++;
				
		sTmp = Texts.getString( Texts.ID_INSTRUCTIONS );
		iWidth = Texts.getTextWidth( sTmp );
		Resources.iPosXMenuText = ( Resources.iScreenW - iWidth ) >> 1;
		pMenuSystem.addMenuItem( new CMenuItem( sTmp, Resources.iPosXMenuText, iPosY, iWidth, iHeight) );
		iPosY += iHeightBoard + iGap ;
		MI_INSTRUCTIONS = iMenuItems++;
		
		sTmp = Texts.getString( Texts.ID_ABOUT );
		iWidth = Texts.getTextWidth( sTmp );
		Resources.iPosXMenuText = ( Resources.iScreenW - iWidth ) >> 1;
		pMenuSystem.addMenuItem( new CMenuItem( sTmp, Resources.iPosXMenuText, iPosY, iWidth, iHeight) );
		
		iPosY += iHeightBoard + iGap ;
		MI_ABOUT = iMenuItems++;
		
		// The sound caption is built from the current Profile.bMusic and centred by its own width,
		// which differs between the on and off texts.
		if( !Profile.bMusic )
		{
			sTmp = Texts.getString( Texts.ID_SOUND ) + Texts.getString( Texts.ID_SOUND_OFF );
			iWidth = Texts.getTextWidth( sTmp );	
			Resources.iPosXMenuText = ( Resources.iScreenW - iWidth ) >> 1;
			pMenuSystem.addMenuItem( new CMenuItem( sTmp, Resources.iPosXMenuText, iPosY, iWidth, iHeight) );
			iPosY += iHeightBoard + iGap ;
		}
		else
		{
			sTmp = Texts.getString( Texts.ID_SOUND ) + Texts.getString( Texts.ID_SOUND_ON );
			iWidth = Texts.getTextWidth( sTmp );
			Resources.iPosXMenuText = ( Resources.iScreenW - iWidth ) >> 1;
			pMenuSystem.addMenuItem( new CMenuItem( sTmp, Resources.iPosXMenuText, iPosY, iWidth, iHeight) );
			iPosY += iHeightBoard + iGap ;
		}
		
		MI_SOUND = iMenuItems++;
				
		
		// Reselects the item remembered when leaving (about, instructions, quit, or play from the
		// difficulty menu); iMenuItemValue must be an index below the item count of this menu.
		if( bSetSelectedMenuItem )
		{
			pMenuSystem.iSelectedMenuItem = iMenuItemValue;
		}

		int iHInstr = Resources.iRightButtonY - Resources.iHBoard ;
		Resources.iPosXGuru = Resources.iScreenW - Resources.iWGuru - 5;
		Resources.iPosYGuru = Resources.iLeftButtonY - Resources.iHGuru;

		DebugOutput.trace( 100, "ScreenMenu", "iHInstr:" + iHInstr );
		
		// Table offset used while animating: -tableHeight plus Common.barValue of the animation
		// progress scaled to tableHeight, added to iPosYList by the painters while MenuAnimation
		// is not idle. Three table sprites plus 5 pixels are used here.
		int tableHeight =  3*Resources.pSprTable.getHeight()+5 ;
		Resources.iDspYIn = -tableHeight + Common.barValue( MenuAnimation.iStateOffsetActual, MenuAnimation.iStateOffsetDest,
				tableHeight ) ;  
		
		MenuAnimation.openMenu( this );
	}
	
	/**
	 * Builds the start-new-game question: wraps the question text to seven eighths of the table
	 * width, centres the lines vertically in three table rows, and adds one blank item so the menu
	 * has an entry.
	 */
	private void prepareStartGameQuestion() 
	{
		DebugOutput.traceIn( 100, "ScreenGame", "prepareHelpClean" );

		pMenuSystem.reset ();
		Resources.prepareRightAndLeftButtons();
		
		String sHelpText = "";
		sHelpText = TextsDescription.getString( TextsDescription.ID_NEW_GAME_QUESTION );
		
		
		Resources.prepareMultiLineDescriptionText( sHelpText, Resources.iWTable - (Resources.iWTable >>3) );
		
		// Line step for the wrapped text, e.g. a 12 pixel font with a 2 pixel gap gives 14;
		// iHInstrLine is shared with the instructions screen and paintHelpSmallText.
		iHInstrLine = TextsDescription.getFontHeight() + FontDef.iCharGapSmall;
		int iHobj = iHInstrLine * Resources.vecMultipleLinesDescription.size(); 
		// Vertical centring: with iHTable 50, four lines of 14 (56 pixels) and iPosYList 40, the
		// text starts at 40 + (150 - 56) / 2 = 87.
		iPosYHelpText = Resources.iPosYList + ( (Resources.iHTable*3-iHobj)>>1 );
		
	

		// The single blank item sits at the bottom edge, iScreenH, so its caption falls outside
		// the clip that renderMenuItem sets for this mode.
		pMenuSystem.addMenuItem( new CMenuItem(" ", Resources.iPosXMenuText,
				Resources.iScreenH ,
				10 , 10 )  );
		
		DebugOutput.trace( 100, "ScreenGame", "iPosYHelpText:" + iPosYHelpText );

		MenuAnimation.openMenu( this );
		
		DebugOutput.traceOut( 100, "ScreenGame", "prepareHelpClean" );
	}

	/**
	 * Builds the quit menu: picks the list top by screen size (three cases, unlike the main menu's
	 * four) and centres one caption on the first table row's lower edge.
	 */
	private void prepareQuitMenuItems() {
		pMenuSystem.reset();
		
		Resources.prepareRightAndLeftButtons();
		
		/* caption of the menu */
		
		String text = Texts.getString( Texts.ID_QUIT );
		int iWidth = Texts.getTextWidth( text );
		
		int iHeight = Texts.getFontHeight ();
		
		if( Resources.iScreenW <= 176 ){
			Resources.iPosYList = ( Resources.iHBoard );
		}
		else if( Resources.iScreenW >= 360 && Resources.iScreenH > 480  ) {
			Resources.iPosYList = (Resources.iHBoard +
					((Resources.iRightButtonY - Resources.iHBoard - 3* Resources.iHTable ) >> 1));
		}
		else {			
			Resources.iPosYList = ( Resources.iHBoard + 5 );
		}
		
		// Two table sprites plus 5 pixels form the animated height here, where the main and game
		// menus use three.
		int tableHeight =  2*Resources.pSprTable.getHeight()+5 ; 
		Resources.iDspYIn = -tableHeight + Common.barValue( MenuAnimation.iStateOffsetActual, MenuAnimation.iStateOffsetDest,
				tableHeight ) ;
		
		// E.g. iPosYList 40, iHTable 50 and a 16 pixel font give 40 + 50 - 8 = 82, so the
		// caption's middle lies on y 90.
		int iY = Resources.iPosYList + Resources.iHTable - (iHeight >> 1);
		int iX = Resources.iScreenW - iWidth;
		iX = iX >> 1;
		
		pMenuSystem.addMenuItem( new CMenuItem(text,iX,iY,iWidth,iHeight) );
		
		MenuAnimation.openMenu( this );
	}

	
	/**
	 * Builds the about screen: a title item above the table, and positions for the logo, name line
	 * and version line that paintAbout draws.
	 */
	private void prepareAboutMenuItems() {
			
		pMenuSystem.reset();
		Resources.prepareRightAndLeftButtons();
		
		String sAbout = Texts.getString( Texts.ID_ABOUT );
		// Title top is half the board height minus one font height, e.g. iHBoard 60 and a 16 pixel
		// font give 14.
		int iPosYText = ( Resources.iHBoard >> 1  ) - Texts.getFontHeight();
		int iWText = Texts.getTextWidth( sAbout );
		
		iPosYLogo = Resources.iPosYList + (Resources.pSprTable.getHeight() >> 1);
		iPosXLogo = Resources.iScreenW - Resources.pImgLogo.getWidth();
		iPosXLogo = iPosXLogo >> 1;
		
		// The name line has a Spanish and an English spelling, chosen by the current language.
		if (Texts.iLanguage == Texts.LANG_ESPANOL) {
			strAboutText = "Templo de Sudoku";
		} else {
			strAboutText = "Sudoku Temple";
		}
		
		// The name line sits half a description-font height below the logo, and its x centres it
		// by its description-font width.
		iPosYVersion = iPosYLogo + Resources.pImgLogo.getHeight() + (TextsDescription.getFontHeight()>>1);
		iPosXVersion = Resources.iScreenW - TextsDescription.getTextWidth( strAboutText );
		iPosXVersion = iPosXVersion >> 1;
		
		// Subtraction binds tighter than the shift, so the x is (iScreenW - iWText) >> 1, centring
		// the caption.
		pMenuSystem.addMenuItem( new CMenuItem( sAbout, Resources.iScreenW - iWText >> 1, iPosYText, iWText, Texts.getFontHeight() ) ) ;		

		strAboutTextDown = "v 1.0.9";
		// The version line's y steps by the menu font height while its x is centred with the
		// description font width.
		iPosYVersionDown = iPosYVersion + Texts.getFontHeight();
		iPosXVersionDown = Resources.iScreenW - TextsDescription.getTextWidth( strAboutTextDown );
		iPosXVersionDown = iPosXVersionDown >> 1;
		
		MenuAnimation.openMenu( this );
	}
	
	/**
	 * Builds the difficulty menu with three centred captions, each a font height plus half a font
	 * height apart.
	 */
	private void prepareDifficult() {
		pMenuSystem.reset();
		Resources.prepareRightAndLeftButtons();
		int iMenuItems = 0;
		int iHeight = Texts.getFontHeight ();
		int iYGap = iHeight >> 1;
		// Places the middle caption's centre on the middle of three table rows. E.g. iPosYList 40,
		// iHTable 50, iHeight 16 and iYGap 8 give 40 + 75 - 16 - 8 - 8 = 83, then 107 and 131; the
		// middle one spans 107 to 123, centred on 115.
		int iPosY = Resources.iPosYList + ( ( 3* Resources.iHTable ) >> 1 ) - iHeight - iYGap - (iHeight >> 1) ;
		String sTmp = Texts.getString( Texts.ID_EASY );
		int iWidth = Texts.getTextWidth( sTmp );
		int iHeightBoard = iHeight;
		pMenuSystem.addMenuItem( new CMenuItem( sTmp, 
										Resources.iScreenW - iWidth >> 1 , iPosY,
										iWidth, iHeight) );
		iPosY += iHeightBoard + iYGap ;
		DIF_EASY = iMenuItems++;
				
		String sAdd = Texts.getString( Texts.ID_MEDIUM );
		iWidth = Texts.getTextWidth( sAdd );
		pMenuSystem.addMenuItem( new CMenuItem( sAdd, Resources.iScreenW - iWidth >> 1, iPosY, iWidth, iHeight) );
		iPosY += iHeightBoard + iYGap ;
		DIF_MEDIUM = iMenuItems++;
		
		sAdd = Texts.getString( Texts.ID_HARD );
		iWidth = Texts.getTextWidth( sAdd );
		pMenuSystem.addMenuItem( new CMenuItem( sAdd, Resources.iScreenW - iWidth >> 1, iPosY, iWidth, iHeight) );
		DIF_HARD = iMenuItems++;
		
		MenuAnimation.openMenu( this );
	}
	
	
	
	
	
	/**
	 * Builds the continue or new game menu with two captions spaced evenly in three table rows,
	 * restores a remembered selection and opens the menu.
	 */
	private void prepareGameItems() 
	{		
		pMenuSystem.reset();
		
		Resources.prepareRightAndLeftButtons();
		
		int iMenuItems = 0;
		int iHeight = Texts.getFontHeight ();
		// Splits the space left after two captions into seven gaps: three above the first caption
		// and one between them. E.g. iHTable 50 and iHeight 16 give (150 - 32) / 7 = 16 by integer
		// division, putting captions at iPosYList + 48 and 32 pixels lower.
		int yGap = (3*Resources.iHTable - iHeight*2) / 7;
		int iPosY = Resources.iPosYList + yGap*3;
		String sTmp = Texts.getString( Texts.ID_CONTINUE );
		int iWidth = Texts.getTextWidth( sTmp );
		int iHeightBoard = iHeight;
		pMenuSystem.addMenuItem( new CMenuItem( sTmp, 
										Resources.iScreenW - iWidth >> 1 , iPosY,
										iWidth, iHeight) );
		iPosY += iHeightBoard + yGap ;
		SM_CONTINUE = iMenuItems++;
				
		String sAdd = Texts.getString( Texts.ID_NEW_GAME );
		iWidth = Texts.getTextWidth( sAdd );
		pMenuSystem.addMenuItem( new CMenuItem( sAdd, Resources.iScreenW - iWidth >> 1, iPosY, iWidth, iHeight) );
		SM_NEW_GAME = iMenuItems++;
		
			if( bSetSelectedMenuItem )
		{
			pMenuSystem.iSelectedMenuItem = iMenuItemValue;
		}
			
			int tableHeight =  3*Resources.pSprTable.getHeight()+5 ;
			Resources.iDspYIn = -tableHeight + Common.barValue( MenuAnimation.iStateOffsetActual , MenuAnimation.iStateOffsetDest,
					tableHeight ) ;  

		MenuAnimation.openMenu( this );
	}

	
	/**
	 * Grid of x and y pairs per row and column, with its counts and further level-screen
	 * positions; all are static and shared.
	 */
	public static int[][][] iSelectedSetMenuXY = null; 
	public static int iSelectedSetMenuWCount;
	public static int iSelectedSetMenuHCount;
	public static int iPosYNumber;
	public static int iPosYStarFull;
	public static int iPosXStar1;
	public static int iPosXStar2;
	public static int iPosXStar3;
	public static int iPosYLock;
	public static int iPosXLock;
	public static int iLevelSet;
	public static int iLevelActive;
	public static int iHVisibleArea;
	public static int iLevelShift; 
	public static int iHVisibleAreaShift;
	public static int iPosXArrow;
	public static int iPosYArrowUp;
	public static int iPosYArrowDown;
	
	/**
	 * Prints each [x,y] pair of iSelectedSetMenuXY row by row to standard output; the array must
	 * already hold iSelectedSetMenuHCount rows of iSelectedSetMenuWCount pairs, or indexing fails.
	 */
	public static void printSelectedSetMenuXY()
	{
		DebugOutput.traceIn( 100, "ScreenMenu", "printSelectedSetMenuXY()" );
		
		for( int i = 0 ; i < iSelectedSetMenuHCount ; i ++ )
		{
			for( int j = 0 ; j < iSelectedSetMenuWCount ; j++ )
			{
				System.out.print( "[" );
				System.out.print( iSelectedSetMenuXY[i][j][0] );
				System.out.print( "," );
				System.out.print( iSelectedSetMenuXY[i][j][1] );
				System.out.print( "]  " );
			}
			System.out.print( "\n" );
		}
		
		System.out.print( "\n" );
		DebugOutput.traceOut( 100, "ScreenMenu", "printSelectedSetMenuXY()" );
	}
	
	/**
	 * iHInstrAll is the pixel height of all wrapped instruction lines and iHInstrLine the step
	 * between lines; both are static so the static paintNavigArrow and the scroll code can read
	 * them.
	 */
	public static int iHInstrAll = 0;
	public static int iHInstrLine = 0;
	
	
	/**
	 * Builds the instructions screen: a title item, the wrapped instruction text, the text heights
	 * used as scroll limits, the arrow positions, and scroll offsets reset to the top.
	 */
	private void prepareInstructions() {
		DebugOutput.traceIn( 100, "ScreenGame", "prepareInstructions()" );
		pMenuSystem.reset();
		Resources.prepareRightAndLeftButtons();
		String sInstr = Texts.getString( Texts.ID_INSTRUCTIONS );
		// On screens up to 176 wide the title moves up by one more font height.
		int iPosYText = ( Resources.iHBoard >> 1  ) - Texts.getFontHeight();
		if( Resources.iScreenW <= 176 ){
			iPosYText-= Texts.getFontHeight();
		}
		
		int iWText = Texts.getTextWidth( sInstr );
		int iWInstr = Resources.iWTable - (Resources.iWTable>>3);

		Resources.prepareInstruction();
		
		pMenuSystem.addMenuItem( new CMenuItem( sInstr, Resources.iScreenW - iWText >> 1, iPosYText, iWText, Texts.getFontHeight() ) ) ;		
		
		// Instruction, controls and menu description texts are joined with blank lines between
		// them, then wrapped to seven eighths of the table width.
		String text = TextsDescription.getString( TextsDescription.ID_INSTRUCTION ) + "\n\n" + 
		TextsDescription.getString( TextsDescription.ID_CONTROLS ) + "\n\n" + 
		TextsDescription.getString( TextsDescription.ID_MENU_ITEM_DESCR );
		Resources.prepareMultiLineDescriptionText( text, iWInstr );

		iHInstrLine = TextsDescription.getFontHeight() + FontDef.iCharGapSmall;

		// E.g. 25 wrapped lines at 14 pixels give 350; cFontH gets the same value for the touch
		// scroll checks.
		iHInstrAll = iHInstrLine*Resources.vecMultipleLinesDescription.size();
		cFontH = iHInstrAll;
		DebugOutput.trace( 100, "ScreenGame", "iHInstrAll:" + iHInstrAll );
		
		
        // Visible height for the touch checks, the table row height times Resources.iHListCounter.
        iTableHeight = Resources.iHTable*Resources.iHListCounter;
        // Up arrow centred in the first table row; the down arrow goes in the fourth row on large
        // screens, where three rows are painted, and in the third row otherwise.
        iPosYUp = ( Resources.iPosYList + ( (Resources.iHTable -  Resources.pSprButtonIcons.getHeight())>>1 ) );
        if( Resources.iScreenW >= 360 && Resources.iScreenH > 480  ) {
        	iPosYDown = ( Resources.iPosYList + Resources.iHTable*3 + 
        			( (Resources.iHTable -  Resources.pSprButtonIcons.getHeight())>>1 ) );
        }
        else {
        	iPosYDown = ( Resources.iPosYList + Resources.iHTable*2 + 
        			( (Resources.iHTable -  Resources.pSprButtonIcons.getHeight())>>1 ) ); 
        }
        
        iPosXUp = ( (Resources.iScreenW - Resources.pImgScreenButtons.getWidth()
                ) >> 1 );
        iPosXDown = iPosXUp;
        iPosXShiftIcon = 0;
        iPosYShiftIcon = 0;
        
        // Both offsets are cleared so the text opens at its top for touch and key input alike.
        tableMove = 0;
        textOffsetY = 0;
		
		
		
		MenuAnimation.openMenu( this );
		DebugOutput.traceOut( 100, "ScreenGame", "prepareInstructions()" );
	}

	/**
	 * MODE_LOADINGRES, MODE_START and MODE_VOID have no case, so nothing is painted for them.
	 */
	public void paintScreen( Graphics g)
	{
		switch( iMode )
		{
		case MODE_MENU:
			paintModeMenu( g );
			break;
		case MODE_ABOUT:
			paintModeAbout( g );
			break;
		case MODE_INSTRUCTIONS:
			paintModeInstructions( g );
			break;
		case MODE_START_GAME_QUESTION:
			paintStartGameQuestion ( g );
			break;
		case MODE_GAME:
			paintModeGame(g);
			break;	
		case MODE_DIFFICULT:
			paintModeDifficult(g);
			break;
		case MODE_QUIT:
			paintModeQuit(g);
			break;
		}
	}
	
	/**
	 * Clears the screen, then paints background, the table shifted by iDspYIn, the centred
	 * question lines, the menu and both soft buttons; the table and text use iDspYIn whether or
	 * not the animation is idle.
	 */
	public void paintStartGameQuestion( Graphics g ){
		g.setColor( 0 );
		g.fillRect( 0, 0, Resources.iScreenW, Resources.iScreenH );
		paintBackground( g );
		
		pMenuSystem.paintMenu ( g );
		
		Resources.paintList ( g, Resources.iPosYList + Resources.iDspYIn, 2 );
		
		paintHelpSmallText( g );
		
		pMenuSystem.paintMenu( g );
		
		Resources.paintLeftMenuButton( g, 1 );
		Resources.paintRightMenuButton( g, 2 );
	}
	
	/**
	 * Draws each wrapped line centred by its own width, starting at iPosYHelpText plus the
	 * animation offset and stepping iHInstrLine per line; iPosXInstr in Resources is overwritten
	 * on each line.
	 */
	public void paintHelpSmallText( Graphics g ){
		int iPosYText = iPosYHelpText + Resources.iDspYIn;

		for( int i = 0 ; i < Resources.vecMultipleLinesDescription.size() ; i ++ ){
			String strText = (String) Resources.vecMultipleLinesDescription.elementAt( i );
			int iItemW = TextsDescription.getTextWidth( strText );
			Resources.iPosXInstr = ( Resources.iScreenW - iItemW ) >> 1;
			TextsDescription.drawTextAtPos( g, Resources.iPosXInstr, iPosYText, strText );
			iPosYText += iHInstrLine; 
		}
	}
	
	void paintBackground( Graphics g)
	{
		Resources.paintBackground( g );

	}

	
	/**
	 * The table is painted at rest when MenuAnimation is idle and shifted by iDspYIn during an
	 * animation; the quit screen paints one table row where the other menus paint two.
	 */
	private void paintModeQuit(Graphics g) {
		
		g.setColor( 0 );
		g.fillRect( 0, 0, Resources.iScreenW , Resources.iScreenH );	
		
		paintBackground( g ); 
		if( MenuAnimation.iState == MenuAnimation.MSTATE_IDLE )
		  Resources.paintList ( g, Resources.iPosYList, 1 );
		else
		  Resources.paintList( g, Resources.iPosYList + Resources.iDspYIn, 1 ); 
		/* paint board and help */
		pMenuSystem.paintMenu( g );
		
		Resources.paintLeftMenuButton( g, 1 );
		Resources.paintRightMenuButton( g, 2 );
	}
	
	/**
	 * The left soft button is painted only without touch input, matching keyPressedMainMenu, which
	 * acts on the left key only without touch input.
	 */
	private void paintModeMenu( Graphics g)
	{		
		g.setColor( 0 );
		g.fillRect( 0, 0, Resources.iScreenW , Resources.iScreenH );	
		
		paintBackground( g ); 
		if( MenuAnimation.iState == MenuAnimation.MSTATE_IDLE )
			Resources.paintList ( g, Resources.iPosYList, 2 );
		else
			Resources.paintList ( g, Resources.iPosYList + Resources.iDspYIn, 2 );
		/* paint board and help */
		pMenuSystem.paintMenu( g );
		
		if( !Resources.bTouchActivated ){
			Resources.paintLeftMenuButton( g, 1 );
		}
		Resources.paintRightMenuButton( g, 6 );
	}
	
	/**
	 * Same layout as the main menu, with a different right button frame.
	 */
	private void paintModeGame( Graphics g)
	{		
		g.setColor( 0 );
		g.fillRect( 0, 0, Resources.iScreenW , Resources.iScreenH );	
		
		paintBackground( g ); 
		if( MenuAnimation.iState == MenuAnimation.MSTATE_IDLE )
			Resources.paintList ( g, Resources.iPosYList, 2 );
		else
			Resources.paintList ( g, Resources.iPosYList + Resources.iDspYIn, 2 );
		/* paint board and help */
		pMenuSystem.paintMenu( g );
		
		if( !Resources.bTouchActivated ){
			Resources.paintLeftMenuButton( g, 1 );
		}
		Resources.paintRightMenuButton( g, 9 );
	}
	
	/**
	 * Same layout as the continue or new game menu.
	 */
	private void paintModeDifficult( Graphics g)
	{		
		g.setColor( 0 );
		g.fillRect( 0, 0, Resources.iScreenW , Resources.iScreenH );	
		
		paintBackground( g ); 
		if( MenuAnimation.iState == MenuAnimation.MSTATE_IDLE )
			Resources.paintList ( g, Resources.iPosYList, 2 );
		else
			Resources.paintList ( g, Resources.iPosYList + Resources.iDspYIn, 2 );
		/* paint board and help */
		pMenuSystem.paintMenu( g );
		
		if( !Resources.bTouchActivated ){
			Resources.paintLeftMenuButton( g, 1 );
		}
		Resources.paintRightMenuButton( g, 9 );
	}
	
	/**
	 * Only the right (back) button is painted; the clip is reset to the full screen before it so
	 * no clip left from item drawing cuts it off.
	 */
	private void paintModeAbout( Graphics g)
	{		
		g.setColor( 0 );
		g.fillRect( 0, 0, Resources.iScreenW , Resources.iScreenH );	
		
		paintBackground( g ); 
		if( MenuAnimation.iState == MenuAnimation.MSTATE_IDLE )
			Resources.paintList ( g, Resources.iPosYList, 2 );
		else
			Resources.paintList ( g, Resources.iPosYList + Resources.iDspYIn, 2 );
		/* paint board and help */
		pMenuSystem.paintMenu( g );
		
		g.setClipRegion( 0, 0, Resources.iScreenW , Resources.iScreenH );		
		
		Resources.paintRightMenuButton( g, 9 );
	}	
	
	
	/**
	 * Large screens (at least 360 wide, more than 480 tall) get three table rows here, matching
	 * iHCount in renderMenuItem and the down arrow row in prepareInstructions.
	 */
	void paintModeInstructions( Graphics g )
	{
		g.setColor( 0 );
		g.fillRect( 0, 0, Resources.iScreenW , Resources.iScreenH );	
		paintBackground( g ); 
		
		if( MenuAnimation.iState == MenuAnimation.MSTATE_IDLE ){
			if( iMode == MODE_INSTRUCTIONS && Resources.iScreenW >= 360 && Resources.iScreenH > 480  ) {
				Resources.paintList ( g, Resources.iPosYList, 3 );
			}
			else {
				Resources.paintList ( g, Resources.iPosYList, 2 );
			}
		}
		else {
			if( iMode == MODE_INSTRUCTIONS && Resources.iScreenW >= 360 && Resources.iScreenH > 480 )	{
				Resources.paintList ( g, Resources.iPosYList + Resources.iDspYIn, 3 );
			}
			else {
				Resources.paintList ( g, Resources.iPosYList + Resources.iDspYIn, 2 );
			}
		}
		
		pMenuSystem.paintMenu( g );
		Resources.paintRightMenuButton( g, 9);
	}
	
	/**
	 * Draws the scrolled instruction lines clipped to the window of iHCount rows minus half a row,
	 * e.g. iHTable 50 and iHCount 2 give a 75 pixel window. The animation offset is ignored when
	 * MenuAnimation is idle.
	 */
	void paintInstructionScreen( Graphics g, int iPosYDsp, int iHCount ) 
	{
		if( MenuAnimation.iState == MenuAnimation.MSTATE_IDLE ){
			iPosYDsp = 0;
		}
		
		g.setClipRegion( 0, Resources.iPosYInstr + iPosYDsp, Resources.iScreenW, Resources.iHTable*iHCount - (Resources.iHTable >> 1 ) );
		
		int iPosYInstrShift;
		
		// Touch input scrolls by adding the negative tableMove, key input by subtracting
		// textOffsetY, so both move the text up as the offset grows.
		if( Resources.bTouchActivated ){
			iPosYInstrShift = ( Resources.iPosYInstr + tableMove );
		}
		else{
			iPosYInstrShift = ( Resources.iPosYInstr - textOffsetY );
		}
		
		for( int i = 0 ; i < Resources.vecMultipleLinesDescription.size() ; i ++ ){
			String strText = (String) Resources.vecMultipleLinesDescription.elementAt( i );
			int iItemW = TextsDescription.getTextWidth( strText );
			Resources.iPosXInstr = ( Resources.iScreenW - iItemW ) >> 1;
			
			// A line is drawn only when its top lies inside the window, so a line whose top is
			// above the window stays hidden even if its lower part would show.
			if( iPosYInstrShift >= Resources.iPosYInstr && 
		    		iPosYInstrShift <= Resources.iPosYInstr + Resources.iHTable*iHCount - (Resources.iHTable >> 1 )){
				TextsDescription.drawTextAtPos( g, Resources.iPosXInstr, iPosYInstrShift + iPosYDsp, strText );
			}

			iPosYInstrShift += iHInstrLine; 
			
		}	
		// The clip is reset before the arrows so they can be drawn outside the text window.
		g.setClipRegion( 0, 0, Resources.iScreenW , Resources.iScreenH );
		paintNavigArrow( g, iPosYDsp );
        
	}
	
	void paintModeAchevements( Graphics g )
	{
	    paintBackground( g ); 
		pMenuSystem.paintMenu( g );
    }
	
	public static int iDspY = 0;
	
	/**
	 * Draws one menu item for the current mode: the upper image and back place from Resources, an
	 * animation offset for the item, the selection stretch, and then the caption, about content or
	 * instructions text depending on iMode.
	 */
	public void renderMenuItem( Graphics g, CMenuItem pMenuItem, boolean bSelected ) {
		
		int iDspY = 0;
		Resources.renderUpperImage( g, pMenuItem, iMode );
		
		// Number of table rows: one for the quit and question screens, two for the others, three
		// for instructions on large screens.
		int iHCount = 0; 
		if( iMode != MODE_QUIT && iMode != MODE_START_GAME_QUESTION )
			iHCount = 2;
		else 
			iHCount = 1;
		
		if( iMode == MODE_INSTRUCTIONS && Resources.iScreenW >= 360 && Resources.iScreenH > 480  )
			iHCount = 3;
		

		iDspY = Resources.renderBackPlace( g, pMenuItem, iHCount, Resources.iPosYList );
		

		pMenuItem.iDspY = 0;

		// During an animation the item's offset is minus its top plus Common.barValue of the
		// progress scaled to that top; the result is also stored on the item as iDspY.
		if( Resources.animationRun ){
			if( MenuAnimation.iState != MenuAnimation.MSTATE_IDLE ){
				pMenuItem.iDspY = ( -pMenuItem.getTop() + 
						Common.barValue( MenuAnimation.iStateOffsetActual, MenuAnimation.iStateOffsetDest, pMenuItem.getTop() ) );
				iDspY = pMenuItem.iDspY;			
			}
		}
		
		// Stretch of the selected item moves back and forth between 0 and iStrechMenu as
		// pMenuSystem's offset runs up to CHANGING_SELECTED_ITEM_TICKS. When growth reaches the
		// maximum, bFinishMove flips and the offset restarts so it shrinks, and reaching 0 flips
		// it back.
		int iStretch = 0;
		if( bSelected )
		{
			if( bFinishMove )
				iStretch = iStrechMenu - Common.barValue( pMenuSystem.iMenuChangingSelectedItemOffset, MenuSystem.CHANGING_SELECTED_ITEM_TICKS, iStrechMenu );
			else
				iStretch = Common.barValue( pMenuSystem.iMenuChangingSelectedItemOffset, MenuSystem.CHANGING_SELECTED_ITEM_TICKS, iStrechMenu );
			if( iStretch == iStrechMenu && !bFinishMove )
			{
				bFinishMove = true;
				pMenuSystem.iMenuChangingSelectedItemOffset = 0;
			}
			else if( iStretch == 0 && bFinishMove )
			{
				bFinishMove = false;
				pMenuSystem.iMenuChangingSelectedItemOffset = 0;
			}
		}
		
		// Under touch input the stretch is forced to 0, though the phase flags above still change.
		if( Resources.bTouchActivated ){
			iStretch = 0;
		}
		
		switch( iMode )
		{
		case MODE_MENU:
		case MODE_GAME:
		case MODE_DIFFICULT:
        			
			// Captions are clipped to iHCount + 1 table rows from the list top, so items moving
			// during an animation are cut at that edge.
			g.setClipRegion( 0, Resources.iPosYList, Resources.iScreenW, Resources.iHTable*( iHCount + 1 ) );
			
        	Texts.drawTextAtPos( g, pMenuItem.getLeft(), pMenuItem.getTop()
                       , pMenuItem.getCaption() );
			
			
			g.setClipRegion( 0, 0, Resources.iScreenW , Resources.iScreenH );
			
			
        	// Without touch the check sprite is drawn centred under the selected caption; e.g.
        	// left 50, width 60 and a 10 pixel sprite give x 50 + 30 - 5 = 75.
        	if( bSelected && !Resources.bTouchActivated ){
                Resources.paintSprite( g, Resources.pSprCheck, 0, (pMenuItem.getLeft() + (pMenuItem.getWidth()>>1)) - (Resources.pSprCheck.getWidth()>>1),
                         pMenuItem.getTop() + pMenuItem.getHeight());
            }
		break;
		case MODE_ABOUT:
			paintAbout(g, Resources.iDspYIn );
		break;
		case MODE_INSTRUCTIONS:
			paintInstructionScreen(g, Resources.iDspYIn, iHCount );
		break;
		case MODE_START_GAME_QUESTION:
		case MODE_QUIT:
			
        	g.setClipRegion( 0, Resources.iPosYList, Resources.iScreenW, Resources.iHTable*( iHCount + 1 ) );
        	
        	Texts.drawTextAtPos( g, pMenuItem.getLeft(), pMenuItem.getTop()
                       , pMenuItem.getCaption() );
			
			
			g.setClipRegion( 0, 0, Resources.iScreenW , Resources.iScreenH );
			break;
		}
	}
	
	/**
	 * Draws the logo, name line and version line, shifted by the given offset only while
	 * MenuAnimation is not idle, so they rest at their prepared positions otherwise.
	 */
	public void paintAbout( Graphics g, int iPosYDsp ) {
		
		if( MenuAnimation.iState != MenuAnimation.MSTATE_IDLE ){			
			
			
			Resources.pImgLogo.drawAtPoint(g, iPosXLogo, iPosYLogo + iPosYDsp);
			TextsDescription.drawTextAtPos( g, iPosXVersion, iPosYVersion + iPosYDsp, strAboutText );
			TextsDescription.drawTextAtPos( g, iPosXVersionDown, iPosYVersionDown + iPosYDsp, strAboutTextDown );
			
		}
		else{
			Resources.pImgLogo.drawAtPoint(g, iPosXLogo, iPosYLogo);
			TextsDescription.drawTextAtPos( g, iPosXVersion, iPosYVersion, strAboutText );
			TextsDescription.drawTextAtPos( g, iPosXVersionDown, iPosYVersionDown, strAboutTextDown );
		}
	}
	
	public void paintGame( Graphics g, CMenuItem pMenuItem, boolean bSelected ,int iStretch ) {
		
	}
	
	/**
	 * Draws the up and down scroll arrows for the instructions text and returns at once when the
	 * text is shorter than the table. The up arrow (frame 7) shows when the offset is not at the
	 * top, and the down arrow (frame 8) when it is not at the bottom limit: -(cFontH - iHTable)
	 * for touch, iHInstrAll - iHTable for keys.
	 */
	public static void paintNavigArrow( Graphics g, int shiftY )
    {
        boolean bPointerDragged = true;
        
        bPointerDragged = false;
        
        if( cFontH - iTableHeight < 0 )
        	return;
        
        /* arrows */
        if( Resources.bTouchActivated )
        {           
            
            
            if( !bPointerDragged )
            {
                 if( tableMove != 0 )
                 {
                     if( ( tableMove != -(cFontH - Resources.iHTable ) ) )
                     {
                         Resources.paintSprite( g, Resources.pSprButtonIcons, 7, iPosXUp + iPosXShiftIcon, iPosYUp + iPosYShiftIcon + shiftY);
                     }
                     else
                     {
                         Resources.paintSprite( g, Resources.pSprButtonIcons, 7, iPosXUp + iPosXShiftIcon, iPosYUp + iPosYShiftIcon + shiftY);
                     }
                 }
                 if( ( tableMove != -(cFontH - Resources.iHTable) ) )
                 {
                     if( tableMove != 0 )
                     {
                         Resources.paintSprite( g, Resources.pSprButtonIcons, 8, iPosXDown + iPosXShiftIcon, iPosYDown + iPosYShiftIcon + shiftY );
                     }
                     else
                     {
                         Resources.paintSprite( g, Resources.pSprButtonIcons, 8, iPosXDown + iPosXShiftIcon, iPosYDown + iPosYShiftIcon + shiftY );
                     }
                 }
            }
            else
            {
                if( tableMove != 0 )
                {
                    if( tableMove != -(cFontH - Resources.iHTable) )
                    {
                        Resources.paintSprite( g, Resources.pSprButtonIcons, 7, iPosXUp + iPosXShiftIcon, iPosYUp + iPosYShiftIcon + shiftY);
                    }
                    else
                    {
                        Resources.paintSprite( g, Resources.pSprButtonIcons, 7, iPosXUp + iPosXShiftIcon, iPosYUp + iPosYShiftIcon + shiftY);
                    }
                }
                if( tableMove != -(cFontH - Resources.iHTable) )
                {
                    if( tableMove != 0 )
                    {
                        Resources.paintSprite( g, Resources.pSprButtonIcons, 8, iPosXDown + iPosXShiftIcon, iPosYDown + iPosYShiftIcon + shiftY );
                    }
                    else
                    {
                        Resources.paintSprite( g, Resources.pSprButtonIcons, 8, iPosXDown + iPosXShiftIcon, iPosYDown + iPosYShiftIcon + shiftY );
                    }
                }
            }
            
            
        }
        else
        {
            if( textOffsetY != 0 )
            {
                if( ( textOffsetY != iHInstrAll - Resources.iHTable) )
                {
                    Resources.paintSprite( g, Resources.pSprButtonIcons, 7, iPosXUp + iPosXShiftIcon, iPosYUp + iPosYShiftIcon + shiftY);
                }
                else
                {
                    Resources.paintSprite( g, Resources.pSprButtonIcons, 7, iPosXUp + iPosXShiftIcon, iPosYUp + iPosYShiftIcon + shiftY);
                }
            }
            if( ( textOffsetY != iHInstrAll - Resources.iHTable) )
            {
                if( textOffsetY != 0 )
                {
                    Resources.paintSprite( g, Resources.pSprButtonIcons, 8, iPosXDown + iPosXShiftIcon, iPosYDown + iPosYShiftIcon + shiftY );
                }
                else
                {
                    Resources.paintSprite( g, Resources.pSprButtonIcons, 8, iPosXDown + iPosXShiftIcon, iPosYDown + iPosYShiftIcon + shiftY );
                }
            }
        }
    }
	

	
	
	/**
	 * Paints the continue caption in the system font twice, black at the centre and white one
	 * pixel up and left, over a black screen, then the left soft button.
	 */
	private void paintContinue(Graphics g) 
	{
		int iScreenW = g.getWidth () ;
		int iScreenH = g.getHeight () ;
		
		g.setColor( 0 );
		g.fillRect(0,0,Resources.iScreenW, Resources.iScreenH );
			
		javax.microedition.lcdui.Graphics pTmpGraphics = g.getMicroeditionGraphics();
		String sText = Texts.getString( Texts.ID_CONTINUE );
		pTmpGraphics.setFont( MyApplication.pSystemFont );
		pTmpGraphics.setColor( 0 );
		pTmpGraphics.drawString( sText, iScreenW / 2, iScreenH / 2 , javax.microedition.lcdui.Graphics.HCENTER | javax.microedition.lcdui.Graphics.TOP);
		pTmpGraphics.setColor( 0xffffff );
		pTmpGraphics.drawString( sText, iScreenW / 2 - 1, iScreenH / 2 - 1, javax.microedition.lcdui.Graphics.HCENTER | javax.microedition.lcdui.Graphics.TOP);
		Resources.paintLeftMenuButton( g, 1 );
	}
	
	/**
	 * myKey is polled for keys held during a frame, while pKey is the event object reused by the
	 * pointer handlers.
	 */
	Keys myKey;
	Key pKey;

	/**
	 * Key events are ignored while a menu animation runs, so a second press cannot overwrite
	 * iNextMode before onMenuClosed applies it.
	 */
	public void keyPressed( Key pKey ){	
		DebugOutput.trace( 100, "ScreenMenu", "iMode:" + iMode );
		
		if( MenuAnimation.iState != MenuAnimation.MSTATE_IDLE )
			return;
		switch( iMode )
		{
		case MODE_MENU:
			keyPressedMainMenu(pKey);
			break;
		case MODE_INSTRUCTIONS:
			keyPressedModeInstructions( pKey );
			break;
		case MODE_START_GAME_QUESTION:
			keyPressedGameQuestion( pKey );
			break;
		case MODE_ABOUT:
			keyPressedAbout( pKey );
			break;
		case MODE_GAME:
			keyPressedGame( pKey );
			break;
		case MODE_DIFFICULT:
			keyPressedDifficult( pKey );
			break;	
		case MODE_QUIT:
			// In the quit menu the left soft key stops the application and the right one returns
			// to the main menu.
			if( pKey.iValue == Keys.KEY_FNLEFT )
			{
				Application.getSingleton().stop();
				return;
			}
			if( pKey.iValue == Keys.KEY_FNRIGHT )
			{
				iNextMode = MODE_MENU;
				Resources.bButtonOut = true; 
				MenuAnimation.closeMenu( this );
				return;
			} 
			break;
		}
		DebugOutput.traceNoIndent ( 100, "ScreenMenu", "pMyApplication.repaintScreen()");

		pMyApplication.repaintScreen();
	}
	
	/**
	 * The right soft key returns to the main menu with the about item reselected.
	 */
	public void keyPressedAbout(Key pKey) {
		if( pKey.iValue == Keys.KEY_FNRIGHT)
		{
			bSetSelectedMenuItem = true;
			iMenuItemValue = MI_ABOUT;
			Resources.resetListAnimation();
			
			Resources.bButtonOut = true;
			iNextMode = MODE_MENU;
			MenuAnimation.closeMenu( this );
			return ;
		}
	
	}

	/**
	 * Undoes one visible-area step of iLevelShift once the menu has shifted up; shiftUpLevelSet
	 * adds that step before shifting the menu down.
	 */
	public void onMenuShiftedUp() {
		iLevelShift -= iHVisibleAreaShift;
	}

	public void shiftDownLevelSet() {
		MenuAnimation.shiftMenu( this, MenuAnimation.MSTATE_SHIFT_UP );
	}

	public void shiftUpLevelSet() {
		iLevelShift += iHVisibleAreaShift;
		MenuAnimation.shiftMenu( this, MenuAnimation.MSTATE_SHIFT_DOWN );
	}

	/**
	 * The right soft key returns to the main menu with the instructions item reselected. Up and
	 * down keys scroll by half a step: tableMove under touch, textOffsetY otherwise.
	 */
	public void keyPressedModeInstructions(Key pKey) 
	{
		if( pKey.iValue == Keys.KEY_FNRIGHT )
		{			
			Resources.bButtonOut = true;
			Resources.resetListAnimation();
			bSetSelectedMenuItem = true;
			iMenuItemValue = MI_INSTRUCTIONS;
			iNextMode = MODE_MENU;
			MenuAnimation.closeMenu( this );			
			return ;
		}
		
		 // Up is detected from both the polled key state and the event, including the raw codes
		 // 116 and 101; only a polled up action sets MyApplication.bOnPause to true, the other
		 // triggers set it to false.
		 if(  myKey.isKeyPressed( Canvas.KEY_NUM2 ) ||
			    	   	myKey.isKeyPressed( Canvas.UP ) ||
			    	   	pKey.iGameAction == Canvas.UP ||
			    	   	pKey.iValue == Canvas.KEY_NUM2 ||
			    	   	myKey.isKeyPressed( 116 ) ||   	    		    		
			    	   	myKey.isKeyPressed( 101 ) )
		 {
				if( myKey.isKeyPressed( Canvas.UP ) )
					MyApplication.bOnPause = true;
				else
					MyApplication.bOnPause = false;    	   	
	
		    	 	if( Resources.bTouchActivated )
				    {
				    	// The touch step is half the description font height and the key step half
				    	// a line height, each clamped at the top.
				    	tableMove += ( TextsDescription.getFontHeight() >>1);
				    	if( tableMove > 0 )
						    tableMove = 0;
				    }
				    else
				    {
				    	textOffsetY -= iHInstrLine >> 1;
				    	if( textOffsetY < 0 )
				    		textOffsetY = 0;
				    }
		 }
        else if(  pKey.iValue == Canvas.KEY_NUM8 ||
                pKey.iGameAction == Canvas.DOWN ||
                pKey.iValue == 120 || 
                pKey.iValue == 98
        			)
	    {					
			// Down only scrolls when the text is taller than one table row; the touch offset is
			// clamped at -(iHInstrAll - iHTable) and the key offset at maxOffsetY.
			int maxOffsetY = iHInstrAll - Resources.iHTable;
			if( maxOffsetY > 0 )
			{
				if( Resources.bTouchActivated )
				{

	            	tableMove -= iHInstrLine >> 1;
	                if( tableMove < -(iHInstrAll - Resources.iHTable) )
	                    tableMove = -(iHInstrAll - Resources.iHTable);
	                
	                DebugOutput.traceNoIndent ( 100, "ScreenMenu", "bTouchActivated here is tableMove:" + tableMove);
				}
				else
				{
					textOffsetY += iHInstrLine >> 1;
					DebugOutput.traceNoIndent ( 100, "ScreenMenu", "here is textOffsetY:" + textOffsetY);
					if( textOffsetY > maxOffsetY )
						textOffsetY = maxOffsetY;
				}
			
				DebugOutput.trace( 100, "ScreenMenu", "keyPressedModeInstructions maxOffsetY:" + maxOffsetY + 
						" textOffsetY:" +textOffsetY);
				
			}
	    }  	             
      
	}
	
	/**
	 * The right soft key opens the quit menu and remembers the current selection for the return.
	 * Without touch, the left key or fire activates the selected item; any other key goes to
	 * MenuSystem, which changes the selection.
	 */
	public void keyPressedMainMenu(Key pKey) 
	{
		if( pKey.iValue == Keys.KEY_FNRIGHT )
	    {
	    	iNextMode = MODE_QUIT;
	    	Resources.bButtonOut = true; 
			iMenuItemValue = pMenuSystem.iSelectedMenuItem;
			bSetSelectedMenuItem = true;
			MenuAnimation.closeMenu( this );
	    	return;
	    }
	    else if( !Resources.bTouchActivated && (pKey.iValue == Keys.KEY_FNLEFT || pKey.iGameAction == Canvas.FIRE ) )
	    {	        
	        onMenuItemActivatedMenuItem( pMenuSystem.iSelectedMenuItem );
	        return;
	    }
	    else
	    {
	    	DebugOutput.trace( 100, "ScreenMenu", "keyPressedMainMenu" );
	    	pMenuSystem.keyPressed( pKey );
	    	pMyApplication.repaintScreen();
	    }
	}

	/**
	 * Going back: a first game returns to the main menu with play selected, otherwise to the
	 * continue or new game menu with new game selected.
	 */
	public void keyPressedDifficult(Key pKey) 
	{		
		if( pKey.iValue == Keys.KEY_FNRIGHT )
	    {
			if( Profile.bFirstGame )
			{
				iNextMode = MODE_MENU;
				iMenuItemValue = MI_PLAY;
			}
			else
			{
				iNextMode = MODE_GAME;
				iMenuItemValue = SM_NEW_GAME;
			}
			bSetSelectedMenuItem = true;
	    	Resources.bButtonOut = true; 
			MenuAnimation.closeMenu( this );
			return;
	    }
	    else if( !Resources.bTouchActivated && (pKey.iValue == Keys.KEY_FNLEFT || pKey.iGameAction == Canvas.FIRE ) )
	    {	        
	        onMenuItemActivatedDifficult( pMenuSystem.iSelectedMenuItem );
	    }
	    else
	    	pMenuSystem.keyPressed( pKey );
	}
	
	/**
	 * The right soft key returns to the main menu; the flag for reselecting an item keeps whatever
	 * value it already had.
	 */
	public void keyPressedGame(Key pKey) 
	{		
		if( pKey.iValue == Keys.KEY_FNRIGHT )
	    {
			iNextMode = MODE_MENU;
	    	Resources.bButtonOut = true; 
			MenuAnimation.closeMenu( this );
			return;
	    }
	    else if( !Resources.bTouchActivated && (pKey.iValue == Keys.KEY_FNLEFT || pKey.iGameAction == Canvas.FIRE ) )
	    {	        
	        onMenuItemActivatedGameItem( pMenuSystem.iSelectedMenuItem );
	    }
	    else
	    	pMenuSystem.keyPressed( pKey );
	}

	
	/**
	 * The right soft key answers no and returns to the continue or new game menu; the left one
	 * answers yes and opens the difficulty menu.
	 */
	public void keyPressedGameQuestion(Key pKey) 
	{		
		if( pKey.iValue == Keys.KEY_FNRIGHT )
	    {
			iNextMode = MODE_GAME;
	    	Resources.bButtonOut = true; 
			MenuAnimation.closeMenu( this );
			return;
	    }
	    else if( pKey.iValue == Keys.KEY_FNLEFT )
	    {	        
	        startNewGame();
	        return;
	    }
	}

	/**
	 * Called by MenuSystem when an item is activated; only the main, game and difficulty menus
	 * respond, and other modes ignore the call.
	 */
	public void onMenuItemActivated( int iMenuItem )
	{
		DebugOutput.traceIn( 100, "ScreenMenu",  "activateMenuItem(" + iMenuItem +")" );
		switch( iMode )
	    {
			case MODE_MENU:
				onMenuItemActivatedMenuItem( iMenuItem );
				break;
			case MODE_GAME:
				onMenuItemActivatedGameItem( iMenuItem );
				break;
			case MODE_DIFFICULT:
				onMenuItemActivatedDifficult( iMenuItem );
				break;
		    default:
		        break;
	    }
		DebugOutput.traceOut( 100, "ScreenMenu", "activateMenuItem()" );
	}

	private void onMenuItemActivatedDifficult(int iMenuItem) 
	{
		DebugOutput.traceIn( 100, "ScreenMenu",  "onMenuItemActivatedDifficult(" + iMenuItem +")" );
		
		startNewGameDifficult(iMenuItem);
		DebugOutput.traceOut( 100, "ScreenMenu", "onMenuItemActivatedDifficult(" + iMenuItem +")" );	
	}	
	
	/**
	 * Resets the application status before either choice; continue loads the saved game, and new
	 * game first asks for confirmation.
	 */
	private void onMenuItemActivatedGameItem(int iMenuItem) {
		DebugOutput.traceIn( 100, "ScreenMenu",  "onMenuItemActivatedGameItem(" + iMenuItem +")" );
		
		MyApplication.resetStatus();
		
		if( iMenuItem == SM_CONTINUE )
		{
			DebugOutput.trace( 100, "ScreenMenu", "SM_CONTINUE" );
			startContinue();
			DebugOutput.traceOut( 100, "ScreenMenu", "onMenuItemActivatedGameItem(" + iMenuItem +")" );
			return;
		}	
		else if( iMenuItem == SM_NEW_GAME  )
		{
			DebugOutput.trace( 100, "ScreenMenu", "SM_NEW_GAME" );
			startNewGameQuestion();
			DebugOutput.traceOut( 100, "ScreenMenu", "onMenuItemActivatedGameItem(" + iMenuItem +")" );
			return;
		}
	}

	/**
	 * Clears the remembered selection so a later rebuild does not restore an old item, then acts
	 * on the item by its MI_ index.
	 */
	private void onMenuItemActivatedMenuItem(int iMenuItem) {
		
		bSetSelectedMenuItem = false;
		DebugOutput.traceIn( 100, "ScreenMenu",  "activateMainMenuItem(" + iMenuItem +")" );
		// Play loads the saved profile first, because bFirstGame decides between the difficulty
		// menu (no game yet) and the continue or new game menu.
		if( iMenuItem == MI_PLAY ){
			Profile.loadGame();
			if( Profile.bFirstGame )
			{				
				iNextMode = MODE_DIFFICULT;
			}
			else{
				iNextMode = MODE_GAME;
			}
			Resources.bButtonOut = true;
			MenuAnimation.closeMenu( this );
			return;			
		}
		else if( iMenuItem == MI_ABOUT  ){			
			iNextMode = MODE_ABOUT;
			Resources.bButtonOut = true;
			MenuAnimation.closeMenu( this );
			return;
		}		
		else if( iMenuItem == MI_INSTRUCTIONS  ){
			Resources.bButtonOut = true;
			Resources.prepareInstruction();
			iNextMode = MODE_INSTRUCTIONS;
			MenuAnimation.closeMenu( this );
		return;
		}
		else if( iMenuItem == MI_SOUND  ){
			
			// Toggles music without changing menus: the sound manager is switched, the caption is
			// rewritten and recentred, and iRight is updated so the tap area follows the new width
			// (e.g. width 80 on a 240 screen gives x 80, right 160). The profile is then saved.
			if( Profile.bMusic )
			{
				Profile.bMusic = false;
				if( MyApplication.soundManager.IsSoundOn() )
				{
					MyApplication.soundManager.SetSoundOn( false );
					MyApplication.soundManager.Stop();
				}
				CMenuItem x = (CMenuItem)pMenuSystem.vecMenuItems.elementAt( iMenuItem );
				x.strCaption =  Texts.getString( Texts.ID_SOUND ) + "" + Texts.getString( Texts.ID_SOUND_OFF );
				x.iWidth = Texts.getTextWidth( x.strCaption );
				x.iPosX = ( Resources.iScreenW - x.iWidth ) >> 1;
				x.iRight = x.iPosX+x.iWidth;
			}
			else
			{
				Profile.bMusic = true;
				MyApplication.soundManager.SetSoundOn( true );
				MyApplication.soundManager.Play(Sounds.SOUND_MENU, -1);

				CMenuItem x = (CMenuItem)pMenuSystem.vecMenuItems.elementAt( iMenuItem );
				x.strCaption =  Texts.getString( Texts.ID_SOUND ) + "" + Texts.getString( Texts.ID_SOUND_ON );
				x.iWidth = Texts.getTextWidth( x.strCaption );
				x.iPosX = ( Resources.iScreenW - x.iWidth ) >> 1;
				x.iRight = x.iPosX+x.iWidth;				
			}
			Profile.save();
			return;		
		}		
		DebugOutput.traceOut( 100, "ScreenMenu", "activateMainMenuItem()" );		
	}

	/**
	 * Stores the difficulty (the item index), marks a new game and moves to MODE_START, so
	 * onMenuClosed calls startGame after the closing animation.
	 */
	private void startNewGameDifficult(int iDiff)
	{		
		iNextMode = MODE_START;
    	Resources.bButtonOut = true;
    	Resources.iNewGameDifficult = iDiff;
    	Resources.bNewGame = true;
		MenuAnimation.closeMenu( this );
	}
	
	private void startNewGameQuestion()
	{		
		iNextMode = MODE_START_GAME_QUESTION;
    	Resources.bButtonOut = true; 
		MenuAnimation.closeMenu( this );
	}
		
	private void startNewGame()
	{		
		iNextMode = MODE_DIFFICULT;
    	Resources.bButtonOut = true; 
		MenuAnimation.closeMenu( this );
	}
	
	/**
	 * Marks the game to be loaded rather than created, then moves to MODE_START like a new game.
	 */
	private void startContinue()
	{
    	Resources.iNewGameDifficult = Resources.PLAY_LOAD_GAME;
    	Resources.bNewGame = false;
		iNextMode = MODE_START;
    	Resources.bButtonOut = true;
		MenuAnimation.closeMenu( this );
	}
	
	/**
	 * Frees menu resources before creating ScreenGame, makes it the active screen and clears
	 * MyApplication.pScrMenu; the VOID mode stops this instance from painting or handling keys,
	 * and the explicit collection asks for the freed memory to be reclaimed.
	 */
	private void startGame()
	{
		DebugOutput.traceIn( 100, "ScreenMenu", "startGame()");
		Resources.releaseMenuResources();
		MyApplication.pScrGame = new ScreenGame();
		MyApplication.pActiveScreen = MyApplication.pScrGame;
		MyApplication.pScrMenu = null;
		System.gc();
		iMode = MODE_VOID;
		DebugOutput.traceOut( 100, "ScreenMenu", "startGame()");
	}
	
	public void keyReleased( Key pKey ){
		
	}
	
	/**
	 * Taps on the soft buttons become synthetic key presses through keyPressed, which still
	 * ignores them during an animation; the left button test gets 20 as its third argument. Other
	 * taps in list modes go to MenuSystem, the about screen only reacts to its back button, and
	 * instructions record the drag start.
	 */
	public void pointerPressed( int x, int y ) 
	{
		
		switch( iMode )
	    {
	    	case MODE_MENU :
	    	case MODE_GAME :
	    	case MODE_DIFFICULT:
	    	case MODE_QUIT:
	    	case MODE_START_GAME_QUESTION:
				if( Resources.pressedLeftButton( x, y , 20 ) )
			    {	        
			        pKey.iValue = Keys.KEY_FNLEFT;
			        keyPressed( pKey );
			        return;
			    }
			    else if( Resources.pressedRightButton( x, y ) )
			    {
			    	pKey.iValue = Keys.KEY_FNRIGHT;
			    	keyPressed( pKey );
			    	return;
			    }
	    		pMenuSystem.pointerPressed( x, y );
	    		break;
	    	case MODE_ABOUT :	    		
				if( Resources.pressedRightButton( x, y ) )
			    {
			    	pKey.iValue = Keys.KEY_FNRIGHT;
			    	keyPressed( pKey );
			    	return;
			    }
				break;
	    	case MODE_INSTRUCTIONS:
	    		pointerPressedInstruction( x, y );
	    		break;
	    }
		pMyApplication.repaintScreen();	
		
	}
	
	/**
	 * Resets the level-move marker and timer, turns soft button taps into key presses (left test
	 * with 30), and otherwise stores the tap y as the drag start.
	 */
	public void pointerPressedSelectLevel( int x, int y ) {
		
		iPosYMoveLevel = -1;
		lTimeSetLevel = 0;
		if( Resources.pressedLeftButton( x, y , 30 ) )
        {
            pKey.iValue = Keys.KEY_FNLEFT;
            keyPressed( pKey );
            return;
        }
        else if( Resources.pressedRightButton( x, y ) )
        {
        	pKey.iValue = Keys.KEY_FNRIGHT;
        	keyPressed( pKey );
        	return;
        }
    	
    	yDrag = y;
	}
	
	public static int iPosYMoveLevel = -1;
	
	public static long lTimeSetLevel = 0;
	
	public int yDrag;
	public static boolean bContinue = false;
	
	/**
	 * Stores the tap y before the button check so a following drag measures its movement from this
	 * point.
	 */
	public void pointerPressedInstruction( int x, int y )
    {
        moveTableY = y;
        instructionReleased = false;
        if( Resources.pressedRightButton(x , y ) )
        {
            pKey.iValue = Keys.KEY_FNRIGHT;
            keyPressed( pKey );
            return;
        }
    }
	
	/**
	 * Inclusive hit test of the down arrow against the button image size; e.g. arrow at 100,200
	 * with a 20 by 20 image accepts x 100 to 120 and y 200 to 220.
	 */
	public boolean pressedInstructionDown( int x, int y )
    {
		
    	
        int iW = Resources.pImgScreenButtons.getWidth();
        int iH = Resources.pImgScreenButtons.getHeight();
           
        if( y >= iPosYDown && y <= iPosYDown + iH )
        	if( x >= iPosXDown && x <= iPosXDown + iW ){
        		return true;
        	}else {
        		return false;
        	}
        else {
        	return false;
        }
              
    }
    
    
    /**
     * Same inclusive test for the up arrow at iPosXUp, iPosYUp.
     */
    public boolean pressedInstructionUp( int x, int y )
    {
    	
        int iW = Resources.pImgScreenButtons.getWidth();
        int iH = Resources.pImgScreenButtons.getHeight();
           
        if( y >= iPosYUp && y <= iPosYUp + iH )
            if( x >= iPosXUp && x <= iPosXUp + iW )
                return true;
            else
                return false;
        else 
        	return false;        
    }

	/**
	 * Returns true whatever the coordinates, only tracing the call.
	 */
	public boolean pressedPlay(int x, int y) {
		DebugOutput.traceIn( 100, "ScreenMenu", "pressedPlay()");
		DebugOutput.traceOut( 100, "ScreenMenu", "pressedPlay = true");
		return true;
	}
	
	/**
	 * On release in the instructions screen, tableMove is clamped to between -(cFontH -
	 * iTableHeight) and 0, and the scroll speed is cleared whenever a limit is hit. E.g. cFontH
	 * 350, iTableHeight 100 and tableMove -260 give -250.
	 */
	public void pointerReleased( int x, int y ) 
	{
        
	    if( iMode == MODE_INSTRUCTIONS )
	    {
	        DebugOutput.trace( 100, "ScreenMenu", "pointer released, set table move" );
	                if( tableMove < -(cFontH - iTableHeight ) )
	                {
	                    tableMove = -(cFontH - iTableHeight );
		                moveTableAcc = 0;
	                }
	                
	                if( tableMove > 0 )
	                {
	                    tableMove = 0;
		                moveTableAcc = 0;
	                }
	    }
	    bKeyDown = false;
        bKeyUp = false;
	    
	}
	
	/**
	 * The pointer's y change since the last event becomes the scroll speed and one step is applied
	 * at once. E.g. moveTableY 200 and y 188 give speed -12: the text moves 12 pixels up and the
	 * speed eases to -10.
	 */
	public void pointerDragged( int x, int y ) 
	{
	    if( iMode == MODE_INSTRUCTIONS )
	    {
	        if( cFontH - iTableHeight < 0 )
	        	return;
	        
	        if( y < moveTableY )
	        {
	        	moveTableAcc = -( moveTableY - y );
	        }
	        else 
	        {
	        	moveTableAcc = y - moveTableY;
	        }
	        
	        moveTableY = y; 
	        instructionReleased = false;
	        
	        runInstruction();
	    }
	}
	
	/**
	 * On pause in the main menu the sound caption shows off and is recentred, while Profile.bMusic
	 * is left unchanged so onResume can restore the music.
	 */
	public void onPause( ){
		if( iMode == MODE_MENU )
		{
			CMenuItem x = (CMenuItem)pMenuSystem.vecMenuItems.elementAt( MI_SOUND );
			x.strCaption =  Texts.getString( Texts.ID_SOUND ) + "" + Texts.getString( Texts.ID_SOUND_OFF );
			x.iWidth = Texts.getTextWidth( x.strCaption );
			x.iPosX = ( Resources.iScreenW - x.iWidth ) >> 1;
			x.iRight = x.iPosX+x.iWidth;
		}		
	}

	/**
	 * On resume the menu music restarts if the profile has music on, and in the main menu the
	 * sound caption goes back to on, with its position and tap area recentred.
	 */
	public void onResume() {
		DebugOutput.traceNoIndent ( 100, "ScreenMenu", "onResume");
		if( Profile.bMusic )
		{
			DebugOutput.traceNoIndent ( 100, "ScreenMenu", "PlayMusic");
				
			MyApplication.soundManager.SetSoundOn( true );
			MyApplication.soundManager.Play(Sounds.SOUND_MENU, -1);
			if( iMode == MODE_MENU )
			{
				CMenuItem x = (CMenuItem)pMenuSystem.vecMenuItems.elementAt( MI_SOUND );
				x.strCaption =  Texts.getString( Texts.ID_SOUND ) + "" + Texts.getString( Texts.ID_SOUND_ON );
				x.iWidth = Texts.getTextWidth( x.strCaption );
				x.iPosX = ( Resources.iScreenW - x.iWidth ) >> 1;
				x.iRight = x.iPosX+x.iWidth;
			}		
		}		
	}
	
	
}
