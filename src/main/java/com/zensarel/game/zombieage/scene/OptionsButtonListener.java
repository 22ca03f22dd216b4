package com.zensarel.game.zombieage.scene;

import com.zensarel.game.zombieage.ui.PulseButton;

import org.andengine.entity.scene.ITouchArea;

class OptionsButtonListener implements PulseButton.ClickListener {
	final MainMenuScene owner;
    private final GameScene controller;

    OptionsButtonListener(MainMenuScene owner, GameScene controller) {
        this.owner = owner;
        this.controller = controller;
    }

    @Override
    public void onClicked(ITouchArea touchArea) {
        // Opens the settings scene over the menu and refreshes it, then puts the controller in
        // state 0.
        owner.setChildScene(controller.getUpgradeScene(), false, true, true);
        controller.getUpgradeScene().refresh(true);
        controller.setCurrentState(0);
    }
}
