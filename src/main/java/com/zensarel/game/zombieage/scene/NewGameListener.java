package com.zensarel.game.zombieage.scene;

import com.zensarel.game.zombieage.common.GamePrefs;
import com.zensarel.game.zombieage.ui.PulseButton;

import org.andengine.entity.scene.ITouchArea;

class NewGameListener implements PulseButton.ClickListener {

	final MainMenuScene owner;
	private final GameScene controller;

	NewGameListener(MainMenuScene owner, GameScene controller) {
		this.owner = owner;
		this.controller = controller;
	}

    @Override
    public void onClicked(ITouchArea touchArea) {
        // The first press saves FIRST_PLAY as true and goes straight to scene 9. Later presses
        // open the new-game dialog in state 8 instead.
        if (!owner.firstPlay) {
            owner.firstPlay = true;
            GamePrefs.getInstance().putBoolean("FIRST_PLAY", true, true);
            controller.switchScene(9);
        } else {
            owner.setChildScene(controller.getBonusScene(), false, true, true);
            controller.setCurrentState(8);
        }

        // Runs on both branches, after the scene change has been requested.
        GamePrefs.getInstance().cacheDifficulty();
    }

}
