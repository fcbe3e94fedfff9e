/*
 * Drives a menu slide animation as a shared static state machine. openMenu, closeMenu or shiftMenu
 * set the state, starting offset and listener, and each later update call moves the offset in
 * steps of 8 until it reaches its end and goes back to idle. Opening and closing finish with a
 * listener callback, while shifts finish silently.
 */
package sk.minotra.tt;

public class MenuAnimation
{
	public final static int		MSTATE_IDLE			= 0;
	public final static int		MSTATE_OPENING		= 1;
	public final static int		MSTATE_CLOSING		= 2;
	public final static int		MSTATE_SHIFT_UP		= 3;
	public final static int		MSTATE_SHIFT_DOWN	= 4;

	final static int	iStateOffsetInc		= 8;
	/**
	 * Opening from 0 passes 50 on the seventh update (56), since 50 is not a multiple of 8.
	 */
	final static int	iStateOffsetMax		= 50;

	public static int			iState				= MSTATE_IDLE;
	public static int			iStateOffsetActual	= 0;
	public static int			iStateOffsetDest	= 0;

	/**
	 * Replaced by each starting method; update calls it without a null check, so open and close
	 * need a non-null listener.
	 */
	private static IMenuAnimationListener pMenuAnimationListener = null;

	public static void openMenu(IMenuAnimationListener pMenuAnimationListener)
	{
		iState = MSTATE_OPENING;
		iStateOffsetActual = 0;
		iStateOffsetDest = iStateOffsetMax;

		MenuAnimation.pMenuAnimationListener = pMenuAnimationListener;
	}

	public static void closeMenu(IMenuAnimationListener pMenuAnimationListener)
	{
		iState = MSTATE_CLOSING;
		iStateOffsetActual = iStateOffsetMax;
		iStateOffsetDest = iStateOffsetMax;

		MenuAnimation.pMenuAnimationListener = pMenuAnimationListener;
	}

	public static void shiftMenu(IMenuAnimationListener pMenuAnimationListener, int iShiftWay)
	{
		// The direction is stored as the state itself, so it is expected to be MSTATE_SHIFT_UP or
		// MSTATE_SHIFT_DOWN.
		iState = iShiftWay;
		
		if (iShiftWay == MSTATE_SHIFT_UP)
		{
			iStateOffsetActual = iStateOffsetMax;
		}
		else if (iShiftWay == MSTATE_SHIFT_DOWN)
		{
			iStateOffsetActual = 0;
		}

		iStateOffsetDest = iStateOffsetMax;
		MenuAnimation.pMenuAnimationListener = pMenuAnimationListener;
	}

	public static void update()
	{
		if (iState == MSTATE_IDLE)
		{
			return;
		}

		if (iState == MSTATE_OPENING || iState == MSTATE_SHIFT_DOWN)
		{
			if (Resources.animationRun == true)
			{
				iStateOffsetActual += iStateOffsetInc;
				
				if (iStateOffsetActual >= iStateOffsetDest)
				{
					// Finishing resets the offset to 0 rather than leaving it at the destination.
					iStateOffsetActual = 0;
					
					if (iState == MSTATE_OPENING)
					{
						iState = MSTATE_IDLE;
						pMenuAnimationListener.onMenuOpened();
					}
					else
					{
						iState = MSTATE_IDLE;
					}
					
					return;
				}
			}
			else
			{
				// With animation turned off, the movement ends on the first update but still fires
				// onMenuOpened for an open.
				iStateOffsetActual = 0;
				
				if (iState == MSTATE_OPENING)
				{
					iState = MSTATE_IDLE;
					pMenuAnimationListener.onMenuOpened();
				}
				else
				{
					iState = MSTATE_IDLE;
				}
				
				return;
			}
		}
		else if (iState == MSTATE_CLOSING || iState == MSTATE_SHIFT_UP)
		{
			// Closing counts down 50, 42, ..., 2, -6, so it finishes on the seventh update.
			iStateOffsetActual -= iStateOffsetInc;
			
			if (Resources.animationRun == true)
			{
				if (iStateOffsetActual <= 0)
				{
					iStateOffsetActual = 0;
					
					if (iState == MSTATE_CLOSING)
					{
						iState = MSTATE_IDLE;
						pMenuAnimationListener.onMenuClosed();
					}
					else
					{
						iState = MSTATE_IDLE;
					}
					
					return;
				}		
			}
			else
			{
				iStateOffsetActual = 0;
				
				if (iState == MSTATE_CLOSING)
				{
					iState = MSTATE_IDLE;
					pMenuAnimationListener.onMenuClosed();
				}
				else
				{
					iState = MSTATE_IDLE;
				}
				
				return;
			}
		}
	}
}
