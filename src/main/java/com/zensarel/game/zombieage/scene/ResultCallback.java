/*
 * When the day info panel closes, it sets the game scene's spawner to spawning. It then calls
 * showHelp2 and showHelp4, which both use the scene's settings atlas.
 */
package com.zensarel.game.zombieage.scene;

import com.zensarel.game.zombieage.spawn.ZombieSpawner;
import com.zensarel.game.zombieage.ui.DayInfoPanel;

class ResultCallback implements DayInfoPanel.CloseListener {
    final GameScene owner;

    ResultCallback(GameScene owner) {
        this.owner = owner;
    }

    @Override
    public void onClosed() {
        owner.setSpawnerState(ZombieSpawner.STATE_SPAWNING);
        HelpScene.getInstance().showHelp2(owner, owner.settingAtlas);
        HelpScene.getInstance().showHelp4(owner, owner.settingAtlas);
    }
}
