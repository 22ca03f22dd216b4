/*
 * Creates kind 0 ShellCasing sprites for a SpritePoolManager. Pool.obtain reaches newObject, and
 * so createSprite, only when no freed casing is waiting. The owner's vertexBuffer0 is the one
 * piece of state shared between casings. Unlike ShellCasingPool1 to 6, this pool also sets a
 * z-index and re-sorts the parent each time it creates a casing.
 */
package com.zensarel.game.zombieage.pool;

import com.badlogic.gdx.utils.Pool;
import com.zensarel.game.zombieage.sprites.ShellCasing;

import org.andengine.entity.IEntity;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

class ShellCasingPool0 extends Pool<ShellCasing> {

	/**
	 * Holds vertexBuffer0, which this pool reads and writes but never clears.
	 */
	final SpritePoolManager owner;
	private final ITextureRegion region;
	private final VertexBufferObjectManager bufferManager;
	private final IEntity parent;

	ShellCasingPool0(final SpritePoolManager owner, final ITextureRegion region, final VertexBufferObjectManager bufferManager,
			final IEntity parent) {
		this.owner = owner;
		this.region = region;
		this.bufferManager = bufferManager;
		this.parent = parent;
	}

	protected ShellCasing createSprite() {
		ShellCasing sprite = null;
		// All kind 0 sprites share one vertex buffer: the first one created makes it and later
		// ones reuse it, each with its own region copy.
		if (owner.vertexBuffer0 == null) {
			// bufferManager is used only for this first casing.
			sprite = new ShellCasing(region.deepCopy(), bufferManager);
			owner.vertexBuffer0 = sprite.getVertexBufferObject();
		} else {
			sprite = new ShellCasing(region.deepCopy(), owner.vertexBuffer0);
		}
		sprite.setKind(0);
		// With the sort, a z-index of -2 draws these behind siblings with a higher z-index; the
		// sort runs for every new sprite.
		sprite.setZIndex(-2);
		parent.attachChild(sprite);
		parent.sortChildren();
		return sprite;
	}

	@Override
	protected ShellCasing newObject() {
		return createSprite();
	}
}
