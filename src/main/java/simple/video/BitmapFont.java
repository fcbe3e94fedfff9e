package simple.video;

import javax.microedition.lcdui.game.Sprite;

/**
 * A font drawn from a picture: a strip of the characters acChars side by
 * side, each as wide as its entry of aiWidths, drawn iGap pixels apart.
 * A character that the strip lacks is drawn as its first one.
 */
public class BitmapFont
{
    private Image pImage;
    private char[] acChars;
    private int[] aiWidths;
    private int[] aiOffsets;
    private int iGap;

    public BitmapFont(Image pImage, char[] acChars, int[] aiWidths, int iGap)
    {
        this.pImage = pImage;
        this.acChars = acChars;
        this.aiWidths = aiWidths;
        this.iGap = iGap;

        aiOffsets = new int[acChars.length];

        for (int i = 1; i < acChars.length; i++)
        {
            aiOffsets[i] = aiOffsets[i - 1] + aiWidths[i - 1];
        }
    }

    private int getCharIndex(char cChar)
    {
        for (int i = 0; i < acChars.length; i++)
        {
            if (acChars[i] == cChar)
            {
                return i;
            }
        }

        return 0;
    }

    public int getHeight()
    {
        return pImage.getHeight();
    }

    public int getCharsWidth(char[] acText, int iOffset, int iLength)
    {
        int iWidth = 0;

        for (int i = iOffset; i < iOffset + iLength; i++)
        {
            iWidth += aiWidths[getCharIndex(acText[i])] + iGap;
        }

        return (iLength > 0) ? iWidth - iGap : 0;
    }

    public int getTextWidth(String sText)
    {
        return getCharsWidth(sText.toCharArray(), 0, sText.length());
    }

    public void drawTextAtPos(Graphics g, int iPosX, int iPosY, String sText)
    {
        for (int i = 0; i < sText.length(); i++)
        {
            int iIndex = getCharIndex(sText.charAt(i));

            g.getMicroeditionGraphics().drawRegion(pImage.getMicroeditionImage(),
                aiOffsets[iIndex], 0, aiWidths[iIndex], pImage.getHeight(), Sprite.TRANS_NONE,
                iPosX, iPosY, javax.microedition.lcdui.Graphics.TOP | javax.microedition.lcdui.Graphics.LEFT);

            iPosX += aiWidths[iIndex] + iGap;
        }
    }
}
