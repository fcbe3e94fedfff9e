package sk.minotra.tt;

import sk.minotra.util.RandomNum;

/**
 * Helpers of the game's screens: barValue is RandomNum's, the arcs give the
 * shake of the pencil and of the guru table.
 */
public class Common extends RandomNum {

	/** x of the point at iAngle degrees on a circle of iRadius */
	public static int getArcX(int iAngle, int iRadius) {
		return (int) (iRadius * Math.cos(Math.toRadians(iAngle)));
	}

	/** y of the point at iAngle degrees on a circle of iRadius */
	public static int getArcY(int iAngle, int iRadius) {
		return (int) (iRadius * Math.sin(Math.toRadians(iAngle)));
	}
}
