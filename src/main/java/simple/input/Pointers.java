/*
 * Wraps each canvas pointer call in an Event tagged with this module's name and carrying a new
 * Pointer.
 */
package simple.input;

import simple.events.Event;

/** The phone's touch screen: turns the canvas's pointer calls into events. */
public class Pointers
{
    static final String MODULE_NAME = "simple.input.Pointers";

    /**
     * Lets onEventFired tell pointer events apart before it casts getData to Pointer.
     */
    public static boolean isEventSender(Event event)
    {
        return (event.getModuleName().compareTo(MODULE_NAME) == 0);
    }

    public static Event pointerEvent(int iAction, int iPositionX, int iPositionY)
    {
        Pointer pPointer = new Pointer();
        pPointer.iAction = iAction;
        pPointer.iPositionX = iPositionX;
        pPointer.iPositionY = iPositionY;

        return new Event(MODULE_NAME, pPointer);
    }
}
