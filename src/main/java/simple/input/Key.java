package simple.input;

/** A key of the phone: its code, its game action and whether it was pressed (1) or released (2). */
public class Key
{
    public int iValue;
    public int iGameAction;
    public int iAction;
}
