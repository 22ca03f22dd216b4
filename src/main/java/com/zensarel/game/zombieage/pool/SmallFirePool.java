/*
 * Supplies pooled small-fire sprites through the libGDX Pool: when obtain finds no freed sprite,
 * newObject delegates to createSprite, which builds a three-frame tiled region from the atlas.
 * Each new sprite gets a deep copy of that region and its own buffer from the manager. It is then
 * tagged with index 12, set animating, and attached to the shared SpriteGroup.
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

class SmallFirePool extends Pool<PhysicsAnimatedSprite>
{
	final EffectManager owner;
	private final TexturePackTextureRegionLibrary library;
	private final VertexBufferObjectManager vboManager;
	private final SpriteGroup recycler;

	SmallFirePool(final EffectManager owner,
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
		ITiledTextureRegion tiledExpFireSmall = TextureCache
				.getInstance()
				.createTiledRegion(
						new ITextureRegion[] {
								library.get("fire_small_0.png"),
								library.get("fire_small_1.png"),
								library.get("fire_small_2.png") },
						"fire_small");
		// Unlike the big-fire pool, the region is deep-copied, so each small-fire sprite holds its
		// own copy.
		newSprite = new PhysicsAnimatedSprite(tiledExpFireSmall.deepCopy(),
				vboManager);
		newSprite.setSpriteIndex(12);
		// Starts at 100 ms per frame, so a sprite is already animating when the pool first returns
		// it.
		newSprite.animate(100);
		recycler.attachSprite(newSprite);
		return newSprite;
	}

	@Override
	protected PhysicsAnimatedSprite newObject()
	{
		return createSprite();
	}

}
