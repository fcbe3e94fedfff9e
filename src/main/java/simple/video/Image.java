/*
 * Loads a picture from the jar's resources by its path and draws it with its top-left corner at a
 * point.
 */
package simple.video;

/** A picture of the jar, loaded by its path. */
public class Image
{
    private javax.microedition.lcdui.Image pImage;

    public Image(String sPath)
    {
        try
        {
            pImage = javax.microedition.lcdui.Image.createImage(sPath);
        }
        catch (java.io.IOException ex)
        {
            // A failed load becomes an unchecked exception that names the path, so callers need
            // not declare IOException.
            throw new RuntimeException("Image " + sPath + ": " + ex);
        }
    }

    public javax.microedition.lcdui.Image getMicroeditionImage()
    {
        return pImage;
    }

    public int getWidth()
    {
        return pImage.getWidth();
    }

    public int getHeight()
    {
        return pImage.getHeight();
    }

    public void drawAtPoint(Graphics g, int iX, int iY)
    {
        // TOP | LEFT anchors the image's top-left corner at (iX, iY).
        g.getMicroeditionGraphics().drawImage(pImage, iX, iY,
            javax.microedition.lcdui.Graphics.TOP | javax.microedition.lcdui.Graphics.LEFT);
    }
}
