// Stand-in for the AndEngine engine API (no GL): an entity with a width and height, hit-testable in scene coordinates.
package org.andengine.entity.shape;

import org.andengine.engine.camera.Camera;
import org.andengine.entity.Entity;
import org.andengine.entity.scene.ITouchArea;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.util.GLState;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

import com.badlogic.gdx.math.Intersector;

public abstract class RectangularShape extends Entity implements IShape, ITouchArea {

	protected float mWidth;
	protected float mHeight;
	private final VertexBufferObjectManager mVertexBufferObjectManager;

	/** Rotation and scale centres start at the middle of the shape. */
	public RectangularShape(float pX, float pY, float pWidth, float pHeight, VertexBufferObjectManager pVertexBufferObjectManager) {
		super(pX, pY);
		mWidth = pWidth;
		mHeight = pHeight;
		mRotationCenterX = pWidth * 0.5f;
		mRotationCenterY = pHeight * 0.5f;
		mScaleCenterX = pWidth * 0.5f;
		mScaleCenterY = pHeight * 0.5f;
		mVertexBufferObjectManager = pVertexBufferObjectManager;
	}

	public VertexBufferObjectManager getVertexBufferObjectManager() {
		return mVertexBufferObjectManager;
	}

	// ===== size =====

	@Override
	public float getWidth() {
		return mWidth;
	}

	@Override
	public float getHeight() {
		return mHeight;
	}

	public float getWidthScaled() {
		return getWidth() * getScaleX();
	}

	public float getHeightScaled() {
		return getHeight() * getScaleY();
	}

	public void setWidth(float pWidth) {
		resize(pWidth, mHeight);
	}

	public void setHeight(float pHeight) {
		resize(mWidth, pHeight);
	}

	public void setSize(float pWidth, float pHeight) {
		resize(pWidth, pHeight);
	}

	/** Changes the size; a rotation or scale centre that sat in the middle stays in the middle. */
	protected void resize(float pWidth, float pHeight) {
		float oldHalfWidth = mWidth * 0.5f;
		float oldHalfHeight = mHeight * 0.5f;
		if (mRotationCenterX == oldHalfWidth && mRotationCenterY == oldHalfHeight) {
			mRotationCenterX = pWidth * 0.5f;
			mRotationCenterY = pHeight * 0.5f;
		}
		if (mScaleCenterX == oldHalfWidth && mScaleCenterY == oldHalfHeight) {
			mScaleCenterX = pWidth * 0.5f;
			mScaleCenterY = pHeight * 0.5f;
		}
		mWidth = pWidth;
		mHeight = pHeight;
	}

	// ===== hits =====

	/** Whether the scene point lies on the shape as it is placed, rotated and scaled in the scene. */
	@Override
	public boolean contains(float pX, float pY) {
		float[] local = convertSceneToLocalCoordinates(pX, pY);
		return local[0] >= 0 && local[0] <= getWidth() && local[1] >= 0 && local[1] <= getHeight();
	}

	/** Whether the two shapes' outlines overlap in the scene (libGDX's separating-axis test on the corners). */
	@Override
	public boolean collidesWith(IShape pOtherShape) {
		return Intersector.overlapConvexPolygons(sceneCorners(this), sceneCorners(pOtherShape), null);
	}

	private static float[] sceneCorners(IShape pShape) {
		float w = pShape.getWidth();
		float h = pShape.getHeight();
		float[] result = new float[8];
		float[][] corners = { { 0, 0 }, { w, 0 }, { w, h }, { 0, h } };
		for (int i = 0; i < 4; i++) {
			float[] p = pShape.convertLocalToSceneCoordinates(corners[i][0], corners[i][1]);
			result[2 * i] = p[0];
			result[2 * i + 1] = p[1];
		}
		return result;
	}

	/** Not consumed unless a subclass says so. */
	@Override
	public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
		return false;
	}

	// ===== drawing hooks (nothing is drawn here) =====

	public void setBlendFunction(int pBlendFunctionSource, int pBlendFunctionDestination) {
	}

	protected void preDraw(GLState pGLState, Camera pCamera) {
	}

	protected void onUpdateVertices() {
	}

	protected void onUpdateColor() {
	}
}
