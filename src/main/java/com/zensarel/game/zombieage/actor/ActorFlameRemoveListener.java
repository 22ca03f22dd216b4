/*
 * Finishing hook for the 0.3 s shrink that BurnAnimationListener puts on a zombie's first
 * attachment. It reaches the zombie through that listener and returns the effect to EffectManager.
 */
package com.zensarel.game.zombieage.actor;

import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.IEntityModifier;
import org.andengine.util.modifier.IModifier;
import com.zensarel.game.zombieage.pool.EffectManager;

class ActorFlameRemoveListener implements IEntityModifier.IEntityModifierListener {

	/**
	 * The BurnAnimationListener that created it; only its zombie field is read.
	 */
	final BurnAnimationListener owner;

	ActorFlameRemoveListener(BurnAnimationListener owner) {
		this.owner = owner;
	}

	@Override
	public void onModifierStarted(IModifier<IEntity> modifier, IEntity entity) {
		// The start hook is empty, so nothing happens until the shrink finishes.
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

	/**
	 * Returns the effect to EffectManager and nulls the slot, so the null check in
	 * BurnAnimationListener skips it afterwards.
	 */
	private void onEnd(IModifier<IEntity> modifier, IEntity entity) {
		EffectManager.getInstance().recycle(owner.zombie.attachments[0]);
		owner.zombie.attachments[0] = null;
	}
}
