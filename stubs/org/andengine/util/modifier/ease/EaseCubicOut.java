// Stand-in for the AndEngine engine API (no GL): easing curve 1 - (1 - t)^3.
package org.andengine.util.modifier.ease;

public class EaseCubicOut implements IEaseFunction {
	private static EaseCubicOut sInstance;

	private EaseCubicOut() {
	}

	public static EaseCubicOut getInstance() {
		if (sInstance == null) {
			sInstance = new EaseCubicOut();
		}
		return sInstance;
	}

	@Override
	public float getPercentage(float t) {
		return 1 - (1 - t) * (1 - t) * (1 - t);
	}
}
