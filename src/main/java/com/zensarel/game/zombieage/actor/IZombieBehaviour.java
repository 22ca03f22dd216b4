/*
 * Declares what the game can do to a zombie and ask of it: several ways to deal damage (with
 * impact point, knockback push, stun time or burn values), death with or without effects and
 * reduced loot, removal, explosion, hop, and its left, bottom and centre coordinates.
 */
package com.zensarel.game.zombieage.actor;

import com.zensarel.game.zombieage.common.Point;

public interface IZombieBehaviour {
    
    int takeDamage(int damage, Point impactPoint, float angle, boolean knockback,
            boolean reducedLoot);
    
    boolean hitWithImpact(int damage, float distX, float distY, float push);
    
    boolean stunHit(int damage, float stunTime);
    
    /**
     * ZombieEnemy returns true when dead and stores burnTime and burnDamage as the burn duration
     * and burn damage.
     */
    boolean applyHit(int damage, float burnTime, int burnDamage);
    
    void die(boolean knockback, boolean reducedLoot);
    
    void vanish();
    
    void dieWithEffects(boolean knockback, boolean reducedLoot);
    
    void explode(float distX, float distY, float push);
    
    void hop();
    
    float getLeft();
    
    float getBottom();
    
    float getCenterX();
    
    float getCenterY();
}
