/*
 * Full-screen canvas that paints by giving the phone's Graphics to its Screen and then calling
 * Application.paintScreen. It queues each key and touch callback as an event through
 * Application.fireEvent, to be handled on the loop's thread.
 */
package simple.core;

import javax.microedition.lcdui.Canvas;

import simple.input.Keys;
import simple.input.Pointers;
import simple.video.Screen;

/**
 * The phone's full-screen canvas: paints through Application.paintScreen and
 * hands its keys and touches to the Application as events.
 */
public class Device extends Canvas
{
    private Application pApplication;
    private Screen pScreen;
    private Keys pKeys = new Keys();

    public Device(Application pApplication)
    {
        this.pApplication = pApplication;
        setFullScreenMode(true);
        pScreen = new Screen(this);
    }

    public Screen getScreen()
    {
        return pScreen;
    }

    public Keys getKeys()
    {
        return pKeys;
    }

    protected void paint(javax.microedition.lcdui.Graphics g)
    {
        // The Screen must hold this paint's Graphics before paintScreen draws, because every
        // drawing call forwards to it.
        pScreen.setMicroeditionGraphics(g);
        pApplication.paintScreen(pScreen);
    }

    protected void keyPressed(int iKeyCode)
    {
        // Action 1 marks the key held in pKeys before the event is queued, and the game action
        // lets isKeyPressed match either value.
        pApplication.fireEvent(pKeys.keyEvent(1, iKeyCode, getGameAction(iKeyCode)));
    }

    protected void keyReleased(int iKeyCode)
    {
        pApplication.fireEvent(pKeys.keyEvent(2, iKeyCode, getGameAction(iKeyCode)));
    }

    protected void pointerPressed(int iX, int iY)
    {
        // Pointer actions are numbered 2 for pressed, 3 for released and 4 for dragged.
        pApplication.fireEvent(Pointers.pointerEvent(2, iX, iY));
    }

    protected void pointerReleased(int iX, int iY)
    {
        pApplication.fireEvent(Pointers.pointerEvent(3, iX, iY));
    }

    protected void pointerDragged(int iX, int iY)
    {
        pApplication.fireEvent(Pointers.pointerEvent(4, iX, iY));
    }
}
