/*
 * Sniper stat tables for Weapon: high damage and a slow fire rate.
 */
package com.zensarel.game.zombieage.gameplay.weapon;

import com.zensarel.game.zombieage.gameplay.AmmoSupply;

public class Sniper extends Weapon {

	protected Sniper(int maxLevel) {
		super(Weapon.SNIPER_TYPE, maxLevel);
		
		ammoType = AmmoSupply.SNIPER;
		
		upgradeCosts = new int[] { 3700, 6000, 9200 };
		
		damages = new int[] { 70, 95, 120 };
		ammoCapacities = new int[] { 8, 10, 12 };
		fireRates = new float[] { 1f, 0.9f, 0.8f };
		reloadTime = 1.5f;
		
		name = "Sniper";
		
		// isLockedByRank keeps the gun locked until stage 33.
		rank = 33;
	}

}
