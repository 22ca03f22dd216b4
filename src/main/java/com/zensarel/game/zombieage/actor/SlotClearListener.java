/*
 * Finish callback for the shrink modifiers that vanish registers on a zombie's attachments: it
 * recycles whatever sits in its slot back to the effect pool and then empties the slot. The slot
 * is read when the modifier finishes, not when it was created.
 */
package com.zensarel.game.zombieage.actor;

import com.zensarel.game.zombieage.pool.EffectManager;

import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.IEntityModifier;
import org.andengine.util.modifier.IModifier;

class SlotClearListener implements IEntityModifier.IEntityModifierListener {
	final AbstractZombie zombie;
	private final int slot;

	SlotClearListener(AbstractZombie zombie, int slot) {
		this.zombie = zombie;
		this.slot = slot;
	}

	@Override
	public void onModifierStarted(IModifier<IEntity> pModifier, IEntity pItem) {
	}

	@Override
	public void onModifierFinished(IModifier<IEntity> pModifier, IEntity pItem) {
		EffectManager.getInstance().recycle(zombie.attachments[slot]);
		zombie.attachments[slot] = null;
	}
}
