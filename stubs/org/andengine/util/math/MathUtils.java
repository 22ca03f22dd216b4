// Stand-in for the AndEngine engine API (no GL): the math helpers the game calls.
package org.andengine.util.math;

import java.util.Random;

public final class MathUtils {
	private static final Random RANDOM = new Random();

	private MathUtils() {
	}

	/** A random int from pMin to pMax, both included. */
	public static int random(int pMin, int pMax) {
		return pMin + RANDOM.nextInt(pMax - pMin + 1);
	}

	public static float radToDeg(float pRad) {
		return (float) Math.toDegrees(pRad);
	}
}
