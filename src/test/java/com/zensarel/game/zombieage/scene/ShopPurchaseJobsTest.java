/*
 * Drives the shop through GameDriver and checks that each kind of purchase moves the live cash and
 * the saved preferences together. Each test starts from base(), opens the shop with openShop, taps
 * a control to raise an offer and accepts it with confirm, then compares GameData's values with
 * what game.prefs() holds. Cash is saved as a hex string under MY_DATA_CASH, which savedCash reads
 * back to compare with Integer.toHexString. A refused buy shows as the offer closing with cash,
 * levels and saved values unchanged. Coin packs are credited only when
 * BillingController.notifyPurchaseStateChanged delivers them.
 */
package com.zensarel.game.zombieage.scene;

import static com.zensarel.game.zombieage.GameDriver.base;
import static com.zensarel.game.zombieage.GameDriver.resumed;
import static com.zensarel.game.zombieage.GameDriver.child;
import static com.zensarel.game.zombieage.scene.ShopJobsTest.confirm;
import static com.zensarel.game.zombieage.scene.ShopJobsTest.gun;
import static com.zensarel.game.zombieage.scene.ShopJobsTest.openShop;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import android.app.AlertDialog;
import android.view.MotionEvent;

import net.robotmedia.billing.BillingController;
import net.robotmedia.billing.model.Transaction;

import com.badlogic.gdx.utils.Array;
import com.zensarel.game.zombieage.GameDriver;
import com.zensarel.game.zombieage.gameplay.GameData;
import com.zensarel.game.zombieage.gameplay.ShopPack;
import com.zensarel.game.zombieage.gameplay.survivor.Survivor;
import com.zensarel.game.zombieage.gameplay.weapon.Weapon;
import com.zensarel.game.zombieage.ui.CountButton;
import com.zensarel.game.zombieage.ui.ItemSlot;
import com.zensarel.game.zombieage.ui.TouchButton;
import com.zensarel.game.zombieage.ui.UpgradePanel;

/** Buying in the shop (JOBS.md E): each purchase takes its price from the cash and is saved. */
@RunWith(RobolectricTestRunner.class)
public class ShopPurchaseJobsTest {

	private static String savedCash(GameDriver game) {
		// Gives an empty string when the key was never written, which no toHexString result
		// equals, so a missing save fails the comparisons.
		return game.prefs().getString("MY_DATA_CASH", "");
	}

	/** The shown slot that offers the extension slot at this position. */
	private static CountButton extension(Array<CountButton> slots, int slot) {
		// Takes the first button that is visible, in alt mode and counting slot; hidden or
		// normal-mode buttons with the same count are skipped.
		for (CountButton button : slots) {
			if (button.isVisible() && button.isAltMode() && button.getCount() == slot) {
				return button;
			}
		}
		// Throwing here names the missing position, so the test fails with a clear message instead
		// of tapping null.
		throw new AssertionError("no extension " + slot);
	}

	@Test
	public void aGunIsBoughtEquippedAndUpgraded() {
		GameDriver game = base();
		ShopScene shop = openShop(game, 6, 5000);
		Weapon smg = GameData.getInstance().getWeaponManager().getGun(1);
		game.tapOn(gun(shop, 1).getMiddleButton());
		confirm(game, shop); // buy, 1100
		assertEquals(1, smg.getLevel());
		assertEquals(smg, GameData.getInstance().getWeaponManager().getEquippedGuns().get(1));
		// A second confirm on the same offer upgrades the gun just bought, so no new tap is
		// needed.
		confirm(game, shop); // upgrade, 2200
		assertEquals(2, smg.getLevel());
		// 5000 less 1100 for the buy and 2200 for the upgrade leaves 1700.
		assertEquals(1700, GameData.getInstance().getCash());
		// For example 1700 is saved as "6a4".
		assertEquals(Integer.toHexString(1700), savedCash(game));
		// Only the first field, the level, is checked here.
		assertTrue(game.prefs().getString("MY_WEAPON_ARRAY_INFO_GUN_1", "").startsWith("2,25,"));
	}

	@Test
	public void anAmmoPackFillsTheGun() {
		GameDriver game = base();
		ShopScene shop = openShop(game, 1, 1000);
		game.tapOn(child(gun(shop, 0), CountButton.class, 2));
		confirm(game, shop); // (level 1 + 1) * 50 / 2
		assertEquals(30, Weapon.PISTOL.getAmmoType().getCount());
		// The pack costs 50, so 950 is left of 1000.
		assertEquals(950, GameData.getInstance().getCash());
		// The first field matches level 1, used in the price, and the last matches the ammo count
		// of 30 asserted above.
		assertEquals("1,8,30", game.prefs().getString("MY_WEAPON_ARRAY_INFO_GUN_0", ""));
		assertEquals(Integer.toHexString(950), savedCash(game));
	}

	@Test
	public void aGunSlotIsBought() {
		GameDriver game = base();
		ShopScene shop = openShop(game, 1, 6000);
		// Buying position 2 is expected to save 3 as the extend count and cost 5000.
		game.tapOn(extension(shop.weaponSlots, 2));
		confirm(game, shop); // GUN_PRICES[2]
		// The offer closes once the buy is done.
		assertFalse(shop.hasChildScene());
		assertEquals(1000, GameData.getInstance().getCash());
		assertEquals("3", game.prefs().getString("MY_WEAPON_ARRAY_EXTEND", ""));
		assertEquals(Integer.toHexString(1000), savedCash(game));
	}

	@Test
	public void anItemSlotIsBought() {
		GameDriver game = base();
		ShopScene shop = openShop(game, 1, 6000);
		// The item slots are on the item tab, so it is opened before the extension is looked up.
		game.tapOn(child(shop, ItemTabButton.class, 0));
		game.tapOn(extension(shop.itemSlots, 2));
		confirm(game, shop); // EXTEND_PRICES[2]
		// The same 5000 price as the gun slot: 6000 less 5000.
		assertEquals(1000, GameData.getInstance().getCash());
		assertEquals("3", game.prefs().getString("MY_ITEMS_ARRAY_EXTEND", ""));
		assertEquals(Integer.toHexString(1000), savedCash(game));
	}

	/**
	 * J35: an item bought is equipped and kept when its offer closes, by the back key or after a
	 * refusal; a brick raises the wall.
	 */
	@Test
	public void anItemIsBoughtAndEquippedAndABrickRaisesTheWall() {
		GameDriver game = base();
		ShopScene shop = openShop(game, 1, 1000);
		game.tapOn(child(shop, ItemTabButton.class, 0));
		// Row 1 of the item list is the molotov; its right button asks to buy one.
		game.tapOn(((UpgradePanel) shop.itemList.getShapeAt(1)).getRightButton());
		confirm(game, shop); // a molotov, 100
		assertEquals(1, GameData.getInstance().getInventory().getItem(1).getProgress());
		// A bought item goes straight into an equip slot, here slot 1 holding item type 1.
		assertEquals(1, GameData.getInstance().getInventory().getEquipSlots().get(1).getItemType());
		assertEquals(1, game.prefs().getInt("MY_ITEMS_ARRAY_QUANTITY_ITEMS1", 0));
		// Back closes the offer, and the molotov is kept.
		game.back();
		assertFalse(shop.hasChildScene());
		game.tapOn(shop.itemSlots.get(1)); // the molotov's quick slot: unequipped, its count goes back to the row
		assertEquals(1, ((UpgradePanel) shop.itemList.getShapeAt(1)).getLeftButton().getCount());
		// Unequipping keeps the bought count: progress stays 1.
		assertEquals(1, GameData.getInstance().getInventory().getItem(1).getProgress());

		// The brick is the last row: drag the list up to it.
		game.touch(MotionEvent.ACTION_DOWN, 580, 440);
		// Six moves, at y = 400, 340, 280, 220, 160 and 100, each after 0.05 s of game time.
		for (int y = 400; y >= 100; y -= 60) {
			game.run(0.05);
			game.touch(MotionEvent.ACTION_MOVE, 580, y);
		}
		game.touch(MotionEvent.ACTION_UP, 580, 100);
		// One second lets the list settle before row 8 is tapped.
		game.run(1);
		game.tapOn(((UpgradePanel) shop.itemList.getShapeAt(8)).getRightButton());
		confirm(game, shop); // a brick, 500
		assertEquals(110, GameData.getInstance().getFenceHealth().getMaxHealth());
		assertEquals(1, game.prefs().getInt("MY_ITEMS_ARRAY_QUANTITY_ITEMS8", 0));
		// 900 after the molotov, less 500 for the brick.
		assertEquals(400, GameData.getInstance().getCash());
		confirm(game, shop); // refused: 400 is short of a second
		assertFalse(shop.hasChildScene());
		// The row still shows one brick, so the refused buy added nothing.
		assertEquals(1, ((UpgradePanel) shop.itemList.getShapeAt(8)).getLeftButton().getCount());
		assertEquals(Integer.toHexString(400), savedCash(game));
	}

	@Test
	public void aCrewMemberIsHiredAndTheContractExtended() {
		GameDriver game = base();
		ShopScene shop = openShop(game, 14, 7000);
		game.tapOn(child(shop, CrewTabButton.class, 0));
		// The same button hires and then extends, so it is kept for the second tap.
		CountButton hire = child(shop.crewList.getShapeAt(0), CountButton.class, 1);
		game.tapOn(hire);
		confirm(game, shop); // Budd, 3000
		assertEquals(Survivor.BUDD, GameData.getInstance().getCrewManager().getEquippedSlots().get(0));
		// A hire gives seven days, and the second buy adds seven more, making 14.
		assertEquals(7, Survivor.BUDD.getEnergy());
		assertEquals("0", game.prefs().getString("MY_CREW_ARRAY_SIGN", ""));
		game.tapOn(hire);
		confirm(game, shop); // seven days more, 3000
		assertEquals(14, Survivor.BUDD.getEnergy());
		// 7000 less two payments of 3000.
		assertEquals(1000, GameData.getInstance().getCash());
		assertEquals(Integer.toHexString(1000), savedCash(game));
	}

	@Test
	public void aShortCashBuysNothing() {
		GameDriver game = base();
		ShopScene shop = openShop(game, 6, 1000);
		game.tapOn(gun(shop, 1).getMiddleButton());
		confirm(game, shop); // the SMG costs 1100
		// 1000 is short of 1100, so the offer closes and nothing is bought.
		assertFalse(shop.hasChildScene());
		game.tapOn(extension(shop.weaponSlots, 2));
		confirm(game, shop); // 5000
		// Level 0, two extend slots, and 1000 both live and saved show that neither refusal took
		// anything.
		assertEquals(0, GameData.getInstance().getWeaponManager().getGun(1).getLevel());
		assertEquals(2, GameData.getInstance().getWeaponManager().getExtendSlots().size);
		assertEquals(1000, GameData.getInstance().getCash());
		assertEquals(Integer.toHexString(1000), savedCash(game));
	}

	/** J40: a coin pack is credited once it is delivered, once only after the player has left and come back. */
	@Test
	public void coinsArriveOnlyWhenThePurchaseIsDelivered() {
		GameDriver left = base();
		// The first session asks for pack 1 and is left before any delivery.
		left.tapOn(child(openShop(left, 1, 100), ScaleButton.class, 1));
		// Back is pressed until the activity finishes, however many overlays are open.
		while (!left.activity.isFinishing()) {
			left.back();
		}
		GameDriver game = resumed(1, 100);
		ShopScene shop = openShop(game, 1, 100);
		game.tapOn(child(shop, ScaleButton.class, 1));
		// The request alone credits nothing: requestPurchase sends nothing, so no answer comes.
		assertEquals(100, GameData.getInstance().getCash());
		// Delivers PURCHASED at once to every registered observer.
		BillingController.notifyPurchaseStateChanged(ShopPack.PACKAGE_IDS[1], Transaction.PurchaseState.PURCHASED);
		// 4500 is 100 plus one credit of 4400; a second credit from the session that was left
		// would give 8900.
		assertEquals(4500, GameData.getInstance().getCash());
		assertEquals(4500, game.prefs().getInt("MY_DATA_CASH", 0));
		// The pack also saves AD_FREE.
		assertTrue(game.prefs().getBoolean("AD_FREE", false));
	}

	@Test
	public void anUnpaidPurchaseShowsThePurchaseFailedDialog() {
		GameDriver game = base();
		ShopScene shop = openShop(game, 1, 100);
		game.tapOn(child(shop, ScaleButton.class, 0));
		// No dialog right after the tap: the failure is reported only when the wait runs out.
		assertEquals(null, ShadowAlertDialog.getLatestAlertDialog());
		// 5.5 s of game time lets the purchase wait expire, since no response ever arrives.
		game.run(5.5);
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(dialog.isShowing());
		assertEquals("Purchase failed", shadowOf(dialog).getTitle().toString());
		// Pressing the positive button and letting the looper idle closes the dialog.
		dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		game.idle();
		assertFalse(dialog.isShowing());
		// The failed purchase leaves both the cash and its save untouched.
		assertEquals(100, GameData.getInstance().getCash());
		assertEquals(Integer.toHexString(100), savedCash(game));
	}
}
