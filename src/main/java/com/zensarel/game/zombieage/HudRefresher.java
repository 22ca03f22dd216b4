package com.zensarel.game.zombieage;

/**
 * Saves all game state through the game manager when run.
 */
class HudRefresher implements Runnable {

	final ZombieAgeActivity activity;

	HudRefresher(ZombieAgeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.gameManager.saveAll();
	}
}
