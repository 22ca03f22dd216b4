// Stand-in for the old AdMob SDK (no network): receives an interstitial's events.
package com.google.ads;

/**
 * Events of an {@link InterstitialAd}. All methods do nothing by default, so an activity can
 * implement the interface and override only what it needs.
 */
public interface AdListener {

	/** The ad has loaded; isReady() is now true. */
	default void onReceiveAd(InterstitialAd pAd) {
	}

	/** show() has put the ad on screen. */
	default void onPresentScreen(InterstitialAd pAd) {
	}

	/** The shown ad has been closed. */
	default void onDismissScreen(InterstitialAd pAd) {
	}
}
