// Stand-in for the AndEngine engine API (no GL): easing curve 2t^2 in the first half, mirrored in the second.
package org.andengine.util.modifier.ease;

public class EaseQuadInOut implements IEaseFunction {
	private static EaseQuadInOut sInstance;

	private EaseQuadInOut() {
	}

	public static EaseQuadInOut getInstance() {
		if (sInstance == null) {
			sInstance = new EaseQuadInOut();
		}
		return sInstance;
	}

	@Override
	public float getPercentage(float t) {
		return t < 0.5f ? 2 * t * t : 1 - 2 * (1 - t) * (1 - t);
	}
}
