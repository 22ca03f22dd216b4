package com.zensarel.game.zombieage.scene;

class ShowLoadingRunnable implements Runnable {
    final StartGameAction owner;

    ShowLoadingRunnable(StartGameAction owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.owner.gameData.saveAll();
    }
}
