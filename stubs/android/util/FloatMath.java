// Stand-in for android.util.FloatMath, which Android removed (API 23); only the methods the game calls, done with java.lang.Math.
package android.util;

public final class FloatMath {
	private FloatMath() {
	}

	public static float sqrt(float pValue) {
		return (float) Math.sqrt(pValue);
	}

	public static float floor(float pValue) {
		return (float) Math.floor(pValue);
	}

	public static float ceil(float pValue) {
		return (float) Math.ceil(pValue);
	}
}
