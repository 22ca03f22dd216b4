/*
 * Adds a leap action to the zombie behaviour contract.
 */
package com.zensarel.game.zombieage.actor;

public interface ILeapable extends IZombieBehaviour {
	public void leap();
}
