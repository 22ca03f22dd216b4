/*
 * Modifier listener that obtains an entry from the ZombieManager pool, using the index given at
 * construction, when its modifier finishes. The start callback and the stored zombie are unused.
 */
package com.zensarel.game.zombieage.actor;

import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.IEntityModifier;
import org.andengine.util.modifier.IModifier;
import com.zensarel.game.zombieage.pool.ZombieManager;

class WaveListener implements IEntityModifier.IEntityModifierListener {

	final ZombieActor zombie;

	private final int effectIndex;

	WaveListener(ZombieActor zombie, int effectIndex) {
		this.zombie = zombie;
		this.effectIndex = effectIndex;
	}

	@Override
	public void onModifierStarted(IModifier<IEntity> modifier, IEntity entity) {
		onStart(modifier, entity);
	}

	@Override
	public void onModifierFinished(IModifier<IEntity> modifier, IEntity entity) {
		onEnd(modifier, entity);
	}

	/*
	 * Private methods
	 */
	private void onStart(IModifier<IEntity> modifier, IEntity entity) {
	}

	private void onEnd(IModifier<IEntity> modifier, IEntity entity) {
		// The returned object is not kept or positioned here.
		ZombieManager.getInstance().obtain(effectIndex);
	}
}
