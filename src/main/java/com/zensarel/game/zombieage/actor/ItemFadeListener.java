package com.zensarel.game.zombieage.actor;

import com.zensarel.game.zombieage.animation.PhysicsAnimatedSprite;
import com.zensarel.game.zombieage.pool.EffectManager;

import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.IEntityModifier;
import org.andengine.util.modifier.IModifier;

/**
 * Ends a spawned item's hold-and-fade sequence by returning it to EffectManager; the stored actor
 * is not read.
 */
final class ItemFadeListener implements IEntityModifier.IEntityModifierListener {
	final ZombieActor item;

	ItemFadeListener(ZombieActor zombieActor) {
		item = zombieActor;
	}

	@Override
	public void onModifierStarted(IModifier<IEntity> pModifier, IEntity pItem) {
		onStart(pModifier, pItem);
	}

	@Override
	public void onModifierFinished(IModifier<IEntity> pModifier, IEntity pItem) {
		recycleItem(pModifier, pItem);
	}

	public void onStart(IModifier<IEntity> pModifier, IEntity pItem) {
	}

	public void recycleItem(IModifier<IEntity> pModifier, IEntity pItem) {
		// The cast requires a PhysicsAnimatedSprite, as spawnRandom obtains from EffectManager.
		EffectManager.getInstance().recycle((PhysicsAnimatedSprite) pItem);
	}
}
