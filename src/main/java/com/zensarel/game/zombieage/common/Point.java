/*
 * Immutable x, y pair for a shot's hit; getDistance reuses x as the distance along the shot so
 * callers can order hits by it.
 */
package com.zensarel.game.zombieage.common;

/**
 * A hit point in scene coordinates, as GeometryUtils.intersectSegments returns it.
 */
public class Point {
	private float x;
	private float y;

	public Point(float x, float y) {
		this.x = x;
		this.y = y;
	}

	public float getX() {
		return x;
	}

	public float getY() {
		return y;
	}

	/**
	 * How far along the shot the point lies. Every shot line runs rightward from the gun, so this
	 * is x, the same measure StrikeSprite compares with getX() to pick the nearest hit.
	 */
	public float getDistance() {
		// Example: hits at x 120 and x 95 make the one at 95 the nearer.
		return x;
	}

	/**
	 * StrikeSprite calls this on the hit it keeps. Nothing asks afterwards whether a point was
	 * used, so there is no mark to keep.
	 */
	public void consume() {
	}
}
