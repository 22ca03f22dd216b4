/*
 * Draws the victory backdrop as an ordinary sprite, except that dithering is switched on in the GL
 * state before the standard pre-draw setup runs. It also keeps a reference to its owning victory
 * scene.
 */
package com.zensarel.game.zombieage.scene;

import org.andengine.engine.camera.Camera;
import org.andengine.entity.sprite.Sprite;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.util.GLState;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

class VictoryBackgroundSprite extends Sprite
{
	final VictoryScene victory;
	
	VictoryBackgroundSprite(VictoryScene victory, float pX, float pY, ITextureRegion pTextureRegion,
			VertexBufferObjectManager pVertexBufferObjectManager)
	{
		super(pX, pY, pTextureRegion, pVertexBufferObjectManager);
		this.victory = victory;
	}
	
	@Override
	protected void preDraw(GLState pGLState, Camera pCamera)
	{
		pGLState.enableDither();
		super.preDraw(pGLState, pCamera);
	}
}
