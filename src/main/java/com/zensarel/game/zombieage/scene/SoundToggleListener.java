/*
 * Saves the sound setting from its settings selector. Index 0, the yes tile, turns sound on, and
 * any other index turns it off.
 */
package com.zensarel.game.zombieage.scene;

import com.zensarel.game.zombieage.common.GamePrefs;
import com.zensarel.game.zombieage.ui.ArrowSelector;

class SoundToggleListener implements ArrowSelector.IndexListener {

	final SettingsScene settings;

	SoundToggleListener(SettingsScene settings) {
		this.settings = settings;
	}

	@Override
	public void onIndexChanged(int index) {
		if (index == 0) {
			GamePrefs.getInstance().setSoundOn(true);
		} else {
			GamePrefs.getInstance().setSoundOn(false);
		}
	}
}
