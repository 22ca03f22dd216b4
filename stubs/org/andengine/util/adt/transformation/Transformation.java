// Stand-in for the AndEngine engine API (no GL): a 2D affine transformation (x' = a*x + c*y + tx, y' = b*x + d*y + ty).
package org.andengine.util.adt.transformation;

/**
 * The entity side builds local-to-scene transformations with the post* calls: each one applies
 * its step after what the transformation already does (rotation in degrees, clockwise on screen
 * with y pointing down).
 */
public class Transformation {
	private float a = 1, b = 0, c = 0, d = 1, tx = 0, ty = 0;

	public Transformation() {
	}

	public Transformation postTranslate(float pX, float pY) {
		tx += pX;
		ty += pY;
		return this;
	}

	public Transformation postScale(float pScaleX, float pScaleY) {
		a *= pScaleX;
		c *= pScaleX;
		tx *= pScaleX;
		b *= pScaleY;
		d *= pScaleY;
		ty *= pScaleY;
		return this;
	}

	public Transformation postRotate(float pDegrees) {
		double rad = Math.toRadians(pDegrees);
		float cos = (float) Math.cos(rad);
		float sin = (float) Math.sin(rad);
		return postConcat(cos, sin, -sin, cos, 0, 0);
	}

	private Transformation postConcat(float pA, float pB, float pC, float pD, float pTx, float pTy) {
		float na = pA * a + pC * b;
		float nb = pB * a + pD * b;
		float nc = pA * c + pC * d;
		float nd = pB * c + pD * d;
		float ntx = pA * tx + pC * ty + pTx;
		float nty = pB * tx + pD * ty + pTy;
		a = na;
		b = nb;
		c = nc;
		d = nd;
		tx = ntx;
		ty = nty;
		return this;
	}

	/** Transforms the points {x0, y0, x1, y1, ...} in place and returns the same array. */
	public float[] transform(float[] pVertices) {
		for (int i = 0; i + 1 < pVertices.length; i += 2) {
			float x = pVertices[i];
			float y = pVertices[i + 1];
			pVertices[i] = a * x + c * y + tx;
			pVertices[i + 1] = b * x + d * y + ty;
		}
		return pVertices;
	}
}
