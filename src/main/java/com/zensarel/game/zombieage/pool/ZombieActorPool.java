/*
 * Builds ZombieActor sprites for an EntityPoolManager through newObject, which Pool.obtain calls
 * only when no freed actor is waiting. Each actor is scaled by 1.5 and given a fixed vertex box,
 * hit bounds derived from its size and alpha blending, then attached to parentEntity. The owner's
 * zombieActorVbo, null until the first actor is built, is the only state shared between actors.
 */
package com.zensarel.game.zombieage.pool;

import android.opengl.GLES20;

import com.badlogic.gdx.utils.Pool;
import com.zensarel.game.zombieage.actor.ZombieActor;

import org.andengine.entity.IEntity;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.texture.region.ITiledTextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

/**
 * Pool of ZombieActor sprites. They share one vertex buffer, kept on the owner as zombieActorVbo.
 */
class ZombieActorPool extends Pool<ZombieActor> {
	final EntityPoolManager owner;
	private final ITiledTextureRegion tiledRegion;
	private final ITextureRegion region1;
	private final ITextureRegion region2;
	private final VertexBufferObjectManager vertexManager;
	private final IEntity parentEntity;

	/**
	 * region1 and region2 are handed to every actor unchanged; only the tiled region is
	 * deep-copied per actor.
	 */
	ZombieActorPool(EntityPoolManager owner, ITiledTextureRegion tiledRegion, ITextureRegion region1,
				ITextureRegion region2, VertexBufferObjectManager vertexManager, IEntity parentEntity) {
		this.owner = owner;
		this.tiledRegion = tiledRegion;
		this.region1 = region1;
		this.region2 = region2;
		this.vertexManager = vertexManager;
		this.parentEntity = parentEntity;
	}

	@Override
	protected ZombieActor newObject() {
		ZombieActor spr;
		// Only the first sprite allocates a buffer through vertexManager. All others are built on
		// the stored one.
		if (owner.zombieActorVbo == null) {
			// Each sprite gets its own region copy, so changing one sprite's tile stays local to
			// it.
			spr = new ZombieActor(tiledRegion.deepCopy(),
					region1, region2, this.vertexManager);
			owner.zombieActorVbo = spr.getVertexBufferObject();
		} else {
			spr = new ZombieActor(tiledRegion.deepCopy(),
					region1, region2, owner.zombieActorVbo);
		}
		spr.setScale(1.5f);
		// Same box and hit bounds as the other scaled pools: x 72 to 110, y 12 to 84.
		spr.setVertices(new float[] { 72, 12, 110, 12, 110, 84, 72, 84 });
		// Worked example: if getWidth returns 100 and getHeight returns 90, the call receives 50,
		// 5, 40 and 85.
		spr.setHitBounds(spr.getWidth() * 0.5f, 5, 40, spr.getHeight() - 5);
		// Standard alpha blending for textures whose colours are not premultiplied.
		spr.setBlendFunction(GLES20.GL_SRC_ALPHA, GLES20.GL_ONE_MINUS_SRC_ALPHA);
		parentEntity.attachChild(spr);

		return spr;
	}
}
