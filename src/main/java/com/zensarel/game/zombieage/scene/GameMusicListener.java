/*
 * When the modifier it listens to ends, it asks SoundPlayer to play the menu music track with
 * false as the second argument. The owner scene is kept but not used here.
 */
package com.zensarel.game.zombieage.scene;

import com.zensarel.game.zombieage.audio.SoundPlayer;

import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.IEntityModifier;
import org.andengine.util.modifier.IModifier;

class GameMusicListener implements IEntityModifier.IEntityModifierListener {
    final GameScene owner;

    GameMusicListener(GameScene owner) {
        this.owner = owner;
    }

    public void onModifierStarted(IModifier<IEntity> modifier, IEntity entity) {
    }

    public void onModifierFinished(IModifier<IEntity> modifier, IEntity entity) {
        SoundPlayer.getInstance().playMusic(SoundPlayer.MUSIC_MENU, false);
    }
}
