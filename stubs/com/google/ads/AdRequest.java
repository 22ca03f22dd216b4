// Stand-in for the old AdMob SDK (no network): an empty ad request.
package com.google.ads;

/** An ad request with no targeting; it only triggers a load. */
public class AdRequest {
	public AdRequest() {
	}
}
