package com.zensarel.game.zombieage.actor;

/**
 * FenceSprite forwards the amount as damage to its energy.
 */
public interface IDamageable {
	public void damage(int zombieDmg);
}
