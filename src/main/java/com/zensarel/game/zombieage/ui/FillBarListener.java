/*
 * Listener handed to FillBar's fade modifier; when the fade ends it calls owner.setVisible(false),
 * which hides both bar sprites and stops their updates.
 */
package com.zensarel.game.zombieage.ui;

import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.IEntityModifier;
import org.andengine.util.modifier.IModifier;

class FillBarListener implements IEntityModifier.IEntityModifierListener
{
    final FillBar owner;

    FillBarListener(final FillBar owner)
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
        // The hidden call clears no modifiers, so the bar stays hidden until setVisible(true) is
        // called again.
        owner.setVisible(false);
    }
}
