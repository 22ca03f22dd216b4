/*
 * A libgdx Pool that makes a new explosion-trail sprite when it has none free. Each new sprite is
 * attached to the given parent once, at creation, and EffectPool then only shows and hides it.
 */
package com.zensarel.game.zombieage.pool;

import com.badlogic.gdx.utils.Pool;

import com.zensarel.game.zombieage.animation.CollisionSprite;

import org.andengine.entity.IEntity;
import org.andengine.extension.texturepacker.opengl.texture.util.texturepacker.TexturePackTextureRegionLibrary;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

class ExplosionTrailPool extends Pool {
	final EffectPool outer;

	private final TexturePackTextureRegionLibrary textureLibrary;
	private final VertexBufferObjectManager vboManager;
	private final IEntity parentEntity;

	ExplosionTrailPool(EffectPool outer,
			TexturePackTextureRegionLibrary textureLibrary,
			VertexBufferObjectManager vboManager, IEntity parentEntity) {
		this.outer = outer;
		this.textureLibrary = textureLibrary;
		this.vboManager = vboManager;
		this.parentEntity = parentEntity;
	}

	protected CollisionSprite createTrail() {
		// Every trail uses the same region, explosion_trail.png, from the texture library.
		CollisionSprite sprite = new CollisionSprite(textureLibrary.get("explosion_trail.png"), vboManager);

		// Attached here only, so a sprite reused from the pool is already in the scene.
		parentEntity.attachChild(sprite);

		return sprite;
	}

	@Override
	protected Object newObject() {
		return createTrail();
	}
}
