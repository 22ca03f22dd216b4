/*
 * An abstract pair of getters for a minimum and a maximum int value.
 */
package com.zensarel.game.zombieage.gameplay;

public abstract class ValueRange
{
	public abstract int getMinValue();

	public abstract int getMaxValue();
}
