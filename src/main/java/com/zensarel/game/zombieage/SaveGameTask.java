/*
 * Posted to the UI thread by ZombieAgeActivity.onPause after music is paused, so game data is
 * persisted.
 */
package com.zensarel.game.zombieage;

/**
 * Saves all game state through the game manager when run.
 */
class SaveGameTask implements Runnable {

	final ZombieAgeActivity activity;

	SaveGameTask(ZombieAgeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.gameManager.saveAll();
	}
}
