/*
 * Creates molotov Bombs for libGDX's Pool: newObject delegates to createEntity, which builds a
 * Bomb on the buffer kept in SimpleEntityPoolManager.molotovVbo, tags it with SpecialItem.MOLOTOV
 * and attaches it to the GameScene. It matches DynamitePool but keeps its own buffer field.
 */
package com.zensarel.game.zombieage.pool;

import com.badlogic.gdx.utils.Pool;
import com.zensarel.game.zombieage.gameplay.item.SpecialItem;
import com.zensarel.game.zombieage.scene.GameScene;
import com.zensarel.game.zombieage.sprites.Bomb;

import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

/**
 * Builds molotov Bombs on demand; Pool calls newObject only when no freed Bomb is available.
 */
class MolotovPool extends Pool<Bomb>
{
	/**
	 * Keeps molotovVbo, so all molotov Bombs share one buffer, apart from the dynamite one.
	 */
	final SimpleEntityPoolManager owner;

	MolotovPool(SimpleEntityPoolManager owner, ITextureRegion region, ITextureRegion particleRegion, VertexBufferObjectManager vbo, GameScene scene)
	{
		this.owner = owner;
		this.region = region;
		this.region2 = particleRegion;
		this.manager = vbo;
		this.scene = scene;
	}

	/**
	 * The same particleRegion object goes to every Bomb; only the main region is copied.
	 */
	private final ITextureRegion region2;
	private final ITextureRegion region;
	private final VertexBufferObjectManager manager;
	private final GameScene scene;

	protected Bomb createEntity()
	{
		Bomb bomb0;
		if (owner.molotovVbo == null)
		{
			// The first Bomb creates the vertex buffer and stores it on the owner, and later ones
			// of this variant share it. Each Bomb gets its own deep copy of the region.
			bomb0 = new Bomb(region.deepCopy(), region2, manager);
			owner.molotovVbo = bomb0.getVertexBufferObject();
		}
		else
		{
			bomb0 = new Bomb(region.deepCopy(), region2, owner.molotovVbo);
		}
		// Fixed at creation, so a reused Bomb from this pool is always a molotov.
		bomb0.setData(SpecialItem.MOLOTOV);
		// Attached once at creation; release only hides and moves it, so it stays in the scene
		// while pooled.
		bomb0.attachToScene(scene);
		return bomb0;
	}

	@Override
	protected Bomb newObject()
	{
		return createEntity();
	}
}
