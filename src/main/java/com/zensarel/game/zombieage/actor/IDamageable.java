package com.zensarel.game.zombieage.actor;

/**
 * ZombieTiledSprite forwards the collected amount as damage to its feeder.
 */
public interface IDamageable {
	public void collect(int zombieDmg);
}
