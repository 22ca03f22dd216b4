/*
 * Flamethrower stat tables for Weapon, plus per-level flame spread and flame damage read through
 * the inherited level; the gun is locked until stage 78.
 */
package com.zensarel.game.zombieage.gameplay.weapon;

import com.zensarel.game.zombieage.gameplay.AmmoSupply;

public class FlamethrowerWeapon extends Weapon{

	/**
	 * One entry per level, indexed by level - 1.
	 */
	private int[] flameSpread = { 4, 6, 8 };
	
	private float[] flameDamage = { 5f, 5f, 5f };
	
	protected FlamethrowerWeapon(int maxLevel) {
		super(Weapon.FLAMETHROWER_TYPE, maxLevel);
		
		ammoType = AmmoSupply.FLAMETHROWER;
		
		upgradeCosts = new int[] { 10000, 14500, 20000 };
		
		damages = new int[] { 10, 15, 20 };
		
		ammoCapacities = new int[] { 36, 48, 60 };
		fireRates = new float[] { 0.6f, 0.6f, 0.6f };
		reloadTime = 2.5f;
		
		name = "Flamethrower";
		
		rank = 78;
	}
	
	public float getFlameDamage(){
		// Needs level 1 or higher, since level 0 would index -1; level 3 reads index 2.
		return flameDamage[level - 1];
	}
	
	public int getFlameSpread(){
		return flameSpread[level - 1];
	}

}
