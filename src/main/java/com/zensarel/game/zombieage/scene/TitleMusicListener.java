/*
 * Starts the menu music track when its modifier ends. MainMenuScene.refreshButtons uses it with a
 * 1-second delay, so the music starts one second after the buttons are refreshed.
 */
package com.zensarel.game.zombieage.scene;

import com.zensarel.game.zombieage.audio.SoundPlayer;

import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.IEntityModifier;
import org.andengine.util.modifier.IModifier;

class TitleMusicListener implements IEntityModifier.IEntityModifierListener {
    final MainMenuScene owner;

    TitleMusicListener(MainMenuScene owner) {
        this.owner = owner;
    }

    @Override
    public void onModifierStarted(IModifier<IEntity> modifier, IEntity entity) {
    }

    @Override
    public void onModifierFinished(IModifier<IEntity> modifier, IEntity entity) {
        SoundPlayer.getInstance().playMusic(SoundPlayer.MUSIC_MENU, false);
    }
}
