// Stand-in for the AndEngine engine API (no GL): the part of the scene the screen shows.
package org.andengine.engine.camera;

/**
 * A fixed rectangle: unlike AndEngine's Camera, it cannot be moved or rotated.
 */
public class Camera {

	private final float mXMin;
	private final float mYMin;
	private final float mWidth;
	private final float mHeight;

	public Camera(float pX, float pY, float pWidth, float pHeight) {
		mXMin = pX;
		mYMin = pY;
		mWidth = pWidth;
		mHeight = pHeight;
	}

	/** Left edge in scene coordinates (the engine adds it when it converts touches). */
	public float getXMin() {
		return mXMin;
	}

	/** Top edge in scene coordinates (the engine adds it when it converts touches). */
	public float getYMin() {
		return mYMin;
	}

	public float getWidth() {
		return mWidth;
	}

	public float getHeight() {
		return mHeight;
	}
}
