/*
 * Drives the base's shop from a real base scene: its gun, item and crew lists, the tabs that mark
 * new entries as seen, equipping into slots, the gun preview's idle loop, and back and close.
 * Guns, items and crew are shared singletons, so newGame first resets progress, writes the stage
 * and cash, and saves. openShop then saves again, waits a second and taps the shop button at a
 * fixed position. equipped turns a slot array into a comma list of ids, so in-memory state
 * compares directly with the strings saved when the shop is left.
 */
package com.zensarel.game.zombieage.scene;

import static com.zensarel.game.zombieage.GameDriver.base;
import static com.zensarel.game.zombieage.GameDriver.child;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.HashSet;
import java.util.Set;

import org.andengine.entity.shape.IShape;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import com.badlogic.gdx.utils.Array;
import com.zensarel.game.zombieage.GameDriver;
import com.zensarel.game.zombieage.gameplay.CrewManager;
import com.zensarel.game.zombieage.gameplay.GameData;
import com.zensarel.game.zombieage.gameplay.Inventory;
import com.zensarel.game.zombieage.gameplay.WeaponManager;
import com.zensarel.game.zombieage.gameplay.item.SpecialItem;
import com.zensarel.game.zombieage.gameplay.survivor.Survivor;
import com.zensarel.game.zombieage.gameplay.weapon.Weapon;
import com.zensarel.game.zombieage.ui.CountButton;
import com.zensarel.game.zombieage.ui.CrewCardPanel;
import com.zensarel.game.zombieage.ui.ItemCard;
import com.zensarel.game.zombieage.ui.ItemSlot;
import com.zensarel.game.zombieage.ui.PulseButton;
import com.zensarel.game.zombieage.ui.UpgradePanel;

/** The shop's lists, tabs, equip slots, preview and leaving (JOBS.md E), reached from a new game. */
@RunWith(RobolectricTestRunner.class)
public class ShopJobsTest {

	/**
	 * On the base (reached through New Game), the base's shop button. The guns, items and crew are
	 * shared singletons that outlive a test, so the game starts from a new game's defaults; the day
	 * and cash are those of a saved game.
	 */
	static ShopScene openShop(GameDriver game, int stage, int cash) {
		// The reset and save come before the shop opens, so the shop starts from this day and
		// cash.
		newGame(stage, cash);
		return openShop(game);
	}

	static GameData newGame(int stage, int cash) {
		GameData data = GameData.getInstance();
		// resetProgress comes before setStage and setCash so the reset does not overwrite them.
		// saveAll then stores the result.
		data.resetProgress();
		data.setStage(stage);
		data.setCash(cash);
		data.saveAll();
		return data;
	}

	static ShopScene openShop(GameDriver game) {
		// Saving again stores edits made to GameData after newGame, such as a gun's level. The
		// shop button is tapped one second later, and the state must become STATE_SHOP.
		GameData.getInstance().saveAll();
		game.run(1);
		game.tap(285, 160); // the shop button, 150x120 at (210, 100)
		assertEquals(GameScene.STATE_SHOP, game.state());
		return game.activity.gameScene.baseCampScene.getShopScene();
	}

	/** The confirm panel's main button (buy, upgrade, hire...). */
	static void confirm(GameDriver game, ShopScene shop) {
		assertTrue(shop.hasChildScene());
		// Requires an open child panel, then taps the first CountButton inside its first ItemSlot.
		game.tapOn(child(child(shop.getChildScene(), ItemSlot.class, 0), CountButton.class, 0));
	}

	static ItemCard gun(ShopScene shop, int id) {
		// In these tests a card's position in the weapon list equals the gun's type.
		return (ItemCard) shop.weaponList.getShapeAt(id);
	}

	@Test
	public void theListsShowGunsItemsAndCrewFromGameData() {
		GameDriver game = base();
		ShopScene shop = openShop(game, 6, 0);
		// On day 6 all eight guns are listed, and gun 0 is in slot 0 with its checkmark shown. The
		// first item panel's count of 2 comes from the new game's two dynamites.
		assertEquals(8, shop.weaponList.getCount());
		assertFalse(gun(shop, 1).isLocked()); // SMG unlocks on day 6
		assertTrue(gun(shop, 2).isLocked());
		assertEquals(Integer.valueOf(0), shop.weaponEquipped.get(0));
		assertTrue(((CrewCardPanel) shop.crewList.getShapeAt(0)).isLocked()); // Budd comes on day 14
		assertTrue(gun(shop, 0).getLeftButton().getCheckmark().isVisible());
		assertEquals(2, ((UpgradePanel) shop.itemList.getShapeAt(0)).getLeftButton().getCount());
	}

	@Test
	public void leavingTheGunTabMarksNewGunsSeenAndLeavingTheCrewTabMarksNewCrew() {
		GameDriver game = base();
		ShopScene shop = openShop(game, 14, 0); // it opens on the gun tab
		GameData data = GameData.getInstance();
		assertTrue(data.getWeaponManager().getGun(1).canUnlockByRank());
		// Leaving the gun tab (here, by tapping the crew tab) marks gun 1 unlocked. Leaving the
		// crew tab in turn marks crew 0.
		game.tapOn(child(shop, CrewTabButton.class, 0));
		assertEquals(1, data.getWeaponManager().getGun(1).getUnlocked());
		assertTrue(data.getCrewManager().getCrew(0).canUnlock());
		game.tapOn(child(shop, GunTabButton.class, 0));
		assertEquals(1, data.getCrewManager().getCrew(0).getUnlocked());
		// Back saves both seen lists to preferences.
		game.back();
		assertEquals("1,1,1,0,0,0,0,0", game.prefs().getString("MY_WEAPON_ARRAY_CHECKED", ""));
		assertEquals("1,0,0,0,0", game.prefs().getString("MY_CREW_IS_CHECKED", ""));
	}

	@Test
	public void theGunPreviewKeepsIdling() {
		GameDriver game = base();
		ShopScene shop = openShop(game, 1, 0);
		IShape body = shop.gunPreview.findPart("mc_body");
		game.run(2);
		Set<Float> heights = new HashSet<Float>();
		// Samples start after a 2 s settle and are taken 0.05 s apart. Exactly two distinct y
		// values for the body show that it keeps moving between two positions.
		for (int i = 0; i < 10; i++) {
			game.run(0.05);
			heights.add(body.getY());
		}
		assertEquals(2, heights.size());
	}

	private static String equipped(Array<?> slots) {
		StringBuilder ids = new StringBuilder();
		for (Object slot : slots) {
			ids.append(ids.length() > 0 ? "," : "");
			// A null slot gives -1. A Weapon gives its type and a SpecialItem its item type;
			// anything else is cast to Survivor and gives its character id. For example, gun 0 in
			// slot 0 and gun 1 in slot 1 gives "0,1,-1,-1".
			ids.append(slot == null ? -1 : slot instanceof Weapon ? ((Weapon) slot).getType()
					: slot instanceof SpecialItem ? ((SpecialItem) slot).getItemType() : ((Survivor) slot).getCharacterId());
		}
		return ids.toString();
	}

	@Test
	public void gunsAreEquippedAndUnequippedKeepingTwo() {
		GameDriver game = base();
		// Gun 1's level is set after newGame but before openShop, whose saveAll stores it.
		newGame(6, 0).getWeaponManager().getGun(1).setLevel(1); // a saved game owning the SMG
		ShopScene shop = openShop(game);
		WeaponManager guns = GameData.getInstance().getWeaponManager();
		game.tapOn(gun(shop, 1).getLeftButton()); // equip the SMG
		assertEquals("0,1,-1,-1", equipped(guns.getEquippedGuns()));
		game.tapOn(shop.weaponSlots.get(0)); // unequip the pistol from its slot
		assertEquals("-1,1,-1,-1", equipped(guns.getEquippedGuns()));
		// The only gun left equipped cannot be removed, so the slots stay as they were.
		game.tapOn(gun(shop, 1).getLeftButton()); // the last gun stays
		assertEquals("-1,1,-1,-1", equipped(guns.getEquippedGuns()));
		// The pistol goes back into the empty slot 0 rather than into a later empty slot.
		game.tapOn(gun(shop, 0).getLeftButton()); // the pistol back into the hole
		assertEquals("0,1,-1,-1", equipped(guns.getEquippedGuns()));
		game.releaseOn(shop.weaponSlots.get(0), 400, 5); // went down off the pistol's slot: no tap
		assertEquals("0,1,-1,-1", equipped(guns.getEquippedGuns()));
		// Leaving with back stores the slots exactly as they were left in memory.
		game.back();
		assertEquals("0,1,-1,-1", game.prefs().getString("MY_WEAPON_ARRAY_EQUIPED", ""));
	}

	@Test
	public void itemsAreEquippedAndUnequippedInTheQuickSlots() {
		GameDriver game = base();
		ShopScene shop = openShop(game, 1, 0);
		Inventory items = GameData.getInstance().getInventory();
		game.tapOn(child(shop, ItemTabButton.class, 0));
		UpgradePanel dynamite = (UpgradePanel) shop.itemList.getShapeAt(0);
		game.tapOn(dynamite.getLeftButton()); // unequip
		assertEquals("-1,-1,-1,-1", equipped(items.getEquipSlots()));
		// Equipping again keeps the count at 2, and removing from the quick slot keeps it too, so
		// neither uses an item.
		game.tapOn(dynamite.getLeftButton()); // equip again, with its 2
		assertEquals("0,-1,-1,-1", equipped(items.getEquipSlots()));
		assertEquals(2, items.getItem(0).getProgress());
		game.tapOn(shop.itemSlots.get(0)); // unequip from the quick slot
		assertEquals("-1,-1,-1,-1", equipped(items.getEquipSlots()));
		assertEquals(2, items.getItem(0).getProgress());
		game.back(); // saved on leaving the shop
		// The next launch loads the quick slots as they were left, empty.
		assertEquals("-1,-1,-1,-1", equipped(GameDriver.menu().activity.gameManager.getInventory().getEquipSlots()));
	}

	@Test
	public void hiredCrewIsPlacedAndRemoved() {
		GameDriver game = base();
		// addSign(0) marks Budd as hired in the saved day-14 game before the shop opens.
		newGame(14, 0).getCrewManager().addSign(0); // a saved game that hired Budd
		ShopScene shop = openShop(game);
		CrewManager crew = GameData.getInstance().getCrewManager();
		game.tapOn(child(shop, CrewTabButton.class, 0));
		// The first CountButton on the first crew card places Budd in crew slot 0. Tapping that
		// slot removes him, and tapping the card again puts him back.
		CountButton head = child(shop.crewList.getShapeAt(0), CountButton.class, 0);
		game.tapOn(head);
		assertEquals("0,-1", equipped(crew.getEquippedSlots()));
		game.tapOn(shop.crewSlots.get(0));
		assertEquals("-1,-1", equipped(crew.getEquippedSlots()));
		game.tapOn(head);
		assertEquals("0,-1", equipped(crew.getEquippedSlots()));
		game.back();
		assertEquals("0,-1", game.prefs().getString("MY_CREW_ARRAY_IN_USED", ""));
	}

	@Test
	public void backClosesTheOfferThenSavesAndLeaves() {
		GameDriver game = base();
		ShopScene shop = openShop(game, 1, 0);
		game.tapOn(child(shop, ItemTabButton.class, 0));
		game.tapOn(shop.itemSlots.get(0)); // unequip the dynamite
		// The second item panel's right button opens an offer as the shop's child. The first back
		// only closes it, so the stored item slots still hold the dynamite.
		game.tapOn(((UpgradePanel) shop.itemList.getShapeAt(1)).getRightButton());
		game.back();
		assertFalse(shop.hasChildScene());
		assertEquals(GameScene.STATE_SHOP, game.state());
		assertEquals("0,-1,-1,-1", game.prefs().getString("MY_ITEMS_ARRAY_EQUIPED", ""));
		// The close button saves the emptied slots and returns to the base.
		game.tapOn(child(shop, PulseButton.class, 0)); // close
		assertEquals(GameScene.STATE_BASE, game.state());
		assertEquals("-1,-1,-1,-1", game.prefs().getString("MY_ITEMS_ARRAY_EQUIPED", ""));
	}
}
