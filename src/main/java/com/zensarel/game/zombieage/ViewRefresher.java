/*
 * Runnable that makes the activity's gameManager save all its data each time it runs.
 */
package com.zensarel.game.zombieage;

class ViewRefresher implements Runnable {

	final ZombieAgeActivity activity;

	ViewRefresher(ZombieAgeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.gameManager.saveAll();
	}
}
