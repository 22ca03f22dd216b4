// Stand-in for the AndEngine engine API (no GL): easing curve t^2.
package org.andengine.util.modifier.ease;

public class EaseQuadIn implements IEaseFunction {
	private static EaseQuadIn sInstance;

	private EaseQuadIn() {
	}

	public static EaseQuadIn getInstance() {
		if (sInstance == null) {
			sInstance = new EaseQuadIn();
		}
		return sInstance;
	}

	@Override
	public float getPercentage(float t) {
		return t * t;
	}
}
