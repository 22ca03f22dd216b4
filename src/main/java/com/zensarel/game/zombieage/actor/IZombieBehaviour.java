package com.zensarel.game.zombieage.actor;

import com.zensarel.game.zombieage.common.Point;

/**
 * Hit and death operations shared by zombie actors.
 */
public interface IZombieBehaviour {
    
    int takeDamage(int damage, Point impactPoint, float impactForce, boolean isHeadshot,
            boolean playHitSound);
    
    boolean hitWithImpact(int damage, float dmgRatio, float radius, float impactForce);
    
    boolean stunHit(int damage, float radius);
    
    /**
     * ZombieEnemy returns true when dead and stores speed and burn as the burn duration and burn
     * damage.
     */
    boolean applyHit(int damage, float speed, int burn);
    
    void die(boolean screenShake, boolean playSound);
    
    void vanish();
    
    void dieWithEffects(boolean explode, boolean screenShake);
    
    void explode(float centerX, float centerY, float impactForce);
    
    void hop();
    
    float getLeft();
    
    float getBottom();
    
    float getCenterX();
    
    float getCenterY();
}
