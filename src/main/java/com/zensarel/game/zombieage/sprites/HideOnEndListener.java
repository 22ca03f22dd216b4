/*
 * Entity-modifier listener that hides the given SwatHelicopter once the modifier it is registered
 * with finishes; its start callback does nothing.
 */
package com.zensarel.game.zombieage.sprites;

import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.IEntityModifier;
import org.andengine.util.modifier.IModifier;

class HideOnEndListener implements IEntityModifier.IEntityModifierListener
{
    final SwatHelicopter owner;

    HideOnEndListener(SwatHelicopter helicopter)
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
        owner.setVisible(false);
    }
}
