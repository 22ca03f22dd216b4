/*
 * On the UI thread, starts an ACTION_VIEW intent for a market: URI built from the running app's
 * package name, so the store opens on this app's own page.
 */
package com.zensarel.game.zombieage.scene;

import android.content.Intent;
import android.net.Uri;

import com.zensarel.game.zombieage.ZombieAgeActivity;
import com.zensarel.game.zombieage.ui.PulseButton;

import org.andengine.entity.scene.ITouchArea;

/**
 * The title menu's rate button: opens the game's page in the store (market://details?id= and the
 * game's package, the URL form PromoScene uses for the other apps).
 */
class RateButtonListener implements PulseButton.ClickListener {
	private final ZombieAgeActivity activity;

	RateButtonListener(MainMenuScene owner, ZombieAgeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClicked(ITouchArea area) {
		// Activities are started on the UI thread.
		activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				Intent intent = new Intent(Intent.ACTION_VIEW,
						Uri.parse("market://details?id=" + activity.getPackageName()));
				activity.startActivity(intent);
			}
		});
	}
}
