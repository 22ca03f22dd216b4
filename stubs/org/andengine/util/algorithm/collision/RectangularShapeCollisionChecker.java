// Stand-in for the AndEngine engine API (no GL): writes a rectangular shape's corners in scene coordinates.
package org.andengine.util.algorithm.collision;

import org.andengine.entity.shape.RectangularShape;

public final class RectangularShapeCollisionChecker {
	private RectangularShapeCollisionChecker() {
	}

	/** Writes the shape's 4 corners (8 floats: x,y pairs going round the rectangle) into pVertices. */
	public static void fillVertices(RectangularShape pShape, float[] pVertices) {
		float w = pShape.getWidth();
		float h = pShape.getHeight();
		float[] local = { 0, 0, w, 0, w, h, 0, h };
		for (int i = 0; i < 8; i += 2) {
			float[] scene = pShape.convertLocalToSceneCoordinates(local[i], local[i + 1]);
			pVertices[i] = scene[0];
			pVertices[i + 1] = scene[1];
		}
	}
}
