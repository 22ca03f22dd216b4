/*
 * Supplies pooled two-frame blood explosion sprites through the libGDX Pool, whose newObject runs
 * createSprite only when no freed sprite is available. The first sprite built here creates a
 * vertex buffer, which is then stored on the owning EffectManager. Every later sprite reuses that
 * buffer, so the owner's bloodVbo is state shared between this pool and its owner. New sprites are
 * attached directly to the parent entity.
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

class BloodExplosionPool extends Pool<PhysicsAnimatedSprite>
{
	final EffectManager owner;
	private final TexturePackTextureRegionLibrary library;
	private final VertexBufferObjectManager vboManager;
	private final IEntity parent;

	BloodExplosionPool(final EffectManager owner,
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
		ITiledTextureRegion tiledExpBlood = TextureCache
				.getInstance()
				.createTiledRegion(
						new ITextureRegion[] {
								library.get("exp_blood_0.png"),
								library.get("exp_blood_1.png") },
						"exp_blood");

		// The null check makes this branch run once per owner: it gets a fresh buffer from the
		// manager and publishes it through the owner.
		if (owner.bloodVbo == null)
		{
			// deepCopy gives each sprite its own copy of the region instead of one shared
			// instance.
			newSprite = new PhysicsAnimatedSprite(tiledExpBlood.deepCopy(),
					vboManager);
			owner.bloodVbo = newSprite.getVertexBufferObject();
		}
		else
		{
			// Every sprite after the first is built on the buffer stored by the first.
			newSprite = new PhysicsAnimatedSprite(tiledExpBlood.deepCopy(),
					owner.bloodVbo);
		}
		// Must stay 8 to match EffectManager.recycle.
		newSprite.setSpriteIndex(8);
		// Attached straight to the parent entity, not to a SpriteGroup as the fire, ground and
		// mound pools do.
		parent.attachChild(newSprite);

		return newSprite;

	}

	@Override
	protected PhysicsAnimatedSprite newObject()
	{
		return createSprite();
	}

}
