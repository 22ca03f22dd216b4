/*
 * Runnable that saves all game data through the gameData of its dialog's owner.
 */
package com.zensarel.game.zombieage.scene;

class SaveGameRunnable implements Runnable {
    final StartNewGameDialog owner;

    SaveGameRunnable(StartNewGameDialog owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.owner.gameData.saveAll();
    }
}
