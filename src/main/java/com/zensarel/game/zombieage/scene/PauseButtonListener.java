/*
 * Passes a pause-button press from the life bar to the game scene, which switches to its pause
 * state.
 */
package com.zensarel.game.zombieage.scene;

import com.zensarel.game.zombieage.ui.LifeBar;

class PauseButtonListener implements LifeBar.PauseListener {
    final GameScene owner;

    PauseButtonListener(GameScene owner) {
        this.owner = owner;
    }

    @Override
    public void onPauseButtonClicked() {
        owner.switchScene(GameScene.STATE_PAUSE);
    }
}
