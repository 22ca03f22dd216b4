/*
 * Ties the generic tap-to-play screen to GameScene. The constructor passes the layout and fade
 * settings through unchanged, and a tap switches the owner to the main-menu state.
 */
package com.zensarel.game.zombieage.scene;

import org.andengine.ui.activity.BaseGameActivity;

/**
 * The title screen the game opens on after its splash (state 10): a tap goes to the main menu.
 */
class TitleScene extends TapToPlayScene {
    final GameScene owner;

    TitleScene(GameScene owner, BaseGameActivity activity, float width, float height,
            float y, boolean fadeIn) {
        super(activity, width, height, y, fadeIn);
        this.owner = owner;
    }

    @Override
    public void onPlayClicked() {
        owner.switchScene(GameScene.STATE_MAIN_MENU);
    }
}
