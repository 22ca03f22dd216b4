// Stand-in for the old AdMob SDK (no network): a banner that is a plain Android View showing nothing.
package com.google.ads;

import android.app.Activity;
import android.view.View;

/** A plain View for (activity, size, ad-unit id); loading an ad changes nothing visible. */
public class AdView extends View {

	/**
	 * The size and ad-unit id are ignored here, while the AdMob AdView uses them.
	 */
	public AdView(final Activity pActivity, final AdSize pAdSize, final String pAdUnitId) {
		super(pActivity);
	}

	/** No network: nothing is fetched or shown. */
	public void loadAd(final AdRequest pAdRequest) {
	}
}
