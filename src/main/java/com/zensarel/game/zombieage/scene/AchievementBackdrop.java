/*
 * Sprite whose draw first turns GL dithering on and otherwise draws like a plain Sprite.
 */
package com.zensarel.game.zombieage.scene;

import org.andengine.engine.camera.Camera;
import org.andengine.entity.sprite.Sprite;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.util.GLState;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

/**
 * Sprite that enables GL dithering before drawing, like the victory background.
 */
class AchievementBackdrop extends Sprite
{
	final AchievementScene owner;
	
	/**
	 * Position, region and buffer manager go to Sprite unchanged; owner is only stored.
	 */
	AchievementBackdrop(AchievementScene owner, float pX, float pY, ITextureRegion pTextureRegion,
			VertexBufferObjectManager pVertexBufferObjectManager)
	{
		super(pX, pY, pTextureRegion, pVertexBufferObjectManager);
		this.owner = owner;
	}
	
	@Override
	protected void preDraw(GLState pGLState, Camera pCamera)
	{
		// Set before super.preDraw so it applies to this sprite's draw. Dithering stays on for
		// later draws.
		pGLState.enableDither();
		super.preDraw(pGLState, pCamera);
	}
	
}
