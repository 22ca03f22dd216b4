/*
 * Ammo state per gun type: eight static instances, one per tier, each hold a reserve (count) and a
 * clip countdown (timer). tick moves the timer down and, on reaching 1, refills from the reserve
 * and sets recharged; with an empty reserve the timer drops to 0 and stays there until addTime or
 * addCount restarts it. The tier picks the row of REGEN_INTERVALS, CAPACITY_PAIRS and LEVEL_COSTS.
 * Because the instances are static, changes to them last until reset restores the table values.
 */
package com.zensarel.game.zombieage.gameplay;

/**
 * Holds a stored count and a countdown timer. When the timer reaches 1 with count left, one unit
 * is used and the timer restarts from maxCount.
 */
public class AmmoSupply
{
	/**
	 * Units added per step of addTime, by tier; also the divisor in getUnits.
	 */
	private static final int[] REGEN_INTERVALS = { 10, 5, 5, 5, 5, 3, 3, 3 };

	/**
	 * Rows are {initial count, maxCount}. The tier indexes all three tables, so each table must
	 * keep eight entries.
	 */
	private static final int[][] CAPACITY_PAIRS = {
		{ 20, 8 },
		{ 5, 20 },
		{ 5, 6 },
		{ 5, 30 },
		{ 5, 10 },
		{ 5, 50 },
		{ 5, 3 },
		{ 5, 100 }
	};

	private static final int[] LEVEL_COSTS = { 50, 75, 100, 125, 175, 225, 300, 400 };

	private int count;

	private int maxCount;
	private int timer;

	/**
	 * Example: PISTOL starts with count 20, and maxCount and timer both at 8.
	 */
	public static final AmmoSupply PISTOL = new AmmoSupply(0, CAPACITY_PAIRS[0][0], CAPACITY_PAIRS[0][1]);

	public static final AmmoSupply SMG = new AmmoSupply(1, CAPACITY_PAIRS[1][0], CAPACITY_PAIRS[1][1]);

	public static final AmmoSupply SHOTGUN = new AmmoSupply(2, CAPACITY_PAIRS[2][0], CAPACITY_PAIRS[2][1]);

	public static final AmmoSupply RIFLE = new AmmoSupply(3, CAPACITY_PAIRS[3][0], CAPACITY_PAIRS[3][1]);

	public static final AmmoSupply SNIPER = new AmmoSupply(4, CAPACITY_PAIRS[4][0], CAPACITY_PAIRS[4][1]);

	public static final AmmoSupply MACHINE_GUN = new AmmoSupply(5, CAPACITY_PAIRS[5][0], CAPACITY_PAIRS[5][1]);

	public static final AmmoSupply GRENADE_LAUNCHER = new AmmoSupply(6, CAPACITY_PAIRS[6][0], CAPACITY_PAIRS[6][1]);

	public static final AmmoSupply FLAMETHROWER = new AmmoSupply(7, CAPACITY_PAIRS[7][0], CAPACITY_PAIRS[7][1]);

	/**
	 * Set by tick when it refills; cleared by addTime, reset and setRecharged.
	 */
	private boolean recharged;

	/**
	 * 0 to 7, the row used in all three tables.
	 */
	private int tier;

	private AmmoSupply(int tier, int count, int maxCount)
	{
		this.tier = tier;
		this.count = count;

		this.maxCount = maxCount;
		this.timer = maxCount;
	}

	public int getMaxCount()
	{
		return maxCount;
	}

	/**
	 * Leaves the timer alone; the new value takes effect at the next refill or restart.
	 */
	public void setMaxCount(int maxCount)
	{
		this.maxCount = maxCount;
	}

	public void setRecharged(boolean recharged)
	{
		this.recharged = recharged;
	}

	public int getCount()
	{
		return count;
	}

	/**
	 * Setting 0 stops the countdown just as an empty refill does.
	 */
	public void setTimer(int timer)
	{
		this.timer = timer;
	}

	public int getTimer()
	{
		return timer;
	}

	public void addTime(int time)
	{
		// Count grows by the tier's interval times time. Example: tier 0 with time 2 adds 20. A
		// stopped timer restarts and uses one unit.
		this.count += REGEN_INTERVALS[tier] * time;

		if (timer == 0)
		{
			timer = maxCount;
			count--;
			recharged = false;
		}
	}

	public void setCount(int count)
	{
		this.count = count;
	}

	public boolean isRecharged()
	{
		return recharged;
	}

	public int getRegenInterval()
	{
		return REGEN_INTERVALS[tier];
	}

	/**
	 * Values below 1 are ignored. A stopped timer restarts and takes one of the added units.
	 */
	public void addCount(int addCount)
	{
		if (addCount < 1)
		{
			return;
		}

		if (timer == 0)
		{
			// Example: timer 0, count 0, addCount 3 gives timer maxCount and count 2, one unit
			// having gone into the restart.
			timer = maxCount;
			this.count += addCount - 1;
		}
		else
		{
			this.count += addCount;
		}
	}

	/**
	 * Integer division. Example: count 23 at tier 0 gives 2.
	 */
	public int getUnits()
	{
		return count / REGEN_INTERVALS[tier];
	}

	public int getLevelCost()
	{
		return LEVEL_COSTS[tier];
	}

	/**
	 * Timer 0 means stopped. It stays stopped until addTime or addCount restarts it.
	 */
	public void tick()
	{
		if (timer == 0)
		{
			return;
		}
		// Example with maxCount 8 and count 1: timer 1 gives count 0, timer 8 and recharged; the
		// next time it reaches 1 with count 0 the timer becomes 0.
		if (timer == 1)
		{
			if (count > 0)
			{
				count--;
				timer = maxCount;
				recharged = true;
			}
			else
			{
				timer = 0;
			}
		}
		else
		{
			timer--;
		}
	}

	/**
	 * Restores the tier's table values, undoing setCount and setMaxCount.
	 */
	public void reset()
	{
		count = CAPACITY_PAIRS[tier][0];
		maxCount = CAPACITY_PAIRS[tier][1];
		timer = maxCount;
		recharged = false;
	}
}
