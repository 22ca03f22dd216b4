// Stand-in for the AndEngine engine API (no GL): easing curve sin(t * pi / 2).
package org.andengine.util.modifier.ease;

public class EaseSineOut implements IEaseFunction {
	private static EaseSineOut sInstance;

	private EaseSineOut() {
	}

	public static EaseSineOut getInstance() {
		if (sInstance == null) {
			sInstance = new EaseSineOut();
		}
		return sInstance;
	}

	@Override
	public float getPercentage(float t) {
		return (float) Math.sin(t * Math.PI / 2);
	}
}
