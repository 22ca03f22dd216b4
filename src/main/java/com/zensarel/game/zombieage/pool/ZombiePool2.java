/*
 * Builds the zombie sprites for pool 2. newObject makes a Zombie from sheet entry 2, sizes its
 * vertices and hit bounds from the frame height, and attaches it to the zombie layer and the
 * recycler group. The fields only carry the manager's constructor arguments into newObject.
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
 * Pool of Zombie sprites built from shapeDefs[2]. libGDX Pool calls newObject only when obtain()
 * finds no freed instance, so the setup here runs once per sprite, not once per use.
 */
class ZombiePool2 extends Pool<Zombie> {
	final ZombieManager owner;
	private final SpriteSheetData[] shapeDefs;
	private final TexturePackTextureRegionLibrary library;
	/**
	 * Receives the manager's hit50x50Region; region1 receives its glowRegion.
	 */
	private final ITextureRegion region;
	private final ITextureRegion region1;
	private final VertexBufferObjectManager vertexManager;
	/**
	 * The zombie layer; spawnParent receives the recycler SpriteGroup.
	 */
	private final IEntity parentEntity;
	private final SpriteGroup spawnParent;

	ZombiePool2(ZombieManager owner, SpriteSheetData[] shapeDefs, TexturePackTextureRegionLibrary library,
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

		// shapeDefs must hold at least three entries, or this throws when the pool first grows.
		Zombie spr = new Zombie(shapeDefs[2], library, region, region1,
				this.vertexManager);

		// Both limits come from the body height, so they stay centred on the sprite. For a height
		// of 100: minY = 5 - 50 = -45 and maxY = 50 - 10 = 40.
		final float minY = 5 - spr.getFrameHeight() * 0.5f;
		// A frame shorter than 15 puts minY above maxY: for a height of 10, minY is 0 and maxY -5.
		final float maxY = spr.getFrameHeight() * 0.5f - 10;

		// Four x,y corner pairs in order, giving a box 40 wide from x -20 to 20, between minY and
		// maxY.
		spr.setLocalVertices(new float[] { -20, minY, 20, minY, 20, maxY, -20, maxY });
		// For a height of 100 the call is (0, -45, -5, 40); the third value moves with minY.
		spr.setHitBounds(0, minY, 40 + minY, maxY);

		// Attached once at creation and never detached here, so freed sprites stay in the scene
		// graph.
		parentEntity.attachChild(spr);
		spr.attachTo(spawnParent);

		return spr;
	}
}
