package com.zensarel.game.zombieage.scene;

import com.zensarel.game.zombieage.common.GamePrefs;
import com.zensarel.game.zombieage.ui.PulseButton;

import org.andengine.entity.scene.ITouchArea;

class RateGameListener implements PulseButton.ClickListener {
    final MainMenuScene owner;

    RateGameListener(MainMenuScene owner) {
        this.owner = owner;
    }
	
	@Override
	public void onClicked(ITouchArea touchArea) {
		GamePrefs.getInstance().restoreDifficulty();

		owner.controller.switchScene(GameScene.STATE_BASE);
	}
}
