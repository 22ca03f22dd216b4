/*
 * Hands out projectile sprites from three pools and takes them back, through one static instance.
 * Callers build it with create(), fetch it with getInstance(), then pair each obtainSprite(type)
 * with a recycleSprite call; recycleAll returns whatever is still out. obtainSprite resets a
 * sprite and records it in activeSprites. recycleSprite hides it, frees it to the pool matching
 * its class and removes it from that list. Each pool is given this manager as its owner.
 */
package com.zensarel.game.zombieage.pool;

import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.Pool;
import com.zensarel.game.zombieage.sprites.EffectSprite;
import com.zensarel.game.zombieage.sprites.HomingRocket;
import com.zensarel.game.zombieage.sprites.Missile;

import org.andengine.entity.IEntity;
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.sprite.vbo.ISpriteVertexBufferObject;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.texture.region.ITiledTextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

/**
 * Global holder for three sprite pools, keyed by type 0, 1 and 2. It also tracks every sprite
 * handed out, so all of them can be returned in one call.
 */
public class ProjectilePoolManager {

	/**
	 * Null until create() runs. Each call to create() replaces the previous instance.
	 */
	private static ProjectilePoolManager instance;

	private Pool<HomingRocket> rocketPool; // Type 0
	private Pool<EffectSprite> flamePool; // Type 1
	private Pool<Missile> missilePool; // Type 2

	/**
	 * Unordered array, so removal may move the last element into the gap. It starts with room for
	 * 10 sprites.
	 */
	private Array<Sprite> activeSprites;

	/**
	 * Shared vertex buffer, filled by the first HomingRocket the rocket pool creates.
	 */
	ISpriteVertexBufferObject vertexBufferObject;

	private ProjectilePoolManager(IEntity parentEntity,
			BitmapTextureAtlas tiledTextureAtlas,
			VertexBufferObjectManager vertexManager) {
	}

	private ProjectilePoolManager(IEntity parentEntity, ITextureRegion r1,
			ITextureRegion r2, ITextureRegion r3, ITiledTextureRegion r4,
			VertexBufferObjectManager vertexManager) {
		activeSprites = new Array<Sprite>(false, 10);

		// The rocket pool takes both r1 and r2, the flame pool takes the tiled r4, and the missile
		// pool takes r3.
		rocketPool = new HomingRocketPool(this, r1, r2, vertexManager, parentEntity);
		flamePool = new FlamePool(this, r4, vertexManager, parentEntity);
		missilePool = new MissilePool(this, r3, vertexManager, parentEntity);
	}
	
	/**
	 * Returns null if create() has not been called yet.
	 */
	public static ProjectilePoolManager getInstance() {
		return instance;
	}

	/**
	 * Replaces the instance on every call, so sprites obtained from an earlier instance are not in
	 * the new one's activeSprites and its recycleAll will not return them.
	 */
	public static ProjectilePoolManager create(IEntity parentEntity, ITextureRegion r1,
			ITextureRegion r2, ITextureRegion r3, ITiledTextureRegion r4,
			VertexBufferObjectManager vertexManager) {
		instance = new ProjectilePoolManager(parentEntity, r1, r2, r3, r4, vertexManager);
		return instance;
	}

	/**
	 * Any type other than 1 or 2 is served from the rocket pool.
	 */
	public Sprite obtainSprite(int type) {
		Sprite sprite;

		// Example: obtainSprite(7) and obtainSprite(-1) both take the default branch and return a
		// HomingRocket.
		switch (type) {
		case 0:
			sprite = rocketPool.obtain();
			break;
		case 1:
			sprite = flamePool.obtain();
			break;
		case 2:
			sprite = missilePool.obtain();
			break;
		default:
			sprite = rocketPool.obtain();
			break;
		}

		// Pooled sprites keep their modifiers, visibility and alpha from their last use, so all
		// three are reset before handing one out.
		sprite.clearEntityModifiers();
		sprite.setVisible(true);
		sprite.setAlpha(1.0f);
		// Recorded only after the reset, and this list is what recycleAll walks.
		activeSprites.add(sprite);
		return sprite;
	}

	/**
	 * Undoes obtainSprite: it parks and hides the sprite, frees it to the pool matching its class,
	 * then drops it from activeSprites.
	 */
	public void recycleSprite(Sprite sprite) {
		// Parked off screen and hidden, because freed sprites stay attached to their parent.
		sprite.setPosition(-500, -500);
		sprite.setVisible(false);

		// The pool is chosen by runtime class. A sprite of any other class is only dropped from
		// the active list.
		if (sprite instanceof HomingRocket) {
			HomingRocket particle = (HomingRocket) sprite;
			// Emission is stopped so a parked particle sprite does not keep emitting.
			particle.stopEmitting();
			rocketPool.free(particle);
		} else if (sprite instanceof EffectSprite) {
			// Reached only when the sprite is not a HomingRocket, because the checks run top to
			// bottom and stop at the first match.
			EffectSprite animSprite = (EffectSprite) sprite;
			flamePool.free(animSprite);
		} else if (sprite instanceof Missile) {
			Missile missile = (Missile) sprite;
			missilePool.free(missile);
		}

		// Compared by identity, not equals.
		activeSprites.removeValue(sprite, true);
	}

	/**
	 * Returns every sprite still out. Example: with rockets at indices 0 and 1 and a flame at 2,
	 * the loop recycles index 2, then 1, then 0, and activeSprites ends empty.
	 */
	public void recycleAll() {
		// Iterates backwards because every recycleSprite call removes the current entry. The entry
		// being removed is then always the last one, so the indices below it stay valid.
		for (int i = activeSprites.size - 1; i >= 0; --i) {
			recycleSprite(activeSprites.get(i));
		}
	}

}
