/*
 * Defines a fixed set of four purchasable packs, each with an id, title, coin count and two price
 * fields. It extends Goal but always reports target 0, step 0 and never finished. PACKAGE_IDS has
 * four entries, the same count as PACKS.
 */
package com.zensarel.game.zombieage.gameplay;

import android.util.FloatMath;

public class ShopPack extends Goal
{
	public static final String[] PACKAGE_IDS = new String[] {
			"com.divmob.zombieage2.smallestpack",
			"com.divmob.zombieage2.smallpack",
			"com.divmob.zombieage2.mediumpack",
			"com.divmob.zombieage2.bigpack"};

	public static final ShopPack[] PACKS = new ShopPack[] {
			new ShopPack(0, "Smallest Pack", 2000, 0.99f, 0.99f),
			new ShopPack(1, "Small Pack", 4400, 1.99f, 1.99f),
			new ShopPack(2, "Medium Pack", 12000, 4.99f, 4.99f),
			new ShopPack(3, "Big Pack", 26000, 9.99f, 9.99f) };

	private int id;

	private String title;

	private int coins;

	private float price;
	private float priceValue;

	public static final int PACK_0 = 0;
	public static final int PACK_1 = 1;
	public static final int PACK_2 = 2;
	public static final int PACK_3 = 3;

	public static final int[] BONUS_AMOUNTS = new int[] {
		0, 10, 20, 30, 40, 50
	};

	private ShopPack(int id, String title, int coins, float price, float priceValue)
	{
		super(false);
		this.id = id;
		this.title = title;
		this.coins = coins;

		this.price = price;
		this.priceValue = priceValue;
	}

	@Override
	public int getTarget()
	{
		// With target 0, isReached holds for any progress at or above zero, and getRemaining
		// returns 0 because packs are not repeatable.
		return 0;
	}

	@Override
	public boolean isFinished()
	{
		return false;
	}

	@Override
	public int getStep()
	{
		return 0;
	}

	public int getId()
	{
		return id;
	}

	public String getTitle()
	{
		return title;
	}

	public int getCoins()
	{
		return coins;
	}

	/**
	 * Returns priceValue, not price.
	 */
	public float getPrice()
	{
		return priceValue;
	}

	/**
	 * floor((priceValue - price) / price): price 1 with value 1.5 gives 0, with value 2 gives 1.
	 * The four packs pass equal prices, so each gives 0.
	 */
	public int getBonusPercent()
	{
		if (price != 0)
		{
			return (int) FloatMath.floor((priceValue - price) / price);
		}
		return 0;
	}
}
