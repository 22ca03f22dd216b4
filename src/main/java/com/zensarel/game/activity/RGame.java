/*
 * Wraps AndEngine's render surface in a RelativeLayout so other views can be layered over the
 * game, and ties interstitial events to AdController: a received ad turns showing back on, and a
 * dismissed one starts loading the next.
 */
package com.zensarel.game.activity;

import org.andengine.ui.activity.BaseGameActivity;

import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.google.ads.AdListener;
import com.google.ads.InterstitialAd;
import com.zensarel.game.zombieage.common.AdController;

/**
 * Game activity with ads: the content layout holds the render surface, and the banner is added
 * over it (BannerSetupTask). It also receives the interstitial's events.
 */
public abstract class RGame extends BaseGameActivity implements AdListener {

	/**
	 * Created in onSetContentView, so it is null before the engine sets the content view;
	 * getContentLayout callers must run after that.
	 */
	private RelativeLayout contentLayout;

	@Override
	protected void onSetContentView() {
		contentLayout = new RelativeLayout(this);
		contentLayout.addView(mRenderSurfaceView, new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
		setContentView(contentLayout);
	}

	public ViewGroup getContentLayout() {
		return contentLayout;
	}

	/**
	 * A loaded interstitial may show again; the game's own caps decide when.
	 */
	@Override
	public void onReceiveAd(InterstitialAd pAd) {
		AdController.setInterstitialEnabled(true);
	}

	/**
	 * A shown interstitial is used up: the next one is loaded for the next show.
	 */
	@Override
	public void onDismissScreen(InterstitialAd pAd) {
		AdController.loadInterstitial();
	}
}
