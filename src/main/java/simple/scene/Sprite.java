package simple.scene;

import simple.video.Graphics;
import simple.video.Image;

/** A picture cut into a grid of equal frames, one of them painted at a position, flipped or not. */
public class Sprite
{
    private javax.microedition.lcdui.game.Sprite pSprite;
    private boolean bVerticalFlip = false;
    private boolean bHorizontalFlip = false;

    public Sprite(Image pImage, int iFramesAcross, int iFramesDown)
    {
        pSprite = new javax.microedition.lcdui.game.Sprite(pImage.getMicroeditionImage(),
            pImage.getWidth() / iFramesAcross, pImage.getHeight() / iFramesDown);
    }

    public int getWidth()
    {
        return pSprite.getWidth();
    }

    public int getHeight()
    {
        return pSprite.getHeight();
    }

    public void setFrame(int iFrame)
    {
        pSprite.setFrame(iFrame);
    }

    public void setPosition(int iX, int iY)
    {
        pSprite.setPosition(iX, iY);
    }

    public void paint(Graphics g)
    {
        pSprite.paint(g.getMicroeditionGraphics());
    }

    public void setVerticalFlip(boolean bFlip)
    {
        bVerticalFlip = bFlip;
        setTransform();
    }

    public void setHorizontalFlip(boolean bFlip)
    {
        bHorizontalFlip = bFlip;
        setTransform();
    }

    private void setTransform()
    {
        // a mirror and a vertical flip together make the half turn TRANS_ROT180 (2 | 1)
        pSprite.setTransform((bHorizontalFlip ? javax.microedition.lcdui.game.Sprite.TRANS_MIRROR : 0)
            | (bVerticalFlip ? javax.microedition.lcdui.game.Sprite.TRANS_MIRROR_ROT180 : 0));
    }
}
