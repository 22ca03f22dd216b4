// Stand-in for the AndEngine engine API (no GL): easing curve t^2, handed on to libGDX's Interpolation.pow2In.
package org.andengine.util.modifier.ease;

import com.badlogic.gdx.math.Interpolation;

public class EaseQuadIn {
	private EaseQuadIn() {
	}

	public static IEaseFunction getInstance() {
		return Interpolation.pow2In::apply;
	}
}
