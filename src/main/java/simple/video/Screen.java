package simple.video;

import javax.microedition.lcdui.Canvas;

/** The screen of the phone's canvas and the Graphics to paint it with. */
public class Screen
{
    private Canvas pCanvas;
    private Graphics pGraphics;

    public Screen(Canvas pCanvas)
    {
        this.pCanvas = pCanvas;
        pGraphics = new Graphics(this);
    }

    /** hands the phone's Graphics of the paint under way to getGraphics() */
    public void setMicroeditionGraphics(javax.microedition.lcdui.Graphics g)
    {
        pGraphics.setMicroeditionGraphics(g);
    }

    public Graphics getGraphics()
    {
        return pGraphics;
    }

    public int getWidth()
    {
        return pCanvas.getWidth();
    }

    public int getHeight()
    {
        return pCanvas.getHeight();
    }
}
