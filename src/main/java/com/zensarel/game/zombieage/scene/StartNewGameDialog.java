/*
 * Wires the main menu's new-game dialog to GameScene. Both answers close the dialog by clearing
 * the main menu's child scene, and both then switch the owner's state.
 */
package com.zensarel.game.zombieage.scene;

/**
 * The new-game dialog of the main menu (state 8): yes starts a new game at the base, no goes
 * back to the menu.
 */
class StartNewGameDialog extends NewGameDialog {
    final GameScene owner;

    StartNewGameDialog(GameScene owner) {
        this.owner = owner;
    }

    /**
     * Game data is reset before the save is posted. The runnable runs later on the UI thread, so
     * it saves the new game.
     */
    public void onYesPressed() {
        // The base class handling runs first, before any game state changes.
        super.onYesPressed();

        owner.gameData.resetProgress();

        owner.activity.runOnUiThread(new SaveGameRunnable(this));
        owner.mainMenu.clearChildScene();

        owner.switchScene(GameScene.STATE_BASE);
    }

    public void onNoPressed() {
        super.onNoPressed();
        owner.mainMenu.clearChildScene();

        owner.switchScene(GameScene.STATE_MAIN_MENU);
    }
}
