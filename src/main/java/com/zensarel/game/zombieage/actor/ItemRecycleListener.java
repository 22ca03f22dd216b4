/*
 * Returns a sprite to ProjectilePoolManager when the modifier it is registered on finishes. The
 * ShotEffectListener reference is stored but not read, and the start hook does nothing.
 */
package com.zensarel.game.zombieage.actor;

import com.zensarel.game.zombieage.animation.PhysicsAnimatedSprite;
import com.zensarel.game.zombieage.pool.ProjectilePoolManager;

import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.IEntityModifier;
import org.andengine.util.modifier.IModifier;

class ItemRecycleListener implements IEntityModifier.IEntityModifierListener {

	final ShotEffectListener owner;

	ItemRecycleListener(ShotEffectListener shotEffectListener) {
		owner = shotEffectListener;
	}

	@Override
	public void onModifierStarted(IModifier<IEntity> pModifier, IEntity pItem) {
		onStart(pModifier, pItem);
	}

	@Override
	public void onModifierFinished(IModifier<IEntity> pModifier, IEntity pItem) {
		recycle(pModifier, pItem);
	}

	public void onStart(IModifier<IEntity> pModifier, IEntity pItem) {
	}

	public void recycle(IModifier<IEntity> pModifier, IEntity pItem) {
		// The cast requires the item to be a PhysicsAnimatedSprite. Attached to another entity
		// type, the finish callback throws ClassCastException.
		ProjectilePoolManager.getInstance().recycleSprite(
				(PhysicsAnimatedSprite) pItem);
	}

}
