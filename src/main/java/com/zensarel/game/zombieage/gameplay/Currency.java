/*
 * Holds two shared currency instances, each a kind number paired with a mutable amount; CASH and
 * GEM are static, so setAmount on either changes the value every user of it sees.
 */
package com.zensarel.game.zombieage.gameplay;

public class Currency
{
	private int kind;
	private int amount;

	/**
	 * Kind 0 with amount 100 and kind 1 with amount 10; KIND_2 has no preset instance here.
	 */
	public static final Currency CASH = new Currency(0, 100);
	public static final Currency GEM = new Currency(1, 10);

	public static final int KIND_0 = 0;
	public static final int KIND_1 = 1;
	public static final int KIND_2 = 2;

	private Currency(int kind, int amount)
	{
		this.kind = kind;
		this.amount = amount;
	}

	public int getAmount()
	{
		return amount;
	}

	public void setAmount(int amount)
	{
		this.amount = amount;
	}

	public int getKind()
	{
		return kind;
	}
}
