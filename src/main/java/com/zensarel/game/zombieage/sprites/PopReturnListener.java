/*
 * Modifier listener that releases the animated entity to TextEntityPoolManager when its modifier
 * finishes. The start event goes to an empty hook.
 */
package com.zensarel.game.zombieage.sprites;

import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.IEntityModifier;
import org.andengine.util.modifier.IModifier;

import com.zensarel.game.zombieage.pool.TextEntityPoolManager;

/**
 * Same release on finish as FadeReturnListener. The entity the modifier runs on must be a
 * TouchTileSprite, and pItem, not owner, goes back to the pool.
 */
class PopReturnListener implements IEntityModifier.IEntityModifierListener {

	final TouchTileSprite owner;

	PopReturnListener(TouchTileSprite mSprite) {
		owner = mSprite;
	}

	@Override
	public void onModifierFinished(IModifier<IEntity> pModifier, IEntity pItem) {
		// Finish goes through returnToPool, so a subclass overriding that method changes what
		// happens to the entity.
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
		// A pItem that is not a TouchTileSprite makes this cast throw a ClassCastException instead
		// of releasing anything.
		TextEntityPoolManager.getInstance().release((TouchTileSprite) pItem);
	}
}
