/*
 * Puts a zombie back into ZombieManager when the fade that ZombieDeathHandler registers on it
 * finishes.
 */
package com.zensarel.game.zombieage.actor;

import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.IEntityModifier;
import org.andengine.util.modifier.IModifier;

import com.zensarel.game.zombieage.pool.ZombieManager;

class ZombieRecycleListener implements IEntityModifier.IEntityModifierListener {

	final ZombieDeathHandler owner;

	ZombieRecycleListener(ZombieDeathHandler zombieDeathHandler) {
		owner = zombieDeathHandler;
	}

	@Override
	public void onModifierStarted(IModifier<IEntity> pModifier, IEntity pItem) {
	}

	@Override
	public void onModifierFinished(IModifier<IEntity> pModifier, IEntity pItem) {
		// pItem is the faded entity, cast to Zombie; any other entity type throws here.
		ZombieManager.getInstance().recycle((Zombie) pItem);
	}
}
