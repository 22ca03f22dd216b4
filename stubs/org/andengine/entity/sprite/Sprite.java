// Stand-in for the AndEngine engine API (no GL): a rectangular shape showing a texture region, sized from it.
package org.andengine.entity.sprite;

import org.andengine.entity.shape.RectangularShape;
import org.andengine.entity.sprite.vbo.HighPerformanceSpriteVertexBufferObject;
import org.andengine.entity.sprite.vbo.ISpriteVertexBufferObject;
import org.andengine.entity.sprite.vbo.ITiledSpriteVertexBufferObject;
import org.andengine.opengl.shader.ShaderProgram;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class Sprite extends RectangularShape {

	/** The vertex layout handed to a shared sprite buffer; there is no layout without GL. */
	public static final Object VERTEXBUFFEROBJECTATTRIBUTES_DEFAULT = new Object();

	final ITextureRegion mTextureRegion;
	private final ISpriteVertexBufferObject mSpriteVertexBufferObject;

	public Sprite(float pX, float pY, ITextureRegion pTextureRegion, VertexBufferObjectManager pVertexBufferObjectManager) {
		// A null region gives a 0 by 0 sprite in this stub, unlike AndEngine, which reads the
		// region's width and height and so throws.
		this(pX, pY, widthOf(pTextureRegion), heightOf(pTextureRegion), pTextureRegion,
				new SpriteVertexBuffer(pVertexBufferObjectManager), null);
	}

	/** Shares the given buffer (pools hand the first sprite's buffer to the later ones). */
	public Sprite(float pX, float pY, ITextureRegion pTextureRegion, ISpriteVertexBufferObject pSpriteVertexBufferObject) {
		this(pX, pY, widthOf(pTextureRegion), heightOf(pTextureRegion), pTextureRegion, pSpriteVertexBufferObject, null);
	}

	public Sprite(float pX, float pY, float pWidth, float pHeight, ITextureRegion pTextureRegion,
			ISpriteVertexBufferObject pSpriteVertexBufferObject, ShaderProgram pShaderProgram) {
		super(pX, pY, pWidth, pHeight, managerOf(pSpriteVertexBufferObject));
		mTextureRegion = pTextureRegion;
		mSpriteVertexBufferObject = pSpriteVertexBufferObject;
	}

	private static float widthOf(ITextureRegion pTextureRegion) {
		return pTextureRegion == null ? 0 : pTextureRegion.getWidth();
	}

	private static float heightOf(ITextureRegion pTextureRegion) {
		return pTextureRegion == null ? 0 : pTextureRegion.getHeight();
	}

	private static VertexBufferObjectManager managerOf(ISpriteVertexBufferObject pVertexBufferObject) {
		if (pVertexBufferObject instanceof SpriteVertexBuffer) {
			return ((SpriteVertexBuffer) pVertexBufferObject).mVertexBufferObjectManager;
		}
		if (pVertexBufferObject instanceof HighPerformanceSpriteVertexBufferObject) {
			return ((HighPerformanceSpriteVertexBufferObject) pVertexBufferObject).getVertexBufferObjectManager();
		}
		return null;
	}

	public ITextureRegion getTextureRegion() {
		return mTextureRegion;
	}

	public ISpriteVertexBufferObject getVertexBufferObject() {
		return mSpriteVertexBufferObject;
	}

	/** Back to the plain look: shown, updated, white, opaque, unscaled and unrotated. */
	public void reset() {
		// Only these fields are set in this stub, unlike AndEngine, whose reset also resets the
		// entity's modifiers and its children.
		mVisible = true;
		mIgnoreUpdate = false;
		mRed = 1;
		mGreen = 1;
		mBlue = 1;
		mAlpha = 1;
		mScaleX = 1;
		mScaleY = 1;
		mRotation = 0;
	}

	// ===== drawing hooks (nothing is drawn here) =====

	protected void initBlendFunction(ITextureRegion pTextureRegion) {
	}

	/**
	 * Empty in this stub, unlike AndEngine, whose Sprite has its vertex buffer rewrite the texture
	 * coordinates here.
	 */
	protected void onUpdateTextureCoordinates() {
	}

	/** The buffer a sprite makes for itself: a handle that remembers its manager (tiled sprites use it too). */
	private static final class SpriteVertexBuffer implements ITiledSpriteVertexBufferObject {
		final VertexBufferObjectManager mVertexBufferObjectManager;

		SpriteVertexBuffer(VertexBufferObjectManager pVertexBufferObjectManager) {
			mVertexBufferObjectManager = pVertexBufferObjectManager;
		}
	}
}
