/*
 * Keeps an ordered list of menu items and the index of the selected one, and is shared through a
 * lazily created singleton. Direction keys move the selection with wrap-around, and each move
 * restarts a tick counter that paintMenu advances, so isAnimating reports a recent change. Drawing
 * and activation go through a renderer and an activator that callers plug in. Set the renderer
 * before paintMenu and the activator before any activation.
 */
package sk.minotra.tt;

import javax.microedition.lcdui.Canvas;

import java.util.Vector;

import simple.input.Key;
import simple.input.Keys;
import simple.video.Graphics;

public class MenuSystem
{
	/**
	 * Items in add order; an item's position here equals the iIndex given to it by addMenuItem.
	 */
	Vector						vecMenuItems;
	int							iPrevSelectedMenuItem;
	int							iSelectedMenuItem;

	public final int MAX_MENU_ITEMS		= 10;

	int							iMenuItemsCount;

	public static final int						CHANGING_SELECTED_ITEM_TICKS	= 10;
	/**
	 * Paint ticks since the selection last changed, capped at CHANGING_SELECTED_ITEM_TICKS by
	 * paintMenu and reset to 0 by each key move.
	 */
	public int					iMenuChangingSelectedItemOffset;		// niekolko ticiek drzi aktualne vybrane menu, aby sa animovalo

	/**
	 * Style values are separate bits, so CSTYLE_HORIZONTAL | CSTYLE_VERTICAL (4 | 16 = 20) enables
	 * both key sets in keyPressed.
	 */
	public static final int						CSTYLE_HORIZONTAL				= 1 << 2;
	public static final int						CSTYLE_VERTICAL					= 1 << 4;

	private int					iMenuControlStyle				= CSTYLE_VERTICAL;

	/**
	 * Number of items one key press moves the selection along each axis, so a grid can move by a
	 * whole row.
	 */
	public int					iControStyleItemIncVertical		= 1;
	public int					iControStyleItemIncHorizontal	= 1;

	private IMenuItemActivator	pMenuItemActivator				= null;
	private IMenuItemRenderer	pMenuItemRenderer				= null;

	/****************************************************
	 * singleton
	 ****************************************************/

	private static MenuSystem	pInstance						= null;

	public static MenuSystem getInstance()
	{
		if (pInstance == null)
		{
			pInstance = new MenuSystem();
		}

		return pInstance;
	}

	/**
	 * Drops only the static reference, so the next getInstance builds a fresh instance; System.gc
	 * merely requests a collection.
	 */
	public void releaseInstance()
	{
		if (pInstance != null)
		{
			pInstance = null;
			System.gc();
		}
	}

	public MenuSystem()
	{
		super();
		reset();
	}

	public void setMenuItemActivator(IMenuItemActivator pMenuItemActivator)
	{
		this.pMenuItemActivator = pMenuItemActivator;
	}

	public void setMenuItemRenderer(IMenuItemRenderer pMenuItemRenderer)
	{
		this.pMenuItemRenderer = pMenuItemRenderer;
	}

	public CMenuItem getItem(int iIndex)
	{
		return (CMenuItem) vecMenuItems.elementAt(iIndex);
	}

	public int getSelectedItem()
	{
		return iSelectedMenuItem;
	}

	public void setSelectedItem(int iSelectedItem)
	{
		this.iSelectedMenuItem = iSelectedItem;
	}

	public void setMenuControlStyle(int iMenuControlStyle)
	{
		this.iMenuControlStyle = iMenuControlStyle;
	}

	public boolean isAnimating()
	{
		return iMenuChangingSelectedItemOffset < CHANGING_SELECTED_ITEM_TICKS;
	}

	/**
	 * Clears the item list and selection and restores vertical control with steps of 1. The
	 * renderer, the activator and the animation counter are kept.
	 */
	public void reset()
	{
		this.setMenuControlStyle(CSTYLE_VERTICAL);
		vecMenuItems = new Vector();
		iMenuItemsCount = 0;

		iPrevSelectedMenuItem = 0;
		iSelectedMenuItem = 0;

		iControStyleItemIncVertical = 1;
		iControStyleItemIncHorizontal = 1;
	}

	/**
	 * The index is taken from the count before it is incremented, so items are numbered 0, 1, 2...
	 * in the order they are added.
	 */
	public void addMenuItem(CMenuItem pMenuItem)
	{
		// staci takto, nie treba na zmenu ani uberat ani pridavat itemy
		pMenuItem.iIndex = iMenuItemsCount;
		vecMenuItems.addElement(pMenuItem);
		iMenuItemsCount++;
	}

	public void paintMenu(Graphics g)
	{

		int iSize = vecMenuItems.size();

		// Each paint advances the animation by one tick until it reaches the cap.
		if (iMenuChangingSelectedItemOffset < CHANGING_SELECTED_ITEM_TICKS)
		{
			iMenuChangingSelectedItemOffset++;
		}

		// Unselected items are drawn first and the selected one last, so the highlight is drawn
		// over its neighbours. iSelectedMenuItem must be a valid index because elementAt is called
		// with it.
		for (int i = 0; i < iSize; i++)
		{
			if (i != iSelectedMenuItem)
			{
				CMenuItem pMenuItem = (CMenuItem) vecMenuItems.elementAt(i);
				pMenuItemRenderer.renderMenuItem(g, pMenuItem, false);
			}
		}

		CMenuItem pMenuItem = (CMenuItem) vecMenuItems.elementAt(iSelectedMenuItem);
		pMenuItemRenderer.renderMenuItem(g, pMenuItem, true);

	}

	public void keyPressed(Key pKey)
	{
		if ((iMenuControlStyle & CSTYLE_VERTICAL) != 0)
		{
			if (pKey.iValue == Canvas.KEY_NUM2 || pKey.iGameAction == Canvas.UP || pKey.iValue == 101 || pKey.iValue == 116)
			{
				iPrevSelectedMenuItem = iSelectedMenuItem;
				iMenuChangingSelectedItemOffset = 0;
				iSelectedMenuItem -= iControStyleItemIncVertical;

				// Wraps once by the item count: with 5 items, step 1 and item 0 selected, UP gives
				// -1 + 5 = 4.
				if (iSelectedMenuItem < 0)
				{
					iSelectedMenuItem += iMenuItemsCount;
				}
			}

			if (pKey.iValue == Canvas.KEY_NUM8 || pKey.iGameAction == Canvas.DOWN || pKey.iValue == 120 || pKey.iValue == 98)
			{
				iPrevSelectedMenuItem = iSelectedMenuItem;
				iMenuChangingSelectedItemOffset = 0;
				iSelectedMenuItem += iControStyleItemIncVertical;

				// With 5 items and item 4 selected, DOWN gives 5 - 5 = 0.
				if (iSelectedMenuItem >= iMenuItemsCount)
				{
					iSelectedMenuItem -= iMenuItemsCount;
				}
			}
		}

		if ((iMenuControlStyle & CSTYLE_HORIZONTAL) != 0)
		{
			if (pKey.iGameAction == Canvas.LEFT || pKey.iValue == Canvas.KEY_NUM4 || pKey.iValue == 115 || pKey.iValue == 83)
			{
				iPrevSelectedMenuItem = iSelectedMenuItem;
				iMenuChangingSelectedItemOffset = 0;
				iSelectedMenuItem -= iControStyleItemIncHorizontal;

				if (iSelectedMenuItem < 0)
				{
					iSelectedMenuItem += iMenuItemsCount;
				}
			}

			if (pKey.iGameAction == Canvas.RIGHT || pKey.iValue == Canvas.KEY_NUM6 || pKey.iValue == 102 || pKey.iValue == 70)
			{
				iPrevSelectedMenuItem = iSelectedMenuItem;
				iMenuChangingSelectedItemOffset = 0;
				iSelectedMenuItem += iControStyleItemIncHorizontal;

				if (iSelectedMenuItem >= iMenuItemsCount)
				{
					iSelectedMenuItem -= iMenuItemsCount;
				}
			}
		}

		// In the language screen the selection can still move, but these keys never activate an
		// item.
		if (ScreenSplash.iMode == ScreenSplash.MODE_LANGUAGES)
			return;

		if (pKey.iValue == Keys.KEY_FNRIGHT || pKey.iGameAction == Canvas.FIRE || pKey.iValue == Canvas.KEY_NUM5
				|| pKey.iValue == 100 || pKey.iValue == 68 || pKey.iValue == 103)
		{
			if (pMenuItemActivator == null)
			{
				return;
			}
			
			activateSelectedMenuItem();
		}

		System.out.println("MenuSystem.keyPressed: " + iSelectedMenuItem);
	}

	/**
	 * The first item whose area contains the point is selected and activated at once. If no item
	 * is hit, the right soft button area activates the current selection, except in the language
	 * screen.
	 */
	public void pointerPressed(int iX, int iY)
	{
        for (int i = 0; i < iMenuItemsCount; i++)
        {
    		CMenuItem pMenuItem = (CMenuItem) vecMenuItems.elementAt(i);
    		
            if (pMenuItem.containsPoint(iX, iY))
            {
            	iSelectedMenuItem = i;
            	pMenuItemActivator.onMenuItemActivated(iSelectedMenuItem);
            	
            	return;
            }
        }
        
		if (ScreenSplash.iMode != ScreenSplash.MODE_LANGUAGES && Resources.pressedRightButton(iX, iY))
		{
        	pMenuItemActivator.onMenuItemActivated(iSelectedMenuItem);
		}
	}

	public void activateSelectedMenuItem()
	{
		pMenuItemActivator.onMenuItemActivated(iSelectedMenuItem);
	}
}
