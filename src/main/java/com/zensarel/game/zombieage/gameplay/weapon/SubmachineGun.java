/*
 * Submachine gun stat tables for Weapon; it is the lowest-ranked gun apart from the pistol.
 */
package com.zensarel.game.zombieage.gameplay.weapon;

import com.zensarel.game.zombieage.gameplay.AmmoSupply;

public class SubmachineGun extends Weapon {

	protected SubmachineGun(int maxLevel) {
		super(Weapon.SMG_TYPE, maxLevel);
		
		ammoType = AmmoSupply.SMG;
		
		upgradeCosts = new int[] { 1100, 2200, 3500 };
		
		damages = new int[] { 12, 19, 26 };
		ammoCapacities = new int[] { 20, 25, 30 };
		reloadTime = 1f;
		fireRates = new float[] { 0.375f, 0.3375f, 0.3f };
		
		name = "SMG";
		
		// isLockedByRank keeps the gun locked until stage 6.
		rank = 6;
	}

}
