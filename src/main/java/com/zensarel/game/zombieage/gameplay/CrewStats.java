package com.zensarel.game.zombieage.gameplay;

import com.badlogic.gdx.math.MathUtils;
import com.zensarel.game.zombieage.common.GamePrefs;

public class CrewStats {
	public static final int TYPE_0 = 0;
	public static final int TYPE_1 = 1;
	public static final int TYPE_2 = 2;
	public static final int TYPE_3 = 3;
	public static final int TYPE_4 = 4;
	public static final int TYPE_5 = 5;
	public static final int TYPE_6 = 6;

	public static CrewStats BASIC = new CrewStats(TYPE_0, 30, 4, 100, 40, 4,
			3.0f, 0);
	public static CrewStats SNIPER = new CrewStats(TYPE_1, 20, 4, 150, 50, 4,
			3.0f, 5);
	public static CrewStats SHOTGUN = new CrewStats(TYPE_2, 60, 5, 70, 70, 5,
			6.0f, 10);
	public static CrewStats RIFLE = new CrewStats(TYPE_3, 25, 5, 100, 350, 5,
			3.0f, 15);
	public static CrewStats LAUNCHER = new CrewStats(TYPE_4, 40, 6, 90, 50, 6,
			3.0f, 20);
	public static CrewStats FLAMER = new CrewStats(TYPE_5, 80, 6, 60, 80, 6,
			3.0f, 25);

	public static CrewStats ULTIMATE = new CrewStats(TYPE_6, 120, 20, 50, 10, 7,
			0.0f, 35);

	/*
	 * Static function
	 */

	public static CrewStats forId(int id) {
		// This matches on unlock stage, not type id. Stages 5, 10, 15, 20, 25 and 35 map to a stat
		// set; anything else, including BASIC's 0, gives null.
		if (id == SNIPER.getUnlockStage()) {
			return SNIPER;
		} else if (id == SHOTGUN.getUnlockStage()) {
			return SHOTGUN;
		} else if (id == RIFLE.getUnlockStage()) {
			return RIFLE;
		} else if (id == LAUNCHER.getUnlockStage()) {
			return LAUNCHER;
		} else if (id == FLAMER.getUnlockStage()) {
			return FLAMER;
		} else if (id == ULTIMATE.getUnlockStage()) {
			return ULTIMATE;
		}
		return null;
	}

	/**
	 * This indexes by type id 0..6; any other value falls back to BASIC.
	 */
	public static CrewStats forIndex(int i) {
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
	private int baseValue, variance;
	private int damage, capacity;
	private int baseCost;
	private float speed;
	private int unlockStage;

	/*
	 * Constructors
	 */

	private CrewStats(int id, int baseValue, int variance, int damage,
			int capacity, int baseCost, float speed, int unlockStage) {
		this.id = id;
		this.baseValue = baseValue;
		this.variance = variance;
		this.damage = damage;
		this.capacity = capacity;
		this.baseCost = baseCost;
		this.speed = speed;
		this.unlockStage = unlockStage;
	}

	/**
	 * This uses integer division. For example, stage 10 with baseValue 30 gives 300/21 + 30 = 44
	 * on difficulty 1, otherwise 300/35 + 30 = 38.
	 */
	public int computeValue() {
		GameData gameData = GameData.getInstance();
		int value;
		if (GamePrefs.getInstance().getDifficulty() == 1) {
			value = MathUtils.floor(gameData.getStage() * baseValue / 21
					+ baseValue);
		} else {
			value = MathUtils.floor(gameData.getStage() * baseValue / 35
					+ baseValue);
		}

		return value;
	}

	public int getId() {
		return id;
	}

	/**
	 * The result stays within variance/5 of variance; for variance 20 it lies between 16 and 24.
	 */
	public int rollVariance() {
		int duration = (int) (variance / 5);
		return variance + MathUtils.random(-duration, duration);
	}

	public int computeDamage() {
		int stage = GameData.getInstance().getStage();

		int value;
		if (stage > 99) {
			value = MathUtils.floor(1.5f * damage);
		} else {

			// (stage - 1) / 196 is integer division. Stages above 99 take the fixed 1.5× branch,
			// so damage 100 gives 150.
			value = MathUtils.floor((1 + (stage - 1) / 196) * damage);
		}

		return value;
	}

	public int getCapacity() {
		return capacity;
	}

	public int rollCost() {
		int cost;
		if (GamePrefs.getInstance().getDifficulty() == 1) {
			// For baseCost 4 at stage 36, difficulty 1 gives 4 + 2 = 6, otherwise 4 + 3 = 7. The
			// roll then adds up to a third of that in either direction.
			cost = baseCost + GameData.getInstance().getStage() / 18;
		} else {
			cost = baseCost + GameData.getInstance().getStage() / 12;
		}
		int variance = (int) (cost / 3);

		return cost + MathUtils.random(-variance, variance);
	}

	public float getSpeed() {
		return speed;
	}

	public int getUnlockStage() {
		return unlockStage;
	}
}
