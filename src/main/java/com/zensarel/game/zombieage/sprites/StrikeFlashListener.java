/*
 * Runs after the short delay StrikeSprite puts on the explosion. It spawns a pooled effect near
 * the strike point and fades it over two seconds, then FadeOutListener frees it.
 */
package com.zensarel.game.zombieage.sprites;

import com.zensarel.game.zombieage.animation.CollisionSprite;
import com.zensarel.game.zombieage.pool.EffectPool;

import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.AlphaModifier;
import org.andengine.entity.modifier.IEntityModifier;
import org.andengine.util.modifier.IModifier;

class StrikeFlashListener implements IEntityModifier.IEntityModifierListener
{
    final StrikeSprite owner;
    /**
     * The sprite's center, captured when the shot hits.
     */
    private final float fx;
    private final float fy;

    StrikeFlashListener(StrikeSprite owner, float fx, float fy)
    {
        this.owner = owner;
        this.fx = fx;
        this.fy = fy;
    }

    @Override
    public void onModifierStarted(IModifier<IEntity> pModifier, IEntity pItem)
    {
    }

    @Override
    public void onModifierFinished(IModifier<IEntity> pModifier, IEntity pItem)
    {
        CollisionSprite effect = EffectPool.getInstance().obtainEffect();
        // The effect is centered on fx, then moved 15 left and 10 along y; with width 60 and fx
        // 300, x = 300 - 30 - 15 = 255.
        effect.setPosition(fx - effect.getWidth() * 0.5f - 15f, fy + 10f);
        effect.registerEntityModifier(new AlphaModifier(2f, 1.0f, 0.0f, new FadeOutListener(this)));
    }
}
