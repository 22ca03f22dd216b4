/*
 * Grenade launcher stat tables: high damage, small clips, and locked until stage 61.
 */
package com.zensarel.game.zombieage.gameplay.weapon;

import com.zensarel.game.zombieage.gameplay.AmmoSupply;

public class GrenadeLauncher extends Weapon {

	protected GrenadeLauncher(int maxLevel) {
		super(Weapon.GRENADE_LAUNCHER_TYPE, maxLevel);

		ammoType = AmmoSupply.GRENADE_LAUNCHER;
		
		upgradeCosts = new int[] { 6600, 10000, 16000 };
		
		damages = new int[] { 100, 150, 200 };
		ammoCapacities = new int[] { 3, 4, 5 };
		// The products work out to 1.375, 1.2375 and 1.1 seconds.
		fireRates = new float[] { 1.375f, 0.75f * 1.65f, 0.8f * 1.375f };
		reloadTime = 1.75f;
		
		name = "Grenade Launcher";
		
		rank = 61;
	}

}
