package simple.input;

import java.util.Vector;

import simple.events.Event;

/** The phone's keys: turns the canvas's key codes into events and knows which keys are held. */
public class Keys
{
    public static final int KEY_FNLEFT = -6;
    public static final int KEY_FNRIGHT = -7;

    static final String MODULE_NAME = "simple.input.Keys";

    private Vector vecHeldKeys = new Vector();

    public static boolean isEventSender(Event event)
    {
        return (event.getModuleName().compareTo(MODULE_NAME) == 0);
    }

    /** true while a key with this code or this game action is held */
    public boolean isKeyPressed(int iKey)
    {
        synchronized (vecHeldKeys)
        {
            for (int i = 0; i < vecHeldKeys.size(); i++)
            {
                Key pKey = (Key) vecHeldKeys.elementAt(i);

                if (pKey.iValue == iKey || pKey.iGameAction == iKey)
                {
                    return true;
                }
            }
        }

        return false;
    }

    /** marks the key held (iAction 1) or released (iAction 2) and returns its event */
    public Event keyEvent(int iAction, int iValue, int iGameAction)
    {
        Key pKey = new Key();
        pKey.iAction = iAction;
        pKey.iValue = iValue;
        pKey.iGameAction = iGameAction;

        synchronized (vecHeldKeys)
        {
            for (int i = vecHeldKeys.size() - 1; i >= 0; i--)
            {
                if (((Key) vecHeldKeys.elementAt(i)).iValue == iValue)
                {
                    vecHeldKeys.removeElementAt(i);
                }
            }

            if (iAction == 1)
            {
                vecHeldKeys.addElement(pKey);
            }
        }

        return new Event(MODULE_NAME, pKey);
    }
}
