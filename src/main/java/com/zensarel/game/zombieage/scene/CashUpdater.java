package com.zensarel.game.zombieage.scene;

import com.zensarel.game.zombieage.ZombieAgeActivity;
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
		// The new total is saved under "MY_DATA_CASH" at once, so it survives a restart.
		int cash = GameData.getInstance().addCash(ShopPack.PACKS[index].getCoins());
		GamePrefs.getInstance().putInt("MY_DATA_CASH", cash, true);
		owner.owner.cashText.setText(String.valueOf(cash));
		// x = 220 - (width + scaled width) / 2. At scale 1 this is 220 - width; for example, a
		// width of 60 gives x = 160. Then half the camera offset is added.
		owner.owner.cashText.setPosition(220 - (owner.owner.cashText.getWidth() + owner.owner.cashText.getWidthScaled()) / 2
				+ ZombieAgeActivity.cameraOffsetX * 0.5f, 50 + ZombieAgeActivity.cameraOffsetY * 0.5f);
		// The interstitial is shown at most once. Setting ad-free afterwards stops it on later
		// purchases.
		if (!GamePrefs.getInstance().isAdFree()) {
			owner.owner.activity.showInterstitial();
			GamePrefs.getInstance().setAdFree(true);
		}
	}

}
