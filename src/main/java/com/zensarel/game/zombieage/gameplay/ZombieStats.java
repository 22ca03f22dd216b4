/*
 * Fixed stat sets for the seven zombie types, with lookups by unlock stage or by type id and rolls
 * that scale with the current stage. computeMaxHealth, computeWalkSpeed and rollReward read the
 * stage from GameData on every call, and health and reward also read the difficulty from
 * GamePrefs, so their results follow the game as it advances. The stat objects' own fields have no
 * setters and never change after construction.
 */
package com.zensarel.game.zombieage.gameplay;

import com.badlogic.gdx.math.MathUtils;
import com.zensarel.game.zombieage.common.GamePrefs;

public class ZombieStats {
	public static final int TYPE_0 = 0;
	public static final int TYPE_1 = 1;
	public static final int TYPE_2 = 2;
	public static final int TYPE_3 = 3;
	public static final int TYPE_4 = 4;
	public static final int TYPE_5 = 5;
	public static final int TYPE_6 = 6;

	/**
	 * Argument order: id, baseHealth, damage, walkSpeed, stopX, baseReward, speed, unlockStage.
	 */
	public static ZombieStats BASIC = new ZombieStats(TYPE_0, 30, 4, 100, 40, 4,
			3.0f, 0);
	public static ZombieStats SNIPER = new ZombieStats(TYPE_1, 20, 4, 150, 50, 4,
			3.0f, 5);
	public static ZombieStats SHOTGUN = new ZombieStats(TYPE_2, 60, 5, 70, 70, 5,
			6.0f, 10);
	public static ZombieStats RIFLE = new ZombieStats(TYPE_3, 25, 5, 100, 350, 5,
			3.0f, 15);
	public static ZombieStats LAUNCHER = new ZombieStats(TYPE_4, 40, 6, 90, 50, 6,
			3.0f, 20);
	public static ZombieStats FLAMER = new ZombieStats(TYPE_5, 80, 6, 60, 80, 6,
			3.0f, 25);

	/**
	 * Id 6 is the type ZombieBurnHandler runs at speed × speedFactor.
	 */
	public static ZombieStats ULTIMATE = new ZombieStats(TYPE_6, 120, 20, 50, 10, 7,
			0.0f, 35);

	/*
	 * Static function
	 */

	public static ZombieStats forUnlockStage(int stage) {
		// This matches on unlock stage, not type id. Stages 5, 10, 15, 20, 25 and 35 map to a stat
		// set; anything else, including BASIC's 0, gives null.
		if (stage == SNIPER.getUnlockStage()) {
			return SNIPER;
		} else if (stage == SHOTGUN.getUnlockStage()) {
			return SHOTGUN;
		} else if (stage == RIFLE.getUnlockStage()) {
			return RIFLE;
		} else if (stage == LAUNCHER.getUnlockStage()) {
			return LAUNCHER;
		} else if (stage == FLAMER.getUnlockStage()) {
			return FLAMER;
		} else if (stage == ULTIMATE.getUnlockStage()) {
			return ULTIMATE;
		}
		return null;
	}

	/**
	 * This indexes by type id 0..6; any other value falls back to BASIC.
	 */
	public static ZombieStats forIndex(int i) {
		switch (i) {
		case 0:
			return BASIC;

		case 1:
			return SNIPER;

		case 2:
			return SHOTGUN;

		case 3:
			return RIFLE;

		case 4:
			return LAUNCHER;

		case 5:
			return FLAMER;

		case 6:
			return ULTIMATE;

		}

		return BASIC;
	}

	private int id;
	private int baseHealth, damage;
	private int walkSpeed, stopX;
	private int baseReward;
	private float speed;
	private int unlockStage;

	/*
	 * Constructors
	 */

	private ZombieStats(int id, int baseHealth, int damage, int walkSpeed,
			int stopX, int baseReward, float speed, int unlockStage) {
		this.id = id;
		this.baseHealth = baseHealth;
		this.damage = damage;
		this.walkSpeed = walkSpeed;
		this.stopX = stopX;
		this.baseReward = baseReward;
		this.speed = speed;
		this.unlockStage = unlockStage;
	}

	/**
	 * This uses integer division. For example, stage 10 with baseHealth 30 gives 300/21 + 30 = 44
	 * on difficulty 1, otherwise 300/35 + 30 = 38.
	 */
	public int computeMaxHealth() {
		GameData gameData = GameData.getInstance();
		int value;
		// Difficulty 1 divides by 21 and any other level by 35, so health grows faster per stage
		// on difficulty 1.
		if (GamePrefs.getInstance().getDifficulty() == 1) {
			// stage * baseHealth / 21 is int arithmetic, truncated before floor, so floor has
			// nothing left to round.
			value = MathUtils.floor(gameData.getStage() * baseHealth / 21
					+ baseHealth);
		} else {
			value = MathUtils.floor(gameData.getStage() * baseHealth / 35
					+ baseHealth);
		}

		return value;
	}

	public int getId() {
		return id;
	}

	/**
	 * The result stays within damage/5 of damage; for damage 20 it lies between 16 and 24.
	 */
	public int rollDamage() {
		int spread = damage / 5;
		// Damage below 5 gives spread 0, so the roll is exact; MathUtils.random includes both
		// ends.
		return damage + MathUtils.random(-spread, spread);
	}

	public int computeWalkSpeed() {
		int stage = GameData.getInstance().getStage();

		int value;
		if (stage > 99) {
			// Example: walkSpeed 90 at stage 120 gives floor(135.0) = 135.
			value = MathUtils.floor(1.5f * walkSpeed);
		} else {

			// (stage - 1) / 196 is integer division. Stages above 99 take the fixed 1.5× branch,
			// so walkSpeed 100 gives 150.
			value = MathUtils.floor((1 + (stage - 1) / 196) * walkSpeed);
		}

		return value;
	}

	public int getStopX() {
		return stopX;
	}

	public int rollReward() {
		int cost;
		if (GamePrefs.getInstance().getDifficulty() == 1) {
			// For baseReward 4 at stage 36, difficulty 1 gives 4 + 2 = 6, otherwise 4 + 3 = 7. The
			// roll then adds up to a third of that in either direction.
			cost = baseReward + GameData.getInstance().getStage() / 18;
		} else {
			cost = baseReward + GameData.getInstance().getStage() / 12;
		}
		// Example: cost 7 gives variance 2, so the reward lies in 5 to 9; a cost below 3 gives no
		// variance.
		int variance = cost / 3;

		return cost + MathUtils.random(-variance, variance);
	}

	public float getSpeed() {
		return speed;
	}

	public int getUnlockStage() {
		return unlockStage;
	}
}
