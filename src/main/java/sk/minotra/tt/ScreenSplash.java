/*
 * Drives the startup screen as a small state machine held in iMode. Resources load on the first
 * update, then come a language menu, a timed splash image and a sound on/off prompt, and finally a
 * new ScreenMenu takes over. update, paintScreen and the key and pointer handlers each branch on
 * iMode. Menus are built as CMenuItem lists in the shared MenuSystem, opened and closed through
 * MenuAnimation, and drawn item by item through renderMenuItem. When a close animation ends,
 * onMenuClosed calls nextMode, the only place where the splash and sound states are entered.
 */
package sk.minotra.tt;

import javax.microedition.lcdui.Canvas;

import simple.input.Key;
import simple.input.Keys;
import simple.video.Graphics;
import simple.video.Image;

public class ScreenSplash implements IScreen, IMenuItemActivator, IMenuItemRenderer, IMenuAnimationListener{
    
    
    /**
     * Screen states in the order they are reached: LOADINGRES, LANGUAGES, SPLASH, SOUNDS, then
     * VOID once the menu screen takes over; nextMode never sets MODE_TITLE.
     */
    final int MODE_VOID = 0;
    final int MODE_LOADINGRES = 1;   
    public static final int MODE_LANGUAGES = 2;    
    final int MODE_SOUNDS = 3; 
    final int MODE_SPLASH = 4;
    final int MODE_TITLE = 5;

    /**
     * Splash display time. update counts it down by each tick value, so its unit is whatever lTick
     * measures.
     */
    final int TIME_DELAY = 3000;

    
    /**
     * Static, so the current state is shared by every instance and can be read without a reference
     * to this screen.
     */
    public static int iMode;
    int iModeDelay;
    
    public static int iPosXBoard;
    public static int iPosYBoardShift;
    
    MyApplication pMyApplication;
    MenuSystem pMenuSystem;
    
    private String soundText; 
    private int iPosYSounds, iPosXSounds; 
    /**
     * Range and direction of the selected item's stretch. While bFinishMove is false the stretch
     * grows toward iStrechMenu; while it is true the stretch shrinks back to zero.
     */
    int iStrechMenu = 4;
    boolean bFinishMove = false;

    
    
    /**
     * Only records the starting state; the menu system and resources are fetched on the first
     * update call.
     */
    public ScreenSplash(){
        pMyApplication = MyApplication.getInstance();
        iMode = MODE_LOADINGRES;
        
    }

    /**
     * Builds the sound prompt as two centred menu items, the second placed one font height below
     * the first.
     */
    private void prepareEnableSounds(){
        soundText = Texts.getString(Texts.ID_ENABLE);
        // Shift binds looser than subtraction, so this is (iRightButtonY - fontHeight) / 2; with
        // 300 and 20 it gives 140.
        iPosYSounds = Resources.iRightButtonY - Texts.getFontHeight() >> 1;
        iPosXSounds = Resources.iScreenW - Texts.getTextWidth(soundText) >> 1;
        
        Resources.prepareRightAndLeftButtons();
      
        
        pMenuSystem.reset();
        pMenuSystem.addMenuItem( new CMenuItem(soundText, iPosXSounds, iPosYSounds, Texts.getTextWidth(soundText), Texts.getFontHeight()) );
        soundText = Texts.getString(Texts.ID_SOUNDS);
        iPosXSounds = Resources.iScreenW - Texts.getTextWidth(soundText) >> 1;
        pMenuSystem.addMenuItem( new CMenuItem(soundText, iPosXSounds, iPosYSounds+Texts.getFontHeight(), Texts.getTextWidth(soundText), Texts.getFontHeight()) ); 
        
        // Top of the list background: one table height plus half a font line above the screen
        // centre, e.g. height 320, table 40 and font 16 give 160 - 40 - 8 = 112.
        Resources.iPosYList = (Resources.iScreenH >> 1) - Resources.pSprTable.getHeight() - (Texts.getFontHeight() >> 1);
        
        // Starts the open animation; keyPressed drops all keys until MenuAnimation is back in
        // MSTATE_IDLE.
        MenuAnimation.openMenu(this);
        
        
    }
    
    /**
     * The splash countdown runs first, so an expiring delay switches state and skips this frame's
     * animation step and repaint.
     */
    public void update(long lTick) {
        if (iMode == MODE_SPLASH && iModeDelay > 0) {
            iModeDelay -= lTick;
            if (iModeDelay <= 0) {
                nextMode();
                return;
            }
        }
        
        
        // Loading completes inside a single update and returns before any repaint; paintScreen
        // draws nothing in this mode.
        if (iMode == MODE_LOADINGRES) {
            updateModeLoadingRes();
            return;
        }
        if (iMode == MODE_LANGUAGES || iMode == MODE_SOUNDS) {
            Resources.update();
        }
        
        // Outside loading, every update advances the menu animation and requests a repaint,
        // whatever the mode.
        MenuAnimation.update();
        pMyApplication.repaintScreen();
    }
    
    /**
     * The MenuSystem singleton is fetched and wired to this screen here because both prepare
     * methods use pMenuSystem.
     */
    private void updateModeLoadingRes() {
        pMenuSystem = MenuSystem.getInstance();
        pMenuSystem.setMenuItemActivator(this);
        pMenuSystem.setMenuItemRenderer(this);
        
        Resources.loadInitialResources();
        
        prepareLanguageMenu();  
        iMode = MODE_LANGUAGES;
    }

    
    /**
     * Lays out five language items as a centred column over the list background and opens the
     * menu. The order of the items fixes the index stored in Texts.iLanguage when one is chosen.
     */
    public void prepareLanguageMenu(){
      
        pMenuSystem.reset();
        
        Resources.loadMenuResources();
        
       
        Resources.prepareRightAndLeftButtons();
        
        // (screen width - board width) / 2 centres the board horizontally.
        iPosXBoard = Resources.iScreenW - Resources.pImgBoard.getWidth() >> 1;
        System.out.println("tu som :D");
        if(Resources.pImgBoard == null){
            System.out.println("tu suasdasdadam :D");
           
            Resources.pImgBoard = new Image("/napis_bg.png");
        }
        if(Texts.pBitmapFont == null){
            System.out.println("tu suasdasdadam :D");
        }
        // (board height - font height) / 2 centres a text line vertically inside the board image.
        iPosYBoardShift = Resources.pImgBoard.getHeight() - Texts.getFontHeight() >> 1; 
        System.out.println("tu som :D 2");
        Resources.iPosYShiftBoardIcon = Texts.getFontHeight() - Resources.pSprCheck.getHeight() >> 1;
        int iHeight = Texts.getFontHeight();
        
        // rozdelenie 5 jazykov v Y
        Resources.iPosYList = Resources.iRightButtonY - Resources.iHTable*3 >> 1;
        // Items are spaced by a quarter of a font line.
        int iGap = iHeight >> 2;
        // Centres the five rows on the middle of the three-table area. With h = 16 the gap is 4,
        // so the rows span 5·16 + 4·4 = 96, and the first row starts 48 = 3h above that middle.
        int iPosY = Resources.iPosYList + (Resources.iHTable*3 >> 1) - (iHeight << 1) - iHeight;
        
        Resources.iPosXList = Resources.iScreenW - Resources.pSprTable.getWidth() >> 1;
       
         pMenuSystem.addMenuItem( new CMenuItem(Texts.getLang(Texts.ID_ENGLISH), Resources.iScreenW - Texts.getTextWidth(Texts.getLang(Texts.ID_ENGLISH)) >> 1, iPosY, Texts.getTextWidth(Texts.getLang(Texts.ID_ENGLISH)), iHeight) ); 
        iPosY += iHeight + iGap;
        
        pMenuSystem.addMenuItem( new CMenuItem(Texts.getLang(Texts.ID_FRANC), Resources.iScreenW - Texts.getTextWidth(Texts.getLang(Texts.ID_FRANC)) >> 1, iPosY, Texts.getTextWidth(Texts.getLang(Texts.ID_FRANC)), iHeight) ); 
        iPosY += iHeight + iGap;
        
        pMenuSystem.addMenuItem( new CMenuItem(Texts.getLang(Texts.ID_DEUTCH), Resources.iScreenW - Texts.getTextWidth(Texts.getLang(Texts.ID_DEUTCH)) >> 1, iPosY, Texts.getTextWidth(Texts.getLang(Texts.ID_DEUTCH)), iHeight) ); 
        iPosY += iHeight + iGap;
       
        pMenuSystem.addMenuItem( new CMenuItem(Texts.getLang(Texts.ID_ESPANA), Resources.iScreenW - Texts.getTextWidth(Texts.getLang(Texts.ID_ESPANA)) >> 1, iPosY, Texts.getTextWidth(Texts.getLang(Texts.ID_ESPANA)), iHeight) ); 
        iPosY += iHeight + iGap;
       
        pMenuSystem.addMenuItem( new CMenuItem(Texts.getLang(Texts.ID_PORT), Resources.iScreenW - Texts.getTextWidth(Texts.getLang(Texts.ID_PORT)) >> 1, iPosY, Texts.getTextWidth(Texts.getLang(Texts.ID_PORT)), iHeight) ); 
        
        MenuAnimation.openMenu(this);  
        
        
    }
    
    
    
    /**
     * MODE_VOID and MODE_LOADINGRES draw nothing.
     */
    public void paintScreen(Graphics g) {
        switch( iMode ) {
            case MODE_VOID:
                break;
            case MODE_LOADINGRES:
                break;
            case MODE_LANGUAGES:
                paintModeLanguage( g );
                break;
            case MODE_SOUNDS:
                paintModeSounds( g );
                break;
            case MODE_SPLASH:
                paintModeSplash( g );
                break;
            case MODE_TITLE:
                paintModeTitle( g );
                break;
        }
    }
    
    /**
     * Clears to black, draws the background and a two-row list, then the menu items. While an
     * animation runs, the list is shifted by Resources.iDspYIn.
     */
    private void paintModeLanguage( Graphics g ) {
        g.setColor(0x000000);
        g.fillRect(0, 0, Resources.iScreenW,  Resources.iScreenH);
        Resources.paintBackground(g);
        if ( MenuAnimation.iState == MenuAnimation.MSTATE_IDLE ) {
            Resources.paintList( g, Resources.iPosYList, 2 );
        }else{
            Resources.paintList( g, Resources.iPosYList+Resources.iDspYIn, 2 );
        }
        pMenuSystem.paintMenu(g);
        // The left button hint is drawn only for key input. This file only ever sets
        // bTouchActivated, so after the first touch the hint stays hidden.
        if ( !Resources.bTouchActivated ){
            Resources.paintLeftMenuButton(g, 11);
        }
    }
    
    
    /**
     * Same layout with a one-row list, plus left and right soft-key hints for the music answer.
     */
    private void paintModeSounds( Graphics g ) {
        g.setColor(0x000000);
        g.fillRect(0, 0, Resources.iScreenW,  Resources.iScreenH);
        Resources.paintBackground(g);
        if ( MenuAnimation.iState == MenuAnimation.MSTATE_IDLE ) {
            Resources.paintList( g, Resources.iPosYList, 1 );
        }else{
            Resources.paintList( g, Resources.iPosYList+Resources.iDspYIn, 1 );
        }
        pMenuSystem.paintMenu(g);
        Resources.paintLeftMenuButton(g, 3);
        Resources.paintRightMenuButton(g, 4);
    }
    
    /**
     * The image is skipped when splash resources are absent.
     */
    private void paintModeSplash( Graphics g ) {
        g.setColor(0x000000);
        g.fillRect(0, 0, Resources.iScreenW,  Resources.iScreenH);
        if ( Resources.pImgSplash != null )
            Resources.pImgSplash.drawAtPoint(g, 0, 0);
    }
    
    private void paintModeTitle( Graphics g ) {
        g.setColor(0x4AF9FA);
        g.fillRect(0, 0, Resources.iScreenW,  Resources.iScreenH);
        Texts.drawTextAtPos( g, 0, 0, "TITLE" );
    }
    
    
    /**
     * Every key is dropped while a menu animation runs, so no second activation can start
     * mid-transition.
     */
    public void keyPressed(Key pKey) {
        if ( MenuAnimation.iState != MenuAnimation.MSTATE_IDLE ){
            return;
        }
        switch( iMode ) {
            case MODE_VOID:
            case MODE_LOADINGRES:
                break;
            case MODE_LANGUAGES:
                keyPressedModeLanguages( pKey );
                break;
            case MODE_SOUNDS:
                keyPressedModeSounds( pKey );
                break;
            case MODE_TITLE:
            case MODE_SPLASH:
                keyPressedModeSplash( pKey );
                break;
        }
    }

    private void keyPressedModeLanguages(Key pKey) {
        if ( MenuAnimation.iState != MenuAnimation.MSTATE_IDLE ){
            return;
        }
        // Soft left, FIRE, keypad 5 or d/D choose the highlighted language; any other key goes to
        // MenuSystem for navigation.
        if ( (pKey.iValue == Keys.KEY_FNLEFT || pKey.iGameAction == Canvas.FIRE || pKey.iValue == '5' || pKey.iValue == 'd' || pKey.iValue == 'D') ) {
              Resources.bButtonOut = true;
            pMenuSystem.activateSelectedMenuItem();
         }else{
             pMenuSystem.keyPressed(pKey);
         }
        
    }
    
    /**
     * Left soft key turns music on and right turns it off. Either one closes the menu, and
     * onMenuClosed then calls nextMode. All other keys are ignored.
     */
    void keyPressedModeSounds( Key pKey ) {
        if ( pKey.iValue == Keys.KEY_FNLEFT ) {
            Profile.bMusic = true;
            Resources.bButtonOut = true;
            MenuAnimation.closeMenu(this);
        }else if ( pKey.iValue == Keys.KEY_FNRIGHT ) {
            Resources.bButtonOut = true;
            Profile.bMusic = false;
            MenuAnimation.closeMenu(this);
        }
    }

    /**
     * FIRE, 5 or lowercase d ends the splash before the delay runs out. keyPressed also routes
     * MODE_TITLE here.
     */
    void keyPressedModeSplash( Key pKey ) {
        if ( pKey.iGameAction == Canvas.FIRE || pKey.iValue == '5' || pKey.iValue == 'd') {
            
            nextMode();
            
        }
    }

    /**
     * Moves one step along the state flow, loading or releasing what each step needs. iModeDelay
     * is reset on every call but is only counted down in MODE_SPLASH.
     */
    void nextMode() {
        iModeDelay = TIME_DELAY;
        
        switch( iMode ) {
            case MODE_LANGUAGES:
                Resources.loadSplashResources();
                iMode = MODE_SPLASH;
                iModeDelay = TIME_DELAY;
                break;
            case MODE_SPLASH:
                Resources.releaseSplashResources();
                prepareEnableSounds();
                iMode = MODE_SOUNDS;
                break;
            // Last step: the profile is saved, a new ScreenMenu becomes the active screen and
            // MyApplication's reference to this screen is cleared before gc is requested.
            case MODE_SOUNDS:
                Resources.releaseSplashResources();
                Profile.save();
                MyApplication.pScrMenu = new ScreenMenu();
                MyApplication.pActiveScreen = MyApplication.pScrMenu;
                MyApplication.pScrSplash = null;
                iMode = MODE_VOID;
                System.gc();
                break;
        }
        
    }

    public void keyReleased(Key pKey) {
       
    }

    
    /**
     * Any touch marks touch input as active, which changes how menu items and hints are drawn from
     * then on.
     */
    public void pointerPressed(int x, int y) {
        Resources.bTouchActivated = true;
        if ( iMode == MODE_LANGUAGES ){
            pMenuSystem.pointerPressed(x, y);
            return;
        }else if ( iMode == MODE_SOUNDS ){
            
            Key pKey = new Key();
            
            // The left button is replayed as a soft-left key press, and nextMode is also called
            // directly here.
            if ( Resources.pressedLeftButton(x, y, 80) ) {
                pKey.iValue = Keys.KEY_FNLEFT;
                keyPressed(pKey);
                nextMode();
                return;
            } else if ( Resources.pressedRightButton(x, y) ) {
                // The right button turns music off and moves on with no close animation.
                Profile.bMusic = false;
                
                nextMode();
                return;
            }
        
        }
        // A tap anywhere ends the splash early.
        if ( iMode == MODE_SPLASH ){
            nextMode();
            return;
        }
            
    }

    public void pointerReleased(int x, int y) {
        
    }

    public void pointerDragged(int x, int y) {
        
    }
    
    
    /**
     * The index matches a language because prepareLanguageMenu added the items in that order.
     * Closing the menu leads to nextMode through onMenuClosed.
     */
    public void onMenuItemActivated(int iIdx) {
        if ( iMode == MODE_LANGUAGES ){
            Texts.iLanguage = iIdx;
        }
        MenuAnimation.closeMenu(this);
        return;
    }
    
    
    /**
     * Draws one item. Its Y offset follows the open/close animation, its background comes from
     * renderBackPlace, and its text is clipped to the list area.
     */
    public void renderMenuItem( Graphics g, CMenuItem pMenuItem, boolean bSelected ) {
        pMenuItem.iDspY = 0;    
        if ( MenuAnimation.iState != MenuAnimation.MSTATE_IDLE ){
           // While animating, the item's drawn top is Common.barValue(actual, dest, top) instead
           // of its real top; iDspY stores the difference.
           pMenuItem.iDspY = -pMenuItem.getTop() + Common.barValue(MenuAnimation.iStateOffsetActual, MenuAnimation.iStateOffsetDest, pMenuItem.getTop());
        }
       
        int iDspY = 0;
        int iHCount = 0;
        int iStretch = 0;

      if(iMode != MODE_SOUNDS){
            iHCount = 2;
            iDspY = Resources.renderBackPlace( g, pMenuItem, iHCount, Resources.iPosYList );      
            
            if (bSelected){   
                // The stretch swings between 0 and iStrechMenu, following the selection-change
                // offset up and then back down.
                if(bFinishMove)
                     iStretch = iStrechMenu - Common.barValue(pMenuSystem.iMenuChangingSelectedItemOffset, MenuSystem.CHANGING_SELECTED_ITEM_TICKS, iStrechMenu) ;
                else
                     iStretch = Common.barValue(pMenuSystem.iMenuChangingSelectedItemOffset, MenuSystem.CHANGING_SELECTED_ITEM_TICKS, iStrechMenu);
               
                // At either end the direction flips and the offset restarts from zero, so the
                // selected item keeps pulsing.
                if ((iStretch == iStrechMenu) && ! bFinishMove){
                    bFinishMove = true;
                    pMenuSystem.iMenuChangingSelectedItemOffset = 0;
                }else if ((iStretch == 0)  && bFinishMove){
                    bFinishMove = false;
                    pMenuSystem.iMenuChangingSelectedItemOffset = 0;
                }
            }
        } else {
            iHCount = 1;  
            iDspY = Resources.renderBackPlace( g, pMenuItem, iHCount, Resources.iPosYList );
           } 
        
        
        // Clips drawing to the list area, iHTable times one more than the row count, so items
        // sliding in during animation are cut at its edges.
        g.setClipRegion( 0, Resources.iPosYList, Resources.iScreenW, Resources.iHTable*(iHCount+1) );
        if (Resources.bTouchActivated){
            Texts.drawTextAtPos( g, pMenuItem.getLeft(), pMenuItem.getTop() + iDspY, pMenuItem.getCaption() );
        }else{
            Texts.drawTextAtPos( g, pMenuItem.getLeft(), pMenuItem.getTop() + iDspY, pMenuItem.getCaption() );
   
            
            // The check mark under the highlighted language is shown only for key input.
            if ( iMode == MODE_LANGUAGES ) {
                if ( bSelected ){
                    Resources.paintSprite(g, Resources.pSprCheck, 0, pMenuItem.getLeft() + (pMenuItem.getWidth()>>1) - (Resources.pSprCheck.getWidth()>>1), pMenuItem.getTop() + pMenuItem.getHeight());
                }     
            } 
        }
        // The clip is restored to the full screen for whatever is painted after the menu.
        g.setClipRegion( 0, 0, Resources.iScreenW, Resources.iScreenH );
            
    }

    /**
     * Every menu close on this screen advances the state machine.
     */
    public void onMenuClosed() {
        nextMode();
    }

    public void onPause() {
        
    }

    public void onResume() {
        
    }

    public void onMenuOpened() {
        
    }

    public void onMenuShiftedUp() {
        ;
    }

    public void onStart() {
        
    }
    
    
    
}
