/*
 * Static helpers that draw bounded random integers from one shared Random, plus fixed-point
 * proportional scaling.
 */
package sk.minotra.util;

import java.util.Random;

public class RandomNum {
   static final Random randGenerator = new Random();

	public static final int barValue(int value, int maxValue, int stretchVal) {
		// Computes value*stretchVal/maxValue in fixed point: value 5, max 10 and stretch 100 give
		// 128, then 3276800, which shifts down to 50.
		int val = (value << 8 << 8) / (maxValue << 8);
		val = val * (stretchVal << 8);
		return val >> 8 >> 8;
	}

	public static final int getRandomInt(int max) {
		// The remainder keeps the sign of nextInt, so results span -(max-1) to max-1.
		return randGenerator.nextInt() % max;
	}
	
	public static final int getRandomUInt(int max) {
		if (max == 1) return 0;
		return Math.abs(randGenerator.nextInt() % max);
	}
	
	public static final byte getRandomByte(int max) {
		return (byte)Math.abs(getRandomInt(max));
	}
	
	public static final int getRandomInt(int max, int min) {
		int rozptyl = max - min;
		int p = (randGenerator.nextInt()%rozptyl);
		if (p > 0) p += min;
		else p-=min;
		return p;
	}
}
