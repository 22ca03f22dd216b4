/*
 * Entity-modifier listener that plays sound 16 when the modifier it watches finishes and does
 * nothing when it starts; it keeps a reference to the owning PlayerState.
 */
package com.zensarel.game.zombieage.actor;

import com.zensarel.game.zombieage.audio.SoundPlayer;

import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.IEntityModifier;
import org.andengine.util.modifier.IModifier;

class AchievementListener implements IEntityModifier.IEntityModifierListener {
    final PlayerState owner;

    AchievementListener(PlayerState owner) {
        this.owner = owner;
    }

    @Override
    public void onModifierStarted(IModifier<IEntity> pModifier, IEntity pItem) {
    }

    @Override
    public void onModifierFinished(IModifier<IEntity> pModifier, IEntity pItem) {
        SoundPlayer.getInstance().playSound(16);
    }
}
