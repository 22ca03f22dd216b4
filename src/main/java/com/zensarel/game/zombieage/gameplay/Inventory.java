/*
 * Tracks the nine special items by type id, using each item's Goal progress as its quantity, and
 * up to four equipped slots. extendedSlots lists slot indices that findFreeSlot skips; the
 * constructor and reset both start with slots 2 and 3 in it. save writes the equipped slots as a
 * comma list, the nine quantities and the extended list to GamePrefs, committing only when asked.
 * load reads them back in the same form and then unequips any item whose quantity is zero.
 */
package com.zensarel.game.zombieage.gameplay;

import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.IdentityMap;
import com.zensarel.game.zombieage.common.GamePrefs;
import com.zensarel.game.zombieage.gameplay.item.SpecialItem;

import java.util.Iterator;

public class Inventory
{
	/**
	 * Four entries, where null means an empty slot.
	 */
	private SpecialItem[] equippedSlots;

	/**
	 * IdentityMap compares keys with ==; autoboxed ids from -128 to 127 come from the Integer
	 * cache, which is why get with a small int id finds its entry.
	 */
	private IdentityMap<Integer, SpecialItem> itemsById;

	/**
	 * Upper bound for equipItem and unequipSlot; it is set only here and matches the array length.
	 */
	private int slotCount;

	public static final String ITEMS_KEY_PREFIX = "MY_ITEMS_";
	public static final String EQUIPPED_KEY = "ARRAY_EQUIPED";
	public static final String EXTEND_KEY = "ARRAY_EXTEND";
	public static final String QUANTITY_KEY = "ARRAY_QUANTITY_ITEMS";

	public static final int[] EXTEND_PRICES = { 500, 1000, 5000, 10000 };

	/**
	 * getExtendedSlots sorts this array in place.
	 */
	private Array<Integer> extendedSlots;

	public Inventory()
	{
		equippedSlots = new SpecialItem[4];

		slotCount = 4; // default

		itemsById = new IdentityMap<>();

		extendedSlots = new Array<>();

		// save and load look up ids 0 through 8 directly, so these registrations have to cover
		// each of those types, or those lookups return null and throw.
		registerItem(SpecialItem.DYNAMITE);
		registerItem(SpecialItem.MOLOTOV);
		registerItem(SpecialItem.SMOKE_GRENADE);
		registerItem(SpecialItem.POWER_UP);
		registerItem(SpecialItem.HAMMER);
		registerItem(SpecialItem.IRON_BULLET);
		registerItem(SpecialItem.BRICK);
		registerItem(SpecialItem.BAZOOKA);
		registerItem(SpecialItem.HELICOPTER);

		// A fresh inventory starts with two of this item, equipped in slot 0.
		itemsById.get(SpecialItem.DYNAMITE_TYPE).setProgress(2);

		equipItem(SpecialItem.DYNAMITE_TYPE, 0);

		// Added as 3 then 2; getExtendedSlots sorts them to [2, 3].
		addExtendedSlot(3);
		addExtendedSlot(2);
	}

	private void registerItem(SpecialItem item)
	{
		itemsById.put(item.getItemType(), item);
	}

	/**
	 * Skips empty slots, so positions are lost; getEquipSlots keeps the nulls.
	 */
	public Array<SpecialItem> getEquippedItems()
	{
		Array<SpecialItem> items = new Array<SpecialItem>();
		for (int i = 0; i < equippedSlots.length; i++)
		{
			if (equippedSlots[i] == null)
			{
				continue;
			}
			items.add(equippedSlots[i]);
		}

		return items;
	}

	public SpecialItem getItem(int id)
	{
		return itemsById.get(id);
	}

	public void equipItem(int itemId, int slot)
	{
		// An out-of-range slot is ignored without error; an unknown id stores null, which empties
		// the slot.
		if (slot < 0 || slot > slotCount - 1)
		{
			return;
		}
		equippedSlots[slot] = itemsById.get(itemId);
	}

	public void save(boolean commit)
	{
		// Item type t in slot 0 with the other slots empty is written as "t,-1,-1,-1".
		StringBuilder builder = new StringBuilder();
		for (int i = 0; i < equippedSlots.length; i++)
		{
			if(equippedSlots[i] != null)
			{
				builder.append(equippedSlots[i].getItemType());
			}
			else
			{
				builder.append("-1");
			}
			if (i < equippedSlots.length - 1)
			{
				builder.append(",");
			}
		}

		GamePrefs.getInstance().putString(ITEMS_KEY_PREFIX + EQUIPPED_KEY, builder.toString(), false);

		// Quantities go under one key per id, for example "MY_ITEMS_ARRAY_QUANTITY_ITEMS" + 3.
		for (int i = 0; i < 9; i++)
		{
			GamePrefs.getInstance().putInt(ITEMS_KEY_PREFIX + QUANTITY_KEY + i, itemsById.get(i).getProgress(), false);
		}

		GamePrefs.getInstance().putIntList(ITEMS_KEY_PREFIX + EXTEND_KEY, extendedSlots, false);

		// Committing is left to the caller when commit is false, as saveAll does.
		if (commit)
		{
			GamePrefs.getInstance().commit();
		}
	}

	public Array<SpecialItem> getEquipSlots()
	{
		Array<SpecialItem> slots = new Array<SpecialItem>();
		for (int i = 0; i < equippedSlots.length; i++)
		{
			slots.add(equippedSlots[i]);
		}
		return slots;
	}

	/**
	 * contains with identity true compares with ==, which matches here for the cached small slot
	 * indices, so no index is added twice.
	 */
	public void addExtendedSlot(int index)
	{
		if (!extendedSlots.contains(index, true))
		{
			extendedSlots.add(index);
		}
	}

	/**
	 * Returns the live array, so a caller that changes it changes the inventory.
	 */
	public Array<Integer> getExtendedSlots()
	{
		extendedSlots.sort();
		return extendedSlots;
	}

	public void unequipSlot(int slotIndex)
	{
		if (slotIndex < 0 || slotIndex > slotCount - 1)
		{
			return;
		}
		equippedSlots[slotIndex] = null;
	}

	/**
	 * Returns the first empty slot that is not extended, or -1. With the defaults, slot 0 is
	 * filled and slots 2 and 3 are extended, so it returns 1.
	 */
	public int findFreeSlot()
	{
		int index = -1;

		for (int i = 0; i < equippedSlots.length; i++)
		{
			if (equippedSlots[i] == null && !extendedSlots.contains(i, true))
			{
				index = i;
				break;
			}
		}
		return index;
	}

	/**
	 * Clears every array entry without checking slotCount.
	 */
	public void clearEquipped()
	{
		for (int i = 0; i < equippedSlots.length; i++)
		{
			equippedSlots[i] = null;
		}
	}

	public void load()
	{
		// Where nothing is saved yet (a first start), item 0 keeps its default of two.
		itemsById.get(0).setProgress(GamePrefs.getInstance().getInt(ITEMS_KEY_PREFIX + QUANTITY_KEY + 0, itemsById.get(0).getProgress()));
		itemsById.get(1).setProgress(GamePrefs.getInstance().getInt(ITEMS_KEY_PREFIX + QUANTITY_KEY + 1, 0));
		itemsById.get(2).setProgress(GamePrefs.getInstance().getInt(ITEMS_KEY_PREFIX + QUANTITY_KEY + 2, 0));
		itemsById.get(3).setProgress(GamePrefs.getInstance().getInt(ITEMS_KEY_PREFIX + QUANTITY_KEY + 3, 0));
		itemsById.get(4).setProgress(GamePrefs.getInstance().getInt(ITEMS_KEY_PREFIX + QUANTITY_KEY + 4, 0));
		itemsById.get(5).setProgress(GamePrefs.getInstance().getInt(ITEMS_KEY_PREFIX + QUANTITY_KEY + 5, 0));
		itemsById.get(8).setProgress(GamePrefs.getInstance().getInt(ITEMS_KEY_PREFIX + QUANTITY_KEY + 8, 0));
		itemsById.get(6).setProgress(GamePrefs.getInstance().getInt(ITEMS_KEY_PREFIX + QUANTITY_KEY + 6, 0));
		itemsById.get(7).setProgress(GamePrefs.getInstance().getInt(ITEMS_KEY_PREFIX + QUANTITY_KEY + 7, 0));

		// Slots missing from the saved list keep their current item, and slots saved empty are
		// emptied. Entries at index slotCount or above are dropped by equipItem.
		Array<Integer> slots = GamePrefs.getInstance().getIntList(ITEMS_KEY_PREFIX + EQUIPPED_KEY);
		for (int i = 0; i < slots.size; i++)
		{
			// -1 is the empty-slot marker that save writes.
			if (slots.get(i) == -1)
			{
				unequipSlot(i);
				continue;
			}
			equipItem(slots.get(i), i);
		}

		// A saved list replaces the constructor defaults; with none saved yet, the defaults stay.
		if (GamePrefs.getInstance().getString(ITEMS_KEY_PREFIX + EXTEND_KEY, null) != null)
			this.extendedSlots = GamePrefs.getInstance().getIntList(ITEMS_KEY_PREFIX + EXTEND_KEY);
		
		// Runs after the quantities are loaded, so it sees the stored counts.
		removeEmptySlots();
	}

	/**
	 * Zeroes every quantity, empties the slots and applies the constructor defaults again.
	 * extendedSlots is not cleared, so entries other than 2 and 3 remain.
	 */
	public void reset()
	{
		Iterator<Integer> itemIds = itemsById.keys();
		while (itemIds.hasNext())
		{
			int id = itemIds.next();
			itemsById.get(id).setProgress(0);
		}

		clearEquipped();

		itemsById.get(SpecialItem.DYNAMITE_TYPE).setProgress(2);

		equipItem(SpecialItem.DYNAMITE_TYPE, 0);

		addExtendedSlot(3);
		addExtendedSlot(2);
	}

	/**
	 * The item stays registered; only its slot is emptied.
	 */
	public void removeEmptySlots()
	{
		// Unequip items whose quantity has run out
		for (int i = 0; i < equippedSlots.length; i++)
		{
			if (equippedSlots[i] != null && equippedSlots[i].getProgress() == 0)
			{
				equippedSlots[i] = null;
			}
		}
	}
}
