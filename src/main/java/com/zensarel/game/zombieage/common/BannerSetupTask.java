/*
 * Builds the banner and the interstitial on the UI thread for AdController.createBanner and stores
 * them in AdController's static fields. The banner is added to the game's content layout at the
 * top left, starts loading, and stays invisible until a position is set. The interstitial starts
 * loading with the game as its ad listener.
 */
package com.zensarel.game.zombieage.common;

import android.os.Build;
import android.view.View;
import android.widget.RelativeLayout;

import com.google.ads.AdRequest;
import com.google.ads.AdSize;
import com.google.ads.AdView;
import com.google.ads.InterstitialAd;
import com.zensarel.game.activity.RGame;

class BannerSetupTask implements Runnable {

	private final RGame game;
	private final AdSize adSize;
	private final String bannerUnitId;
	private final String interstitialUnitId;

	BannerSetupTask(RGame game, AdSize adSize, String bannerUnitId, String interstitialUnitId) {
		this.game = game;
		this.adSize = adSize;
		this.bannerUnitId = bannerUnitId;
		this.interstitialUnitId = interstitialUnitId;
	}

	@Override
	public void run() {
		AdController.adView = new AdView(game, adSize, bannerUnitId);
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
			// Only on API 11 and up, where setLayerType exists.
			AdController.adView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
		}

		RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(
			RelativeLayout.LayoutParams.WRAP_CONTENT,
			RelativeLayout.LayoutParams.WRAP_CONTENT);
		lp.addRule(RelativeLayout.ALIGN_PARENT_TOP);
		lp.addRule(RelativeLayout.ALIGN_PARENT_LEFT);

		AdController.adView.setLayoutParams(lp);

		AdRequest adRequest = AdController.newAdRequest();

		game.getContentLayout().addView(AdController.adView);

		AdController.adView.loadAd(adRequest);
		// Hidden right after its load starts; BannerPositionTask makes it visible later.
		AdController.adView.setVisibility(View.INVISIBLE);

		AdController.interstitialAd = new InterstitialAd(game, interstitialUnitId);
		AdController.interstitialAd.setAdListener(game);
		AdController.interstitialAd.loadAd(AdController.newAdRequest());
	}
}
