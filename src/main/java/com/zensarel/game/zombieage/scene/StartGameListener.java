package com.zensarel.game.zombieage.scene;

import com.zensarel.game.zombieage.ZombieAgeActivity;
import com.zensarel.game.zombieage.audio.SoundPlayer;
import com.zensarel.game.zombieage.ui.PulseButton;

import org.andengine.entity.scene.ITouchArea;

class StartGameListener implements PulseButton.ClickListener {
	final MainMenuScene2 mainMenu;
	private final ZombieAgeActivity activity;

	StartGameListener(MainMenuScene2 menu, ZombieAgeActivity activity) {
		mainMenu = menu;
		this.activity = activity;
	}

	@Override
	public void onClicked(ITouchArea pButton) {
		// Order: pause music, reset the game, dismiss help, then switch to scene 4. The switch
		// comes last, after the reset.
		SoundPlayer.getInstance().pauseMusic(SoundPlayer.MUSIC_MENU);
		activity.resetGame();
		HelpScene.getInstance().dismiss();
		mainMenu.sceneController.switchScene(GameScene.STATE_PLAY);
	}
}
