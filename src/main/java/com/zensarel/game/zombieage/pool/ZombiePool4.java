/*
 * Builds the zombie sprites for pool 4 from sheet entry 4. Each gets equal 10-unit insets at top
 * and bottom, a box that starts at the sprite centre and matching hit bounds. It is then attached
 * to the zombie layer and the recycler group. All state is the manager's constructor arguments,
 * stored unchanged.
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
 * Pool of Zombie sprites built from shapeDefs[4]. newObject runs only when the pool has no freed
 * sprite to reuse.
 */
class ZombiePool4 extends Pool<Zombie> {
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

	ZombiePool4(ZombieManager owner, SpriteSheetData[] shapeDefs, TexturePackTextureRegionLibrary library,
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

		// shapeDefs must hold at least five entries.
		Zombie spr = new Zombie(shapeDefs[4], library, region, region1,
				this.vertexManager);

		// Inset 10 at both ends of the body height. For a height of 80: minY = 10 - 40 = -30 and
		// maxY = 40 - 10 = 30.
		final float minY = 10 - spr.getFrameHeight() * 0.5f;
		// A frame shorter than 20 inverts the box: for a height of 16, minY is 2 and maxY -2.
		final float maxY = spr.getFrameHeight() * 0.5f - 10;

		// Box 40 wide from x 0 to 40, so it starts at the sprite centre instead of straddling it.
		spr.setLocalVertices(new float[] { 0, minY, 40, minY, 40, maxY, 0, maxY });
		// For a height of 80 the call is (20, -30, 10, 30); 20 is the box's centre x, halfway from
		// 0 to 40.
		spr.setHitBounds(20, minY, minY + 40, maxY);

		// Attached at creation only, so pooled sprites keep their parent across reuse.
		parentEntity.attachChild(spr);
		spr.attachTo(spawnParent);

		return spr;
	}
}
