package com.zensarel.game.zombieage.scene;

import com.zensarel.game.zombieage.gameplay.GameData;
import com.zensarel.game.zombieage.ui.ItemCard;

import java.util.Iterator;

class ShowGearRunnable implements Runnable
{

	final OnShowTileSpriteB owner;

	ShowGearRunnable(OnShowTileSpriteB onShowTileSpriteB)
	{
		owner = onShowTileSpriteB;
	}

	@Override
	public void run()
	{

		// This runs only once the weapons tab button has set weaponsDirty. Each powerup whose
		// canUnlockByRank holds is unlocked, and its card overlay is hidden.
		if (owner.owner.weaponsDirty) // check tab weapons
		{
			Iterator<Integer> it = GameData.getInstance().getWeaponManager().getGunIds();
			while (it.hasNext())
			{
				int pair = it.next();
				if (GameData.getInstance().getWeaponManager().getGun(pair).canUnlockByRank())
				{
					GameData.getInstance().getWeaponManager().getGun(pair).setUnlocked(1);
					((ItemCard) owner.owner.weaponList.getShapeAt(pair)).hideOverlay();
				}
			}
		}

	}

}
