// Stand-in for the AndEngine engine API (no GL): easing curve t^4, handed on to libGDX's Interpolation.pow4In.
package org.andengine.util.modifier.ease;

import com.badlogic.gdx.math.Interpolation;

public class EaseQuartIn {
	private EaseQuartIn() {
	}

	/**
	 * Gives a libGDX curve, unlike AndEngine, where getInstance returns this class as its
	 * IEaseFunction singleton.
	 */
	public static IEaseFunction getInstance() {
		return Interpolation.pow4In::apply;
	}
}
