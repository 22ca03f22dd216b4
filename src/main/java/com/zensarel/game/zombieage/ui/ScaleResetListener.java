/*
 * Modifier listener that sets its tile's scale back to 1 when the modifier finishes, so a
 * TappableTile bounce ends at normal size.
 */
package com.zensarel.game.zombieage.ui;

import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.IEntityModifier;
import org.andengine.util.modifier.IModifier;

class ScaleResetListener implements IEntityModifier.IEntityModifierListener
{
    final TappableTile owner;

    ScaleResetListener(TappableTile owner)
    {
        this.owner = owner;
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
        // The bounce ends at 1.3, so without this the tile would stay enlarged.
        owner.setScale(1.0f);
    }
}
