/*
 * Its onCallback forwards to countShow, which raises a per-app counter in GamePrefs under the
 * appId key. countShow then brings back the top-left banner through the promo scene's activity.
 */
package com.zensarel.game.zombieage.scene;

import com.zensarel.game.zombieage.common.AdController;
import com.zensarel.game.zombieage.common.GamePrefs;

import org.andengine.util.call.Callback;

/**
 * Close callback that adds one to the app's show count in prefs, the same count tryShowPromo
 * checks against maxShows.
 */
class PromoCloseCallback implements Callback<Void> {

	final PromoScene promo;
	private final String appId;

	PromoCloseCallback(PromoScene promo, String appId) {
		this.promo = promo;
		this.appId = appId;
	}

	public void countShow(Void pCallbackValue) {
		// A missing key reads as 0, so the first close stores 1.
		int showCount = GamePrefs.getInstance().getInt(appId, 0);
		++showCount;
		GamePrefs.getInstance().putInt(appId, showCount, true);

		promo.activity.showBanner(AdController.POSITION_TOP_LEFT);
	}

	@Override
	public void onCallback(Void pCallbackValue) {
		countShow(pCallbackValue);
	}
}
