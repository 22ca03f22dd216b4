package com.zensarel.game.zombieage.scene;

import org.andengine.ui.activity.BaseGameActivity;

class PlayButtonDialog extends ZombieAgeScene {
    final GameScene owner;

    PlayButtonDialog(GameScene owner, BaseGameActivity activity, float x, float height,
            float width, boolean shareable) {
        super(activity, x, height, width, shareable);
        this.owner = owner;
    }

    @Override
    public void onPlayClicked() {
        owner.switchScene(GameScene.STATE_MAIN_MENU);
    }
}
