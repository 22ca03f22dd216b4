package com.zensarel.game.zombieage.gameplay.weapon;

import com.zensarel.game.zombieage.gameplay.AmmoSupply;

public class Pistol extends Weapon {

	protected Pistol(int maxLevel) {
		super(Weapon.PISTOL_TYPE, maxLevel);
		
		ammoType = AmmoSupply.PISTOL;
		
		// The cost at index 0 is never charged, since the pistol starts at level 1.
		upgradeCosts = new int[] { 0, 1200, 2000 };
		damages = new int[] { 10, 16, 22 };
		ammoCapacities = new int[] { 8, 10, 12 };
		fireRates = new float[] { 0.5f, 0.45f, 0.4f };
		reloadTime = 1.0f;
		
		name = "Pistol";
		
		// Starts unlocked at level 1, matching resetWeapon; setLevel needs ammoType, which is
		// assigned above.
		setUnlocked(1);
		
		setLevel(1);
	}

}
