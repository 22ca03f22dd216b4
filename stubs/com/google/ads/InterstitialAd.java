// Stand-in for the old AdMob SDK (no network): a full-screen ad that loads at once and shows and closes at once.
package com.google.ads;

import android.app.Activity;

/**
 * loadAd makes the ad ready at once and reports onReceiveAd; show() of a ready ad reports
 * onPresentScreen then onDismissScreen, and the ad is used up (not ready) until loaded again.
 */
public class InterstitialAd {

	private AdListener mAdListener;
	private boolean mReady;

	public InterstitialAd(final Activity pActivity, final String pAdUnitId) {
	}

	public void setAdListener(final AdListener pAdListener) {
		mAdListener = pAdListener;
	}

	public boolean isReady() {
		return mReady;
	}

	public void loadAd(final AdRequest pAdRequest) {
		mReady = true;
		if (mAdListener != null) {
			mAdListener.onReceiveAd(this);
		}
	}

	public void show() {
		if (!mReady) {
			return;
		}
		mReady = false;
		if (mAdListener != null) {
			mAdListener.onPresentScreen(this);
			mAdListener.onDismissScreen(this);
		}
	}
}
