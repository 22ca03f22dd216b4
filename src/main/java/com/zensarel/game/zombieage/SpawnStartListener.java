/*
 * Modifier listener that holds the activity. When the modifier it is attached to completes, it
 * switches the game scene's spawner to STATE_SPAWNING.
 */
package com.zensarel.game.zombieage;

import com.zensarel.game.zombieage.spawn.ZombieSpawner;

import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.IEntityModifier;
import org.andengine.util.modifier.IModifier;

/**
 * Starts the day's spawning once the modifier finishes; nothing happens when it starts.
 */
class SpawnStartListener implements IEntityModifier.IEntityModifierListener {

	/**
	 * Read only in onEnd, so gameScene must exist by the time the modifier finishes.
	 */
	final ZombieAgeActivity activity;

	SpawnStartListener(ZombieAgeActivity activity) {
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
		// Runs on every completion of the modifier, so a modifier that runs again sets the state
		// again.
		activity.gameScene.setSpawnerState(ZombieSpawner.STATE_SPAWNING);
	}
}
