/*
 * Slot button for one item in the shop's quick-slot grid; its count label shows the item's
 * progress. A tap hands that count back to the item's list row and inventory. It then unequips the
 * position in both Inventory and owner.itemEquipped and rebuilds the whole 2x2 grid as
 * ShopScene.layoutItemSlots does. The alternate click opens the confirm panel for a bag extension
 * priced by the count.
 */
package com.zensarel.game.zombieage.scene;

import com.zensarel.game.zombieage.gameplay.GameData;
import com.zensarel.game.zombieage.gameplay.Inventory;
import com.zensarel.game.zombieage.ui.CountButton;
import com.zensarel.game.zombieage.ui.UpgradePanel;
import org.andengine.opengl.font.IFont;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.texture.region.ITiledTextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

/**
 * The quick-slot button for equipped item itemId. A tap unequips the item, and an alternate click
 * asks to buy a bag extension.
 */
class QuickSlotButton extends CountButton {
	final ShopScene owner;
	private final int itemId;

	/**
	 * itemId is both the list row index and this button's index in owner.itemSlots, which the
	 * layout relies on when it picks itemSlots.get(itemEquipped.get(i)).
	 */
	QuickSlotButton(ShopScene holder, ITiledTextureRegion tex, ITextureRegion bg, IFont font, VertexBufferObjectManager vbo, int itemId) {
		super(tex, bg, font, vbo);
		owner = holder;
		this.itemId = itemId;
	}

	@Override
	protected void onAltClick() {
		super.onAltClick();

		// The price is EXTEND_PRICES[getCount()], so the count must be a valid index into that
		// array.
		owner.showConfirm(null, ShopScene.shopLibrary.get("t_itembagextend.png"), 1, true, false, Inventory.EXTEND_PRICES[getCount()], getCount());
	}

	@Override
	protected void onTap() {
		super.onTap();
		// The list row is looked up by itemId, so list order must match item ids.
		UpgradePanel item = (UpgradePanel) owner.itemList.getShapeAt(itemId);
		// false unticks the row, and the slot's count goes back onto it.
		item.updateLeftButton(false, getCount());
		// The slot's count returns to the row and to the inventory before the position is cleared.
		GameData.getInstance().getInventory().getItem(itemId).setProgress(getCount());
		// This must run before the -1 write below, since indexOf would no longer find itemId
		// afterwards.
		GameData.getInstance().getInventory().unequipSlot(owner.itemEquipped.indexOf(itemId, true));
		// A reached item gets state (true, 0); any other gets its next step.
		if (GameData.getInstance().getInventory().getItem(itemId).isReached()) {
			item.updateState(true, 0);
		} else {
			item.updateState(false, GameData.getInstance().getInventory().getItem(itemId).getStep());
		}
		// The label is zeroed and the button hidden, so findFreeSlot can hand this same button out
		// again below.
		setCountLabel(0);
		// The position that held itemId becomes -1, which the loop below draws as an empty,
		// disabled slot.
		owner.itemEquipped.set(owner.itemEquipped.indexOf(itemId, true), -1);
		setVisible(false);

		// reset all slots item visibility
		int extendedCount = 4 - GameData.getInstance().getInventory().getExtendedSlots().size;
		int count = owner.itemSlots.size;
		// Hide everything first, so that only the buttons placed below remain shown.
		for (int i = 0; i < count; i++) {
			owner.itemSlots.get(i).setVisible(false);
			owner.itemSlots.get(i).showSubLabel(false, "", 0);
			owner.itemSlots.get(i).setDisabled(false);
		}

		// refresh all slots item
		count = owner.itemEquipped.size;
		int freeSlot;
		// This is the same 2x2 layout as ItemRow, 109 apart horizontally and 62 vertically.
		// Keep the two copies in step.
		for (int i = 0; i < 4; i++) {
			if (i >= extendedCount) {
				freeSlot = owner.findFreeSlot(owner.itemSlots, owner.itemEquipped, 4);
				CountButton slot = owner.itemSlots.get(freeSlot);
				slot.setPosition(ShopScene.SLOT_ORIGIN_X + ((i % 2) * 109f), ShopScene.SLOT_ORIGIN_Y + ((i / 2) * 62f));
				slot.setVisible(true);
				// The price is EXTEND_PRICES at the offered slot value, which is also passed as
				// the sub-label's value; with offers [3] and extendedCount 3, position 3 gets
				// EXTEND_PRICES[3].
				slot.showSubLabel(true, "" + Inventory.EXTEND_PRICES[GameData.getInstance()
						.getInventory().getExtendedSlots().get((i - extendedCount))],
						GameData.getInstance().getInventory().getExtendedSlots().get((i - extendedCount)));

			} else {
				if (i < count) {
					if (owner.itemEquipped.get(i) != -1) {
						// An equipped position shows the button whose index is the item id, with
						// the item's current progress as its count.
						CountButton slot = owner.itemSlots.get(owner.itemEquipped.get(i));
						slot.setCountLabel(GameData.getInstance().getInventory().getItem(owner.itemEquipped.get(i)).getProgress());
						slot.setPosition(ShopScene.SLOT_ORIGIN_X + ((i % 2) * 109f), ShopScene.SLOT_ORIGIN_Y + ((i / 2) * 62f));
						slot.setVisible(true);
						slot.setDisabled(false);
					} else {
						freeSlot = owner.findFreeSlot(owner.itemSlots, owner.itemEquipped, 4);
						CountButton slot = owner.itemSlots.get(freeSlot);
						slot.setPosition(ShopScene.SLOT_ORIGIN_X + ((i % 2) * 109f), ShopScene.SLOT_ORIGIN_Y + ((i / 2) * 62f));
						slot.setVisible(true);
						slot.setDisabled(true);
					}
				} else {
					freeSlot = owner.findFreeSlot(owner.itemSlots, owner.itemEquipped, 4);
					CountButton slot = owner.itemSlots.get(freeSlot);
					slot.setPosition(ShopScene.SLOT_ORIGIN_X + ((i % 2) * 109f), ShopScene.SLOT_ORIGIN_Y + ((i / 2) * 62f));
					slot.setVisible(true);
					slot.setDisabled(true);
				}
			}

		}

	}

}
