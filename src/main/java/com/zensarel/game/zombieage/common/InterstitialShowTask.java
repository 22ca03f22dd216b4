/*
 * Shows the loaded interstitial on the UI thread, then blocks further shows until AdController
 * re-enables them.
 */
package com.zensarel.game.zombieage.common;

class InterstitialShowTask implements Runnable {
	@Override
	public void run() {
		AdController.interstitialAd.show();
		AdController.interstitialEnabled = false;
	}
}
