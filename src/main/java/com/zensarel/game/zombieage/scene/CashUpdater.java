/*
 * Callback passed to a shop purchase. It credits the pack's coins, saves the new total under
 * MY_DATA_CASH and refreshes the shop's cash display.
 */
package com.zensarel.game.zombieage.scene;

import com.zensarel.game.zombieage.common.GamePrefs;
import com.zensarel.game.zombieage.gameplay.GameData;
import com.zensarel.game.zombieage.gameplay.ShopPack;

class CashUpdater implements Runnable {
	final ScaleButton owner;
	private final int index;

	CashUpdater(ScaleButton scaleButton, int index) {
		this.owner = scaleButton;
		this.index = index;

	}

	@Override
	public void run() {
		int cash = GameData.getInstance().addCash(ShopPack.PACKS[index].getCoins());
		GamePrefs.getInstance().putInt("MY_DATA_CASH", cash, true);
		owner.owner.showCash(cash);
		// The interstitial shows only while the ad-free flag is unset. The flag is then set, so
		// later runs skip this branch.
		if (!GamePrefs.getInstance().isAdFree()) {
			owner.owner.activity.showInterstitial();
			GamePrefs.getInstance().setAdFree(true);
		}
	}

}
