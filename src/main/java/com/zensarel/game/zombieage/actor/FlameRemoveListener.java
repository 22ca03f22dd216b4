/*
 * Modifier listener bound to one Zombie. When its modifier finishes, it returns that zombie's
 * first flame to EffectManager; the start hook does nothing.
 */
package com.zensarel.game.zombieage.actor;

import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.IEntityModifier;
import org.andengine.util.modifier.IModifier;

import com.zensarel.game.zombieage.pool.EffectManager;

class FlameRemoveListener implements IEntityModifier.IEntityModifierListener {

	/**
	 * The flame slot is read when the modifier finishes, so a flame placed after creation is the
	 * one recycled.
	 */
	final Zombie walker;

	FlameRemoveListener(Zombie zombie) {
		walker = zombie;
	}

	@Override
	public void onModifierStarted(IModifier<IEntity> pModifier, IEntity pItem) {
	}

	@Override
	public void onModifierFinished(IModifier<IEntity> pModifier, IEntity pItem) {
		// Same cleanup as BurnFlameRemoveListener, but it holds the Zombie directly. Setting
		// the slot to null stops a second recycle.
		if (walker.flames[0] != null) {
			EffectManager.getInstance().recycle(walker.flames[0]);
			walker.flames[0] = null;
		}
	}
}
