/*
 * Handles the settings music selector by saving the music preference and then starting or pausing
 * the menu music to match it.
 */
package com.zensarel.game.zombieage.scene;

import com.zensarel.game.zombieage.audio.SoundPlayer;
import com.zensarel.game.zombieage.common.GamePrefs;
import com.zensarel.game.zombieage.ui.ArrowSelector;

class MusicToggleListener implements ArrowSelector.IndexListener {

	final SettingsScene settings;

	MusicToggleListener(SettingsScene settings) {
		this.settings = settings;
	}

	@Override
	public void onIndexChanged(int index) {
		// Index 0 is the yes tile. Any other index counts as off.
		if(index == 0) {
			GamePrefs.getInstance().setMusicOn(true);
	        SoundPlayer.getInstance().playMusic(SoundPlayer.MUSIC_MENU, true);
		} else {
			GamePrefs.getInstance().setMusicOn(false);
	        SoundPlayer.getInstance().pauseMusic(SoundPlayer.MUSIC_MENU);
		}
	}
	
}
