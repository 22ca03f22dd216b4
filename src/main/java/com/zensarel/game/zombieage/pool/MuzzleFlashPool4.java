/*
 * Supplies index 4 muzzle flash sprites to an EffectManager through the libGDX Pool contract, in
 * which newObject simply delegates to createSprite. The only state shared between sprites lives on
 * the owner. Its tiledVbo4 starts null, is set by the first createSprite call and is reused by
 * every later one. Each sprite draws from its own deep copy of the tiled region.
 */
package com.zensarel.game.zombieage.pool;

import com.badlogic.gdx.utils.Pool;

import org.andengine.entity.IEntity;
import org.andengine.opengl.texture.region.ITiledTextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

import com.zensarel.game.zombieage.animation.PhysicsAnimatedSprite;

/**
 * Builds muzzle flashes with index 4 and attaches each one to the parent entity once, at creation.
 * Pool.obtain calls newObject only when no freed sprite is left.
 */
class MuzzleFlashPool4 extends Pool<PhysicsAnimatedSprite>
{
	/**
	 * Owner whose tiledVbo4 field this pool reads and fills; the pool keeps no buffer of its own.
	 */
	final EffectManager owner;
	private final ITiledTextureRegion region;
	private final VertexBufferObjectManager vboManager;
	private final IEntity parent;

	MuzzleFlashPool4(final EffectManager owner,
			final ITiledTextureRegion region,
			final VertexBufferObjectManager vboManager, final IEntity parent)
	{
		this.owner = owner;
		this.region = region;
		this.vboManager = vboManager;
		this.parent = parent;
	}

	protected PhysicsAnimatedSprite createSprite()
	{
		PhysicsAnimatedSprite newSprite = null;

		// The first sprite makes a VBO through the manager and keeps it on the owner. Every later
		// sprite of this pool reuses it.
		if (owner.tiledVbo4 == null)
		{
			// vboManager is used only on this first call, and later sprites never allocate through
			// it.
			newSprite = new PhysicsAnimatedSprite(region.deepCopy(), vboManager);
			owner.tiledVbo4 = newSprite.getVertexBufferObject();
		}
		else
		{
			newSprite = new PhysicsAnimatedSprite(region.deepCopy(),
					owner.tiledVbo4);
		}
		// Must stay 4 to match EffectManager.recycle.
		newSprite.setSpriteIndex(4);
		// The pivot is the middle of the left edge, so height 20 gives (0, 10).
		newSprite.setRotationCenter(0, newSprite.getHeight() * 0.5f);
		parent.attachChild(newSprite);

		return newSprite;

	}

	@Override
	protected PhysicsAnimatedSprite newObject()
	{
		return createSprite();
	}

}
