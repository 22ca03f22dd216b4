// Stand-in for the AndEngine engine API (no GL): easing curve 1 - (1 - t)^2.
package org.andengine.util.modifier.ease;

public class EaseQuadOut implements IEaseFunction {
	private static EaseQuadOut sInstance;

	private EaseQuadOut() {
	}

	public static EaseQuadOut getInstance() {
		if (sInstance == null) {
			sInstance = new EaseQuadOut();
		}
		return sInstance;
	}

	@Override
	public float getPercentage(float t) {
		return 1 - (1 - t) * (1 - t);
	}
}
