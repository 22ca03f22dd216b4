/*
 * Entity-modifier listener that keeps the game scene's menu panel active only while a modifier
 * runs. It sets the active flag on start and clears it on finish. Visibility is left alone, which
 * is what MenuToggleListener handles.
 */
package com.zensarel.game.zombieage;

import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.IEntityModifier;
import org.andengine.util.modifier.IModifier;

class PanelToggleListener implements IEntityModifier.IEntityModifierListener {

	final ZombieAgeActivity activity;

	PanelToggleListener(ZombieAgeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onModifierStarted(IModifier<IEntity> modifier, IEntity entity) {
		activity.gameScene.getMenuPanel().setActive(true);
	}

	@Override
	public void onModifierFinished(IModifier<IEntity> modifier, IEntity entity) {
		activity.gameScene.getMenuPanel().setActive(false);
	}
}
