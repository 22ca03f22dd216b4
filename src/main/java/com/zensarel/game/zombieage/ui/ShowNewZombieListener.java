/*
 * Listens for a DayInfoPanel entity modifier and acts only when the modifier finishes. At that
 * moment it looks up the zombie unlocked at GameData's current stage, so the stage must already be
 * set by then. If it finds one, it hands it to the panel.
 */
package com.zensarel.game.zombieage.ui;

import com.zensarel.game.zombieage.gameplay.ZombieStats;
import com.zensarel.game.zombieage.gameplay.GameData;

import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.IEntityModifier;
import org.andengine.util.modifier.IModifier;

/**
 * Runs 3 seconds after showReward. It shows the new zombie of the current stage, or closes the
 * panel when ZombieStats has none.
 */
class ShowNewZombieListener implements IEntityModifier.IEntityModifierListener
{
    final DayInfoPanel panel;

    ShowNewZombieListener(DayInfoPanel panel)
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
        ZombieStats newZombie = ZombieStats.forUnlockStage(GameData.getInstance().getStage());
        if(newZombie != null)
        {    
            panel.showNewZombie(newZombie);
        }  
        else
        {
            panel.close();
        }
    }
}
