/*
 * Sprite that draws the panel's backdrop image. Each time before it is drawn it turns on OpenGL
 * dithering in the shared GL state, then runs the normal sprite draw setup. It keeps a reference
 * to its owning panel.
 */
package com.zensarel.game.zombieage.scroll;

import org.andengine.engine.camera.Camera;
import org.andengine.entity.sprite.Sprite;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.util.GLState;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

class BackdropSprite extends Sprite {
		final ScrollPanel panel;

		BackdropSprite(ScrollPanel panel, float pX, float pY,
				ITextureRegion pTextureRegion,
				VertexBufferObjectManager pVertexBufferObjectManager) {
			super(pX, pY, pTextureRegion, pVertexBufferObjectManager);
			this.panel = panel;
		}

		@Override
		protected void preDraw(GLState pGLState, Camera pCamera) {
			pGLState.enableDither();
			super.preDraw(pGLState, pCamera);
		}
	}
