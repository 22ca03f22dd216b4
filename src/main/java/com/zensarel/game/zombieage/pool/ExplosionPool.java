/*
 * Raw libGDX Pool that makes ExplosionSprites for EffectPool: each one is built from the shared
 * sheet data and texture library, attached to parentEntity, and its parts are handed to the
 * SpriteGroup through attachTo. Because the pool has no type argument, newObject returns Object
 * and callers must cast what obtain gives back.
 */
package com.zensarel.game.zombieage.pool;

import com.badlogic.gdx.utils.Pool;

import com.zensarel.game.zombieage.animation.SpriteGroup;
import com.zensarel.game.zombieage.animation.SpriteSheetData;
import com.zensarel.game.zombieage.sprites.ExplosionSprite;

import org.andengine.entity.IEntity;
import org.andengine.extension.texturepacker.opengl.texture.util.texturepacker.TexturePackTextureRegionLibrary;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

/**
 * Pool that builds ExplosionSprites on demand. The pool calls newObject only when no freed sprite
 * is available.
 */
class ExplosionPool extends Pool {
	final EffectPool outer;
	private final SpriteSheetData itemConfig;
	private final TexturePackTextureRegionLibrary textureLibrary;
	private final VertexBufferObjectManager vboManager;
	private final IEntity parentEntity;
	/**
	 * The SpriteGroup that each sprite's parts are attached to.
	 */
	private final SpriteGroup settings;

	ExplosionPool(EffectPool outer, SpriteSheetData itemConfig,
			TexturePackTextureRegionLibrary textureLibrary,
			VertexBufferObjectManager vboManager, IEntity parentEntity,
			SpriteGroup settings) {
		this.outer = outer;
		this.itemConfig = itemConfig;
		this.textureLibrary = textureLibrary;
		this.vboManager = vboManager;
		this.parentEntity = parentEntity;
		this.settings = settings;
	}

	/**
	 * A sprite is attached to the parent once, at creation. Reuse never re-attaches it, so pooled
	 * sprites stay in the scene and are only hidden by EffectPool.
	 */
	protected ExplosionSprite createSprite() {
		// Unlike the cannon and bomb pools, no vertex buffer is stored for reuse here.
		ExplosionSprite sprite = new ExplosionSprite(itemConfig, textureLibrary,
				vboManager);
		parentEntity.attachChild(sprite);
		// The sprite goes under parentEntity while its parts go into the SpriteGroup; both
		// attachments happen only here.
		sprite.attachTo(settings);
		return sprite;
	}

	@Override
	protected Object newObject() {
		return createSprite();
	}
}
