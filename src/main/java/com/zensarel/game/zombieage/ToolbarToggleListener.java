/*
 * Entity-modifier listener that shows the game scene's toolbar when a modifier starts and hides it
 * when that modifier finishes. The entity passed to the callbacks is ignored, so the toolbar is
 * always the one affected.
 */
package com.zensarel.game.zombieage;

import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.IEntityModifier;
import org.andengine.util.modifier.IModifier;

class ToolbarToggleListener implements IEntityModifier.IEntityModifierListener {

	final ZombieAgeActivity activity;

	ToolbarToggleListener(ZombieAgeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onModifierStarted(IModifier<IEntity> modifier, IEntity entity) {
		activity.gameScene.getToolbar().setShown(true);
	}

	@Override
	public void onModifierFinished(IModifier<IEntity> modifier, IEntity entity) {
		activity.gameScene.getToolbar().setShown(false);
	}
}
