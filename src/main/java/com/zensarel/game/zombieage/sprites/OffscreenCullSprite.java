/*
 * CollisionSprite subclass whose per-frame update runs the parent update first and then tests
 * whether the sprite lies outside the screen bounds.
 */
package com.zensarel.game.zombieage.sprites;

import com.zensarel.game.zombieage.ZombieAgeActivity;
import com.zensarel.game.zombieage.animation.CollisionSprite;

import org.andengine.entity.sprite.vbo.ISpriteVertexBufferObject;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

/**
 * Base sprite with an off-screen bounds check that takes no action.
 * 
 */
public class OffscreenCullSprite extends CollisionSprite {
	public OffscreenCullSprite(ITextureRegion textureRegion,
			ISpriteVertexBufferObject spriteVertexBufferObject) {
		super(textureRegion, spriteVertexBufferObject);
	}

	public OffscreenCullSprite(ITextureRegion textureRegion,
			VertexBufferObjectManager vertexBufferObjectManager) {
		super(textureRegion, vertexBufferObjectManager);
	}

	@Override
	protected void onManagedUpdate(float pSecondsElapsed) {
		super.onManagedUpdate(pSecondsElapsed);

		// The sprite counts as outside when its right edge is more than 100 left of 0, x exceeds
		// screenWidth by more than 100, the bottom edge is above 0, or the top edge is past
		// screenHeight. The result changes nothing.
		if (this.getX() < -100.0F - this.getWidth()
				|| this.getX() > ZombieAgeActivity.screenWidth + 100.0F
				|| this.getY() < -this.getHeight()
				|| this.getY() > ZombieAgeActivity.screenHeight) {
			// Off-screen sprites are left as they are.
		}
	}

}
