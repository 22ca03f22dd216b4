/*
 * Sprite that switches on OpenGL dithering through GLState before its usual pre-draw setup.
 */
package com.zensarel.game.zombieage.scene;

import org.andengine.engine.camera.Camera;
import org.andengine.entity.sprite.Sprite;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.util.GLState;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

class DitheredSprite extends Sprite
{

	final ShopScene owner;

	DitheredSprite(ShopScene shopScene, float posX, float posY,
			ITextureRegion item,
			VertexBufferObjectManager vertexBufferObjectManager)
	{
		super(posX, posY, item, vertexBufferObjectManager);
		owner = shopScene;
	}

	@Override
	protected void preDraw(GLState pGLState,
			Camera pCamera)
	{
		// Dithering is enabled before super.preDraw so it is already on when the sprite is drawn;
		// this class never turns it back off.
		pGLState.enableDither();

		super.preDraw(pGLState, pCamera);

	}
}
