/*
 * Wraps the phone's Graphics for the paint under way and forwards colour, rectangle and clip calls
 * to it. The size comes from the Screen's canvas instead. Screen sets the wrapped object at the
 * start of each Device.paint.
 */
package simple.video;

/** Drawing on the screen: the phone's Graphics of the paint under way, with the screen's size. */
public class Graphics
{
    /**
     * Drawing calls are valid only during a paint, after setMicroeditionGraphics has set this.
     */
    private javax.microedition.lcdui.Graphics pGraphics = null;
    private Screen pScreen;

    Graphics(Screen pScreen)
    {
        this.pScreen = pScreen;
    }

    void setMicroeditionGraphics(javax.microedition.lcdui.Graphics pGraphics)
    {
        this.pGraphics = pGraphics;
    }

    public javax.microedition.lcdui.Graphics getMicroeditionGraphics()
    {
        return pGraphics;
    }

    public int getWidth()
    {
        return pScreen.getWidth();
    }

    public int getHeight()
    {
        return pScreen.getHeight();
    }

    public void setColor(int iColor)
    {
        pGraphics.setColor(iColor);
    }

    public void fillRect(int iX, int iY, int iWidth, int iHeight)
    {
        pGraphics.fillRect(iX, iY, iWidth, iHeight);
    }

    public void drawRect(int iX, int iY, int iWidth, int iHeight)
    {
        pGraphics.drawRect(iX, iY, iWidth, iHeight);
    }

    /**
     * As with MIDP setClip, this replaces the current clip rather than intersecting with it.
     */
    public void setClipRegion(int iX, int iY, int iWidth, int iHeight)
    {
        pGraphics.setClip(iX, iY, iWidth, iHeight);
    }
}
