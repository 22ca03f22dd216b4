// Stand-in for the AndEngine engine API (no GL): easing curve 1 - (1 - t)^2, handed on to libGDX's Interpolation.pow2Out.
package org.andengine.util.modifier.ease;

import com.badlogic.gdx.math.Interpolation;

public class EaseQuadOut {
	private EaseQuadOut() {
	}

	/**
	 * Gives a libGDX curve, unlike AndEngine, where getInstance returns this class as its
	 * IEaseFunction singleton.
	 */
	public static IEaseFunction getInstance() {
		return Interpolation.pow2Out::apply;
	}
}
