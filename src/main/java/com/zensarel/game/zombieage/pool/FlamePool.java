/*
 * Makes type-1 EffectSprites on demand for libGDX's Pool: each gets a deep copy of the tiled
 * region, its own buffer from vertexManager, plain alpha blending and sprite index 1, and is
 * attached to parentEntity once.
 */
package com.zensarel.game.zombieage.pool;

import android.opengl.GLES20;

import com.badlogic.gdx.utils.Pool;
import com.zensarel.game.zombieage.sprites.EffectSprite;

import org.andengine.entity.IEntity;
import org.andengine.opengl.texture.region.ITiledTextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

/**
 * Pool of EffectSprite instances for type 1. Unlike the rocket pool, each sprite gets its own vertex
 * buffer from vertexManager.
 */
class FlamePool extends Pool<EffectSprite> {
	final ProjectilePoolManager owner;
	private final ITiledTextureRegion tiledRegion;
	private final VertexBufferObjectManager vertexManager;
	private final IEntity parentEntity;

	FlamePool(ProjectilePoolManager owner, ITiledTextureRegion tiledRegion,
				VertexBufferObjectManager vertexManager, IEntity parentEntity) {
		this.owner = owner;
		this.tiledRegion = tiledRegion;
		this.vertexManager = vertexManager;
		this.parentEntity = parentEntity;
	}

	@Override
	protected EffectSprite newObject() {
		// Each sprite gets its own copy of the tiled region, so tile changes stay local to that
		// sprite.
		EffectSprite sprite = new EffectSprite(tiledRegion.deepCopy(),
				vertexManager);
		// Standard alpha blending for textures whose colours are not premultiplied.
		sprite.setBlendFunction(GLES20.GL_SRC_ALPHA,
				GLES20.GL_ONE_MINUS_SRC_ALPHA);
		// Set only at creation, so every sprite from this pool keeps index 1 through reuse unless
		// something else changes it.
		sprite.setSpriteIndex(1);
		// Attached once at creation, and recycling leaves it attached.
		parentEntity.attachChild(sprite);

		return sprite;
	}
}
