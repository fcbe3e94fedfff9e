package simple.events;

/**
 * An event of a framework module (simple.input.Keys, simple.input.Pointers),
 * handed to Application.onEventFired with the module's data.
 */
public class Event
{
    private String sModuleName;
    private Object pData;

    public Event(String sModuleName, Object pData)
    {
        this.sModuleName = sModuleName;
        this.pData = pData;
    }

    public String getModuleName()
    {
        return sModuleName;
    }

    public Object getData()
    {
        return pData;
    }
}
