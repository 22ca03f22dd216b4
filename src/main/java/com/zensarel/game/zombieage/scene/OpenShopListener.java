/*
 * On click, dismisses the shared help scene and then switches the base camp's scene controller to
 * the shop state.
 */
package com.zensarel.game.zombieage.scene;

import com.zensarel.game.zombieage.ui.PulseButton;

import org.andengine.entity.scene.ITouchArea;

class OpenShopListener implements PulseButton.ClickListener {
	final BaseCampScene baseCamp;

	OpenShopListener(BaseCampScene baseCamp) {
		this.baseCamp = baseCamp;
	}

	@Override
	public void onClicked(ITouchArea pButton) {
		HelpScene.getInstance().dismiss();
		baseCamp.sceneController.switchScene(GameScene.STATE_SHOP);
	}
}
