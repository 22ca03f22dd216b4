// Stand-in for the AndEngine engine API (no GL): the math helpers the game calls, handed on to libGDX's MathUtils.
package org.andengine.util.math;

public final class MathUtils {
	private MathUtils() {
	}

	/** A random int from pMin to pMax, both included, from libGDX's MathUtils.random. */
	public static int random(int pMin, int pMax) {
		return com.badlogic.gdx.math.MathUtils.random(pMin, pMax);
	}

	public static float radToDeg(float pRad) {
		return pRad * com.badlogic.gdx.math.MathUtils.radDeg;
	}
}
