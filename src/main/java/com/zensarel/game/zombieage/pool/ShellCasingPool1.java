/*
 * Creates kind 1 ShellCasing sprites for a SpritePoolManager. Pool.obtain calls newObject, which
 * hands off to createSprite, only when no freed casing is available. The owner's vertexBuffer1 is
 * the one piece of state shared between casings: it is null until the first creation and reused
 * after that. No z-index is set and the parent is not re-sorted, so new casings sit wherever
 * attachChild places them.
 */
package com.zensarel.game.zombieage.pool;

import com.badlogic.gdx.utils.Pool;
import com.zensarel.game.zombieage.sprites.ShellCasing;

import org.andengine.entity.IEntity;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

class ShellCasingPool1 extends Pool<ShellCasing> {

	final SpritePoolManager owner;
	private final ITextureRegion region;
	private final VertexBufferObjectManager bufferManager;
	private final IEntity parent;

	ShellCasingPool1(final SpritePoolManager owner, final ITextureRegion region, final VertexBufferObjectManager bufferManager,
			final IEntity parent) {
		this.owner = owner;
		this.region = region;
		this.bufferManager = bufferManager;
		this.parent = parent;
	}

	protected ShellCasing createSprite() {
		ShellCasing sprite = null;
		// All kind 1 sprites share one vertex buffer: the first one created makes it and later
		// ones reuse it, each with its own region copy.
		if (owner.vertexBuffer1 == null) {
			// bufferManager is used only here, for the first casing.
			sprite = new ShellCasing(region.deepCopy(), bufferManager);
			owner.vertexBuffer1 = sprite.getVertexBufferObject();
		} else {
			sprite = new ShellCasing(region.deepCopy(), owner.vertexBuffer1);
		}
		// recycle reads this kind to free the sprite back into this pool; the sprite stays
		// attached to the parent while pooled.
		sprite.setKind(1);
		parent.attachChild(sprite);
		return sprite;
	}

	@Override
	protected ShellCasing newObject() {
		return createSprite();
	}

}
