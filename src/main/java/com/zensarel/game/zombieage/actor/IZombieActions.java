/*
 * Declares a start hook and an end hook for an action.
 */
package com.zensarel.game.zombieage.actor;

public interface IZombieActions {
	public void startAction();
	public void endAction();
}
