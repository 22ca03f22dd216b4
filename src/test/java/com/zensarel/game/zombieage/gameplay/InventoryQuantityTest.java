/*
 * Checks that an item's quantity lives under one preference key, the key name plus the item type.
 * Inventory.load reads a value written straight to that key, and Inventory.save writes a changed
 * value back there.
 */
package com.zensarel.game.zombieage.gameplay;

import static org.junit.Assert.assertEquals;

import com.zensarel.game.zombieage.common.GamePrefs;
import com.zensarel.game.zombieage.gameplay.item.SpecialItem;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class InventoryQuantityTest {

	@Test
	public void quantityIsSavedAndReadBackUnderOneKey() {
		GamePrefs prefs = GamePrefs.init(RuntimeEnvironment.getApplication());
		// The shop (ItemSlot) writes an item's quantity under this key; the inventory reads it back.
		prefs.putInt("MY_ITEMS_ARRAY_QUANTITY_ITEMS" + SpecialItem.MOLOTOV_TYPE, 7, true);
		Inventory inventory = new Inventory();
		inventory.load();
		// The loaded quantity shows up as the item's progress: 7 written, 7 read.
		assertEquals(7, inventory.getItem(SpecialItem.MOLOTOV_TYPE).getProgress());

		inventory.getItem(SpecialItem.MOLOTOV_TYPE).setProgress(3);
		inventory.save(true);
		// The default -1 tells a missing key apart from a stored value. The read must be the 3
		// just saved.
		assertEquals(3, prefs.getInt("MY_ITEMS_ARRAY_QUANTITY_ITEMS" + SpecialItem.MOLOTOV_TYPE, -1));
	}
}
