/*
 * Modifier listener that, when its delay ends, plays a sound, takes a zombie of the stored type
 * from ZombieManager and launches it at the stored position; ZombieSpawner registers it as a 0.2 s
 * delay on a type 4 marker.
 */
package com.zensarel.game.zombieage.spawn;

import com.zensarel.game.zombieage.actor.Zombie;
import com.zensarel.game.zombieage.pool.ZombieManager;
import com.zensarel.game.zombieage.audio.SoundPlayer;

import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.IEntityModifier;
import org.andengine.util.modifier.IModifier;

class SpawnDelayListener implements IEntityModifier.IEntityModifierListener
{
	final ZombieSpawner outer;

	SpawnDelayListener(ZombieSpawner spawner, int type, float x, float y)
	{
		outer = spawner;
		this.type = type;
		this.x = x;
		this.y = y;
	}

	/**
	 * Captured when the delay is registered, so the zombie launches where its marker was placed.
	 */
	private final int type;
	private final float x;
	private final float y;

	public void handleStart(IModifier<IEntity> modifier, IEntity item)
	{}

	public void handleFinish(IModifier<IEntity> modifier, IEntity item)
	{
		SoundPlayer.getInstance().playSound(26);
		Zombie newEntity = ZombieManager.getInstance().obtain(type);
		// The launch x is shifted right by half the frame width; x 300 with a 64-wide frame
		// launches at 332.
		newEntity.launch(x + newEntity.getFrameWidth() * 0.5f, y);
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
