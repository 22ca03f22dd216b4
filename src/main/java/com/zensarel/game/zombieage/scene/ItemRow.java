/*
 * Handles the clicks on one item row of the shop bag list. The left click moves the item into or
 * out of the four quick-slot positions. It keeps several things in step: the scene's itemEquipped
 * list, the Inventory's equipped slots, the row's left-button count and the item's stored
 * progress. It then rebuilds the 2x2 quick-slot grid from itemEquipped and the inventory's
 * extended-slot list. The right click opens the upgrade confirm while the item's isReached is
 * false. All shared state lives in the ShopScene reached through holder.screen and in the GameData
 * singleton.
 */
package com.zensarel.game.zombieage.scene;

import com.zensarel.game.zombieage.gameplay.GameData;
import com.zensarel.game.zombieage.gameplay.Inventory;
import com.zensarel.game.zombieage.gameplay.item.SpecialItem;
import com.zensarel.game.zombieage.ui.CountButton;
import com.zensarel.game.zombieage.ui.UpgradePanel;
import org.andengine.opengl.font.IFont;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.texture.region.ITiledTextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

/**
 * One row in the bag list for item itemId. The left button equips or unequips the item into one of
 * four quick slots. The right button offers an upgrade.
 */
class ItemRow extends UpgradePanel {
	/**
	 * The adapter that owns this row. Its screen field is the ShopScene whose itemEquipped and
	 * itemSlots lists this row reads and changes.
	 */
	final ItemListAdapter holder;
	/**
	 * The item id. It looks up the item in the Inventory and also indexes the item's own button in
	 * itemSlots.
	 */
	private final int itemId;

	ItemRow(ItemListAdapter holder, ITextureRegion bgRegion, ITiledTextureRegion iconRegion, ITiledTextureRegion firBtnRegion,
			ITextureRegion secBtnRegion, IFont firBtnFont, ITextureRegion itemNameFrame,
			VertexBufferObjectManager vertexBufferObjectManager, int itemId) {
		super(bgRegion, iconRegion, firBtnRegion, secBtnRegion, firBtnFont, itemNameFrame, vertexBufferObjectManager);
		this.holder = holder;
		this.itemId = itemId;
	}

	@Override
	protected void onLeftClick() {
		super.onLeftClick();
		// Only equippable items react. For other items the click does nothing beyond the base
		// class.
		if (GameData.getInstance().getInventory().getItem(itemId).isEquippable()) {
			// itemEquipped holds one item id per quick-slot position, and -1 marks an emptied
			// position. If the item is already there, this click unequips it.
			if (holder.screen.itemEquipped.contains(itemId, true)) {
				// The slot button's count is handed back to the row and written to the inventory,
				// so the row shows what the slot held.
				updateLeftButton(false, holder.screen.itemSlots.get(itemId).getCount());
				GameData.getInstance().getInventory().getItem(itemId)
						.setProgress(holder.screen.itemSlots.get(itemId).getCount());
				// This must run before the -1 write below, because indexOf(itemId) no longer finds
				// the item after that.
				GameData.getInstance().getInventory().unequipSlot(holder.screen.itemEquipped.indexOf(itemId, true));

				// The row state follows the item after the change. When isReached is true the
				// state is set with 0, otherwise with the item's getStep() value.
				if (GameData.getInstance().getInventory().getItem(itemId).isReached()) {
					updateState(true, 0);
				} else {
					updateState(false, GameData.getInstance().getInventory().getItem(itemId).getStep());
				}
				// The count now lives on the row and in the inventory, so the slot label is reset
				// to 0.
				holder.screen.itemSlots.get(itemId).setCountLabel(0);
				// The position is set to -1 rather than removed. This keeps the indices of the
				// other equipped items the same as the ones already passed to equipItem.
				holder.screen.itemEquipped.set(holder.screen.itemEquipped.indexOf(itemId, true), -1);
				holder.screen.itemSlots.get(itemId).setVisible(false);

				// reset all slots item visibility
				int extendedCount = 4 - GameData.getInstance().getInventory().getExtendedSlots().size;
				// Hide and reset every slot button first, so that only the buttons placed by the
				// loop below stay visible.
				int count = holder.screen.itemSlots.size;
				for (int i = 0; i < count; i++) {
					holder.screen.itemSlots.get(i).setVisible(false);
					holder.screen.itemSlots.get(i).showSubLabel(false, "", 0);
					holder.screen.itemSlots.get(i).setDisabled(false);
				}

				// refresh all slots item
				count = holder.screen.itemEquipped.size;
				int freeSlot;
				// The four positions form a 2x2 grid, with column i%2 at +109 and row i/2 at +62.
				// For example, i=3 lands at (ORIGIN_X+109, ORIGIN_Y+62).
				for (int i = 0; i < 4; i++) {
					// Positions from extendedCount upward show a button chosen by findFreeSlot,
					// labelled with the extend price. Position extendedCount reads extended-slot
					// entry 0, and that entry's value indexes EXTEND_PRICES.
					if (i >= extendedCount) {
						// findFreeSlot gets the slot buttons, itemEquipped and 4. The index it
						// returns picks which button stands in for this position.
						freeSlot = holder.screen.findFreeSlot(holder.screen.itemSlots, holder.screen.itemEquipped, 4);
						CountButton slot = holder.screen.itemSlots.get(freeSlot);
						slot.setPosition(ShopScene.SLOT_ORIGIN_X + ((i % 2) * 109f), ShopScene.SLOT_ORIGIN_Y + ((i / 2) * 62f));
						slot.setVisible(true);
						// The sub-label shows the EXTEND_PRICES entry for that extended-slot
						// value, and the raw value is passed as the last argument.
						slot.showSubLabel(true, "" + Inventory.EXTEND_PRICES[GameData.getInstance()
								.getInventory().getExtendedSlots().get((i - extendedCount))],
								GameData.getInstance().getInventory().getExtendedSlots().get((i - extendedCount)));
					} else {
						// A position below itemEquipped.size that holds an id shows that item's
						// button with its inventory count. A -1 entry, or a position past the
						// list's end, gets a disabled placeholder.
						if (i < count) {
							if (holder.screen.itemEquipped.get(i) != -1) {
								// The equipped id also indexes itemSlots, so each equipped item
								// always uses its own button.
								CountButton slot = holder.screen.itemSlots.get(holder.screen.itemEquipped.get(i));
								// The label shows the item's stored progress. The equip and
								// unequip paths keep this equal to the slot count.
								slot.setCountLabel(GameData.getInstance().getInventory().getItem(holder.screen.itemEquipped.get(i)).getProgress());
								slot.setPosition(ShopScene.SLOT_ORIGIN_X + ((i % 2) * 109f), ShopScene.SLOT_ORIGIN_Y + ((i / 2) * 62f));
								slot.setVisible(true);
								slot.setDisabled(false);
							} else {
								freeSlot = holder.screen.findFreeSlot(holder.screen.itemSlots, holder.screen.itemEquipped, 4);
								CountButton slot = holder.screen.itemSlots.get(freeSlot);
								slot.setPosition(ShopScene.SLOT_ORIGIN_X + ((i % 2) * 109f), ShopScene.SLOT_ORIGIN_Y + ((i / 2) * 62f));
								slot.setVisible(true);
								slot.setDisabled(true);
							}
						} else {
							freeSlot = holder.screen.findFreeSlot(holder.screen.itemSlots, holder.screen.itemEquipped, 4);
							CountButton slot = holder.screen.itemSlots.get(freeSlot);
							slot.setPosition(ShopScene.SLOT_ORIGIN_X + ((i % 2) * 109f), ShopScene.SLOT_ORIGIN_Y + ((i / 2) * 62f));
							slot.setVisible(true);
							slot.setDisabled(true);
						}
					}
				}
			} else {
				// Equipping reuses a position freed by an earlier unequip before growing
				// itemEquipped.
				int freeSlot = holder.screen.itemEquipped.indexOf(-1, true);
				// check if there is slot free
				if (freeSlot == -1) {
					// if there is not a free slot, add a new one
					if (holder.screen.itemEquipped.size < (4 - GameData.getInstance().getInventory().getExtendedSlots().size)) {
						// if there is still room, check if item is
						// still available
						if (getLeftButton().getCount() > 0) {
							// This is reached only when fewer positions are used than are usable
							// and the row still has a count above zero. The new item's index is
							// size - 1, and the same index goes to equipItem.
							holder.screen.itemEquipped.add(itemId);
							GameData.getInstance().getInventory().equipItem(itemId, holder.screen.itemEquipped.size - 1);
							holder.screen.itemSlots.get(itemId).setCountLabel(getLeftButton().getCount());
							// The slot label takes the row's count, and the inventory is then set
							// from that slot count, so the row, the slot and the inventory all
							// agree.
							updateLeftButton(true, getLeftButton().getCount());
							GameData.getInstance().getInventory().getItem(itemId)
									.setProgress(holder.screen.itemSlots.get(itemId).getCount());
							if (GameData.getInstance().getInventory().getItem(itemId).isReached()) {
								updateState(true, 0);
							} else {
								updateState(false, GameData.getInstance().getInventory().getItem(itemId).getStep());
							}

							// reset all slots item visibility
							int count = holder.screen.itemSlots.size;
							// This is the same full reset as in the unequip branch. It hides and
							// clears every button before the grid is placed again.
							for (int i = 0; i < count; i++) {
								holder.screen.itemSlots.get(i).setVisible(false);
								holder.screen.itemSlots.get(i).showSubLabel(false, "", 0);
								holder.screen.itemSlots.get(i).setDisabled(false);
							}

							// refresh all slots item
							count = holder.screen.itemEquipped.size;
							// In this branch extendedCount is the raw entry count. The threshold
							// is therefore 4 - extendedCount and the entry index is i - 4 +
							// extendedCount, which is the same mapping as in the unequip branch.
							int extendedCount = GameData.getInstance().getInventory().getExtendedSlots().size;
							for (int i = 0; i < 4; i++) {
								// For example, with one entry, i=3 passes 3 >= 3 and reads entry 3
								// - 4 + 1 = 0, and positions 0 to 2 fall through to the item
								// branch.
								if (i >= 4 - extendedCount) {
									freeSlot = holder.screen.findFreeSlot(holder.screen.itemSlots, holder.screen.itemEquipped, 4);
									CountButton slot = holder.screen.itemSlots.get(freeSlot);
									slot.setPosition(ShopScene.SLOT_ORIGIN_X + ((i % 2) * 109f), ShopScene.SLOT_ORIGIN_Y + ((i / 2) * 62f));
									slot.setVisible(true);
									slot.showSubLabel(true, "" + Inventory.EXTEND_PRICES[GameData.getInstance()
											.getInventory().getExtendedSlots().get((i - 4 + extendedCount))],
											GameData.getInstance().getInventory().getExtendedSlots().get((i - 4 + extendedCount)));
								} else {
									if (i < count) {
										if (holder.screen.itemEquipped.get(i) != -1) {
											// The same lookup as in the unequip branch: the
											// equipped id picks the item's own button, and its
											// label shows the stored progress.
											CountButton slot = holder.screen.itemSlots.get(holder.screen.itemEquipped.get(i));
											slot.setCountLabel(GameData.getInstance().getInventory().getItem(holder.screen.itemEquipped.get(i)).getProgress());
											slot.setPosition(ShopScene.SLOT_ORIGIN_X + ((i % 2) * 109f), ShopScene.SLOT_ORIGIN_Y + ((i / 2) * 62f));
											slot.setVisible(true);
											slot.setDisabled(false);
										} else {
											freeSlot = holder.screen.findFreeSlot(holder.screen.itemSlots, holder.screen.itemEquipped, 4);
											CountButton slot = holder.screen.itemSlots.get(freeSlot);
											slot.setPosition(ShopScene.SLOT_ORIGIN_X + ((i % 2) * 109f), ShopScene.SLOT_ORIGIN_Y + ((i / 2) * 62f));
											slot.setVisible(true);
											slot.setDisabled(true);
										}
									} else {
										freeSlot = holder.screen.findFreeSlot(holder.screen.itemSlots, holder.screen.itemEquipped, 4);
										CountButton slot = holder.screen.itemSlots.get(freeSlot);
										slot.setPosition(ShopScene.SLOT_ORIGIN_X + ((i % 2) * 109f), ShopScene.SLOT_ORIGIN_Y + ((i / 2) * 62f));
										slot.setVisible(true);
										slot.setDisabled(true);
									}
								}
							}
						}
					}
				} else {
					// Reusing a freed position still needs a count above zero. Otherwise the click
					// is ignored and nothing changes.
					if (getLeftButton().getCount() > 0) {
						// The freed index is filled in itemEquipped and passed to equipItem, so
						// both stay aligned position by position.
						holder.screen.itemEquipped.set(freeSlot, itemId);
						GameData.getInstance().getInventory().equipItem(itemId, freeSlot);
						// The slot takes the row's count first. The inventory's progress is then
						// read back from that slot, so all three show the same number.
						holder.screen.itemSlots.get(itemId).setCountLabel(getLeftButton().getCount());
						updateLeftButton(true, getLeftButton().getCount());
						GameData.getInstance().getInventory().getItem(itemId)
								.setProgress(holder.screen.itemSlots.get(itemId).getCount());
						if (GameData.getInstance().getInventory().getItem(itemId).isReached()) {
							updateState(true, getLeftButton().getCount());
						} else {
							updateState(false, GameData.getInstance().getInventory().getItem(itemId).getStep());
						}

						// reset all slots item visibility
						int count = holder.screen.itemSlots.size;
						for (int i = 0; i < count; i++) {
							holder.screen.itemSlots.get(i).setVisible(false);
							holder.screen.itemSlots.get(i).showSubLabel(false, "", 0);
							holder.screen.itemSlots.get(i).setDisabled(false);
						}

						// refresh all slots item
						count = holder.screen.itemEquipped.size;
						// The refresh below repeats the layout of the other branches. Change all
						// three together, along with the copy in QuickSlotButton.
						int extendedCount = GameData.getInstance().getInventory().getExtendedSlots().size;
						// The same grid rules as above: extend offers from position 4 -
						// extendedCount upward, item buttons for filled entries, and disabled
						// placeholders elsewhere.
						for (int i = 0; i < 4; i++) {
							if (i >= 4 - extendedCount) {
								freeSlot = holder.screen.findFreeSlot(holder.screen.itemSlots, holder.screen.itemEquipped, 4);
								CountButton slot = holder.screen.itemSlots.get(freeSlot);
								slot.setPosition(ShopScene.SLOT_ORIGIN_X + ((i % 2) * 109f), ShopScene.SLOT_ORIGIN_Y + ((i / 2) * 62f));
								slot.setVisible(true);
								slot.showSubLabel(true, "" + Inventory.EXTEND_PRICES[GameData.getInstance()
										.getInventory().getExtendedSlots().get((i - 4 + extendedCount))],
										GameData.getInstance().getInventory().getExtendedSlots().get((i - 4 + extendedCount)));
							} else {
								if (i < count) {
									if (holder.screen.itemEquipped.get(i) != -1) {
										CountButton slot = holder.screen.itemSlots.get(holder.screen.itemEquipped.get(i));
										slot.setCountLabel(GameData.getInstance().getInventory().getItem(holder.screen.itemEquipped.get(i)).getProgress());
										slot.setPosition(ShopScene.SLOT_ORIGIN_X + ((i % 2) * 109f), ShopScene.SLOT_ORIGIN_Y + ((i / 2) * 62f));
										slot.setVisible(true);
										slot.setDisabled(false);
									} else {
										freeSlot = holder.screen.findFreeSlot(holder.screen.itemSlots, holder.screen.itemEquipped, 4);
										CountButton slot = holder.screen.itemSlots.get(freeSlot);
										slot.setPosition(ShopScene.SLOT_ORIGIN_X + ((i % 2) * 109f), ShopScene.SLOT_ORIGIN_Y + ((i / 2) * 62f));
										slot.setVisible(true);
										slot.setDisabled(true);
									}
								} else {
									freeSlot = holder.screen.findFreeSlot(holder.screen.itemSlots, holder.screen.itemEquipped, 4);
									CountButton slot = holder.screen.itemSlots.get(freeSlot);
									slot.setPosition(ShopScene.SLOT_ORIGIN_X + ((i % 2) * 109f), ShopScene.SLOT_ORIGIN_Y + ((i / 2) * 62f));
									slot.setVisible(true);
									slot.setDisabled(true);
								}
							}
						}
					}
				}
			}
		}
	}

	@Override
	protected void onRightClick() {
		// The item is fetched from the inventory after the base click, so the level check and the
		// price use current data.
		super.onRightClick();
		// The upgrade confirm appears only below max level. The affordable flag is cash >= price.
		// Both "item<id>.png" and "t_item<id>.png" must exist in shopLibrary for every item id.
		SpecialItem item = GameData.getInstance().getInventory().getItem(itemId);
		if (!item.isReached()) {
			// The two textures are looked up by name from the item id. The price passed is
			// getStep(), and the last argument is -1, where GunSlotButton's extend confirm passes
			// its count.
			holder.screen.showConfirm(ShopScene.shopLibrary.get("item" + itemId + ".png"), ShopScene.shopLibrary.get("t_item" + itemId + ".png"),
					item, (GameData.getInstance().getCash() >= item.getStep()), false, item.getStep(), -1);
		}

	}

}
