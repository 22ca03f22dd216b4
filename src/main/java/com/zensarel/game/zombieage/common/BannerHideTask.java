/*
 * Hides the banner on the UI thread with INVISIBLE, which keeps its layout space.
 */
package com.zensarel.game.zombieage.common;

import android.view.View;

class BannerHideTask implements Runnable {
	@Override
	public void run() {
		AdController.adView.setVisibility(View.INVISIBLE);
	}
}
