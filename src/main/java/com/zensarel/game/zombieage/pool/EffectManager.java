/*
 * Singleton that hands out pooled animated effect sprites by an integer type code and takes them
 * back. The constructor builds thirteen pools. Seven muzzle-flash pools come from separate tiled
 * regions, and the blood and fence pools come from the texture-pack library; these nine are
 * attached to `entity`. The ground, small fire, big fire and mound pools are attached to the
 * `recycler` group. `obtain` picks a pool by code, shows and resets the sprite, starts a one-shot
 * animation for most codes and tracks it in `activeSprites`. `recycle` hides the sprite, frees it
 * to the pool chosen by its own sprite index and stops tracking it.
 */
package com.zensarel.game.zombieage.pool;

import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.Pool;

import org.andengine.entity.IEntity;
import org.andengine.entity.sprite.vbo.ITiledSpriteVertexBufferObject;
import org.andengine.extension.texturepacker.opengl.texture.util.texturepacker.TexturePackTextureRegionLibrary;
import org.andengine.opengl.texture.region.ITiledTextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

import com.zensarel.game.zombieage.animation.PhysicsAnimatedSprite;
import com.zensarel.game.zombieage.animation.SpriteGroup;

public class EffectManager
{
	ITiledSpriteVertexBufferObject tiledVbo0;
	ITiledSpriteVertexBufferObject tiledVbo1;
	ITiledSpriteVertexBufferObject tiledVbo2;
	ITiledSpriteVertexBufferObject tiledVbo3;
	ITiledSpriteVertexBufferObject tiledVbo4;
	ITiledSpriteVertexBufferObject tiledVbo6;
	ITiledSpriteVertexBufferObject tiledVbo7;
	ITiledSpriteVertexBufferObject bloodVbo;
	ITiledSpriteVertexBufferObject fenceVbo;
	ITiledSpriteVertexBufferObject groundVbo;

	/**
	 * Unordered libGDX array with room for 40 before it grows. Removal moves the last element into
	 * the freed slot instead of shifting the rest.
	 */
	private Array<PhysicsAnimatedSprite> activeSprites = new Array<PhysicsAnimatedSprite>(
			false, 40);

	private Pool<PhysicsAnimatedSprite> tiledPool0;
	private Pool<PhysicsAnimatedSprite> tiledPool1;
	private Pool<PhysicsAnimatedSprite> tiledPool2;
	private Pool<PhysicsAnimatedSprite> tiledPool3;
	private Pool<PhysicsAnimatedSprite> tiledPool4;
	private Pool<PhysicsAnimatedSprite> tiledPool6;
	private Pool<PhysicsAnimatedSprite> tiledPool7;
	private Pool<PhysicsAnimatedSprite> bloodPool;
	private Pool<PhysicsAnimatedSprite> fencePool;
	private Pool<PhysicsAnimatedSprite> groundPool;
	private Pool<PhysicsAnimatedSprite> smallFirePool;
	private Pool<PhysicsAnimatedSprite> bigFirePool;
	private Pool<PhysicsAnimatedSprite> moundPool;

	/**
	 * `getInstance` returns null until `create` runs. Each later `create` replaces this reference
	 * without recycling the previous instance's active sprites.
	 */
	private static EffectManager ins;

	private EffectManager(IEntity entity, SpriteGroup recycler,
			final ITiledTextureRegion flashRegion0,
			final ITiledTextureRegion flashRegion1,
			final ITiledTextureRegion flashRegion2,
			final ITiledTextureRegion flashRegion3,
			final ITiledTextureRegion flashRegion4,
			final ITiledTextureRegion flashRegion6,
			final ITiledTextureRegion flashRegion7,
			final TexturePackTextureRegionLibrary library,
			final VertexBufferObjectManager vertexBufferObjectManager)
	{
		tiledPool0 = new MuzzleFlashPool0(this, flashRegion0,
				vertexBufferObjectManager, entity);
		tiledPool1 = new MuzzleFlashPool1(this, flashRegion1,
				vertexBufferObjectManager, entity);
		tiledPool2 = new MuzzleFlashPool2(this, flashRegion2,
				vertexBufferObjectManager, entity);
		tiledPool3 = new MuzzleFlashPool3(this, flashRegion3,
				vertexBufferObjectManager, entity);
		tiledPool4 = new MuzzleFlashPool4(this, flashRegion4,
				vertexBufferObjectManager, entity);
		tiledPool6 = new MuzzleFlashPool6(this, flashRegion6,
				vertexBufferObjectManager, entity);
		tiledPool7 = new MuzzleFlashPool7(this, flashRegion7,
				vertexBufferObjectManager, entity);

		bloodPool = new BloodExplosionPool(this, library,
				vertexBufferObjectManager, entity);
		fencePool = new FenceExplosionPool(this, library,
				vertexBufferObjectManager, entity);
		groundPool = new GroundExplosionPool(this, library,
				vertexBufferObjectManager, recycler);
		smallFirePool = new SmallFirePool(this, library,
				vertexBufferObjectManager, recycler);
		bigFirePool = new BigFirePool(this, library,
				vertexBufferObjectManager, recycler);
		moundPool = new MoundExplosionPool(this, library,
				vertexBufferObjectManager, recycler);
	}

	public static EffectManager getInstance()
	{
		return ins;
	}

	public static EffectManager create(IEntity entity,
			SpriteGroup recycler,
			final ITiledTextureRegion flashRegion0,
			final ITiledTextureRegion flashRegion1,
			final ITiledTextureRegion flashRegion2,
			final ITiledTextureRegion flashRegion3,
			final ITiledTextureRegion flashRegion4,
			final ITiledTextureRegion flashRegion6,
			final ITiledTextureRegion flashRegion7,
			final TexturePackTextureRegionLibrary library,
			final VertexBufferObjectManager vertexBufferObjectManager)
	{
		ins = new EffectManager(entity, recycler, flashRegion0,
				flashRegion1, flashRegion2, flashRegion3,
				flashRegion4, flashRegion6, flashRegion7, library,
				vertexBufferObjectManager);
		return ins;
	}

	public PhysicsAnimatedSprite obtain(int effectType)
	{
		PhysicsAnimatedSprite sprite;

		// Codes 0–4, 6 and 7 are muzzle flashes, 8 is blood, 9 is fence, 10 is ground, 11 is
		// mound, 12 is small fire and 13 is big fire. Code 5, and any other value, falls through
		// to `tiledPool0`.
		switch (effectType)
		{
			case 0:
				sprite = tiledPool0.obtain();
				break;
			case 1:
				sprite = tiledPool1.obtain();
				break;
			case 2:
				sprite = tiledPool2.obtain();
				break;
			case 3:
				sprite = tiledPool3.obtain();
				break;
			case 4:
				sprite = tiledPool4.obtain();
				break;
			case 6:
				sprite = tiledPool6.obtain();
				break;
			case 7:
				sprite = tiledPool7.obtain();
				break;
			case 8:
				sprite = bloodPool.obtain();
				break;
			case 9:
				sprite = fencePool.obtain();
				break;
			case 10:
				sprite = groundPool.obtain();
				break;
			case 11:
				sprite = moundPool.obtain();
				break;
			case 12:
				sprite = smallFirePool.obtain();
				break;
			case 13:
				sprite = bigFirePool.obtain();
				break;
			default:
				sprite = tiledPool0.obtain();
				break;
		}
		// A pooled sprite keeps whatever state it had when it was freed. `recycle` hid it, so it
		// is shown again here, and any modifiers left from its previous use are dropped.
		sprite.setVisible(true);
		sprite.clearEntityModifiers();

		// all other effects play once and recycle themselves when done
		if (effectType != 12
				&& effectType != 11
				&& effectType != 13)
		{
			// In AndEngine's `animate`, 75 is the milliseconds per frame and `false` disables
			// looping. Codes 11, 12 and 13 get no animation here and stay active until `recycle`
			// or `recycleAll` reaches them.
			sprite.animate(75, false, new RecycleOnFinishListener(this));
		}
		// Tracking every handed-out sprite is what lets `recycleAll` find it later.
		activeSprites.add(sprite);
		return sprite;
	}

	public void recycle(PhysicsAnimatedSprite sprite)
	{
		sprite.setVisible(false);
		// The pool is chosen from the sprite's own index, not from the code passed to `obtain`. If
		// the index matches no case, the sprite is freed to no pool but is still removed from
		// `activeSprites` below.
		switch (sprite.getSpriteIndex())
		{
			case 0:
				tiledPool0.free(sprite);
				break;
			case 1:
				tiledPool1.free(sprite);
				break;
			case 2:
				tiledPool2.free(sprite);
				break;
			case 3:
				tiledPool3.free(sprite);
				break;
			case 4:
				tiledPool4.free(sprite);
				break;
			case 6:
				tiledPool6.free(sprite);
				break;
			case 7:
				tiledPool7.free(sprite);
				break;
			case 8:
				bloodPool.free(sprite);
				break;
			case 9:
				fencePool.free(sprite);
				break;
			case 10:
				groundPool.free(sprite);
				break;
			case 11:
				moundPool.free(sprite);
				break;
			case 12:
				smallFirePool.free(sprite);
				break;
			case 13:
				bigFirePool.free(sprite);
				break;
			default:
				break;
		}
		// `true` compares by identity, so only this exact instance is removed, even if another
		// sprite is equal to it.
		activeSprites.removeValue(sprite, true);
	}

	public void recycleAll()
	{
		// The loop walks backwards because `recycle` removes from the same array. Here the visited
		// index is always the last one, so the unordered removal never moves a sprite that has not
		// been visited yet.
		for (int i = activeSprites.size - 1; i >= 0; i--)
		{
			recycle(activeSprites.get(i));
		}
	}

}
