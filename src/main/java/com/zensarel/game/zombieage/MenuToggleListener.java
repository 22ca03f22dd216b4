/*
 * Entity-modifier listener that ties the menu panel's visibility to one modifier's run. The panel
 * is shown when the modifier starts and hidden when it finishes. The entity passed to the
 * callbacks is ignored, so it is always the game scene's menu panel that changes.
 */
package com.zensarel.game.zombieage;

import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.IEntityModifier;
import org.andengine.util.modifier.IModifier;

class MenuToggleListener implements IEntityModifier.IEntityModifierListener {

	final ZombieAgeActivity activity;

	MenuToggleListener(ZombieAgeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onModifierStarted(IModifier<IEntity> modifier, IEntity entity) {
		activity.gameScene.getMenuPanel().setShown(true);
	}

	@Override
	public void onModifierFinished(IModifier<IEntity> modifier, IEntity entity) {
		activity.gameScene.getMenuPanel().setShown(false);
	}
}
