/*
 * Entity-modifier listener that, once its modifier finishes, marks the SwatHelicopter active and
 * starts its shake with the value 0.7; its start callback does nothing.
 */
package com.zensarel.game.zombieage.sprites;

import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.IEntityModifier;
import org.andengine.util.modifier.IModifier;

class ShakeOnEndListener implements IEntityModifier.IEntityModifierListener
{
    final SwatHelicopter owner;

    ShakeOnEndListener(SwatHelicopter helicopter)
    {
        owner = helicopter;
    }

    @Override
    public void onModifierStarted(IModifier<IEntity> pModifier, IEntity pItem)
    {

    }

    @Override
    public void onModifierFinished(IModifier<IEntity> pModifier, IEntity pItem)
    {
        owner.active = true;
        owner.startShake(.7f);
    }

}
