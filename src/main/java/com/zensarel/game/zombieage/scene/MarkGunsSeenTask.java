/*
 * Gun half of the seen pass, run from the crew tab button. It reaches the shop screen through
 * owner.owner for weaponsDirty and weaponList. The weapon manager is updated before the card
 * overlay is hidden, and weaponsDirty is only read here, never cleared.
 */
package com.zensarel.game.zombieage.scene;

import com.zensarel.game.zombieage.gameplay.GameData;
import com.zensarel.game.zombieage.ui.ItemCard;

import java.util.Iterator;

/**
 * Once the gun tab has been shown, marks each gun newly unlocked by rank as seen and takes the
 * "new" badge off its card.
 */
class MarkGunsSeenTask implements Runnable
{

	final CrewTabButton owner;

	MarkGunsSeenTask(CrewTabButton crewTabButton)
	{
		owner = crewTabButton;
	}

	@Override
	public void run()
	{

		// This runs only once the weapons tab button has set weaponsDirty. Each gun whose
		// canUnlockByRank holds is marked seen, and its card overlay is hidden.
		if (owner.owner.weaponsDirty) // check tab weapons
		{
			Iterator<Integer> it = GameData.getInstance().getWeaponManager().getGunIds();
			while (it.hasNext())
			{
				// Each gun id is also the row index of its card in weaponList.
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
