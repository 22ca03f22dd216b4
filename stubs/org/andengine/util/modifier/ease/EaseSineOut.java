// Stand-in for the AndEngine engine API (no GL): easing curve sin(t * pi / 2), handed on to libGDX's Interpolation.sineOut.
package org.andengine.util.modifier.ease;

import com.badlogic.gdx.math.Interpolation;

public class EaseSineOut {
	private EaseSineOut() {
	}

	/**
	 * Gives a libGDX curve, unlike AndEngine, where getInstance returns this class as its
	 * IEaseFunction singleton.
	 */
	public static IEaseFunction getInstance() {
		return Interpolation.sineOut::apply;
	}
}
