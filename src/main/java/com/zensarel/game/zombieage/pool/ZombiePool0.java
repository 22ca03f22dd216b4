/*
 * Builds the zombie sprites for pool 0. Each new one takes sheet data[0], gets a 40-wide box
 * trimmed at both ends for its vertices and hit bounds, and is attached to the layer and to the
 * recycler group. newObject only forwards to createZombie, and libGDX Pool calls it when its free
 * list is empty.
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
 * Builds type 0 zombies from data[0]; each is attached to the given parent and to the recycler.
 */
class ZombiePool0 extends Pool<Zombie> {

	final ZombieManager owner;
	private final SpriteSheetData[] data;
	private final TexturePackTextureRegionLibrary library;
	private final ITextureRegion hit50x50Region;
	private final ITextureRegion glowRegion;
	private final VertexBufferObjectManager vbo;
	private final IEntity parent;
	private final SpriteGroup recycler;

	ZombiePool0(final ZombieManager owner, final SpriteSheetData[] data, final TexturePackTextureRegionLibrary library,
			final ITextureRegion hit50x50Region, final ITextureRegion glowRegion, final VertexBufferObjectManager vbo,
			final IEntity parent, final SpriteGroup recycler) {
		this.owner = owner;
		this.data = data;
		this.library = library;
		this.hit50x50Region = hit50x50Region;
		this.glowRegion = glowRegion;
		this.vbo = vbo;
		this.parent = parent;
		this.recycler = recycler;
	}

	/**
	 * A frame shorter than 10 makes top larger than bottom: for a height of 8, top is 1 and bottom
	 * -1.
	 */
	protected Zombie createZombie() {
		Zombie e = new Zombie(data[0], library, hit50x50Region, glowRegion, vbo);
		// Trims 5 from the top and the bottom. For a height of 100, top is -45 and bottom 45, the
		// vertices span x -20 to 20, and the hit bounds are (0, -45, -5, 45).
		float top = 5 - e.getFrameHeight() * 0.5f;
		float bottom = e.getFrameHeight() * 0.5f - 5;
		// The eight floats are four x,y corners walked around the box, starting at x -20 on the
		// top edge.
		e.setLocalVertices(new float[] { -20, top, 20, top, 20, bottom, -20, bottom });
		e.setHitBounds(0, top, 40 + top, bottom);
		parent.attachChild(e);
		e.attachTo(recycler);
		return e;
	}

	@Override
	protected Zombie newObject() {
		return createZombie();
	}
}
