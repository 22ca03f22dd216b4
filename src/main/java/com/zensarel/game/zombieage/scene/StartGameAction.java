package com.zensarel.game.zombieage.scene;

class StartGameAction extends NewGameDialog {
    final GameScene owner;

    StartGameAction(GameScene owner) {
        this.owner = owner;
    }

    /**
     * Game data is reset before the UI refresh is posted. The runnable runs later on the UI
     * thread, so it sees the new game.
     */
    public void onYesPressed() {
        super.onYesPressed();

        owner.gameData.resetProgress();

        owner.activity.runOnUiThread(new ShowLoadingRunnable(this));
        owner.mainMenu.clearChildScene();

        owner.switchScene(GameScene.STATE_BASE);
    }

    public void onNoPressed() {
        super.onNoPressed();
        owner.mainMenu.clearChildScene();

        owner.switchScene(GameScene.STATE_MAIN_MENU);
    }
}
