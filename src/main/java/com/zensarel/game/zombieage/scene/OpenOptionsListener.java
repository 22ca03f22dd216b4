package com.zensarel.game.zombieage.scene;

import com.zensarel.game.zombieage.ui.PulseButton;

import org.andengine.entity.scene.ITouchArea;

class OpenOptionsListener implements PulseButton.ClickListener {
	final BaseCampScene baseCamp;

	OpenOptionsListener(BaseCampScene baseCamp) {
		this.baseCamp = baseCamp;
	}

	@Override
	public void onClicked(ITouchArea pButton) {
		// Attaches the settings scene directly as a child, without going through switchScene. The
		// menu stays drawn behind it, and state 7 is set only after refresh.
		baseCamp.setChildScene(baseCamp.sceneController.getSettingsScene(),
				false, true, true);
		baseCamp.sceneController.getSettingsScene().refresh(false);
		baseCamp.sceneController.setCurrentState(GameScene.STATE_SETTINGS);
	}
}
