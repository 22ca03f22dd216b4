/*
 * Base for a stat whose level runs up to maxLevel; subclasses supply the upgrade price.
 */
package com.zensarel.game.zombieage.gameplay;

public abstract class UpgradableStat {
	public static final int NONE = -1;

	protected int level;
	protected int maxLevel;

	public UpgradableStat(int level, int maxLevel) {
		this.level = level;
		this.maxLevel = maxLevel;
	}

	public abstract int getUpgradePrice();

	public int getLevel() {
		return level;
	}

	public void setLevel(int level) {
		// An out-of-range level is ignored, and the old level stays.
		if (level < 1 || level > maxLevel) {
			return;
		}

		this.level = level;
	}

	public boolean isMaxLevel() {
		return level == maxLevel;
	}
}
