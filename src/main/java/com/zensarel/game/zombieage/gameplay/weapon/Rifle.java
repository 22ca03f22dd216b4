/*
 * Rifle stat tables for Weapon; the rifle is locked until stage 22.
 */
package com.zensarel.game.zombieage.gameplay.weapon;

import com.zensarel.game.zombieage.gameplay.AmmoSupply;

public class Rifle extends Weapon {

	protected Rifle(int maxLevel) {
		super(Weapon.RIFLE_TYPE, maxLevel);

		ammoType = AmmoSupply.RIFLE;
		
		upgradeCosts = new int[] { 2400, 4200, 6700 };
		
		damages = new int[] { 16, 24, 32 };
		ammoCapacities = new int[] { 30, 35, 40 };
		// The products work out to 0.3125, 0.28125 and 0.25.
		fireRates = new float[] { 0.25f * 1.25f, 0.225f * 1.25f, 0.2f * 1.25f };
		reloadTime = 1.0f;
		
		name = "Rifle";
		
		rank = 22;
	}
	
}
