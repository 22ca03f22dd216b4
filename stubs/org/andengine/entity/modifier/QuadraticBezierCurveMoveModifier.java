// Stand-in for the AndEngine engine API (no GL): moves the entity along a quadratic Bezier curve from (x1,y1) through control (x2,y2) to (x3,y3).
package org.andengine.entity.modifier;

import org.andengine.entity.IEntity;
import org.andengine.util.modifier.ease.IEaseFunction;

public class QuadraticBezierCurveMoveModifier extends DurationEntityModifier {
	private final float mX1;
	private final float mY1;
	private final float mX2;
	private final float mY2;
	private final float mX3;
	private final float mY3;

	public QuadraticBezierCurveMoveModifier(float pDuration, float pX1, float pY1, float pX2, float pY2, float pX3,
			float pY3, IEaseFunction pEaseFunction) {
		super(pDuration, null, pEaseFunction);
		mX1 = pX1;
		mY1 = pY1;
		mX2 = pX2;
		mY2 = pY2;
		mX3 = pX3;
		mY3 = pY3;
	}

	@Override
	protected void onSetValue(IEntity pItem, float t) {
		float u = 1 - t;
		float a = u * u;
		float b = 2 * u * t;
		float c = t * t;
		pItem.setPosition(a * mX1 + b * mX2 + c * mX3, a * mY1 + b * mY2 + c * mY3);
	}
}
