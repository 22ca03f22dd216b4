package com.zensarel.game.zombieage.common;

/**
 * Called with the DialogResult once a result is produced.
 */
public interface ResultListener {
	public void onResult(DialogResult result);
}
