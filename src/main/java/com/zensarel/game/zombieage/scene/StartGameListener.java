/*
 * Starts a round from the base camp when its button is clicked. It pauses the menu music, has the
 * activity reset the game, dismisses the shared help scene and then switches the scene controller
 * to the play state, so play begins only after the reset.
 */
package com.zensarel.game.zombieage.scene;

import com.zensarel.game.zombieage.ZombieAgeActivity;
import com.zensarel.game.zombieage.audio.SoundPlayer;
import com.zensarel.game.zombieage.ui.PulseButton;

import org.andengine.entity.scene.ITouchArea;

class StartGameListener implements PulseButton.ClickListener {
	final BaseCampScene baseCamp;
	private final ZombieAgeActivity activity;

	StartGameListener(BaseCampScene baseCamp, ZombieAgeActivity activity) {
		this.baseCamp = baseCamp;
		this.activity = activity;
	}

	@Override
	public void onClicked(ITouchArea pButton) {
		SoundPlayer.getInstance().pauseMusic(SoundPlayer.MUSIC_MENU);
		activity.resetGame();
		HelpScene.getInstance().dismiss();
		baseCamp.sceneController.switchScene(GameScene.STATE_PLAY);
	}
}
