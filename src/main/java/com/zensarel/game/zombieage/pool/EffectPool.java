/*
 * Keeps one shared set of reusable explosion sprites and explosion-trail sprites so effects can be
 * shown and hidden without building new sprites each time. init builds the singleton and its two
 * pools, and getInstance returns null until init has run. obtainSprite and obtainEffect take a
 * sprite from its pool, reset it, show it and record it as live. freeSprite and freeEffect hide
 * it, hand it back and drop the record. freeAll returns every live sprite in one pass.
 */
package com.zensarel.game.zombieage.pool;

import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.Pool;

import com.zensarel.game.zombieage.animation.CollisionSprite;
import com.zensarel.game.zombieage.animation.SpriteGroup;
import com.zensarel.game.zombieage.animation.SpriteSheetData;
import com.zensarel.game.zombieage.sprites.ExplosionSprite;

import org.andengine.entity.IEntity;
import org.andengine.extension.texturepacker.opengl.texture.util.texturepacker.TexturePackTextureRegionLibrary;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class EffectPool {
	private static EffectPool instance;
	private Pool<ExplosionSprite> spritePool;
	/**
	 * Live explosion sprites taken from spritePool; the array is unordered (false) with room for
	 * 10 before it grows.
	 */
	private Array<ExplosionSprite> sprites = new Array<ExplosionSprite>(false,
			10);
	private Pool<CollisionSprite> effectPool;
	/**
	 * Live trail sprites taken from effectPool; used only so freeAll can find them.
	 */
	private Array<CollisionSprite> effects = new Array<CollisionSprite>(false,
			10);

	private EffectPool(IEntity parent, SpriteGroup settings,
			TexturePackTextureRegionLibrary textureLibrary,
			SpriteSheetData itemConfig, VertexBufferObjectManager vboManager) {

		spritePool = new ExplosionPool(this, itemConfig, textureLibrary,
				vboManager, parent, settings);

		effectPool = new ExplosionTrailPool(this, textureLibrary, vboManager,
				parent);
	}

	public static EffectPool getInstance() {
		return instance;
	}

	/**
	 * Each call builds a new instance and replaces the one getInstance returns.
	 */
	public static EffectPool init(IEntity parent, SpriteGroup settings,
			TexturePackTextureRegionLibrary textureLibrary,
			SpriteSheetData itemConfig, VertexBufferObjectManager vboManager) {
		instance = new EffectPool(parent, settings, textureLibrary, itemConfig,
				vboManager);

		return instance;
	}

	public void freeEffect(CollisionSprite effect) {
		// Pooled sprites stay attached to their parent, so hiding them is what takes them off
		// screen.
		effect.setVisible(false);
		effectPool.free(effect);

		// Identity comparison (true), so only this exact sprite is removed from the live list.
		effects.removeValue(effect, true);
	}

	public void freeSprite(ExplosionSprite sprite) {
		sprite.setVisible(false);
		spritePool.free(sprite);

		sprites.removeValue(sprite, true);
	}

	public ExplosionSprite obtainSprite() {
		ExplosionSprite sprite = spritePool.obtain();
		// Drops any modifiers left from the sprite's last use so they cannot keep acting on it.
		sprite.clearEntityModifiers();
		sprite.setVisible(true);

		sprites.add(sprite);

		return sprite;
	}

	public CollisionSprite obtainEffect() {
		CollisionSprite effect = effectPool.obtain();
		effect.clearEntityModifiers();
		// Sets alpha back to fully opaque, whatever alpha the effect had when it was freed.
		effect.setAlpha(1);
		effect.setVisible(true);

		effects.add(effect);

		return effect;
	}

	public void freeAll() {
		// Walks backwards because each free removes the entry: at step i the array holds i + 1
		// items, so item i is the last and the lower indices keep their places.
		for (int i = sprites.size - 1; i >= 0; i--) {
			freeSprite(sprites.get(i));
		}

		for (int i = effects.size - 1; i >= 0; i--) {
			freeEffect(effects.get(i));
		}
	}
}
