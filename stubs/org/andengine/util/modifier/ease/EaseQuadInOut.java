// Stand-in for the AndEngine engine API (no GL): easing curve 2t^2 in the first half, mirrored in the second, handed on to libGDX's Interpolation.pow2.
package org.andengine.util.modifier.ease;

import com.badlogic.gdx.math.Interpolation;

public class EaseQuadInOut {
	private EaseQuadInOut() {
	}

	/**
	 * Gives a libGDX curve, unlike AndEngine, where getInstance returns this class as its
	 * IEaseFunction singleton.
	 */
	public static IEaseFunction getInstance() {
		return Interpolation.pow2::apply;
	}
}
