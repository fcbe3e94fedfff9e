package simple.core;

import java.util.Vector;

import javax.microedition.lcdui.Display;
import javax.microedition.midlet.MIDlet;

import simple.events.Event;
import simple.output.FileSystem;
import simple.video.Screen;

/**
 * The MIDlet and the centre of the framework: it creates the Device and the
 * FileSystem, runs the loop that hands the events to onEventFired, calls
 * update() about every 33 ms and repaints, and turns the phone's calls into
 * onStart, onPause, onResume and onStop.
 */
public abstract class Application extends MIDlet implements Runnable
{
    static final int FRAME_TIME = 33;

    private static Application pSingleton = null;
    private Device pDevice = null;
    private volatile Thread pThread = null;
    private Vector vecEvents = new Vector();

    public Application()
    {
        pSingleton = this;
    }

    public static Application getSingleton()
    {
        return pSingleton;
    }

    public Device getDevice()
    {
        return pDevice;
    }

    protected void startApp()
    {
        if (pDevice != null)
        {
            onResume();
            return;
        }

        pDevice = new Device(this);
        new FileSystem(pDevice);
        Display.getDisplay(this).setCurrent(pDevice);

        onStart();

        pThread = new Thread(this);
        pThread.start();
    }

    protected void pauseApp()
    {
        onPause();
    }

    protected void destroyApp(boolean bUnconditional)
    {
        if (pThread != null)
        {
            pThread = null;
            onStop();
        }
    }

    /** ends the application */
    public void stop()
    {
        destroyApp(true);
        notifyDestroyed();
    }

    /** queues an event for onEventFired, called on the loop's thread */
    public void fireEvent(Event event)
    {
        vecEvents.addElement(event);
    }

    /** paints the screen now */
    public void repaintScreen()
    {
        pDevice.repaint();
        pDevice.serviceRepaints();
    }

    public void run()
    {
        while (pThread == Thread.currentThread())
        {
            long lStart = System.currentTimeMillis();

            while (vecEvents.size() > 0)
            {
                Event event = (Event) vecEvents.elementAt(0);
                vecEvents.removeElementAt(0);
                onEventFired(event);
            }

            update();
            repaintScreen();

            long lSleep = FRAME_TIME - (System.currentTimeMillis() - lStart);

            if (lSleep > 0)
            {
                try
                {
                    Thread.sleep(lSleep);
                }
                catch (InterruptedException ex)
                {
                }
            }
        }
    }

    public abstract void update();

    public abstract void paintScreen(Screen pScreen);

    public abstract void onEventFired(Event event);

    public abstract void onStart();

    public abstract void onPause();

    public abstract void onResume();

    public abstract void onStop();
}
