/*
 * Animated flame that, while its alpha stays above 0.5, checks every active zombie on each frame
 * update and passes its configured hit values to each live, non-burning zombie it overlaps.
 * configure sets those values, which stay zero until it is called, and fading the sprite to 0.5 or
 * below stops the damage.
 */
package com.zensarel.game.zombieage.sprites;

import com.zensarel.game.zombieage.actor.Zombie;
import com.zensarel.game.zombieage.animation.PhysicsAnimatedSprite;
import com.zensarel.game.zombieage.pool.ZombieManager;

import org.andengine.entity.sprite.vbo.ITiledSpriteVertexBufferObject;
import org.andengine.opengl.texture.region.ITiledTextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

/**
 * Flame that sets the zombies it touches burning for as long as it stays mostly opaque.
 */
public class EffectSprite extends PhysicsAnimatedSprite
{
	private int damage;
	private float flameDamage;

	private int flameSpread;

	public EffectSprite(ITiledTextureRegion pTiledTextureRegion, ITiledSpriteVertexBufferObject pTiledSpriteVertexBufferObject)
	{
		super(pTiledTextureRegion, pTiledSpriteVertexBufferObject);
		// 100 ms per frame, and both constructors start the same looping animation.
		animate(100);
	}

	public EffectSprite(ITiledTextureRegion pTiledTextureRegion, VertexBufferObjectManager pTiledSpriteVertexBufferObject)
	{
		super(pTiledTextureRegion, pTiledSpriteVertexBufferObject);
		animate(100);
	}

	public void configure(int damage, float flameDamage, int flameSpread)
	{
		this.damage = damage;
		this.flameDamage = flameDamage;
		this.flameSpread = flameSpread;
	}

	@Override
	protected void onManagedUpdate(float pSecondsElapsed)
	{
		super.onManagedUpdate(pSecondsElapsed);
		// At exactly 0.5 the flame no longer hits anything.
		if (this.getAlpha() > 0.5f)
		{
			for (Zombie z : ZombieManager.getInstance().getActiveZombies())
			{
				// Zombies that are dead or already burning are skipped.
				if (!z.isDead() && !z.isBurning() && z.collidesWithShape(this))
				{
					z.applyHit(damage, flameDamage, flameSpread);
				}
			}
		}
	}
}
