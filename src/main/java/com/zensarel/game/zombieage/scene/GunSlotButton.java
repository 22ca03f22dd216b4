/*
 * Bag slot button for one equipped gun in the shop. The alternate click offers a bag extension
 * through ShopScene.showConfirm. A tap unequips the gun in several steps: it tells the
 * WeaponManager, blanks the gun's entry in the scene's weaponEquipped list, returns this button's
 * count to the gun's card in weaponList, and then redraws all four bag positions from
 * weaponEquipped and the extend-slot list. All state it touches lives in the ShopScene and the
 * GameData singleton.
 */
package com.zensarel.game.zombieage.scene;

import org.andengine.opengl.font.IFont;
import org.andengine.opengl.texture.region.ITiledTextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

import com.zensarel.game.zombieage.gameplay.GameData;
import com.zensarel.game.zombieage.gameplay.WeaponManager;
import com.zensarel.game.zombieage.ui.CountButton;
import com.zensarel.game.zombieage.ui.ItemCard;

/**
 * One of the bag's gun slot buttons. slotIndex is used both as the gun id looked up in
 * weaponEquipped and as the row of that gun's card in weaponList.
 */
class GunSlotButton extends CountButton {
	/**
	 * Owning shop scene. onTap reads and changes its weaponEquipped, weaponList and weaponSlots
	 * lists.
	 */
	final ShopScene screen;
	private final int slotIndex;
	
	GunSlotButton(ShopScene screen, ITiledTextureRegion pTextureRegion,
			ITiledTextureRegion pTiledLabelTextureRegion, IFont pTiledFont,
			VertexBufferObjectManager pVertexBufferObjectManager, int slotIndex) {
		super(0, 0, pTextureRegion, pTiledLabelTextureRegion, pTiledFont, pVertexBufferObjectManager);
		this.screen = screen;
		this.slotIndex = slotIndex;
	}
	/**
	 * Offers a bag extension. getCount() indexes GUN_PRICES and is passed through, so it must stay
	 * within that array.
	 */
	@Override
	protected void onAltClick() {
		screen.showConfirm(null, ShopScene.shopLibrary.get("t_weaponbagextend.png"), 0, true, false, WeaponManager.GUN_PRICES[getCount()], getCount());
	}
	
	@Override
	protected void onTap() {
		// unequips only while two or more guns are equipped, so one always stays
		if (GameData.getInstance().getWeaponManager().getOwnedEquippedGuns().size >= 2) {
			// Setting -1 instead of removing keeps the other guns at their positions.
			final int pos = screen.weaponEquipped.indexOf(slotIndex, true);
			// unequipGun gets the position found in weaponEquipped, not the gun id, so the
			// manager's equipped list and weaponEquipped must stay aligned position by position.
			GameData.getInstance().getWeaponManager().unequipGun(pos);
			screen.weaponEquipped.set(pos, -1);
			// The gun's card in the list gets this button's count back on its left button.
			ItemCard itemCard = (ItemCard) screen.weaponList.getShapeAt(slotIndex);			
			itemCard.getLeftButton().setCountLabel(getCount());
			// The label on the card's left button is always placed at the fixed offset (110, 20).
			itemCard.getLeftButton().positionLabel(110.0F, 20.0F);
			// Rebuilds the 2x2 bag layout the same way as the unequip path in
			// GunCard.onLeftClicked.
			int freeSlots = 4 - GameData.getInstance().getWeaponManager()
					.getExtendSlots().size;
			int length = screen.weaponSlots.size;
			// All buttons are hidden and cleared first, so only the buttons the loop below places
			// stay visible.
			for (int i = 0; i < length; i++) {
				screen.weaponSlots.get(i).setVisible(false);
				screen.weaponSlots.get(i).showSubLabel(false, "", 0);
				screen.weaponSlots.get(i).setDisabled(false);
			}
			// length now bounds the reads of weaponEquipped, so positions past its end are never
			// read.
			length = screen.weaponEquipped.size;
			// Each of the four positions gets exactly one button: an extend offer, the equipped
			// gun's own button, or a disabled placeholder.
			for (int i = 0; i < 4; i++) {
				if (i >= freeSlots) {
					CountButton slot = screen.weaponSlots
							.get(screen.findFreeSlot(
									screen.weaponSlots,
									screen.weaponEquipped,
									4));
					// The positions form a 2x2 grid, with column i%2 at +109 and row i/2 at +62.
					// For example, i=2 lands at (SLOT_ORIGIN_X, SLOT_ORIGIN_Y+62).
					slot.setPosition(
							ShopScene.SLOT_ORIGIN_X + (i % 2) * 109.0F,
							ShopScene.SLOT_ORIGIN_Y + (i / 2) * 62.0F);
					slot.setVisible(true);
					// The sub-label is the GUN_PRICES entry indexed by extend-slot entry i -
					// freeSlots, and that entry's raw value is passed as the last argument.
					slot.showSubLabel(
							true,
							""
									+ WeaponManager.GUN_PRICES[GameData
											.getInstance().getWeaponManager()
											.getExtendSlots()
											.get(i - freeSlots)],
							GameData.getInstance()
									.getWeaponManager()
									.getExtendSlots()
									.get(i - freeSlots)
							);
				} else {
					if (i < length) {
						if (screen.weaponEquipped.get(i) != -1) {
							// The gun id stored in weaponEquipped also indexes weaponSlots, so
							// each gun always moves its own button into position i.
							screen.weaponSlots
									.get(screen.weaponEquipped.get(i))
									.setPosition(
											ShopScene.SLOT_ORIGIN_X
													+ (i % 2)
													* 109.0F,
											ShopScene.SLOT_ORIGIN_Y
													+ (i / 2)
													* 62.0F);
							// The count shown is the maximum count of the gun's ammo type, read
							// through WeaponManager.getGun.
							screen.weaponSlots.get(
									screen.weaponEquipped.get(i))
									.setCountLabel(
											GameData.getInstance()
													.getWeaponManager()
													.getGun(screen.weaponEquipped.get(i))
													.getAmmoType()
													.getMaxCount());
							screen.weaponSlots.get(
									screen.weaponEquipped.get(i)).setVisible(
									true);
							screen.weaponSlots.get(
									screen.weaponEquipped.get(i)).setDisabled(
									false);
						} else {
							// A -1 entry is a position emptied by an unequip. It gets a disabled
							// button rather than being left blank.
							CountButton slot = screen.weaponSlots
									.get(screen
											.findFreeSlot(
													screen.weaponSlots,
													screen.weaponEquipped,
													4));
							slot.setPosition(
									ShopScene.SLOT_ORIGIN_X + (i % 2) * 109.0F,
									ShopScene.SLOT_ORIGIN_Y + (i / 2) * 62.0F);
							slot.setVisible(true);
							slot.setDisabled(true);
						}
					} else {
						// Usable positions past the end of weaponEquipped also get disabled
						// placeholders.
						CountButton slot = screen.weaponSlots
								.get(screen.findFreeSlot(
										screen.weaponSlots,
										screen.weaponEquipped,
										4));
						slot.setPosition(
								ShopScene.SLOT_ORIGIN_X + (i % 2) * 109.0F,
								ShopScene.SLOT_ORIGIN_Y + (i / 2) * 62.0F);
						slot.setVisible(true);
						slot.setDisabled(true);
					}
				}
			}
		}
	}
};
