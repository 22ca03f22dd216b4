/*
 * Frees a strike effect back to the effect pool when its fade-out modifier finishes, ending the
 * chain that StrikeFlashListener starts.
 */
package com.zensarel.game.zombieage.sprites;

import com.zensarel.game.zombieage.animation.CollisionSprite;
import com.zensarel.game.zombieage.pool.EffectPool;

import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.IEntityModifier;
import org.andengine.util.modifier.IModifier;

class FadeOutListener implements IEntityModifier.IEntityModifierListener
{
    final StrikeFlashListener owner;

    FadeOutListener(StrikeFlashListener owner)
    {
        this.owner = owner;
    }

    @Override
    public void onModifierStarted(IModifier<IEntity> pModifier, IEntity pItem)
    {
    }

    @Override
    public void onModifierFinished(IModifier<IEntity> pModifier, IEntity pItem)
    {
        // pItem is the entity the modifier ran on, so it must be a CollisionSprite obtained from
        // the effect pool.
        EffectPool.getInstance().freeEffect((CollisionSprite) pItem);
    }

}
