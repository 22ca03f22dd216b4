// Stand-in for the AndEngine engine API (no GL): a 2D affine transformation, handed on to libGDX's Affine2.
package org.andengine.util.adt.transformation;

import com.badlogic.gdx.math.Affine2;

/**
 * The entity side builds local-to-scene transformations with the post* calls: each one applies
 * its step after what the transformation already does (rotation in degrees, clockwise on screen
 * with y pointing down).
 */
public class Transformation {
	/**
	 * Offers only the post* steps and transform; AndEngine's Transformation also has pre* steps,
	 * inversion and reset.
	 */
	private final Affine2 mAffine = new Affine2();

	public Transformation postTranslate(float pX, float pY) {
		mAffine.preTranslate(pX, pY);
		return this;
	}

	public Transformation postScale(float pScaleX, float pScaleY) {
		mAffine.preScale(pScaleX, pScaleY);
		return this;
	}

	/** Exact sine and cosine: Affine2.preRotate would take them from libGDX's coarser table. */
	public Transformation postRotate(float pDegrees) {
		double rad = Math.toRadians(pDegrees);
		mAffine.preMul(new Affine2().setToRotation((float) Math.cos(rad), (float) Math.sin(rad)));
		return this;
	}

	/** Transforms the points {x0, y0, x1, y1, ...} in place and returns the same array. */
	public float[] transform(float[] pVertices) {
		for (int i = 0; i + 1 < pVertices.length; i += 2) {
			float x = pVertices[i];
			float y = pVertices[i + 1];
			pVertices[i] = mAffine.m00 * x + mAffine.m01 * y + mAffine.m02;
			pVertices[i + 1] = mAffine.m10 * x + mAffine.m11 * y + mAffine.m12;
		}
		return pVertices;
	}
}
