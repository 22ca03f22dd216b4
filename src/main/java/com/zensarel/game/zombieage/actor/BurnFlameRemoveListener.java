/*
 * Modifier listener that, when its modifier completes, returns the first flame of the burn
 * handler's zombie to EffectManager; starting does nothing.
 */
package com.zensarel.game.zombieage.actor;

import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.IEntityModifier;
import org.andengine.util.modifier.IModifier;

import com.zensarel.game.zombieage.pool.EffectManager;

class BurnFlameRemoveListener implements IEntityModifier.IEntityModifierListener {

	/**
	 * The flame is reached through owner.walker.flames, so it is read when the modifier finishes,
	 * not when the listener is made.
	 */
	final ZombieBurnHandler owner;

	BurnFlameRemoveListener(ZombieBurnHandler zombieBurnHandler) {
		owner = zombieBurnHandler;
	}

	@Override
	public void onModifierStarted(IModifier<IEntity> pModifier, IEntity pItem) {
	}

	@Override
	public void onModifierFinished(IModifier<IEntity> pModifier, IEntity pItem) {
		// Checks again because the slot may have been emptied while the scale ran. Setting it to
		// null stops a second recycle of the same flame.
		if (owner.walker.flames[0] != null) {
			EffectManager.getInstance().recycle(owner.walker.flames[0]);
			owner.walker.flames[0] = null;
		}
	}
}
