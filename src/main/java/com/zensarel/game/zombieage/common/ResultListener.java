package com.zensarel.game.zombieage.common;

/**
 * Called with the IntervalUpdateHandler each time it fires.
 */
public interface ResultListener {
	public void onResult(IntervalUpdateHandler handler);
}
