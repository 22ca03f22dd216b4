/*
 * Hands out Zombie sprites from seven libGDX pools, one per role, and keeps every zombie currently
 * in play in one list. create builds the pools and replaces the static instance. obtain takes a
 * zombie from the role's pool, resets its stats, clears leftover modifiers, shows it and adds it
 * to the list. recycle returns it to the pool chosen by its sheet data id, hides it and drops it
 * from the list. The pools build zombies lazily, so the sprite-sheet array is only indexed when a
 * pool first runs dry.
 */
package com.zensarel.game.zombieage.pool;

import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.Pool;
import com.zensarel.game.zombieage.animation.SpriteGroup;
import com.zensarel.game.zombieage.animation.SpriteSheetData;
import com.zensarel.game.zombieage.actor.Zombie;
import com.zensarel.game.zombieage.gameplay.ZombieStats;
import com.zensarel.game.zombieage.scene.GameScene;

import org.andengine.entity.IEntity;
import org.andengine.extension.texturepacker.opengl.texture.util.texturepacker.TexturePackTextureRegionLibrary;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

/**
 * One pool per role, 0 to 6, all attaching to the scene's zombie layer. getInstance() is null
 * until create() runs, and each create replaces it.
 */
public class ZombieManager {

	private static ZombieManager instance;

	private Pool<Zombie> zeroPool;
	private Pool<Zombie> onePool;
	private Pool<Zombie> twoPool;
	private Pool<Zombie> threePool;
	private Pool<Zombie> fourPool;
	private Pool<Zombie> fivePool;
	private Pool<Zombie> sixPool;

	/**
	 * Zombies handed out by obtain and not yet recycled; getLiveZombies filters it and recycleAll
	 * drains it.
	 */
	private Array<Zombie> activeZombies;

	private ZombieManager(final GameScene gameScene, SpriteGroup recycler, final TexturePackTextureRegionLibrary library,
			final SpriteSheetData[] data, final ITextureRegion hit50x50Region, final ITextureRegion glowRegion,
			final VertexBufferObjectManager vbo) {
		// Unordered, with room for 40: a removal moves the last element into the gap, so list
		// order is not spawn order, and more than 40 zombies only make it grow.
		activeZombies = new Array<Zombie>(false, 40);

		// All seven pools attach their zombies to this same layer.
		IEntity parent = gameScene.getZombieLayer();

		// Every pool gets the whole data array and indexes its own entry, so data needs seven
		// entries by the time pool 6 first builds a zombie.
		zeroPool = new ZombiePool0(this, data, library, hit50x50Region, glowRegion, vbo, parent, recycler);
		onePool = new ZombiePool1(this, data, library, hit50x50Region, glowRegion, vbo, parent, recycler);
		twoPool = new ZombiePool2(this, data, library, hit50x50Region, glowRegion, vbo, parent, recycler);
		threePool = new ZombiePool3(this, data, library, hit50x50Region, glowRegion, vbo, parent, recycler);
		fourPool = new ZombiePool4(this, data, library, hit50x50Region, glowRegion, vbo, parent, recycler);
		fivePool = new ZombiePool5(this, data, library, hit50x50Region, glowRegion, vbo, parent, recycler);
		sixPool = new ZombiePool6(this, data, library, hit50x50Region, glowRegion, vbo, parent, recycler);
	}

	public static ZombieManager create(final GameScene gameScene, SpriteGroup recycler,
			final TexturePackTextureRegionLibrary library, final SpriteSheetData[] data, final ITextureRegion hit50x50Region,
			final ITextureRegion glowRegion, final VertexBufferObjectManager vbo) {
		instance = new ZombieManager(gameScene, recycler, library, data, hit50x50Region, glowRegion, vbo);
		return instance;
	}

	public static ZombieManager getInstance() {
		return instance;
	}

	/**
	 * Returns the live list, not a copy; adding or removing through it bypasses the tracking in
	 * obtain and recycle.
	 */
	public Array<Zombie> getActiveZombies() {
		return activeZombies;
	}

	/**
	 * The stats are reset after the pool returns, so a reused zombie and a freshly built one both
	 * start from the role's values.
	 */
	public Zombie obtain(int roleId) {
		Zombie e = null;

		// Each role resets with its matching ZombieStats; an unknown role falls back to pool 0 with
		// BASIC stats.
		switch (roleId) {
		case 0:
			e = zeroPool.obtain();
			e.reset(ZombieStats.BASIC);
			break;
		case 1:
			e = onePool.obtain();
			e.reset(ZombieStats.SNIPER);
			break;
		case 2:
			e = twoPool.obtain();
			e.reset(ZombieStats.SHOTGUN);
			break;
		case 3:
			e = threePool.obtain();
			e.reset(ZombieStats.RIFLE);
			break;
		case 4:
			e = fourPool.obtain();
			e.reset(ZombieStats.LAUNCHER);
			break;
		case 5:
			e = fivePool.obtain();
			e.reset(ZombieStats.FLAMER);
			break;
		case 6:
			e = sixPool.obtain();
			e.reset(ZombieStats.ULTIMATE);
			break;
		default:
			e = zeroPool.obtain();
			e.reset(ZombieStats.BASIC);
			break;
		}

		// Drops modifiers left over from a previous use before the zombie is shown again.
		e.clearEntityModifiers();
		e.setVisible(true);
		// From here until recycle, the zombie appears in getActiveZombies and, while not dead, in
		// getLiveZombies.
		activeZombies.add(e);
		return e;
	}

	public void recycle(Zombie r) {
		// Routing uses the data id, so each pool's data entry must carry an id equal to its pool
		// number. An id outside 0 to 6 frees into no pool but still leaves the active list.
		int roleId = r.getData().getId();

		switch (roleId) {
		case 0:
			zeroPool.free(r);
			break;
		case 1:
			onePool.free(r);
			break;
		case 2:
			twoPool.free(r);
			break;
		case 3:
			threePool.free(r);
			break;
		case 4:
			fourPool.free(r);
			break;
		case 5:
			fivePool.free(r);
			break;
		case 6:
			sixPool.free(r);
			break;
		}

		// Hidden after freeing; the pools never detach a zombie from the layer, so hiding is what
		// takes it off screen.
		r.setVisible(false);
		// Matched by identity; if the zombie is not in the list, nothing is removed.
		activeZombies.removeValue(r, true);
	}

	public Array<Zombie> getLiveZombies() {
		// Allocates a new array on each call, holding the active zombies that are not dead;
		// changing it leaves the active list untouched.
		Array<Zombie> rs = new Array<Zombie>();
		Zombie r;
		for (int i = 0, l = activeZombies.size; i < l; i++) {
			r = activeZombies.get(i);
			if (!r.isDead()) {
				rs.add(r);
			}
		}
		return rs;
	}

	public void recycleAll() {
		// Backward so each recycle removes the last element and none is skipped.
		for (int i = activeZombies.size - 1; i >= 0; i--) {
			// Example: with three active, indices 2, 1 and 0 are recycled in turn, and the list
			// ends empty with all three hidden in their pools.
			recycle(activeZombies.get(i));
		}
	}

}
