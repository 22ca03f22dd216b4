/*
 * Bridges the engine's modifier callbacks to EffectManager: start does nothing and finish recycles
 * the item. ZombieSpawner attaches it to a sequence of a 2 s delay and a 1 s fade, so the marker
 * is recycled 3 s after registration.
 */
package com.zensarel.game.zombieage.spawn;

import com.zensarel.game.zombieage.animation.PhysicsAnimatedSprite;
import com.zensarel.game.zombieage.pool.EffectManager;

import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.IEntityModifier;
import org.andengine.util.modifier.IModifier;

/**
 * Returns a marker to EffectManager once its delay-and-fade sequence ends.
 */
class RemoveEntityListener implements IEntityModifier.IEntityModifierListener
{
	final ZombieSpawner outer;

	RemoveEntityListener(ZombieSpawner spawner)
	{
		outer = spawner;
	}

	public void handleStart(IModifier<IEntity> modifier, IEntity item)
	{}

	public void handleFinish(IModifier<IEntity> modifier, IEntity item)
	{
		// The cast requires the modified entity to be a PhysicsAnimatedSprite, which the marker
		// from EffectManager.obtain is.
		EffectManager.getInstance().recycle((PhysicsAnimatedSprite) item);
	}

	@Override
	public void onModifierFinished(IModifier<IEntity> modifier, IEntity item)
	{
		handleFinish(modifier, item);
	}

	@Override
	public void onModifierStarted(IModifier<IEntity> modifier, IEntity item)
	{
		handleStart(modifier, item);
	}
}
