// Stand-in for the AndEngine engine API (no GL): easing curve t^4.
package org.andengine.util.modifier.ease;

public class EaseQuartIn implements IEaseFunction {
	private static EaseQuartIn sInstance;

	private EaseQuartIn() {
	}

	public static EaseQuartIn getInstance() {
		if (sInstance == null) {
			sInstance = new EaseQuartIn();
		}
		return sInstance;
	}

	@Override
	public float getPercentage(float t) {
		return t * t * t * t;
	}
}
