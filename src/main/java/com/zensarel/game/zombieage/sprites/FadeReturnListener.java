/*
 * Routes the modifier callbacks to two hooks. The finish event calls returnToPool, which releases
 * the faded item to TextEntityPoolManager. The start event calls the empty onEntityStart. The
 * listener belongs on the modifier of a pooled TouchTileSprite, so that each release matches an
 * earlier obtain.
 */
package com.zensarel.game.zombieage.sprites;

import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.IEntityModifier;
import org.andengine.util.modifier.IModifier;

import com.zensarel.game.zombieage.pool.TextEntityPoolManager;

/**
 * Returns the modified entity to the text pool when the modifier ends. pItem must be a
 * TouchTileSprite or the cast throws; it is pItem that is released, not owner.
 */
class FadeReturnListener implements IEntityModifier.IEntityModifierListener {

	final TouchTileSprite owner;

	FadeReturnListener(TouchTileSprite tileSprite) {
		owner = tileSprite;
	}

	@Override
	public void onModifierFinished(IModifier<IEntity> pModifier, IEntity pItem) {
		returnToPool(pModifier, pItem);
	}

	@Override
	public void onModifierStarted(IModifier<IEntity> pModifier, IEntity pItem) {
		onEntityStart(pModifier, pItem);
	}

	/**
	 * Empty hook for the start event.
	 */
	public void onEntityStart(IModifier<IEntity> pModifier, IEntity pItem) {

	}

	public void returnToPool(IModifier<IEntity> pModifier, IEntity pItem) {
		TextEntityPoolManager.getInstance().release((TouchTileSprite) pItem);
	}
}
