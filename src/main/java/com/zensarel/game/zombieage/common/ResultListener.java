package com.zensarel.game.zombieage.common;

/**
 * Called with the IntervalUpdateHandler once a result is produced.
 */
public interface ResultListener {
	public void onResult(IntervalUpdateHandler result);
}
