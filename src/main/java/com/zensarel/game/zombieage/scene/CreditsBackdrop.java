/*
 * Credits backdrop sprite that keeps a reference to its credits scene and changes only drawing:
 * each preDraw asks the shared GLState for dithering before Sprite's usual setup.
 */
package com.zensarel.game.zombieage.scene;

import org.andengine.engine.camera.Camera;
import org.andengine.entity.sprite.Sprite;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.util.GLState;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

/**
 * Sprite drawn with GL dithering. Dither is switched on before the normal draw, and nothing here
 * switches it off.
 */
class CreditsBackdrop extends Sprite {

	/**
	 * Credits scene that created the backdrop; it is stored but not read in this class.
	 */
	final CreditsScene owner;

	CreditsBackdrop(CreditsScene owner, float pX, float pY,
			ITextureRegion pTextureRegion,
			VertexBufferObjectManager pVertexBufferObjectManager) {
		super(pX, pY, pTextureRegion, pVertexBufferObjectManager);

		this.owner = owner;
	}

	@Override
	protected void preDraw(GLState pGLState, Camera pCamera) {
		pGLState.enableDither();
		super.preDraw(pGLState, pCamera);
	}
}
