package com.zensarel.game.zombieage.ui;

import com.zensarel.game.zombieage.gameplay.ZombieStats;
import com.zensarel.game.zombieage.gameplay.GameData;

import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.IEntityModifier;
import org.andengine.util.modifier.IModifier;

/**
 * Runs 3 seconds after showTiles. It shows the crew entry for the current stage, or closes the
 * panel when ZombieStats has none.
 */
class ShowPendingListener implements IEntityModifier.IEntityModifierListener
{
    final ResultPanel panel;

    ShowPendingListener(ResultPanel panel)
    {
        this.panel = panel;
    }

    @Override
    public void onModifierStarted(IModifier<IEntity> pModifier, IEntity pItem)
    {
    }

    @Override
    public void onModifierFinished(IModifier<IEntity> pModifier, IEntity pItem)
    {
        ZombieStats crew = ZombieStats.forUnlockStage(GameData.getInstance().getStage());
        if(crew != null)
        {    
            panel.showEntry(crew);
        }  
        else
        {
            panel.close();
        }
    }
}
