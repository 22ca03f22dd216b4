// Stand-in for the AndEngine engine API (no GL): polygon-against-polygon overlap test.
package org.andengine.util.algorithm.collision;

public final class ShapeCollisionChecker {
	private ShapeCollisionChecker() {
	}

	/**
	 * True when the two polygons (flat x,y vertex arrays with their vertex counts) overlap: an edge of
	 * one crosses an edge of the other, or one lies inside the other.
	 */
	public static boolean checkCollision(float[] pVerticesA, int pVertexCountA, float[] pVerticesB, int pVertexCountB) {
		if (pVertexCountA == 0 || pVertexCountB == 0) {
			return false;
		}
		for (int i = 0; i < pVertexCountA; i++) {
			int i2 = (i + 1) % pVertexCountA;
			for (int j = 0; j < pVertexCountB; j++) {
				int j2 = (j + 1) % pVertexCountB;
				if (segmentsIntersect(pVerticesA[2 * i], pVerticesA[2 * i + 1], pVerticesA[2 * i2], pVerticesA[2 * i2 + 1],
						pVerticesB[2 * j], pVerticesB[2 * j + 1], pVerticesB[2 * j2], pVerticesB[2 * j2 + 1])) {
					return true;
				}
			}
		}
		return contains(pVerticesA, pVertexCountA, pVerticesB[0], pVerticesB[1])
				|| contains(pVerticesB, pVertexCountB, pVerticesA[0], pVerticesA[1]);
	}

	private static boolean contains(float[] pVertices, int pVertexCount, float pX, float pY) {
		boolean inside = false;
		for (int i = 0, j = pVertexCount - 1; i < pVertexCount; j = i++) {
			float xi = pVertices[2 * i], yi = pVertices[2 * i + 1];
			float xj = pVertices[2 * j], yj = pVertices[2 * j + 1];
			if ((yi > pY) != (yj > pY) && pX < (xj - xi) * (pY - yi) / (yj - yi) + xi) {
				inside = !inside;
			}
		}
		return inside;
	}

	private static boolean segmentsIntersect(float x1, float y1, float x2, float y2, float x3, float y3, float x4,
			float y4) {
		float d1 = cross(x3, y3, x4, y4, x1, y1);
		float d2 = cross(x3, y3, x4, y4, x2, y2);
		float d3 = cross(x1, y1, x2, y2, x3, y3);
		float d4 = cross(x1, y1, x2, y2, x4, y4);
		if (((d1 > 0 && d2 < 0) || (d1 < 0 && d2 > 0)) && ((d3 > 0 && d4 < 0) || (d3 < 0 && d4 > 0))) {
			return true;
		}
		return (d1 == 0 && onSegment(x3, y3, x4, y4, x1, y1)) || (d2 == 0 && onSegment(x3, y3, x4, y4, x2, y2))
				|| (d3 == 0 && onSegment(x1, y1, x2, y2, x3, y3)) || (d4 == 0 && onSegment(x1, y1, x2, y2, x4, y4));
	}

	/** Cross product of (b - a) and (p - a): which side of line a-b the point p lies on. */
	private static float cross(float ax, float ay, float bx, float by, float px, float py) {
		return (bx - ax) * (py - ay) - (by - ay) * (px - ax);
	}

	private static boolean onSegment(float ax, float ay, float bx, float by, float px, float py) {
		return Math.min(ax, bx) <= px && px <= Math.max(ax, bx) && Math.min(ay, by) <= py && py <= Math.max(ay, by);
	}
}
