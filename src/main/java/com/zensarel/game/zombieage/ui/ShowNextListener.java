package com.zensarel.game.zombieage.ui;

import com.zensarel.game.zombieage.gameplay.ZombieStats;
import com.zensarel.game.zombieage.gameplay.GameData;

import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.IEntityModifier;
import org.andengine.util.modifier.IModifier;

/**
 * Runs 3 seconds after show(). A level index of 0 or more shows its reward; otherwise the stage's
 * new zombie is shown, or close() runs when the stage has none.
 */
class ShowNextListener implements IEntityModifier.IEntityModifierListener
{
    final DayInfoPanel panel;

    ShowNextListener(DayInfoPanel panel)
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
        int index = GameData.getInstance().getCurrentLevelIndex();
        if (index > -1)
        {
            panel.showReward(index);
        }
        else
        {
            ZombieStats newZombie = ZombieStats.forUnlockStage(GameData.getInstance().getStage());
            if (newZombie != null)
            {
                panel.showNewZombie(newZombie);
            }
            else
            {
                panel.close();
            }
        }
    }

}
