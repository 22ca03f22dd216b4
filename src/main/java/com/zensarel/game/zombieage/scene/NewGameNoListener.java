/*
 * Passes a click on the dialog's no button to the dialog's onNoPressed hook.
 */
package com.zensarel.game.zombieage.scene;

import com.zensarel.game.zombieage.ui.PulseButton;

import org.andengine.entity.scene.ITouchArea;

class NewGameNoListener implements PulseButton.ClickListener {

	final NewGameDialog dialog;

	NewGameNoListener(NewGameDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onClicked(ITouchArea buttonTouch) {
		dialog.onNoPressed();
	}

}
