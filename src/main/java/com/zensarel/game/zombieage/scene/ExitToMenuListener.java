/*
 * Exit-button handler for the base camp: it reaches the GameScene through the camp's
 * sceneController field, saves all game data, switches to the main menu state and then calls
 * tryShowAd with 100f.
 */
package com.zensarel.game.zombieage.scene;

import com.zensarel.game.zombieage.gameplay.GameData;
import com.zensarel.game.zombieage.ui.PulseButton;

import org.andengine.entity.scene.ITouchArea;

/**
 * The base's exit button: saves the game and goes back to the main menu.
 */
class ExitToMenuListener implements PulseButton.ClickListener {
	final BaseCampScene baseCamp;

	ExitToMenuListener(BaseCampScene baseCamp) {
		this.baseCamp = baseCamp;
	}

	@Override
	public void onClicked(ITouchArea pButton) {
		// Data is saved before switching to scene 0. tryShowAd runs only after the switch.
		GameData.getInstance().saveAll();
		baseCamp.sceneController.switchScene(GameScene.STATE_MAIN_MENU);
		baseCamp.sceneController.tryShowAd(100f);
	}
}
