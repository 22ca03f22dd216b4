/*
 * Saves the vibration setting from its settings selector. Index 0, the yes tile, turns vibration
 * on, and any other index turns it off.
 */
package com.zensarel.game.zombieage.scene;

import com.zensarel.game.zombieage.common.GamePrefs;
import com.zensarel.game.zombieage.ui.ArrowSelector;

class VibrationToggleListener implements ArrowSelector.IndexListener {

	final SettingsScene settings;

	VibrationToggleListener(SettingsScene settings) {
		this.settings = settings;
	}

	@Override
	public void onIndexChanged(int index) {
		if(index == 0) {
			GamePrefs.getInstance().setVibrationOn(true);
		} else {
			GamePrefs.getInstance().setVibrationOn(false);
		}
	}
	
}
