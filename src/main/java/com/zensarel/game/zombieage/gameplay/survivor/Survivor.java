/*
 * Base class for the five playable survivors, each held as a shared singleton with a fixed id.
 * Energy runs from 0 to 7. Progress moves the level from 0 up to 3, and each level scales the
 * survivor's health, price and cooldown. Whether a survivor can be unlocked depends on the stage
 * read from GameData. Subclass constructors must fill in the base stats and levelThresholds,
 * because updateLevel reads that array.
 */
package com.zensarel.game.zombieage.gameplay.survivor;

import com.zensarel.game.zombieage.gameplay.GameData;
import com.zensarel.game.zombieage.gameplay.ValueRange;

public abstract class Survivor extends ValueRange {
	public static final int BUDD_ID = 0;
	public static final int BRIDE_ID = 1;
	public static final int ELLE_ID = 2;
	public static final int OREN_ID = 3;
	public static final int BILL_ID = 4;

	/**
	 * Energy cap, which getMaxValue reports to ValueRange.
	 */
	private static final int MAX_ENERGY = 7;

	public static final SurvivorBudd BUDD = new SurvivorBudd();
	public static final SurvivorBride BRIDE = new SurvivorBride();
	public static final SurvivorElle ELLE = new SurvivorElle();
	public static final SurvivorOren OREN = new SurvivorOren();
	public static final SurvivorBill BILL = new SurvivorBill();

	protected int progress;
	protected String name;
	protected String title;
	protected int health;
	protected float cooldown;
	protected int unlockStage;
	protected int price;
	protected int[] levelThresholds;

	protected int characterId;

	protected int energy;
	protected int level;

	protected boolean unlocked;

	protected Survivor(int characterId) {
		this.characterId = characterId;

		// Runs before the subclass constructor sets any stats; this works only because getMaxValue
		// returns a constant, so energy starts at 7.
		energy = getMaxValue();
		level = 0;

		unlocked = false;
	}

	// Levels up once progress passes the threshold of the current level, then restarts progress
	private void updateLevel() {
		// Raises the level at most once per call, and only when progress is strictly greater than
		// the threshold, so Budd needs 201. Progress resets to 0, dropping any excess. At level 3
		// nothing changes and progress keeps growing.
		if (level == 0 && progress > levelThresholds[0]) {
			level = 1;
			progress = 0;
		} else if (level == 1 && progress > levelThresholds[1]) {
			level = 2;
			progress = 0;
		} else if (level == 2 && progress > levelThresholds[2]) {
			level = 3;
			progress = 0;
		}
	}

	@Override
	public int getMinValue() {
		// Each level adds a fifth of the base price: Budd at level 2 gives 3000 + 2*3000/5 = 4200.
		return price + getLevel() * price / 5;
	}

	public void setEnergy(int value) {
		// Values outside 0 to 7 are silently ignored.
		if (value >= 0 && value <= getMaxValue())
			energy = value;
	}

	@Override
	public int getMaxValue() {
		return MAX_ENERGY;
	}

	public void setLevel(int value) {
		level = value;
	}

	public int getCharacterId() {
		return characterId;
	}

	public void setProgress(int value) {
		progress = value;
	}

	public int getEnergy() {
		return energy;
	}

	public void setUnlocked(int value) {
		// Any nonzero value unlocks; getUnlocked gives the state back as 0 or 1.
		if (value == 0)
			unlocked = false;
		else
			unlocked = true;
	}

	public void restoreEnergy() {
		this.energy += getMaxValue();
	}

	public int getLevel() {
		return level;
	}

	public int getUnlocked() {
		return unlocked ? 1 : 0;
	}

	public int getProgress() {
		return progress;
	}

	public String getName() {
		return name;
	}

	public String getTitle() {
		return title;
	}

	public int getMaxHealth() {
		// Each level adds a fifth of the base health: Oren at level 3 gives 80 + 3*80/5 = 128.
		return health + getLevel() * health / 5;
	}

	public float getCooldown() {
		// Each level takes 10% off the base cooldown: Bill at level 2 gives 0.75 - 0.75*2/10 =
		// 0.6.
		return cooldown - cooldown * getLevel() / 10f;
	}

	public int getUnlockStage() {
		return unlockStage;
	}

	public boolean isLockedByStage() {
		// Compares the current stage against unlockStage.
		return GameData.getInstance().getStage() < getUnlockStage();
	}

	public boolean canUnlock() {
		// False for a survivor that is already unlocked, even when the stage qualifies.
		return !unlocked && GameData.getInstance().getStage() >= getUnlockStage();
	}

	public void addProgress() {
		this.progress++;
		updateLevel();
	}

	public void addBigProgress() {
		// Adds 10 but still checks for only one level step.
		this.progress += 10;
		updateLevel();
	}

	public int useEnergy() {
		// When energy is 0 it returns -1 and leaves energy unchanged; otherwise it spends one and
		// returns what is left, so 7 gives 6.
		if (this.energy < 1) {
			return -1;
		} else {
			this.energy--;
			return energy;
		}
	}
}
