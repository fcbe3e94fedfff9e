package simple.debug;

/**
 * Trace output of the framework and the game: a trace prints when its level
 * is within the level set by setDebugLevel; traceIn indents the traces that
 * follow it, traceOut takes the indent back.
 */
public class DebugOutput
{
    private static int iDebugLevel = 0;
    private static String sIndent = "";

    public static void setDebugLevel(int iLevel)
    {
        iDebugLevel = iLevel;
    }

    public static synchronized void trace(int iLevel, String sModule, String sText)
    {
        if (iLevel <= iDebugLevel)
        {
            System.out.println(sIndent + sModule + ": " + sText);
        }
    }

    public static synchronized void traceIn(int iLevel, String sModule, String sText)
    {
        trace(iLevel, sModule, "> " + sText);

        if (iLevel <= iDebugLevel)
        {
            sIndent += "  ";
        }
    }

    public static synchronized void traceOut(int iLevel, String sModule, String sText)
    {
        if (iLevel <= iDebugLevel && sIndent.length() >= 2)
        {
            sIndent = sIndent.substring(2);
        }

        trace(iLevel, sModule, "< " + sText);
    }

    public static void traceNoIndent(int iLevel, String sModule, String sText)
    {
        if (iLevel <= iDebugLevel)
        {
            System.out.println(sModule + ": " + sText);
        }
    }
}
