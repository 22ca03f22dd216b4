/*
 * Makes type-0 HomingRockets when libGDX's Pool has none freed. The first rocket allocates a
 * vertex buffer and stores it on ProjectilePoolManager.vertexBufferObject, and later rockets are
 * built on it; each is set to mode 0 and parented once.
 */
package com.zensarel.game.zombieage.pool;

import com.badlogic.gdx.utils.Pool;
import com.zensarel.game.zombieage.sprites.HomingRocket;

import org.andengine.entity.IEntity;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

/**
 * Pool of HomingRocket instances for type 0. They share the manager's vertexBufferObject.
 */
class HomingRocketPool extends Pool<HomingRocket> {
	final ProjectilePoolManager owner;
	private final ITextureRegion region;
	private final ITextureRegion region1;
	private final VertexBufferObjectManager vertexManager;
	private final IEntity parentEntity;

	HomingRocketPool(ProjectilePoolManager owner, ITextureRegion region, ITextureRegion region1,
			VertexBufferObjectManager vertexManager, IEntity parentEntity) {
		this.owner = owner;
		this.region = region;
		this.region1 = region1;
		this.vertexManager = vertexManager;
		this.parentEntity = parentEntity;
	}

	@Override
	protected HomingRocket newObject() {
		HomingRocket sprite;
		// The first sprite allocates the buffer and stores it on the manager. Later sprites are
		// built on it.
		if (owner.vertexBufferObject == null) {
			// Each sprite gets its own copy of the region, so per-sprite changes to it stay
			// separate.
			sprite = new HomingRocket(region.deepCopy(), region1, vertexManager);
			owner.vertexBufferObject = sprite.getVertexBufferObject();
		} else {
			// region1 is passed as is to every rocket; only the first region is deep-copied.
			sprite = new HomingRocket(region.deepCopy(), region1, owner.vertexBufferObject);
		}
		// Mode is set only here, at creation, not on each obtain.
		sprite.setMode(0);
		// Parented once at creation. Recycling only hides the sprite and moves it away.
		sprite.attachTo(parentEntity);
		
		return sprite;
	}
}
