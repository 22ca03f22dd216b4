/*
 * Keeps one shared manager that hands out Bomb objects from three pools and tracks them in an
 * active list. create builds the pools, all sharing region4 and the game scene, and must run
 * before getInstance returns non-null. release hides a bomb, returns it to the pool named by its
 * kind and forgets it; releaseAll first resets each bomb's particles.
 */
package com.zensarel.game.zombieage.pool;

import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.Pool;
import com.zensarel.game.zombieage.scene.GameScene;
import com.zensarel.game.zombieage.sprites.Bomb;

import org.andengine.entity.sprite.vbo.ISpriteVertexBufferObject;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

/**
 * Singleton over three Bomb pools: type and kind 0 is dynamite, 1 is molotov and 2 is smoke
 * grenade.
 */
public class SimpleEntityPoolManager
{

	private static SimpleEntityPoolManager instance;
	private Pool<Bomb> dynamitePool;
	private Pool<Bomb> molotovPool;
	private Pool<Bomb> smokeGrenadePool;
	/**
	 * Unordered array of bombs handed out and not yet released.
	 */
	private Array<Bomb> activeEntities = new Array<Bomb>(false, 40);
	ISpriteVertexBufferObject dynamiteVbo;
	ISpriteVertexBufferObject molotovVbo;
	ISpriteVertexBufferObject smokeGrenadeVbo;

	private SimpleEntityPoolManager(GameScene gameScene, ITextureRegion region0, ITextureRegion region1, ITextureRegion region2, ITextureRegion region3, ITextureRegion region4,
			VertexBufferObjectManager vbo)
	{
		dynamitePool = new DynamitePool(this, region0, region4, vbo, gameScene);
		molotovPool = new MolotovPool(this, region1, region4, vbo, gameScene);
		smokeGrenadePool = new SmokeGrenadePool(this, region2, region4, vbo, gameScene);
	}

	public static SimpleEntityPoolManager create(GameScene gameScene, ITextureRegion region0, ITextureRegion region1, ITextureRegion region2, ITextureRegion region3, ITextureRegion region4,
			VertexBufferObjectManager vbo)
	{
		instance = new SimpleEntityPoolManager(gameScene, region0, region1, region2, region3, region4, vbo);
		return instance;
	}

	public static SimpleEntityPoolManager getInstance()
	{
		return instance;
	}

	/**
	 * Unknown types fall back to dynamitePool.
	 */
	public Bomb obtain(int type)
	{
		Bomb entity;
		switch (type)
		{
		case 0:
			entity = dynamitePool.obtain();
			break;
		case 1:
			entity = molotovPool.obtain();
			break;
		case 2:
			entity = smokeGrenadePool.obtain();
			break;
		default:
			entity = dynamitePool.obtain();
			break;
		}

		// Only modifiers and visibility are reset here; position and alpha are not touched.
		entity.clearEntityModifiers();
		entity.setVisible(true);

		activeEntities.add(entity);
		return entity;
	}

	public void release(Bomb entity)
	{
		// Move off-screen before recycling
		entity.setPosition(-500f, -500f);
		entity.setVisible(false);
		// Kind must equal the type used in obtain. Any other kind leaves the bomb out of every
		// pool but still removes it from the active list.
		switch (entity.getKind())
		{
		case 0:
			dynamitePool.free(entity);
			break;
		case 1:
			molotovPool.free(entity);
			break;
		case 2:
			smokeGrenadePool.free(entity);
			break;
		default:
			break;
		}

		// Identity comparison, so only this exact object is removed.
		activeEntities.removeValue(entity, true);
	}

	public void releaseAll()
	{
		// Goes from the end so that removing the current bomb from the unordered array only moves
		// an element already visited; particles are reset before release hides the bomb.
		for (int i = activeEntities.size - 1; i >= 0; i--)
		{
			Bomb entity = activeEntities.get(i);
			entity.resetParticles();
			release(entity);
		}
	}
}
