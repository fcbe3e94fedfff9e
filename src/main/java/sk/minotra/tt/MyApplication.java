package sk.minotra.tt;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Font;

import simple.core.Application;
import simple.debug.DebugOutput;
import simple.events.Event;
import simple.input.Key;
import simple.input.Keys;
import simple.input.Pointer;
import simple.input.Pointers;
import simple.video.Graphics;
import simple.video.Screen;

/**
 * Reports the platform's callbacks to whichever screen is in pActiveScreen. The splash screen is
 * created on the first update.
 */
public class MyApplication extends Application {
	public static IScreen pActiveScreen = null;
	public static ScreenSplash pScrSplash = null;
	public static ScreenMenu pScrMenu = null;
	public static ScreenGame pScrGame = null;

	public static boolean bLoading = false;

	public static Font pSystemFont = null;

	public static boolean bMusicOn = false;

	public static SoundManager soundManager;
	public static int ikey = 0;

	long lLastRun;
	  
	/**
	 * getInstance returns the last constructed instance. Both music channels start at volume 100.
	 */
	public MyApplication() {
		DebugOutput.setDebugLevel(1000);

		pSystemFont = Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN, Font.SIZE_SMALL);		
		
		soundManager = new SoundManager(1);
		soundManager.LoadPlayList(Sounds.GAME_SOUND_FILES, Sounds.GAME_SOUND_TYPES, Sounds.GAME_SOUND_FLAGS);
        soundManager.SetVolume(soundManager.getChannel(Sounds.SOUND_MENU), 100);
		soundManager.SetVolume(soundManager.getChannel(Sounds.SOUND_GAME), 100);
		  
		pInstance = this;
		
      lLastKeyUsedTime = System.currentTimeMillis();
      
      bApplicationPaused = false;
      
      iRun = 0;
	}

	static MyApplication pInstance = null;
	public static MyApplication getInstance() {
		return pInstance;
	}
	public static int iRun = 0;
	public static boolean bStartUpdate = false;
	public static  boolean bStartPaint = false;
	
	@Override
	public synchronized void update() {		
		// The first update creates the splash screen, so screens exist only after the update loop
		// starts.
		if (pActiveScreen == null) {			
			pScrSplash = new ScreenSplash();
			pActiveScreen = pScrSplash;			
		}
		
		bStartUpdate = true;
		// While a size change is in progress the active screen is not updated and iRun does not
		// count.
		if(MyApplication.bChangeSize) return;
		    	
    	iRun++;    
    	     
		if (pActiveScreen != null) {
			  pActiveScreen.update(33);		  
		 }
		
		bStartUpdate = false;
	}

	public static boolean bChangeSize = false;
	/**
	 * Each call flips bChangeSize, so calls alternate between entering and leaving the rotation
	 * state. The active screen must already exist because onResume is called on it without a
	 * check.
	 */
	public static void sizeChanged(){
	             		
		if(bChangeSize)
			bChangeSize = false;
		else
			bChangeSize = true;
		
		pActiveScreen.onResume();
	}

	@Override
	public void onEventFired(Event event) {
		if (Pointers.isEventSender(event)) {
			Pointer pointer = (Pointer) event.getData();

			// Pointer action 2 is routed to press, 3 to release and 4 to drag; other values are
			// ignored.
			switch (pointer.iAction) {
			case 2:
				pointerPressed(pointer.iPositionX, pointer.iPositionY);
				break;

			case 3:
				pointerReleased(pointer.iPositionX, pointer.iPositionY);
				break;

			case 4:
				pointerDragged(pointer.iPositionX, pointer.iPositionY);
				break;
			}
		}

		if (Keys.isEventSender(event)) {
			Key pKey = (Key) event.getData();

			// Key action 1 is routed to press and 2 to release.
			switch (pKey.iAction) {
			case 1:
				DebugOutput.trace(100, "MyApplication", "onEventFired - pressed");
				keyPressed(pKey);
				break;

			case 2:
				DebugOutput.trace(100, "MyApplication", "onEventFired - released");
				keyReleased(pKey);
				break;
			}
		}
	}
 
	private void pointerPressed(int iX, int iY) {
		DebugOutput.traceIn(100, "MyApplication", "pointerPressed(" + iX + ", " + iY + ")");
		
		// Taps are ignored while a menu animation runs. Drags and releases still pass through.
		if(MenuAnimation.iState != MenuAnimation.MSTATE_IDLE)
			return;
		
		if (pActiveScreen != null)
			pActiveScreen.pointerPressed(iX, iY);
		DebugOutput.traceOut(100, "MyApplication", "pointerPressed()");
	}

	private void pointerDragged(int iX, int iY) {
		DebugOutput.traceIn(100, "MyApplication", "pointerDragged(" + iX + ", " + iY + ")");
		if (pActiveScreen != null)
			pActiveScreen.pointerDragged(iX, iY);
		DebugOutput.traceOut(100, "MyApplication", "pointerDragged()");
	}

	private void pointerReleased(int iX, int iY) {
		DebugOutput.traceIn(100, "MyApplication", "pointerReleased(" + iX + ", " + iY + ")");
		if (pActiveScreen != null)
			pActiveScreen.pointerReleased(iX, iY);
		DebugOutput.traceOut(100, "MyApplication", "pointerReleased()");
	}

    private static int iValue, iGameAction;
 
	private void keyPressed(Key pKey) {

		// bGo is cleared first and set again only if the key gets past the size-change and
		// animation checks.
		bGo = false;
		if(MyApplication.bChangeSize) return;
		if(MenuAnimation.iState != MenuAnimation.MSTATE_IDLE)
			return;	

		DebugOutput.trace(100, "MyApplication", "pKey.iValue:" + pKey.iValue);
		DebugOutput.trace(100, "MyApplication", "pKey.iAction:" + pKey.iAction);
		
		// The last accepted key is kept in static fields so paintStatus can show it.
		MyApplication.pKey = pKey;
		MyApplication.iValue = pKey.iValue;
		MyApplication.iGameAction = pKey.iGameAction;
		bGo = true;
		if (pActiveScreen != null){			
			pActiveScreen.keyPressed(pKey);	
		}
		
	}

	private static boolean bGo = false;
	
    private long lLastKeyUsedTime;
	
	private boolean bApplicationPaused = false;

	/**
	 * The first group of keys returns false even if it appears later; the second group returns
	 * true; any other key returns false.
	 */
	private boolean checkBBUsedKeyboard(Key pKey) {
    	/** description
		* A - two arrows ( up and down ) keys {UP_ARROW UP, DOWN_ARROW DOWN}
		* B - scroll wheel rotation upper or lower {ALT ALT}
		* C - menu key {SHIFT SHIFT}
		* D - escape key {ESCAPE BACKSPACE} os version 4 {- -}
		* E - number keys upper row {0-9 0-9}
		* F - Space Key {SPACE SPACE}
		* H - zajko keys music player only bottom row {Z-M + - . / * -}
		* J - music play control Play/Pause {E u}
		* K - music play control Forward {R o}
		* L - music play control Backward {T i}
		* M - insert key {BACKSLASH '}
		* N - prepinanie menu {LEFT_ARROW LEFT}
		* O - Left arrow key {SHIFT+LEFT_ARROW SHIFT+LEFT}
		* P - keys Up {SHIFT+UP_ARROW SHIFT+UP}  
		*/ 
		if (pKey.iValue == 'a' || //A
			pKey.iValue == 8	|| //D 
			pKey.iValue == 32 ||  //F
			pKey.iValue == 'j' || //H z
			pKey.iValue == 'u' || //H a
			pKey.iValue == 'k' || //H s
			pKey.iValue == 'h' || //H p
			pKey.iValue == 'n' || //H .
			pKey.iValue == 'l' || //H /
			pKey.iValue == 'g' || //H *
			pKey.iValue == 'q' || //H -
			pKey.iValue == 'p')   //M koniec  
		  return false;
		
			
        if (pKey.iValue == Keys.KEY_FNLEFT   || //N
        	pKey.iValue == Canvas.KEY_NUM2     || //N prepinanie v menu hore
			pKey.iGameAction == Canvas.UP  || //N
			pKey.iValue == Canvas.KEY_NUM4     || //N
			pKey.iGameAction == Canvas.LEFT|| //N
			pKey.iValue == Canvas.KEY_NUM5     || //N
			pKey.iGameAction == Canvas.FIRE|| //N
			pKey.iValue == Keys.KEY_FNRIGHT  || //N
			pKey.iValue == Canvas.KEY_NUM6     || //N
			pKey.iGameAction == Canvas.RIGHT||//N
			pKey.iValue == Canvas.KEY_NUM8     || //N prepinanie v menu dole
			pKey.iGameAction == Canvas.DOWN||//N
			pKey.iValue == Canvas.KEY_NUM1     ||//N
			pKey.iValue == Canvas.KEY_NUM3     ||//N
			pKey.iValue == Canvas.KEY_NUM7     ||//N
			pKey.iValue == Canvas.KEY_NUM9     ||//N
			pKey.iValue == 'w'          ||//J
		  	pKey.iValue == 'e'          ||//J
		  	pKey.iValue == 'r'          ||//K
		  	pKey.iValue == 's'          ||//L
		  	pKey.iValue == 'd'          ||//L
		  	pKey.iValue == 'f'          ||//K
		  	pKey.iValue == 'z'          ||//O
		  	pKey.iValue == 'x'          ||//P
		  	pKey.iValue == 'c'          ) //P
          return true;

    return false;

  }

	private void keyReleased(Key pKey) {
		DebugOutput.traceIn(100, "MyApplication", "keyReleased()");
		DebugOutput.trace(100, "MyApplication", "pKey.iValue:" + pKey.iValue);
		DebugOutput.trace(100, "MyApplication", "pKey.iAction:" + pKey.iAction);
		if (pActiveScreen != null){			
			pActiveScreen.keyReleased(pKey);
		}
		DebugOutput.traceOut(100, "MyApplication", "keyReleased()");

	}

	private int	paintLoading = 0;

	/**
	 * paintLoading counts how many frames the loading screen has been drawn.
	 */
	private void paintLoading(Graphics g) {
		int iScreenW = g.getWidth();
		int iScreenH = g.getHeight();
		paintLoading++;
		
		g.setColor(0x00000000);		
		g.fillRect(0, 0, iScreenW, iScreenH);		
		javax.microedition.lcdui.Graphics pTmpGraphics = g.getMicroeditionGraphics();
		final String sText = Texts.getString(Texts.ID_LOADING);
		pTmpGraphics.setFont(pSystemFont);
		pTmpGraphics.setColor(0x00000000);		
		// The text is drawn twice, the second time in white one pixel up and to the left of the
		// black copy.
		pTmpGraphics.drawString(sText, iScreenW / 2, iScreenH / 2,	javax.microedition.lcdui.Graphics.HCENTER | javax.microedition.lcdui.Graphics.TOP);
		
		pTmpGraphics.setColor(0x00ffffff);
		pTmpGraphics.drawString(sText, iScreenW / 2 - 1, iScreenH / 2 - 1,	javax.microedition.lcdui.Graphics.HCENTER | javax.microedition.lcdui.Graphics.TOP);						
	}

	public void paintScreen(Screen pScreen) {

		final Graphics g = pScreen.getGraphics();	
		
		bStartPaint = true;
		 		
		// The size-change state takes priority over loading and over the active screen. It draws
		// only the rotation image, centred: on a 240-pixel-wide screen a 100-pixel image starts at
		// (240 - 100) >> 1 = 70.
		if(bChangeSize){
			g.setColor(0x00000000);
			g.fillRect(0, 0, g.getWidth(), g.getHeight());
			
			Resources.pImgRotation.drawAtPoint(g,(g.getWidth()-Resources.pImgRotation.getWidth())>>1,(g.getHeight()-Resources.pImgRotation.getHeight())>>1);
			
			return;
		}
		
				
		if (bLoading) {			
			paintLoading(g);						
			return;
		}

		if (pActiveScreen != null){
			pActiveScreen.paintScreen(g);
		}
		
		bStartPaint = false;
		
	}

	/** called when some action interrupts the application */
	@Override
	public void onPause() {
		DebugOutput.traceIn(100, "MyApplication", "onPause()");
							
		// The counter and flag are updated on every call. Only the first pause saves the profile
		// and stops music, until onResume clears bApplicationPaused.
		MyApplication.iCounter++;
		bOnPause = true;
		if (bApplicationPaused){			
 			return;
		}
		
		Profile.save();		
		
		// Clearing Profile.bMusic here happens after Profile.save(), so the saved profile keeps
		// the value it had before the pause.
		if (Profile.bMusic) {
			DebugOutput.trace(100, "MyApplication", "StopMusic");
			Profile.bMusic = false;
			soundManager.Stop();
		}
		
		if (pActiveScreen != null)
			pActiveScreen.onPause();
		
		bApplicationPaused = true;
		DebugOutput.traceOut(100, "MyApplication", "onPause()");		
	}

	@Override
	public void onStart() {		
		// Start goes through onResume, so one start adds 2 to iCounter.
		bOnStart = true;		
		MyApplication.iCounter++;
		this.onResume();
	}

	public static int iCounter = 0;
	
	public static boolean bOnResume = false;
	public static boolean bOnStop = false;
	public static boolean bOnStart = false;
	public static boolean bOnPause = false;
	
	/**
	 * Clears the four lifecycle flags but leaves iCounter unchanged.
	 */
	public static void resetStatus() {
		bOnResume = false;
		bOnStop = false;
		bOnStart = false;
		bOnPause = false;		

	}

	public static Key pKey = null;
	
	/**
	 * Draws three white lines from the top-left corner, each moved down by one font height: the
	 * last key value, its game action and the update count.
	 */
	public static void paintStatus(Graphics g) {
		int iPosY=0;	

		javax.microedition.lcdui.Graphics pTmpGraphics = g.getMicroeditionGraphics();
		pTmpGraphics.setFont(pSystemFont);
		pTmpGraphics.setColor(0x00ffffff);		
		pTmpGraphics.drawString("VALUE:" + iValue, 0, iPosY, javax.microedition.lcdui.Graphics.TOP | javax.microedition.lcdui.Graphics.LEFT);
		iPosY += pSystemFont.getHeight();
		pTmpGraphics.drawString("ACTION:" + iGameAction, 0, iPosY, javax.microedition.lcdui.Graphics.TOP | javax.microedition.lcdui.Graphics.LEFT);
		iPosY += pSystemFont.getHeight();
		pTmpGraphics.drawString("GO:" + iRun, 0, iPosY, javax.microedition.lcdui.Graphics.TOP | javax.microedition.lcdui.Graphics.LEFT);
		iPosY += pSystemFont.getHeight();
		
	}

	@Override
	public void onResume() {		
		DebugOutput.traceIn(100, "MyApplication", "onResume()");
		MyApplication.iCounter++;
		bOnResume = true;

		// Loads the saved game before the screen resumes, then clears the paused flag so the next
		// onPause or onStop saves again.
		Profile.loadGame();

		if (pActiveScreen != null)
			pActiveScreen.onResume();
		
		
		bApplicationPaused = false;

		DebugOutput.traceOut(100, "MyApplication", "onResume()");
	}	

	@Override
	public void onStop() {		
		DebugOutput.trace(100, "MyApplication", "onStop()");
		MyApplication.iCounter++;
		bOnStop = true;
		// If a pause already saved the profile, stopping does nothing more. Unlike onPause, onStop
		// never sets bApplicationPaused, so repeated stops without a pause each save.
		if (bApplicationPaused){
 			
			return;
		}
						
		Profile.save();
		
		if (Profile.bMusic) {
			Profile.bMusic = false;
			// Besides stopping playback, stopping also turns sound output off, which onPause does
			// not do.
			soundManager.SetSoundOn(false);
			soundManager.Stop();
		}
		
		if (pActiveScreen != null)
			pActiveScreen.onPause();
	}
}
