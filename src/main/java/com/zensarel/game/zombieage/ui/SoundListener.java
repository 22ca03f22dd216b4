package com.zensarel.game.zombieage.ui;

import com.zensarel.game.zombieage.audio.SoundPlayer;

import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.IEntityModifier;
import org.andengine.util.modifier.IModifier;

/**
 * Fires 1 second after DayInfoPanel.show(), while the stage number is still on screen, and starts
 * music track 1.
 */
class SoundListener implements IEntityModifier.IEntityModifierListener
{
    final DayInfoPanel panel;

    SoundListener(DayInfoPanel panel)
    {
        this.panel = panel;
    }

    @Override
    public void onModifierStarted(IModifier<IEntity> pModifier,
            IEntity pItem)
    {

    }

    @Override
    public void onModifierFinished(IModifier<IEntity> pModifier,
            IEntity pItem)
    {
        SoundPlayer.getInstance().playMusic(SoundPlayer.MUSIC_BATTLE, false);
    }
}
