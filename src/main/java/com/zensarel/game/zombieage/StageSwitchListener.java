package com.zensarel.game.zombieage;

import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.IEntityModifier;
import org.andengine.util.modifier.IModifier;

import com.zensarel.game.zombieage.spawn.ZombieSpawner;

/**
 * Switches the game scene to ZombieSpawner.STATE_SPAWNING once the modifier finishes; nothing
 * happens when it starts.
 */
class StageSwitchListener implements IEntityModifier.IEntityModifierListener {

	final ZombieAgeActivity activity;

	StageSwitchListener(ZombieAgeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onModifierStarted(IModifier<IEntity> modifier, IEntity entity) {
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

	private void onEnd(IModifier<IEntity> modifier, IEntity entity) {
		activity.gameScene.switchStage(ZombieSpawner.STATE_SPAWNING);
	}
}
