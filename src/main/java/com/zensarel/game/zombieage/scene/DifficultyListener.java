/*
 * Saves the index picked on the settings difficulty selector as the game difficulty preference.
 */
package com.zensarel.game.zombieage.scene;

import com.zensarel.game.zombieage.common.GamePrefs;
import com.zensarel.game.zombieage.ui.ArrowSelector;

class DifficultyListener implements ArrowSelector.IndexListener {

	final SettingsScene settings;

	DifficultyListener(SettingsScene settings) {
		this.settings = settings;
	}

	@Override
	public void onIndexChanged(int index) {
		// The index is stored as is: 0 for the normal tile, 1 for insane, in the tile order
		// SettingsScene builds.
		GamePrefs.getInstance().setDifficulty(index);
	}
	
}
