// Stand-in for the old AdMob SDK (no network): a full-screen ad that loads on the main looper's next turn and shows and closes at once.
package com.google.ads;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

/**
 * loadAd, as a real load, completes later: on the main looper's next turn the ad is ready and
 * reports onReceiveAd. show() of a ready ad reports onPresentScreen then onDismissScreen, and the
 * ad is used up (not ready) until loaded again.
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
		new Handler(Looper.getMainLooper()).post(() -> {
			mReady = true;
			if (mAdListener != null) {
				mAdListener.onReceiveAd(this);
			}
		});
	}

	public void show() {
		if (!mReady) {
			return;
		}
		mReady = false;
		if (mAdListener != null) {
			// Presents and dismisses at once, while the AdMob interstitial stays on screen until
			// the user closes it.
			mAdListener.onPresentScreen(this);
			mAdListener.onDismissScreen(this);
		}
	}
}
