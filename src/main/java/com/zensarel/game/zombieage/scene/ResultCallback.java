package com.zensarel.game.zombieage.scene;

import com.zensarel.game.zombieage.ui.ResultPanel;

class ResultCallback implements ResultPanel.CloseListener {
    final GameScene owner;

    ResultCallback(GameScene owner) {
        this.owner = owner;
    }

    @Override
    public void onClosed() {
        owner.setSpawnerState(3);
        HelpScene.getInstance().showHelp2(owner, owner.settingAtlas);
        HelpScene.getInstance().showHelp4(owner, owner.settingAtlas);
    }
}
