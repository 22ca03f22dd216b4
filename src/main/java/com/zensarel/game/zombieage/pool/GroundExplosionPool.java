/*
 * Supplies pooled two-frame ground explosion sprites through the libGDX Pool, whose newObject runs
 * createSprite only when no freed sprite is available. The first sprite built here creates a
 * vertex buffer and stores it on the owning EffectManager as groundVbo. Every later sprite reuses
 * that buffer. Each sprite is tagged with index 10 and attached to the shared SpriteGroup rather
 * than to a plain parent entity.
 */
package com.zensarel.game.zombieage.pool;

import com.badlogic.gdx.utils.Pool;

import org.andengine.extension.texturepacker.opengl.texture.util.texturepacker.TexturePackTextureRegionLibrary;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.texture.region.ITiledTextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

import com.zensarel.game.zombieage.animation.PhysicsAnimatedSprite;
import com.zensarel.game.zombieage.animation.SpriteGroup;
import com.zensarel.game.zombieage.common.TextureCache;

class GroundExplosionPool extends Pool<PhysicsAnimatedSprite>
{
	final EffectManager owner;
	private final TexturePackTextureRegionLibrary library;
	private final VertexBufferObjectManager vboManager;
	private final SpriteGroup recycler;

	GroundExplosionPool(final EffectManager owner,
			final TexturePackTextureRegionLibrary library,
			final VertexBufferObjectManager vboManager,
			final SpriteGroup recycler)
	{
		this.owner = owner;
		this.library = library;
		this.vboManager = vboManager;
		this.recycler = recycler;
	}

	protected PhysicsAnimatedSprite createSprite()
	{
		PhysicsAnimatedSprite newSprite = null;
		ITiledTextureRegion tiledExpGround = TextureCache
				.getInstance()
				.createTiledRegion(
						new ITextureRegion[] {
								library.get("exp_ground_0.png"),
								library.get("exp_ground_1.png") },
						"exp_ground");

		// The null check makes this branch run once per owner: it gets a fresh buffer from the
		// manager and publishes it through the owner.
		if (owner.groundVbo == null)
		{
			// deepCopy gives each sprite its own copy of the region instead of one shared
			// instance.
			newSprite = new PhysicsAnimatedSprite(tiledExpGround.deepCopy(),
					vboManager);
			owner.groundVbo = newSprite.getVertexBufferObject();
		}
		else
		{
			// Every sprite after the first is built on the buffer stored by the first.
			newSprite = new PhysicsAnimatedSprite(tiledExpGround.deepCopy(),
					owner.groundVbo);
		}

		// Must stay 10 to match EffectManager.recycle.
		newSprite.setSpriteIndex(10);
		// Goes into the SpriteGroup, like the fire pools, not directly under an entity.
		recycler.attachSprite(newSprite);
		return newSprite;
	}

	@Override
	protected PhysicsAnimatedSprite newObject()
	{
		return createSprite();
	}

}
