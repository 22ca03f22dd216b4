package com.zensarel.game.zombieage.ui;

import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.IEntityModifier;
import org.andengine.util.modifier.IModifier;

/**
 * Ends the panel 3 seconds after showNewZombie by calling close(), which also notifies the close
 * listener.
 */
class HideListener implements IEntityModifier.IEntityModifierListener
{
    final DayInfoPanel panel;

    HideListener(DayInfoPanel panel)
    {
        this.panel = panel;
    }

    @Override
    public void onModifierStarted(IModifier<IEntity> pModifier,
            IEntity pItem)
    {
        // Empty
    }

    @Override
    public void onModifierFinished(IModifier<IEntity> pModifier,
            IEntity pItem)
    {
        panel.close();
    }
}
