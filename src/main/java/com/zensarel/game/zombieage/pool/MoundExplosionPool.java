/*
 * Supplies pooled four-frame mound explosion sprites through the libGDX Pool, whose newObject
 * calls createSprite only when no freed sprite is available. Each sprite gets a deep copy of the
 * region, index 11, standard alpha blending, and a place in the shared SpriteGroup. Unlike the
 * blood, fence and ground pools, no buffer is stored on the owner.
 */
package com.zensarel.game.zombieage.pool;

import android.opengl.GLES20;

import com.badlogic.gdx.utils.Pool;

import org.andengine.extension.texturepacker.opengl.texture.util.texturepacker.TexturePackTextureRegionLibrary;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.texture.region.ITiledTextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

import com.zensarel.game.zombieage.animation.PhysicsAnimatedSprite;
import com.zensarel.game.zombieage.animation.SpriteGroup;
import com.zensarel.game.zombieage.common.TextureCache;

class MoundExplosionPool extends Pool<PhysicsAnimatedSprite>
{
	final EffectManager owner;
	private final TexturePackTextureRegionLibrary library;
	private final VertexBufferObjectManager vboManager;
	private final SpriteGroup recycler;

	MoundExplosionPool(final EffectManager owner,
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
		ITiledTextureRegion tiledExpMound = TextureCache
				.getInstance()
				.createTiledRegion(
						new ITextureRegion[] {
								library.get("exp_mound_0.png"),
								library.get("exp_mound_1.png"),
								library.get("exp_mound_2.png"),
								library.get("exp_mound_3.png") },
						"exp_mound");

		// Every creation asks the manager for a new buffer; nothing here is shared with earlier
		// mound sprites.
		newSprite = new PhysicsAnimatedSprite(tiledExpMound.deepCopy(),
				vboManager);
		newSprite.setSpriteIndex(11);
		// Source-alpha over one-minus-source-alpha: a texel with alpha 0.25 contributes a quarter
		// of its colour and keeps three quarters of what is behind it.
		newSprite.setBlendFunction(GLES20.GL_SRC_ALPHA,
				GLES20.GL_ONE_MINUS_SRC_ALPHA);
		recycler.attachSprite(newSprite);
		return newSprite;
	}

	@Override
	protected PhysicsAnimatedSprite newObject()
	{
		return createSprite();
	}

}
