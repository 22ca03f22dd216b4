/*
 * Keeps one shared manager over a single ButtonPool of TouchTileSprite entities, tracking every
 * sprite handed out and not yet released. create must run before getInstance returns non-null, and
 * ZombieSpawner reads the active list to decide when a wave is over.
 */
package com.zensarel.game.zombieage.pool;

import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.Pool;
import com.zensarel.game.zombieage.scene.GameScene;
import com.zensarel.game.zombieage.sprites.TouchTileSprite;

import org.andengine.entity.IEntity;
import org.andengine.opengl.font.IFont;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.texture.region.ITiledTextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class TextEntityPoolManager
{
	private static TextEntityPoolManager instance;
	private Pool<TouchTileSprite> pool;
	private Array<TouchTileSprite> activeEntities = new Array<TouchTileSprite>(false, 40);

	private TextEntityPoolManager(GameScene gameScene,
			IEntity textEntityLayer, ITiledTextureRegion region, ITextureRegion bg,
			IFont font, TouchTileSprite.PickListener listener, VertexBufferObjectManager vbo)
	{
		pool = new ButtonPool(this, region, bg, font, vbo, listener, textEntityLayer, gameScene);
	}

	public static TextEntityPoolManager create(GameScene gameScene,
			IEntity textEntityLayer, ITiledTextureRegion region, ITextureRegion bg,
			IFont font, TouchTileSprite.PickListener listener, VertexBufferObjectManager vbo)
	{
		instance = new TextEntityPoolManager(gameScene, textEntityLayer, region, bg, font, listener, vbo);
		return instance;
	}

	public static TextEntityPoolManager getInstance()
	{
		return instance;
	}

	public Array<TouchTileSprite> getActiveEntities()
	{
		// Returns the live list itself; ZombieSpawner ends a wave only once its size is zero.
		return activeEntities;
	}

	/**
	 * The type argument is ignored; every sprite comes from the one pool.
	 */
	public TouchTileSprite obtain(int type)
	{
		TouchTileSprite entity = pool.obtain();
		entity.clearEntityModifiers();
		entity.setVisible(true);
		activeEntities.add(entity);
		return entity;
	}

	public void release(TouchTileSprite entity)
	{
		// The sprite is hidden but, unlike in the bomb and zombie managers, not moved off-screen
		// before it goes back to the pool.
		entity.setVisible(false);
		pool.free(entity);
		activeEntities.removeValue(entity, true);
	}

	public void releaseAll()
	{
		// Backwards so that each release's removal from the unordered array never skips an
		// element.
		for (int i = activeEntities.size - 1; i >= 0; i--)
		{
			TouchTileSprite entity = activeEntities.get(i);
			release(entity);
		}
	}
}
