/*
 * Ends a kind 2 cloud when the 6 s delay that detonate registers finishes: it stops new particles
 * and releases the bomb to the pool. Starting does nothing.
 */
package com.zensarel.game.zombieage.sprites;

import com.zensarel.game.zombieage.pool.SimpleEntityPoolManager;

import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.IEntityModifier;
import org.andengine.util.modifier.IModifier;

class BombExpireListener implements IEntityModifier.IEntityModifierListener
{

	final Bomb bomb;

	BombExpireListener(Bomb bomb)
	{
		this.bomb = bomb;
	}

	public void onStart(IModifier<IEntity> pModifier, IEntity pItem)
	{
	}

	public void finishBomb(IModifier<IEntity> pModifier, IEntity pItem)
	{
		// Spawning uses the stored bomb, while release casts pItem. Both are the same bomb, since
		// detonate registers this delay on itself. Particles already spawned keep fading for up to
		// 2.5 s.
		bomb.particles.setParticlesSpawnEnabled(false);
		SimpleEntityPoolManager.getInstance().release((Bomb) pItem);
	}

	@Override
	public void onModifierFinished(IModifier<IEntity> pModifier, IEntity pItem)
	{
		finishBomb(pModifier, pItem);
	}

	@Override
	public void onModifierStarted(IModifier<IEntity> pModifier, IEntity pItem)
	{
		onStart(pModifier, pItem);
	}

}
