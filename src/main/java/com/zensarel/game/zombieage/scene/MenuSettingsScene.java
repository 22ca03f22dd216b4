/*
 * Settings scene whose close step runs the base close logic first. It then returns to whichever of
 * the base or the main menu opened it, as owner's previousState records.
 */
package com.zensarel.game.zombieage.scene;

/**
 * The settings as the main menu and the base open them; closing goes back to the menu it came
 * from.
 */
class MenuSettingsScene extends SettingsScene {
    final GameScene owner;

    MenuSettingsScene(GameScene owner) {
        this.owner = owner;
    }

    /**
     * If state 9 came before, the base's child scene is closed and state 9 is restored. Otherwise
     * the game returns to the main menu at state 0.
     */
    protected void onClose() {
        super.onClose();

        if (owner.previousState == GameScene.STATE_BASE) {
            owner.baseCampScene.clearChildScene();
            owner.setCurrentState(GameScene.STATE_BASE);
        } else {
            owner.mainMenu.clearChildScene();

            owner.setCurrentState(GameScene.STATE_MAIN_MENU);

            // Only the main-menu path asks for an ad; going back to the base shows none.
            owner.tryShowAd(50);
        }
    }

}
