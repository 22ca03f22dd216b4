/*
 * Builds the zombie sprites for pool 6 from sheet entry 6. Each gets a centred 40-wide box, inset
 * 10 at each end, for its vertices and hit bounds. It is attached to the zombie layer and the
 * recycler group, and takes a strike listener from the layer's parent. The constructor stores the
 * manager's arguments unchanged for newObject.
 */
package com.zensarel.game.zombieage.pool;

import com.badlogic.gdx.utils.Pool;
import com.zensarel.game.zombieage.actor.Zombie;
import com.zensarel.game.zombieage.animation.SpriteGroup;
import com.zensarel.game.zombieage.animation.SpriteSheetData;
import com.zensarel.game.zombieage.sprites.StrikeSprite;

import org.andengine.entity.IEntity;
import org.andengine.extension.texturepacker.opengl.texture.util.texturepacker.TexturePackTextureRegionLibrary;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

/**
 * Pool of Zombie sprites built from shapeDefs[6]. It sets up each sprite once, when no freed one
 * is left to reuse.
 */
class ZombiePool6 extends Pool<Zombie> {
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

	ZombiePool6(ZombieManager owner, SpriteSheetData[] shapeDefs, TexturePackTextureRegionLibrary library,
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

		// shapeDefs must hold at least seven entries.
		Zombie spr = new Zombie(shapeDefs[6], library, region, region1,
				this.vertexManager);

		// Inset 10 at both ends. For a body height of 100: minY = 10 - 50 = -40 and maxY = 50 - 10
		// = 40.
		final float minY = 10 - spr.getFrameHeight() * 0.5f;
		// A frame shorter than 20 inverts the box: for a height of 16, minY is 2 and maxY -2.
		final float maxY = spr.getFrameHeight() * 0.5f - 10;

		// Box 40 wide from x -20 to 20, between minY and maxY.
		spr.setLocalVertices(new float[] { -20, minY, 20, minY, 20, maxY, -20, maxY });
		// For a height of 100 the call is (0, -40, 0, 40).
		spr.setHitBounds(0, minY, 40 + minY, maxY);

		// Attached at creation only, so the sprite stays in the scene while it sits in the pool.
		parentEntity.attachChild(spr);
		spr.attachTo(spawnParent);
		// Its blast at the wall shakes the scene the zombie layer belongs to.
		spr.setListener((StrikeSprite.OnStrikeListener) parentEntity.getParent());

		return spr;
	}
}
