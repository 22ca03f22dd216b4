/*
 * Builds ZombieEnemy sprites for an EntityPoolManager when Pool.obtain finds no freed enemy.
 * newObject builds the enemy on the shared zombieEnemyVbo and registers the GameScene as its
 * listener. It then scales the enemy, sets its vertex box, hit bounds and blending, and attaches
 * it to parentEntity. All of this runs once per sprite, so an enemy taken back out of the pool is
 * not given these settings again.
 */
package com.zensarel.game.zombieage.pool;

import android.opengl.GLES20;

import com.badlogic.gdx.utils.Pool;
import com.zensarel.game.zombieage.actor.ZombieEnemy;
import com.zensarel.game.zombieage.scene.GameScene;

import org.andengine.entity.IEntity;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.texture.region.ITiledTextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

/**
 * Pool of ZombieEnemy sprites. All of them share one vertex buffer, which is kept on the owner as
 * zombieEnemyVbo.
 */
class ZombieEnemyPool extends Pool<ZombieEnemy> {
	final EntityPoolManager owner;
	private final ITiledTextureRegion tiledRegion;
	private final ITextureRegion region1;
	private final ITextureRegion region2;
	private final VertexBufferObjectManager vertexManager;
	/**
	 * Stored only to be passed to setListener; the pool reads nothing else from it.
	 */
	private final GameScene statsHolder;
	private final IEntity parentEntity;

	/**
	 * region1 and region2 are shared by all enemies as passed; only tiledRegion is deep-copied.
	 */
	ZombieEnemyPool(EntityPoolManager owner, ITiledTextureRegion tiledRegion, ITextureRegion region1,
				ITextureRegion region2, VertexBufferObjectManager vertexManager, GameScene statsHolder,
				IEntity parentEntity) {
		this.owner = owner;
		this.tiledRegion = tiledRegion;
		this.region1 = region1;
		this.region2 = region2;
		this.vertexManager = vertexManager;
		this.statsHolder = statsHolder;
		this.parentEntity = parentEntity;
	}

	@Override
	protected ZombieEnemy newObject() {
		ZombieEnemy spr;
		// The first sprite ever built makes the buffer through vertexManager and publishes it.
		// Every later one, in this pool or any other pool using zombieEnemyVbo, reuses that buffer.
		if (owner.zombieEnemyVbo == null) {
			// Each sprite gets its own deep copy of the tiled region, so changing one sprite's
			// tile does not change the others.
			spr = new ZombieEnemy(tiledRegion.deepCopy(),
					region1, region2, this.vertexManager);
			owner.zombieEnemyVbo = spr.getVertexBufferObject();
		} else {
			spr = new ZombieEnemy(tiledRegion.deepCopy(),
					region1, region2, owner.zombieEnemyVbo);
		}
		// Every enemy reports to the same scene.
		spr.setListener(statsHolder);
		spr.setScale(1.5f);
		// Corner pairs for a box from x 72 to 110 and y 12 to 84, set after the scale.
		spr.setVertices(new float[] { 72, 12, 110, 12, 110, 84, 72, 84 });
		// Example: if getWidth returns 100 and getHeight returns 90, this call receives 50, 5, 40
		// and 85.
		spr.setHitBounds(spr.getWidth() * 0.5f, 5, 40, spr.getHeight() - 5);
		// Standard alpha blending for textures whose colours are not premultiplied.
		spr.setBlendFunction(GLES20.GL_SRC_ALPHA, GLES20.GL_ONE_MINUS_SRC_ALPHA);
		
		parentEntity.attachChild(spr);

		return spr;
	}
}
