/*
 * A menu entry's rectangle, stored as a position and size plus a display offset, which reports
 * shifted edges and tests whether a point falls inside its unshifted bounds.
 */
package sk.minotra.tt;

import simple.debug.DebugOutput;

public class CMenuItem {
    public int iIndex;
    public String strCaption;

    public int iPosX, iPosY;
    public int iWidth, iHeight;

    /**
     * Precomputed by the constructor as position plus size.
     */
    public int iRight, iBottom;

    /**
     * Display offset that starts at zero and is added by the edge getters.
     */
    public int iDspX, iDspY;

    public CMenuItem(String strCaption, int iX, int iY, int width, int height) {
        this.strCaption = strCaption;

        iPosX = iX;
        iPosY = iY;

        iWidth = width;
        iHeight = height;

        iRight = iX + width;
        iBottom = iY + height;

        iDspY = 0;
        iDspX = 0;
    }

    public String getCaption() {
        return strCaption;
    }

    /**
     * The edge getters add the display offset to the stored coordinates.
     */
    public int getLeft(){return iDspX+iPosX;}
    public int getTop(){return iDspY+iPosY;}
    public int getRight(){return iDspX+iRight;}
    public int getBottom(){return iDspY+iBottom;}
    public int getWidth(){return iWidth;}
    public int getHeight(){return iHeight;}


    /**
     * Edges count as inside and the display offset is ignored; for an item at (10,20) sized 30x15,
     * the point (40,35) returns true.
     */
    boolean containsPoint(int iX, int iY){
        DebugOutput.trace(100,"CMenuItem","iX:"+iX+" iY:"+iY);
        DebugOutput.trace(100,"CMenuItem","Resources.iPosXBoard:"+Resources.iPosXBoard +" iPosY:"+iPosY);

        if (iX<iPosX) return false;
        if (iY<iPosY) return false;
        if (iX > iPosX+iWidth) return false;
        if (iY > iPosY+iHeight) return false;

        return true;
    }
}
