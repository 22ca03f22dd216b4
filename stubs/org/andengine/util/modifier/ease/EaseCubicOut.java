// Stand-in for the AndEngine engine API (no GL): easing curve 1 - (1 - t)^3, handed on to libGDX's Interpolation.pow3Out.
package org.andengine.util.modifier.ease;

import com.badlogic.gdx.math.Interpolation;

public class EaseCubicOut {
	private EaseCubicOut() {
	}

	public static IEaseFunction getInstance() {
		return Interpolation.pow3Out::apply;
	}
}
