package com.zensarel.game.zombieage.ui;

import com.zensarel.game.zombieage.gameplay.CrewStats;
import com.zensarel.game.zombieage.gameplay.GameData;

import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.IEntityModifier;
import org.andengine.util.modifier.IModifier;

/**
 * Runs 3 seconds after showTiles. It shows the crew entry for the current stage, or closes the
 * panel when CrewStats has none.
 */
class ShowPendingListener implements IEntityModifier.IEntityModifierListener
{
    final DayInfoPanel panel;

    ShowPendingListener(DayInfoPanel panel)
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
        CrewStats crew = CrewStats.forId(GameData.getInstance().getStage());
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
