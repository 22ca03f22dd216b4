/*
 * Singleton that pools shell casing sprites in seven pools keyed 0–6, each built from its own
 * texture region and attached to one shared parent. `createWithRegions` builds the pools and the
 * tracking array through the region constructor. `obtain` maps an index to a pool, falling back to
 * pool 0, then shows and tracks the sprite. `recycle` moves the sprite to (-500, -500), hides it,
 * frees it to the pool named by its kind and stops tracking it. `recycleAll` returns every tracked
 * sprite.
 */
package com.zensarel.game.zombieage.pool;

import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.Pool;
import com.zensarel.game.zombieage.sprites.ShellCasing;

import org.andengine.entity.IEntity;
import org.andengine.entity.sprite.vbo.ISpriteVertexBufferObject;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class SpritePoolManager {

	private static SpritePoolManager instance;

	private Pool<ShellCasing> zeroPool;
	private Pool<ShellCasing> onePool;
	private Pool<ShellCasing> twoPool;
	private Pool<ShellCasing> fourPool;
	private Pool<ShellCasing> threePool;
	private Pool<ShellCasing> fivePool;
	private Pool<ShellCasing> sixPool;

	ISpriteVertexBufferObject vertexBuffer0;
	ISpriteVertexBufferObject vertexBuffer1;
	ISpriteVertexBufferObject vertexBuffer2;
	ISpriteVertexBufferObject vertexBuffer4;
	ISpriteVertexBufferObject vertexBuffer3;
	ISpriteVertexBufferObject vertexBuffer5;
	ISpriteVertexBufferObject vertexBuffer6;

	private Array<ShellCasing> activeSprites;

	private SpritePoolManager(final IEntity parent, final BitmapTextureAtlas bitmapTextureAtlas,
			final VertexBufferObjectManager bufferManager) {
	}

	/**
	 * Fields are declared in a mixed order, but each pool N is paired with stage N's region, so
	 * the assignment order below does not matter.
	 */
	private SpritePoolManager(final IEntity parent, final ITextureRegion stage0Region, final ITextureRegion stage1Region,
			final ITextureRegion stage2Region, final ITextureRegion stage3Region, final ITextureRegion stage4Region,
			final ITextureRegion stage5Region, final ITextureRegion stage6Region, final VertexBufferObjectManager bufferManager) {
		// Unordered array with room for 40 before it grows; removal swaps the last element into
		// the freed slot.
		activeSprites = new Array<ShellCasing>(false, 40);

		zeroPool = new ShellCasingPool0(this, stage0Region, bufferManager, parent);
		onePool = new ShellCasingPool1(this, stage1Region, bufferManager, parent);
		twoPool = new ShellCasingPool2(this, stage2Region, bufferManager, parent);
		fourPool = new ShellCasingPool4(this, stage4Region, bufferManager, parent);
		threePool = new ShellCasingPool3(this, stage3Region, bufferManager, parent);
		fivePool = new ShellCasingPool5(this, stage5Region, bufferManager, parent);
		sixPool = new ShellCasingPool6(this, stage6Region, bufferManager, parent);
	}

	public static SpritePoolManager getInstance() {
		return instance;
	}

	public static SpritePoolManager createWithAtlas(final IEntity parent, final BitmapTextureAtlas bitmapTextureAtlas,
			final VertexBufferObjectManager bufferManager) {
		instance = new SpritePoolManager(parent, bitmapTextureAtlas, bufferManager);
		return instance;
	}

	public static SpritePoolManager createWithRegions(final IEntity parent, final ITextureRegion stage0Region,
			final ITextureRegion stage1Region, final ITextureRegion stage2Region, final ITextureRegion stage3Region,
			final ITextureRegion stage4Region, final ITextureRegion stage5Region, final ITextureRegion stage6Region,
			final VertexBufferObjectManager bufferManager) {
		instance = new SpritePoolManager(parent, stage0Region, stage1Region, stage2Region, stage3Region, stage4Region, stage5Region,
				stage6Region, bufferManager);
		return instance;
	}

	public ShellCasing obtain(int index) {
		ShellCasing sprite = null;

		// Any index outside 0–6 falls back to `zeroPool`.
		switch (index) {
		case 0:
			sprite = zeroPool.obtain();
			break;
		case 1:
			sprite = onePool.obtain();
			break;
		case 2:
			sprite = twoPool.obtain();
			break;
		case 3:
			sprite = threePool.obtain();
			break;
		case 4:
			sprite = fourPool.obtain();
			break;
		case 5:
			sprite = fivePool.obtain();
			break;
		case 6:
			sprite = sixPool.obtain();
			break;
		default:
			sprite = zeroPool.obtain();
			break;
		}

		// Sprites come back hidden from `recycle`, so visibility must be restored on every obtain.
		sprite.setVisible(true);
		activeSprites.add(sprite);
		return sprite;
	}

	public void recycle(ShellCasing sprite) {
		sprite.setPosition(-500, -500);
		sprite.setVisible(false);

		// There is no default case: a kind outside 0–6 is freed to no pool, but the sprite is
		// still removed from `activeSprites`.
		switch (sprite.getKind()) {
		case 0:
			zeroPool.free(sprite);
			break;
		case 1:
			onePool.free(sprite);
			break;
		case 2:
			twoPool.free(sprite);
			break;
		case 3:
			threePool.free(sprite);
			break;
		case 4:
			fourPool.free(sprite);
			break;
		case 5:
			fivePool.free(sprite);
			break;
		case 6:
			sixPool.free(sprite);
			break;
		}
		// `true` removes by identity, so only this exact instance is removed.
		activeSprites.removeValue(sprite, true);
	}

	public void recycleAll() {
		// The loop runs backwards because `recycle` removes from this array. The visited index is
		// always the last one, so no unvisited sprite is moved by the unordered removal.
		for (int i = activeSprites.size - 1; i >= 0; i--) {
			recycle(activeSprites.get(i));
		}
	}
}
