/*
 * Shotgun stat tables for Weapon: high damage and small clips.
 */
package com.zensarel.game.zombieage.gameplay.weapon;

import com.zensarel.game.zombieage.gameplay.AmmoSupply;

public class Shotgun extends Weapon {

	protected Shotgun(int maxLevel) {
		super(Weapon.SHOTGUN_TYPE, maxLevel);
		
		ammoType = AmmoSupply.SHOTGUN;
		
		upgradeCosts = new int[] { 1800, 3400, 5500 };
		
		damages = new int[] { 45, 70, 95 };
		ammoCapacities = new int[] { 6, 7, 8 };
		fireRates = new float[] { 1f, 0.9f, 0.8f };
		reloadTime = 1.5f;
		
		name = "Shotgun";
		
		// isLockedByRank keeps the gun locked until stage 13.
		rank = 13;
	}

}
