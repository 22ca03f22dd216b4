/*
 * Supplies pooled two-frame fence explosion sprites through the libGDX Pool, whose newObject runs
 * createSprite only when no freed sprite is available. The first sprite built here creates a
 * vertex buffer, which is then stored on the owning EffectManager as fenceVbo. Every later sprite
 * reuses that stored buffer. New sprites are attached directly to the parent entity and are tagged
 * with index 9.
 */
package com.zensarel.game.zombieage.pool;

import com.badlogic.gdx.utils.Pool;

import org.andengine.entity.IEntity;
import org.andengine.extension.texturepacker.opengl.texture.util.texturepacker.TexturePackTextureRegionLibrary;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.texture.region.ITiledTextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

import com.zensarel.game.zombieage.animation.PhysicsAnimatedSprite;
import com.zensarel.game.zombieage.common.TextureCache;

class FenceExplosionPool extends Pool<PhysicsAnimatedSprite>
{
	final EffectManager owner;
	private final TexturePackTextureRegionLibrary library;
	private final VertexBufferObjectManager vboManager;
	private final IEntity parent;

	FenceExplosionPool(final EffectManager owner,
			final TexturePackTextureRegionLibrary library,
			final VertexBufferObjectManager vboManager, final IEntity parent)
	{
		this.owner = owner;
		this.library = library;
		this.vboManager = vboManager;
		this.parent = parent;
	}

	protected PhysicsAnimatedSprite createSprite()
	{
		PhysicsAnimatedSprite newSprite = null;
		ITiledTextureRegion tiledExpFence = TextureCache
				.getInstance()
				.createTiledRegion(
						new ITextureRegion[] {
								library.get("exp_fence_0.png"),
								library.get("exp_fence_1.png") },
						"exp_fence");

		// The null check makes this branch run once per owner: it gets a fresh buffer from the
		// manager and publishes it through the owner.
		if (owner.fenceVbo == null)
		{
			// deepCopy gives each sprite its own copy of the region instead of one shared
			// instance.
			newSprite = new PhysicsAnimatedSprite(tiledExpFence.deepCopy(),
					vboManager);
			owner.fenceVbo = newSprite.getVertexBufferObject();
		}
		else
		{
			// Every sprite after the first is built on the buffer stored by the first.
			newSprite = new PhysicsAnimatedSprite(tiledExpFence.deepCopy(),
					owner.fenceVbo);
		}
		// Must stay 9 to match EffectManager.recycle.
		newSprite.setSpriteIndex(9);
		// Attached straight to the parent entity, not to a SpriteGroup.
		parent.attachChild(newSprite);

		return newSprite;

	}

	@Override
	protected PhysicsAnimatedSprite newObject()
	{
		return createSprite();
	}

}
