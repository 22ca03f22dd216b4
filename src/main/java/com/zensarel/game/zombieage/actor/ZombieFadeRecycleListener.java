/*
 * Puts a zombie back into ZombieManager when the fade started by ZombieFadeDeathHandler finishes.
 */
package com.zensarel.game.zombieage.actor;

import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.IEntityModifier;
import org.andengine.util.modifier.IModifier;

import com.zensarel.game.zombieage.pool.ZombieManager;

class ZombieFadeRecycleListener implements IEntityModifier.IEntityModifierListener {

	final ZombieFadeDeathHandler owner;

	ZombieFadeRecycleListener(ZombieFadeDeathHandler zombieFadeDeathHandler) {
		owner = zombieFadeDeathHandler;
	}

	@Override
	public void onModifierStarted(IModifier<IEntity> pModifier, IEntity pItem) {
	}

	@Override
	public void onModifierFinished(IModifier<IEntity> pModifier, IEntity pItem) {
		// The cast requires the modifier to run on a Zombie; the owner handler is not consulted.
		ZombieManager.getInstance().recycle((Zombie) pItem);
	}
}
