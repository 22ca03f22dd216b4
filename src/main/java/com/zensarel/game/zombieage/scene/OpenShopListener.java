package com.zensarel.game.zombieage.scene;

import com.zensarel.game.zombieage.ui.PulseButton;

import org.andengine.entity.scene.ITouchArea;

class OpenShopListener implements PulseButton.ClickListener {
	final MainMenuScene2 mainMenu;

	OpenShopListener(MainMenuScene2 menu) {
		mainMenu = menu;
	}

	@Override
	public void onClicked(ITouchArea pButton) {
		// The help overlay is dismissed before switching to id 1, the shop key in showChildScene.
		HelpScene.getInstance().dismiss();
		mainMenu.sceneController.switchScene(GameScene.STATE_SHOP);
	}
}
