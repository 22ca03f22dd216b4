/*
 * Shows the inventory's equipped special items as SlotButtons lined up along the bottom-right of
 * the screen. Views are registered one per item type with addItemView, which takes over their fire
 * listener and forwards fires to the listener that view had. refresh hides every view, then shows
 * and positions those whose type is equipped.
 */
package com.zensarel.game.zombieage.ui;

import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.IdentityMap;
import com.zensarel.game.zombieage.ZombieAgeActivity;
import com.zensarel.game.zombieage.gameplay.Inventory;
import com.zensarel.game.zombieage.gameplay.item.SpecialItem;

import java.util.Iterator;

import org.andengine.entity.Entity;

public class ItemGrid extends Entity implements SlotButton.SlotFiredListener
{
    private Inventory dataSource;
    /**
     * Keyed by item type; every equipped item's type must have a view, or refresh gets null back.
     */
    private IdentityMap<Integer, SlotButton> itemViews;
    /**
     * The listener the views had before addItemView took them over (GameScene gives them the
     * activity); their fires are passed on to it.
     */
    private SlotButton.SlotFiredListener fireListener;

    public ItemGrid(Inventory dataSource)
    {
        this.dataSource = dataSource;
        this.itemViews = new IdentityMap<Integer, SlotButton>();
    }

    /**
     * Hiding every view first means items that are no longer equipped drop out of view.
     */
    public void refresh()
    {
        Iterator<Integer> viewsIter = itemViews.keys();
        
        while (viewsIter.hasNext())
        {
            Integer id = viewsIter.next();
            itemViews.get(id).setVisible(false);
        }
        
        Array<SpecialItem> equippedItems = dataSource.getEquippedItems();
        
        // lay the equipped items out right-aligned along the bottom edge
        int count = equippedItems.size;
        for (int i = 0; i < count; i++)
        {
            SpecialItem item = equippedItems.get(i);
            SlotButton button = itemViews.get(item.getItemType());
            // Right-aligns slots 83 pixels apart; with 3 items on an 800-wide screen the x values
            // are 550, 633 and 716.
            button.setPosition(ZombieAgeActivity.screenWidth - 1 - (count - i) * 83, ZombieAgeActivity.screenHeight - 83);
            button.setUnit(item);
            button.setVisible(true);
        }
    }

    public void addItemView(SlotButton view, int type)
    {
        itemViews.put(type, view);
        view.attachTo(this);
        // Each call overwrites this field, so the listener of the last view added receives fires
        // from all views.
        fireListener = view.listener;
        view.setSlotFiredListener(this);
    }

    @Override
    public void onUnitFired(SpecialItem pItem)
    {
        // Needs at least one addItemView call first; before that fireListener is null.
        fireListener.onUnitFired(pItem);
    }
}
