/*
 * Base class for the eight guns, each held as a shared singleton with a type id from 0 to 7.
 * Subclass constructors fill per-level tables that are read at index level - 1. Each gun has its
 * own AmmoSupply, and setLevel resizes that supply's max count to the new clip capacity. The stage
 * from GameData decides when a gun can be unlocked, and resetWeapon returns every gun to its
 * starting state.
 */
package com.zensarel.game.zombieage.gameplay.weapon;

import com.zensarel.game.zombieage.gameplay.AmmoSupply;
import com.zensarel.game.zombieage.gameplay.GameData;
import com.zensarel.game.zombieage.gameplay.UpgradableStat;

public abstract class Weapon extends UpgradableStat {
	public static final int PISTOL_TYPE = 0;
	public static final int SMG_TYPE = PISTOL_TYPE + 1;
	public static final int SHOTGUN_TYPE = SMG_TYPE + 1;
	public static final int RIFLE_TYPE = SHOTGUN_TYPE + 1;
	public static final int SNIPER_TYPE = RIFLE_TYPE + 1;
	public static final int MACHINE_GUN_TYPE = SNIPER_TYPE + 1;
	public static final int GRENADE_LAUNCHER_TYPE = MACHINE_GUN_TYPE + 1;
	public static final int FLAMETHROWER_TYPE = GRENADE_LAUNCHER_TYPE + 1;

	/**
	 * Built during class initialisation; Pistol calls setLevel in its constructor, which needs its
	 * ammoType already set.
	 */
	public static final Pistol PISTOL = new Pistol(3);
	public static final SubmachineGun SMG = new SubmachineGun(3);
	public static final Shotgun SHOTGUN = new Shotgun(3);
	public static final Rifle RIFLE = new Rifle(3);
	public static final Sniper SNIPER = new Sniper(3);
	public static final MachineGun MACHINE_GUN = new MachineGun(3);
	public static final GrenadeLauncher GRENADE_LAUNCHER = new GrenadeLauncher(3);
	public static final FlamethrowerWeapon FLAMETHROWER = new FlamethrowerWeapon(3);

	/**
	 * Per-level tables hold one entry per level, so each must have at least maxLevel entries.
	 */
	protected int[] upgradeCosts;

	protected int[] damages;

	protected float[] fireRates;

	protected int[] ammoCapacities;

	protected String name;

	protected float reloadTime;

	/**
	 * The stage a gun needs before it can be unlocked; Pistol never sets it, so it stays 0.
	 */
	protected int rank;

	/**
	 * Null until the subclass constructor assigns it; setLevel and every ammo method depend on it.
	 */
	protected AmmoSupply ammoType;

	// Weapon identities
	protected int type;

	protected boolean unlocked;

	protected Weapon(int type, int maxLevel) {
		super(0, maxLevel);

		this.type = type;

		unlocked = false;
	}

	@Override
	public int getLevel() {
		return this.level;
	}

	@Override
	public void setLevel(int level) {
		super.setLevel(level);
		// Keeps the supply's max count equal to the current capacity: Rifle at level 2 gives
		// setMaxCount(35).
		ammoType.setMaxCount(getAmmo());
	}

	public void setAmmoType(AmmoSupply type) {
		this.ammoType = type;
	}

	public void addAmmo(int amount) {
		// When the supply count plus regenInterval * amount would reach 100, it clamps to 100;
		// otherwise it adds time instead. For example, count 90, interval 8 and amount 2 give 106,
		// which clamps to 100.
		if (ammoType.getCount() + ammoType.getRegenInterval() * amount >= getMaxAmmo()) {
			ammoType.setCount(getMaxAmmo());
		} else {
			ammoType.addTime(amount);
		}
	}

	@Override
	public int getUpgradePrice() {
		// Returns the cost of the next level, so Rifle at level 1 gives 4200; at max level it
		// repeats the last cost.
		return isMaxLevel() ? upgradeCosts[maxLevel - 1] : upgradeCosts[level];
	}

	public void setReserveAmmo(int value) {
		// Adds to the supply count instead of replacing it.
		ammoType.addCount(value);
	}

	public void setUnlocked(int value) {
		if (value == 0)
			unlocked = false;
		else
			unlocked = true;
	}

	public AmmoSupply getAmmoType() {
		return this.ammoType;
	}

	public int getType() {
		return this.type;
	}

	public int getMaxLevel() {
		return maxLevel;
	}

	public int getClipCount() {
		// Integer division of 100 by the supply's regen interval, so an interval of 30 gives 3.
		return getMaxAmmo() / ammoType.getRegenInterval();
	}

	public boolean needsAmmo() {
		return getMaxAmmo() > ammoType.getCount();
	}

	public int getUnlocked() {
		return unlocked ? 1 : 0;
	}

	public int getUpgradeStep() {
		return 1;
	}

	public int getDamage() {
		// At level 0 this falls back to the first entry, so a locked gun still shows its level-1
		// damage.
		return level > 0 ? damages[level - 1] : damages[0];
	}

	public int getNextDamage() {
		// Shotgun at level 1 gives 70; at max level it returns the current value again.
		return isMaxLevel() ? damages[maxLevel - 1] : damages[level];
	}

	public int getAmmo() {
		return level > 0 ? ammoCapacities[level - 1] : ammoCapacities[0];
	}

	public int getNextAmmo() {
		return isMaxLevel() ? ammoCapacities[maxLevel - 1] : ammoCapacities[level];
	}

	public float getFireRate() {
		// Unlike damage and ammo, level 0 gives 0 here rather than the first entry.
		return level > 0 ? fireRates[level - 1] : 0;
	}

	public float getReloadTime() {
		return reloadTime;
	}

	public int getMaxAmmo() {
		// The same 100 for every gun at every level; addAmmo, needsAmmo and getClipCount are all
		// measured against it.
		return 100;
	}

	public String getName() {
		return name;
	}

	public int getRank() {
		return rank;
	}

	public boolean isLockedByRank() {
		// Rifle, with rank 22, stays locked through stage 21.
		return GameData.getInstance().getStage() < getRank();
	}

	public boolean canUnlockByRank() {
		// Always false once the gun is unlocked.
		return !unlocked && GameData.getInstance().getStage() >= getRank();
	}

	public void resetWeapon() {
		// After a reset only the pistol stays unlocked, at level 1; every other gun returns to
		// level 0.
		ammoType.reset();
		level = 0;

		if (type != PISTOL_TYPE) {
			unlocked = false;
		} else {
			unlocked = true;
			level = 1;
		}
	}
}
