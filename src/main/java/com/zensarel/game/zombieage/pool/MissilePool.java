/*
 * Makes kind-2 Missiles when libGDX's Pool has none freed, building each on a fresh buffer from
 * vertexManager and attaching it to parentEntity once.
 */
package com.zensarel.game.zombieage.pool;

import com.badlogic.gdx.utils.Pool;
import com.zensarel.game.zombieage.sprites.Missile;

import org.andengine.entity.IEntity;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

/**
 * Pool of Missile sprites for type 2. Each sprite gets its own vertex buffer and its own copy of
 * the region.
 */
class MissilePool extends Pool<Missile> {
	final ProjectilePoolManager owner;
	private final ITextureRegion region;
	private final VertexBufferObjectManager vertexManager;
	private final IEntity parentEntity;

	MissilePool(ProjectilePoolManager owner, ITextureRegion region,
				VertexBufferObjectManager vertexManager, IEntity parentEntity) {
		this.owner = owner;
		this.region = region;
		this.vertexManager = vertexManager;
		this.parentEntity = parentEntity;
	}

	@Override
	protected Missile newObject() {
		Missile sprite = new Missile(region.deepCopy(), vertexManager);
		// Every missile from this pool is set to kind 2 once, at creation.
		sprite.setKind(2);
		// Parented here only. recycleSprite hides the sprite without detaching it.
		parentEntity.attachChild(sprite);
		
		return sprite;
	}
}
