/*
 * Fixed weapon stat presets whose cost, bonus and health grow with GameData's current stage, so
 * GameData.create must have run before those getters are called. Damage and health are rolled with
 * a random spread on each call. getLevelSlots maps a level index to a list of categories.
 */
package com.zensarel.game.zombieage.gameplay;

import com.badlogic.gdx.math.MathUtils;

public class WeaponStats
{
	private int kind;

	private int cost;
	private int damage;
	private int bonus;
	private int capacity;

	private int baseHealth;
	private float rate;
	private float range;

	public static final int CATEGORY_0 = 0;
	public static final int CATEGORY_1 = 1;
	public static final int CATEGORY_2 = 2;

	/**
	 * Each row lists categories from 0 to 2 for one level index; rows repeat in pairs, and the
	 * last row has all three.
	 */
	private static int[][] LEVEL_SLOTS = {
		{ 0 },
		{ 0 },
		{ 1 },
		{ 1 },
		{ 2 },
		{ 2 },
		{ 1, 0 },
		{ 1, 0 },
		{ 0, 2 },
		{ 0, 2 },
		{ 1, 2 },
		{ 1, 2 },
		{ 1, 0, 2 } };

	/**
	 * An index of 13 or more returns the last row; a negative index such as -1 returns an empty
	 * array.
	 */
	public static int[] getLevelSlots(int currentLevel)
	{
		if (currentLevel >= LEVEL_SLOTS.length)
		{
			return LEVEL_SLOTS[LEVEL_SLOTS.length - 1];
		}
		else if (currentLevel < 0)
		{
			return new int[0];
		}
		return LEVEL_SLOTS[currentLevel];
	}

	/**
	 * rate and range are passed as ints and widened to floats.
	 */
	public static final WeaponStats	PRESET_A	= new WeaponStats(1, 1500, 10, 50, 200, 50, 10, 4);
	public static final WeaponStats	PRESET_B	= new WeaponStats(0, 1000, 10, 50, 100, 75, 2, 10);
	public static final WeaponStats	PRESET_C	= new WeaponStats(2, 1500, 10, 50, 300, 100, 10, 10);

	private WeaponStats(int kind, int cost, int damage, int bonus, int capacity, int baseHealth, int rate, int range)
	{
		this.kind = kind;

		this.cost = cost;
		this.damage = damage;
		this.bonus = bonus;
		this.capacity = capacity;
		this.baseHealth = baseHealth;
		this.rate = rate;
		this.range = range;
	}

	public int getCost()
	{
		int wave = GameData.getInstance().getStage();

		int increment = 0;

		// Integer division: cost 1500 at wave 7 gives 10500 / 35 = 300, so the cost is 1800.
		int extra = (wave * cost / 35);

		increment = cost + extra;

		return MathUtils.floor(increment);
	}

	public int getKind()
	{
		return kind;
	}

	public int rollDamage()
	{
		// Spread of plus or minus a fifth; damage 10 gives offset 2 and results from 8 to 12, both
		// ends included.
		final int offset = damage / 5;
		return damage + MathUtils.random(-offset, offset);
	}

	public int getBonus()
	{
		int increment = 0;
		int wave = GameData.getInstance().getStage();
		// Bonus 50 at wave 40 gives 1.2 × 50 = 60; wave 100 gives 75, and every wave above 100
		// stays at 1.5 × 50 = 75.
		if (wave > 100)
		{
			increment = MathUtils.floor(1.50f * (bonus));
		}
		else
		{
			increment = MathUtils.floor((1 + wave / 200f) * bonus);
		}

		return increment;
	}

	public int getCapacity()
	{
		return capacity;
	}

	public float getRate()
	{
		return this.rate;
	}

	public float getRange()
	{
		return range;
	}

	public int rollHealth()
	{
		int wave = GameData.getInstance().getStage();

		// Base 50 at wave 14 adds 70 / 7 = 10, giving 60, then a random value from 40 to 80.
		int addition = wave * 5 / 7;

		int health = baseHealth + addition;

		return health + MathUtils.random(-health / 3, health / 3);
	}
}
