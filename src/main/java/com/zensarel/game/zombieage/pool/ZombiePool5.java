/*
 * Builds the zombie sprites for pool 5 from sheet entry 5. The frame height sets the vertical
 * limits and a centred 50-wide box gives the vertices, while the hit bounds keep the same 40-based
 * third value as the narrower pools. Each sprite is attached to the zombie layer and the recycler
 * group. The fields hold the manager's constructor arguments unchanged.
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
 * Pool of Zombie sprites built from shapeDefs[5]. Setup runs once per new instance, when obtain()
 * finds the free list empty.
 */
class ZombiePool5 extends Pool<Zombie> {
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

	ZombiePool5(ZombieManager owner, SpriteSheetData[] shapeDefs, TexturePackTextureRegionLibrary library,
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

		// shapeDefs must hold at least six entries.
		Zombie spr = new Zombie(shapeDefs[5], library, region, region1,
				this.vertexManager);

		// For a body height of 100: minY = 5 - 50 = -45 and maxY = 50 - 10 = 40, the same insets
		// as the shapeDefs[2] pool.
		final float minY = 5 - spr.getFrameHeight() * 0.5f;
		// A frame shorter than 15 inverts the box: for a height of 10, minY is 0 and maxY -5.
		final float maxY = spr.getFrameHeight() * 0.5f - 10;

		// Widest box of these pools: 50 across, from x -25 to 25.
		spr.setLocalVertices(new float[] { -25, minY, 25, minY, 25, maxY, -25, maxY });
		// Unlike the 50-wide vertices, this uses 40 + minY, so for a height of 100 it is (0, -45,
		// -5, 40).
		spr.setHitBounds(0, minY, 40 + minY, maxY);

		// Parented once here, so later obtain() calls do not add the sprite to the scene again.
		parentEntity.attachChild(spr);
		spr.attachTo(spawnParent);

		return spr;
	}
}
