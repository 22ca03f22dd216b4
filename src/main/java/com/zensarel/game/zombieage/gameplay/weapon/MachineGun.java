/*
 * Machine gun stat tables, with the fastest fire rates among these guns; locked until stage 46.
 */
package com.zensarel.game.zombieage.gameplay.weapon;

import com.zensarel.game.zombieage.gameplay.AmmoSupply;

public class MachineGun extends Weapon {

	protected MachineGun(int maxLevel) {
		super(Weapon.MACHINE_GUN_TYPE, maxLevel);

		ammoType = AmmoSupply.MACHINE_GUN;
		
		upgradeCosts = new int[] { 5000, 8600, 14000 };
		
		damages = new int[] { 21, 30, 39 };
		ammoCapacities = new int[] { 50, 60, 70 };
		// Halved, these give 0.25, 0.225 and 0.2.
		fireRates = new float[] { 0.5f / 2f, 0.45f / 2f, 0.4f / 2f };
		reloadTime = 1.5f;
		
		name = "Machine Gun";
		
		rank = 46;
	}

}
