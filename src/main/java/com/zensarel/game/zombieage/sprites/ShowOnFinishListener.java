/*
 * Makes the target TouchTileSprite visible when the modifier finishes; the start callback does
 * nothing.
 */
package com.zensarel.game.zombieage.sprites;

import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.IEntityModifier;
import org.andengine.util.modifier.IModifier;

class ShowOnFinishListener implements IEntityModifier.IEntityModifierListener {

	final TouchTileSprite target;

	ShowOnFinishListener(TouchTileSprite mSprite) {
		target = mSprite;
	}

	@Override
	public void onModifierFinished(IModifier<IEntity> pModifier, IEntity pItem) {
		showEntity(pModifier, pItem);
	}

	@Override
	public void onModifierStarted(IModifier<IEntity> pModifier, IEntity pItem) {
		onEntityStart(pModifier, pItem);
	}

	public void onEntityStart(IModifier<IEntity> pModifier, IEntity pItem) {

	}

	public void showEntity(IModifier<IEntity> pModifier, IEntity pItem) {
		// Shows the stored target rather than pItem, so the modifier may run on a different
		// entity.
		target.setVisible(true);
	}

}
