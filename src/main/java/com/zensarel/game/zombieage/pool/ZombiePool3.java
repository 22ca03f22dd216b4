/*
 * Builds the zombie sprites for pool 3 from sheet entry 3. Each gets a deep inset at the top and a
 * small one at the bottom, and a box shifted right of centre that serves as both vertices and hit
 * bounds. It is then attached to the zombie layer and the recycler group. The constructor only
 * stores the manager's arguments for newObject.
 */
package com.zensarel.game.zombieage.pool;

import com.badlogic.gdx.utils.Pool;
import com.zensarel.game.zombieage.actor.Zombie;
import com.zensarel.game.zombieage.animation.SpriteGroup;
import com.zensarel.game.zombieage.animation.SpriteSheetData;

import org.andengine.entity.IEntity;
import org.andengine.extension.texturepacker.opengl.texture.util.texturepacker.TexturePackTextureRegionLibrary;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

/**
 * Pool of Zombie sprites built from shapeDefs[3]. It sets up each new sprite once, when obtain()
 * has no freed instance to hand back.
 */
class ZombiePool3 extends Pool<Zombie> {
	final ZombieManager owner;
	private final SpriteSheetData[] shapeDefs;
	private final TexturePackTextureRegionLibrary library;
	/**
	 * Receives the manager's hit50x50Region; region1 receives its glowRegion and spawnParent the
	 * recycler.
	 */
	private final ITextureRegion region;
	private final ITextureRegion region1;
	private final VertexBufferObjectManager vertexManager;
	private final IEntity parentEntity;
	private final SpriteGroup spawnParent;

	ZombiePool3(ZombieManager owner, SpriteSheetData[] shapeDefs, TexturePackTextureRegionLibrary library,
				ITextureRegion region, ITextureRegion region1, VertexBufferObjectManager vertexManager,
				IEntity parentEntity, SpriteGroup spawnParent) {
		this.owner = owner;
		this.shapeDefs = shapeDefs;
		this.library = library;
		this.region = region;
		this.region1 = region1;
		this.vertexManager = vertexManager;
		this.parentEntity = parentEntity;
		this.spawnParent = spawnParent;
	}

	@Override
	protected Zombie newObject() {

		// shapeDefs must hold at least four entries.
		Zombie spr = new Zombie(shapeDefs[3], library, region, region1,
				this.vertexManager);

		// The top is inset 30 and the bottom 5 from half the body height. For a height of 100:
		// minY = 30 - 50 = -20 and maxY = 50 - 5 = 45.
		final float minY = 30 - spr.getFrameHeight() * 0.5f;
		// A frame shorter than 35 puts minY above maxY: for a height of 30, minY is 15 and maxY
		// 10.
		final float maxY = spr.getFrameHeight() * 0.5f - 5;

		// Box 40 wide from x -10 to 30, so it sits 10 to the right of the sprite centre.
		spr.setLocalVertices(new float[] { -10, minY, 30, minY, 30, maxY, -10, maxY });
		// For a height of 100 the call is (10, -20, 20, 45); the first value equals the box's
		// centre x, which is 10.
		spr.setHitBounds(10, minY, 40 + minY, maxY);

		// Parented once at creation, so reuse never re-attaches.
		parentEntity.attachChild(spr);
		spr.attachTo(spawnParent);

		return spr;
	}
}
