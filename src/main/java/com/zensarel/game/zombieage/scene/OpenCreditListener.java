/*
 * On click, switches the base camp's scene controller to the credits state.
 */
package com.zensarel.game.zombieage.scene;

import com.zensarel.game.zombieage.ui.PulseButton;

import org.andengine.entity.scene.ITouchArea;

class OpenCreditListener implements PulseButton.ClickListener {
	final BaseCampScene baseCamp;

	OpenCreditListener(BaseCampScene baseCamp) {
		this.baseCamp = baseCamp;
	}

	@Override
	public void onClicked(ITouchArea pButton) {
		baseCamp.sceneController.switchScene(GameScene.STATE_CREDITS);
	}
}
