package simple.input;

/** A touch of the screen: pressed (2), released (3) or dragged (4), and where. */
public class Pointer
{
    public int iAction;
    public int iPositionX;
    public int iPositionY;
}
