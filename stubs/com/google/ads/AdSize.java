// Stand-in for the old AdMob SDK (no network): the size of a banner.
package com.google.ads;

/** A banner size; the game only passes it through to AdView. */
public final class AdSize {

	/** The standard banner, for the launcher's AdController.createBanner call. */
	public static final AdSize BANNER = new AdSize();

	private AdSize() {
	}
}
