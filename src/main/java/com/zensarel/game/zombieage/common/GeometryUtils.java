/*
 * Finds where two line segments meet using parametric fractions, with EPSILON as the parallel
 * tolerance.
 */
package com.zensarel.game.zombieage.common;

public class GeometryUtils {
	public static final float EPSILON = .001f;

	public static boolean isBlank(String string) {
		return (string == null) || ("".equals(string.trim()));
	}

	public static Point intersectSegments(float xa, float ya, float xb,
			float yb, float xc, float yc, float xd, float yd) {
		float denom = (yd - yc) * (xb - xa) - (xd - xc) * (yb - ya);
		float nume_a = (xd - xc) * (ya - yc) - (yd - yc) * (xa - xc);
		float nume_b = (xb - xa) * (ya - yc) - (yb - ya) * (xa - xc);

		// Collinear within tolerance returns the midpoint of AB; parallel but not collinear
		// returns null.
		if (Math.abs(denom) < EPSILON && Math.abs(nume_a) < EPSILON
				&& Math.abs(nume_b) < EPSILON) {
			return new Point((xa + xb) / 2, (ya + yb) / 2);
		} else if (Math.abs(denom) < EPSILON) {
			return null;
		}

		// E.g. (0,0)-(2,2) against (0,2)-(2,0) gives ua = ub = 0.5 and the point (1,1).
		float ua = nume_a / denom;
		float ub = nume_b / denom;
		if (ua < 0 || ua > 1 || ub < 0 || ub > 1) {
			return null;
		} else {
			return new Point(xa + ua * (xb - xa), ya + ua * (yb - ya));
		}
	}
}
