/*
 * Supplies pooled big-fire sprites through the libGDX Pool: when obtain finds no freed sprite,
 * newObject delegates to createSprite, which builds a three-frame tiled region from the packed
 * atlas and wraps it in a sprite. Each new sprite is tagged with index 13, set animating, and
 * attached to the shared SpriteGroup before the pool hands it out. Freed sprites stay in the pool
 * and are returned again without being rebuilt.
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

class BigFirePool extends Pool<PhysicsAnimatedSprite>
{
	final EffectManager owner;
	private final TexturePackTextureRegionLibrary library;
	private final VertexBufferObjectManager vboManager;
	private final SpriteGroup recycler;

	BigFirePool(final EffectManager owner,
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
		ITiledTextureRegion tiledExpFireBig = TextureCache
				.getInstance()
				.createTiledRegion(
						new ITextureRegion[] {
								library.get("fire_big_0.png"),
								library.get("fire_big_1.png"),
								library.get("fire_big_2.png") },
						"fire_big");
		// Unlike the explosion pools, the region goes to the sprite without deepCopy, and each
		// sprite gets a buffer from the manager.
		newSprite = new PhysicsAnimatedSprite(tiledExpFireBig, vboManager);
		newSprite.setSpriteIndex(13);
		// Starts the animation at 100 ms per frame, so it is already running when first obtained.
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
