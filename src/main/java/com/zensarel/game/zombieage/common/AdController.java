/*
 * Keeps one banner and one interstitial in static fields, and the hide, position and show calls
 * post their work to the UI thread of the activity given to createBanner. createBanner must run
 * first, because hideBanner, setBannerPosition, showInterstitial and loadInterstitial do nothing
 * until it has stored the activity and BannerSetupTask has built the ads. The Runnable classes in
 * this package read and write these fields directly.
 */
package com.zensarel.game.zombieage.common;

import android.annotation.TargetApi;
import android.app.Activity;
import android.os.Build;

import com.google.ads.AdRequest;
import com.google.ads.AdSize;
import com.google.ads.AdView;
import com.google.ads.InterstitialAd;
import com.zensarel.game.activity.RGame;

public class AdController {

	private static Activity activity;

	static AdView adView;
	static InterstitialAd interstitialAd;

	/**
	 * Starts false, and showInterstitial refuses while it is false. InterstitialShowTask sets it
	 * back to false after each show, so every show needs a fresh setInterstitialEnabled(true).
	 */
	static boolean interstitialEnabled = false;

	public static final int POSITION_TOP_LEFT = 0;
	public static final int POSITION_TOP_CENTER = 1;
	public static final int POSITION_TOP_RIGHT = 2;
	public static final int POSITION_BOTTOM_LEFT = 3;
	public static final int POSITION_BOTTOM_CENTER = 4;
	public static final int POSITION_BOTTOM_RIGHT = 5;

	@TargetApi(Build.VERSION_CODES.HONEYCOMB)
	public static AdView createBanner(RGame gameActivity, AdSize adSize, String adUnitId,
		String adUnitInterstitialId) {
		activity = gameActivity;
		activity.runOnUiThread(new BannerSetupTask(gameActivity, adSize, adUnitId, adUnitInterstitialId));

		// runOnUiThread runs the task at once when called on the UI thread, so the new banner is
		// returned. From another thread the task is only queued, so this returns whatever adView
		// held before, which is null on the first call.
		return adView;
	}
	public static void hideBanner() {
		if (activity != null && adView != null) {
			activity.runOnUiThread(new BannerHideTask());
		}
	}

	public static void setBannerPosition(int position) {
		if (activity != null && adView != null) {
			activity.runOnUiThread(new BannerPositionTask(position));
		}
	}

	public static void setInterstitialEnabled(boolean value) {
		interstitialEnabled = value;
	}

	public static boolean showInterstitial() {
		// Returns true as soon as the show is queued, not after the ad appears.
		if (activity != null && interstitialAd != null && interstitialAd.isReady() && interstitialEnabled) {
			activity.runOnUiThread(new InterstitialShowTask());
			return true;
		}
		return false;
	}

	public static void loadInterstitial() {
		if (activity != null && interstitialAd != null) {
			interstitialAd.loadAd(newAdRequest());
		}

	}

	static AdRequest newAdRequest() {
		return new AdRequest();
	}
}
