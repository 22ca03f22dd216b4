package com.zensarel.game.zombieage.scene;

import com.zensarel.game.zombieage.gameplay.GameData;
import com.zensarel.game.zombieage.ui.PulseButton;

import org.andengine.entity.scene.ITouchArea;

class ResetProgressListener implements PulseButton.ClickListener {
	final MainMenuScene2 mainMenu;

	ResetProgressListener(MainMenuScene2 menu) {
		mainMenu = menu;
	}

	@Override
	public void onClicked(ITouchArea pButton) {
		// Data is saved before switching to scene 0. tryShowAd runs only after the switch.
		GameData.getInstance().saveAll();
		mainMenu.sceneController.switchScene(GameScene.STATE_MAIN_MENU);
		mainMenu.sceneController.tryShowAd(100f);
	}
}
