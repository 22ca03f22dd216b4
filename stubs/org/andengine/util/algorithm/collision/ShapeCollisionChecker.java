// Stand-in for the AndEngine engine API (no GL): polygon-against-polygon overlap test, handed on to libGDX's Intersector.
package org.andengine.util.algorithm.collision;

import com.badlogic.gdx.math.Intersector;

public final class ShapeCollisionChecker {
	private ShapeCollisionChecker() {
	}

	/**
	 * True when the two convex polygons (flat x,y vertex arrays with their vertex counts, at least one vertex each)
	 * overlap, edges touching included.
	 */
	public static boolean checkCollision(float[] pVerticesA, int pVertexCountA, float[] pVerticesB, int pVertexCountB) {
		// AndEngine's test checks edge crossings and containment, so it also takes concave
		// polygons.
		return Intersector.overlapConvexPolygons(pVerticesA, 0, 2 * pVertexCountA, pVerticesB, 0, 2 * pVertexCountB,
				null);
	}
}
