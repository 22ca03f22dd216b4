/*
 * Diary background sprite that draws as a plain Sprite apart from requesting dithering in preDraw;
 * it keeps a reference to its diary scene but never reads it.
 */
package com.zensarel.game.zombieage.scene;

import org.andengine.engine.camera.Camera;
import org.andengine.entity.sprite.Sprite;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.util.GLState;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

/**
 * Turns on GL dithering before every draw of this sprite. This reduces colour banding on the diary
 * background.
 */
class DiaryBackdrop extends Sprite {
	final DiaryScene scene;

	DiaryBackdrop(DiaryScene diaryScene, float pX, float pY,
			ITextureRegion pTextureRegion,
			VertexBufferObjectManager pVertexBufferObjectManager) {
		super(pX, pY, pTextureRegion, pVertexBufferObjectManager);
		// Texture and position go straight to Sprite, and the scene is the only extra state.
		scene = diaryScene;
	}

	@Override
	protected void preDraw(GLState pGLState, Camera pCamera) {
		// Dithering is enabled before super.preDraw so the state is already set when the sprite
		// draws.
		pGLState.enableDither();
		super.preDraw(pGLState, pCamera);
	}
}
