package com.zensarel.game.zombieage.actor;

import com.zensarel.game.zombieage.pool.EntityPoolManager;

import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.IEntityModifier;
import org.andengine.util.modifier.IModifier;

/**
 * After the one-second corpse fade, releases the actor to the pool from
 * EntityPoolManager.getInstance().
 */
final class CorpseRecycleListener implements IEntityModifier.IEntityModifierListener {
	final DeathAnimationListener deathListener;

	CorpseRecycleListener(DeathAnimationListener aal) {
		deathListener = aal;
	}

	@Override
	public void onModifierStarted(IModifier<IEntity> pModifier, IEntity pItem) {
		onStart(pModifier, pItem);
	}

	@Override
	public void onModifierFinished(IModifier<IEntity> pModifier, IEntity pItem) {
		recycleCorpse(pModifier, pItem);
	}

	public void onStart(IModifier<IEntity> pModifier, IEntity pItem) {
	}

	public void recycleCorpse(IModifier<IEntity> pModifier, IEntity pItem) {
		// The cast holds because DeathAnimationListener registers this on a ZombieActor.
		EntityPoolManager.getInstance().release((ZombieActor) pItem);
	}
}
