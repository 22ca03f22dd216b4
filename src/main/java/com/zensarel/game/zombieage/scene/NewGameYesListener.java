/*
 * Passes a click on the dialog's yes button to the dialog's onYesPressed hook.
 */
package com.zensarel.game.zombieage.scene;

import com.zensarel.game.zombieage.ui.PulseButton;

import org.andengine.entity.scene.ITouchArea;

class NewGameYesListener implements PulseButton.ClickListener {

	final NewGameDialog dialog;

	NewGameYesListener(NewGameDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onClicked(ITouchArea buttonTouch) {
		dialog.onYesPressed();
	}
}
