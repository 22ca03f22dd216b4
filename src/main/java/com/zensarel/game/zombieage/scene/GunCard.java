/*
 * Gun card in the shop that keeps the shop's weaponEquipped list, WeaponManager and the four bag
 * slot buttons in step. A left click unequips the gun, fills the first -1 hole in weaponEquipped,
 * or appends the gun. Each change goes to WeaponManager with the same position, and the bag slots
 * are then rebuilt from weaponEquipped and the manager's extend slots. Middle and right clicks
 * only open the shop's confirm dialog with an upgrade or ammo offer, passing the price and whether
 * current cash covers it.
 */
package com.zensarel.game.zombieage.scene;

import com.badlogic.gdx.utils.Array;

import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.texture.region.ITiledTextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

import com.zensarel.game.zombieage.gameplay.GameData;
import com.zensarel.game.zombieage.gameplay.WeaponManager;
import com.zensarel.game.zombieage.gameplay.weapon.Weapon;
import com.zensarel.game.zombieage.ui.CountButton;
import com.zensarel.game.zombieage.ui.ItemCard;

/**
 * Shop card for one gun. The left button equips or unequips it, the middle button offers an
 * upgrade and the right button offers an ammo pack. itemIndex is the gun id and also the index
 * into gunIcons, ammoIcons and the owner's weaponSlots.
 */
class GunCard extends ItemCard {
	/**
	 * screen.owner reaches the shop scene that holds weaponEquipped, weaponSlots, findFreeSlot and
	 * showConfirm.
	 */
	final GearItemFactory screen;
	/**
	 * Gun shown by this card; its level gates equipping and ammo, and its prices feed the dialogs.
	 */
	private final Weapon item;
	private final int itemIndex;
	/**
	 * gunIcons and ammoIcons are raw libGDX arrays whose entries at itemIndex are passed to
	 * showConfirm as the offer icon.
	 */
	private final Array gunIcons;
	private final Array ammoIcons;

	/**
	 * itemIndex must be a valid index into gunIcons, ammoIcons and weaponSlots, because all three
	 * are read at it without a check.
	 */
	GunCard(GearItemFactory screen, int type, ITextureRegion backgroundTR,
			ITiledTextureRegion frameTR, ITiledTextureRegion leftButtonTR,
			ITiledTextureRegion middleButtonTR, ITiledTextureRegion rightButtonTR,
			VertexBufferObjectManager vboManager,
			Weapon item, int itemIndex, Array gunIcons, Array ammoIcons) {
		// type and the texture regions go straight to ItemCard; the remaining arguments are kept
		// here.
		super(type, backgroundTR, frameTR, leftButtonTR, middleButtonTR, rightButtonTR, vboManager);
		this.screen = screen;
		this.item = item;
		this.itemIndex = itemIndex;
		this.gunIcons = gunIcons;
		this.ammoIcons = ammoIcons;
	}

	/**
	 * Equips or unequips this gun. It does nothing while the gun's level is 0, and an unequip is
	 * refused unless at least two guns are equipped.
	 */
	@Override
	protected void onLeftClicked() {
		// The base handler runs first. The toggle below depends on whether itemIndex is already in
		// weaponEquipped.
		super.onLeftClicked();
		if (item.getLevel() != 0) {
			// A gun already in weaponEquipped is unequipped, and any other gun with a nonzero
			// level is equipped.
			if (screen.owner.weaponEquipped.contains(itemIndex, true)) {
				// unequips only while two or more guns are equipped, so one always stays
				if (GameData.getInstance().getWeaponManager().getOwnedEquippedGuns().size >= 2) {
					// The position is set to -1 instead of being removed, so the other guns keep
					// their positions. Those positions are the same indices passed to equipGun and
					// unequipGun.
					final int pos = screen.owner.weaponEquipped.indexOf(itemIndex, true);
					GameData.getInstance().getWeaponManager().unequipGun(pos);
					screen.owner.weaponEquipped.set(pos, -1);
					// After an unequip, the left button shows a count label at offset (110, 20) in
					// place of the checkmark that the equip paths set. The count is taken from
					// this gun's own slot button.
					getLeftButton().setCountLabel(screen.owner.weaponSlots.get(itemIndex).getCount());
					getLeftButton().positionLabel(110.0F, 20.0F);
					// relayout the four bag slots: equipped guns, empty slots, then purchasable extensions
					int freeSlots = 4 - GameData.getInstance().getWeaponManager()
							.getExtendSlots().size;
					// Hide and reset every slot button first, so any button the loop below does
					// not place again stays hidden.
					int length = screen.owner.weaponSlots.size;
					// Each button's sub label is cleared and the button is re-enabled, so leftover
					// extension labels and disabled states from an earlier layout do not carry
					// over.
					for (int i = 0; i < length; i++) {
						screen.owner.weaponSlots.get(i).setVisible(false);
						screen.owner.weaponSlots.get(i).showSubLabel(false, "", 0);
						screen.owner.weaponSlots.get(i).setDisabled(false);
					}
					// From here on, length is the number of positions in weaponEquipped, not the
					// number of buttons.
					length = screen.owner.weaponEquipped.size;
					// The four positions form a 2x2 grid: column i % 2 steps 109 and row i / 2
					// steps 62, so i = 3 sits at origin + (109, 62). Positions from freeSlots on
					// are extension offers. With two extend slots, freeSlots = 2, and positions 2
					// and 3 show extendSlots entries 0 and 1 with their GUN_PRICES label.
					for (int i = 0; i < 4; i++) {
						// With no extend slots, freeSlots is 4 and all four positions show guns;
						// with one, position 3 becomes the offer for extendSlots entry 0. i -
						// freeSlots runs from 0 to extendSlots.size - 1, so every extend slot is
						// shown once.
						if (i >= freeSlots) {
							// findFreeSlot gets the button list, weaponEquipped and the limit 4,
							// and its result is used directly as a weaponSlots index.
							CountButton slot = screen.owner.weaponSlots
									.get(screen.owner.findFreeSlot(
											screen.owner.weaponSlots,
											screen.owner.weaponEquipped,
											4));
							slot.setPosition(
									ShopScene.SLOT_ORIGIN_X + (i % 2) * 109.0F,
									ShopScene.SLOT_ORIGIN_Y + (i / 2) * 62.0F);
							slot.setVisible(true);
							// The sub label text is the GUN_PRICES entry for this extend slot's
							// value, and that same value is passed as the third argument.
							slot.showSubLabel(
									true,
									""
											+ WeaponManager.GUN_PRICES[GameData
													.getInstance()
													.getWeaponManager()
													.getExtendSlots()
													.get(i
															- freeSlots)],
									GameData.getInstance()
											.getWeaponManager()
											.getExtendSlots()
											.get(i
													- freeSlots));
						} else {
							// A position past the end of weaponEquipped, or one holding -1, gets a
							// disabled empty slot.
							if (i < length) {
								if (screen.owner.weaponEquipped.get(i) != -1) {
									// The stored gun id selects the button, so an equipped gun
									// always shows in its own button at position i.
									screen.owner.weaponSlots
											.get(screen.owner.weaponEquipped
													.get(i))
											.setPosition(
													ShopScene.SLOT_ORIGIN_X
															+ (i % 2)
															* 109.0F,
													ShopScene.SLOT_ORIGIN_Y
															+ (i / 2)
															* 62.0F);
									// The gun is fetched by id so that its ammo type's maximum
									// count can label the slot.
									Weapon gun = GameData
											.getInstance()
											.getWeaponManager()
											.getGun(
													screen.owner.weaponEquipped
															.get(i));
									screen.owner.weaponSlots.get(
											screen.owner.weaponEquipped.get(i))
											.setCountLabel(
													gun.getAmmoType()
															.getMaxCount());
									screen.owner.weaponSlots.get(
											screen.owner.weaponEquipped.get(i))
											.setVisible(true);
									screen.owner.weaponSlots.get(
											screen.owner.weaponEquipped.get(i))
											.setDisabled(false);
								} else {
									CountButton slot = screen.owner.weaponSlots
											.get(screen.owner
													.findFreeSlot(
															screen.owner.weaponSlots,
															screen.owner.weaponEquipped,
															4));
									slot.setPosition(
											ShopScene.SLOT_ORIGIN_X + (i % 2) * 109.0F,
											ShopScene.SLOT_ORIGIN_Y + (i / 2) * 62.0F);
									slot.setVisible(true);
									// Empty positions stay visible but disabled.
									slot.setDisabled(true);
								}
							} else {
								CountButton slot = screen.owner.weaponSlots
										.get(screen.owner.findFreeSlot(
												screen.owner.weaponSlots,
												screen.owner.weaponEquipped,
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
			} else {
				// Reuse a hole left by an earlier unequip before growing the list.
				int freeEquipSlot = screen.owner.weaponEquipped
						.indexOf(-1, true);
				if (freeEquipSlot != -1) {
					// weaponEquipped and WeaponManager get the same position, so a later unequip
					// can take the position straight from weaponEquipped. Example: [0, -1, 2] and
					// a click on gun 5 give freeEquipSlot 1 and [0, 5, 2].
					screen.owner.weaponEquipped.set(freeEquipSlot, itemIndex);
					GameData.getInstance().getWeaponManager()
							.equipGun(itemIndex, freeEquipSlot);
					// The checkmark replaces the count label set by an earlier unequip.
					getLeftButton().showCheckmark();
					// This is the same relayout as the unequip path, except that each equipped
					// slot also gets its icon tile.
					int freeSlots = 4 - GameData.getInstance().getWeaponManager()
							.getExtendSlots().size;
					// Same reset as the unequip path, run after the new gun is in both
					// weaponEquipped and the manager.
					int length = screen.owner.weaponSlots.size;
					for (int i = 0; i < length; i++) {
						screen.owner.weaponSlots.get(i).setVisible(false);
						screen.owner.weaponSlots.get(i).showSubLabel(false, "", 0);
						screen.owner.weaponSlots.get(i).setDisabled(false);
					}
					length = screen.owner.weaponEquipped.size;
					for (int i = 0; i < 4; i++) {
						if (i >= freeSlots) {
							CountButton slot = screen.owner.weaponSlots
									.get(screen.owner.findFreeSlot(
											screen.owner.weaponSlots,
											screen.owner.weaponEquipped,
											4));
							slot.setPosition(
									ShopScene.SLOT_ORIGIN_X + (i % 2) * 109.0F,
									ShopScene.SLOT_ORIGIN_Y + (i / 2) * 62.0F);
							slot.setVisible(true);
							slot.showSubLabel(
									true,
									""
											+ WeaponManager.GUN_PRICES[GameData
													.getInstance()
													.getWeaponManager()
													.getExtendSlots()
													.get(i
															- freeSlots)],
									GameData.getInstance()
											.getWeaponManager()
											.getExtendSlots()
											.get(i
													- freeSlots));
						} else {
							if (i < length) {
								if (screen.owner.weaponEquipped.get(i) != -1) {
									screen.owner.weaponSlots
											.get(screen.owner.weaponEquipped
													.get(i))
											.setPosition(
													ShopScene.SLOT_ORIGIN_X
															+ (i % 2)
															* 109.0F,
													ShopScene.SLOT_ORIGIN_Y
															+ (i / 2)
															* 62.0F);
									Weapon gun = GameData
											.getInstance()
											.getWeaponManager()
											.getGun(
													screen.owner.weaponEquipped
															.get(i));
									screen.owner.weaponSlots.get(
											screen.owner.weaponEquipped.get(i))
											.setCountLabel(
													gun.getAmmoType()
															.getMaxCount());
									// Icon tiles start at 0 for level 1.
									screen.owner.weaponSlots.get(
											screen.owner.weaponEquipped.get(i))
											.setIconTile(gun.getLevel() - 1);
									screen.owner.weaponSlots.get(
											screen.owner.weaponEquipped.get(i))
											.setVisible(true);
									screen.owner.weaponSlots.get(
											screen.owner.weaponEquipped.get(i))
											.setDisabled(false);
								} else {
									CountButton slot = screen.owner.weaponSlots
											.get(screen.owner
													.findFreeSlot(
															screen.owner.weaponSlots,
															screen.owner.weaponEquipped,
															4));
									slot.setPosition(
											ShopScene.SLOT_ORIGIN_X + (i % 2) * 109.0F,
											ShopScene.SLOT_ORIGIN_Y + (i / 2) * 62.0F);
									slot.setVisible(true);
									slot.setDisabled(true);
								}
							} else {
								CountButton slot = screen.owner.weaponSlots
										.get(screen.owner.findFreeSlot(
												screen.owner.weaponSlots,
												screen.owner.weaponEquipped,
												4));
								slot.setPosition(
										ShopScene.SLOT_ORIGIN_X + (i % 2) * 109.0F,
										ShopScene.SLOT_ORIGIN_Y + (i / 2) * 62.0F);
								slot.setVisible(true);
								slot.setDisabled(true);
							}
						}
					}
				} else {
					// With no hole, append only while the list is shorter than the number of
					// non-extension positions. When it is full, the click does nothing.
					if (screen.owner.weaponEquipped.size < 4
							- GameData.getInstance().getWeaponManager().getExtendSlots().size) {
						// Example: with one extend slot the limit is 3, so [0, 2] grows to [0, 2,
						// 4] after a click on gun 4. A further click on another gun once the list
						// holds 3 entries changes nothing.
						screen.owner.weaponEquipped.add(itemIndex);
						// After the add, the new gun's position is the last index.
						GameData.getInstance()
								.getWeaponManager()
								.equipGun(itemIndex,
										screen.owner.weaponEquipped.size - 1);
						// Same checkmark as the hole case.
						getLeftButton().showCheckmark();
						// This is the same relayout as above, for the appended gun.
						int freeSlots = 4 - GameData.getInstance().getWeaponManager()
								.getExtendSlots().size;
						// Third copy of the slot relayout, so a grid or label change has to be
						// made in all three.
						int length = screen.owner.weaponSlots.size;
						for (int i = 0; i < length; i++) {
							screen.owner.weaponSlots.get(i).setVisible(false);
							screen.owner.weaponSlots.get(i).showSubLabel(false, "", 0);
							screen.owner.weaponSlots.get(i).setDisabled(false);
						}
						length = screen.owner.weaponEquipped.size;
						for (int i = 0; i < 4; i++) {
							if (i >= freeSlots) {
								CountButton slot = screen.owner.weaponSlots
										.get(screen.owner.findFreeSlot(
												screen.owner.weaponSlots,
												screen.owner.weaponEquipped,
												4));
								slot.setPosition(
										ShopScene.SLOT_ORIGIN_X + (i % 2) * 109.0F,
										ShopScene.SLOT_ORIGIN_Y + (i / 2) * 62.0F);
								slot.setVisible(true);
								slot.showSubLabel(
										true,
										""
												+ WeaponManager.GUN_PRICES[GameData
														.getInstance()
														.getWeaponManager()
														.getExtendSlots()
														.get(i
																- freeSlots)],
										GameData.getInstance()
												.getWeaponManager()
												.getExtendSlots()
												.get(i
														- freeSlots));
							} else {
								if (i < length) {
									if (screen.owner.weaponEquipped.get(i) != -1) {
										screen.owner.weaponSlots
												.get(screen.owner.weaponEquipped
														.get(i))
												.setPosition(
														ShopScene.SLOT_ORIGIN_X
																+ (i % 2)
																* 109.0F,
														ShopScene.SLOT_ORIGIN_Y
																+ (i / 2)
																* 62.0F);
										Weapon gun = GameData
												.getInstance()
												.getWeaponManager()
												.getGun(
														screen.owner.weaponEquipped
																.get(i));
										screen.owner.weaponSlots.get(
												screen.owner.weaponEquipped
														.get(i))
												.setCountLabel(
														gun.getAmmoType()
																.getMaxCount());
										screen.owner.weaponSlots.get(
												screen.owner.weaponEquipped
														.get(i))
												.setIconTile(
														gun.getLevel() - 1);
										screen.owner.weaponSlots.get(
												screen.owner.weaponEquipped
														.get(i)).setVisible(
												true);
										screen.owner.weaponSlots.get(
												screen.owner.weaponEquipped
														.get(i)).setDisabled(
												false);
									} else {
										CountButton slot = screen.owner.weaponSlots
												.get(screen.owner
														.findFreeSlot(
																screen.owner.weaponSlots,
																screen.owner.weaponEquipped,
																4));
										slot.setPosition(
												ShopScene.SLOT_ORIGIN_X + (i % 2) * 109.0F,
												ShopScene.SLOT_ORIGIN_Y + (i / 2) * 62.0F);
										slot.setVisible(true);
										slot.setDisabled(true);
									}
								} else {
									CountButton slot = screen.owner.weaponSlots
											.get(screen.owner.findFreeSlot(
													screen.owner.weaponSlots,
													screen.owner.weaponEquipped,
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
			}
		}
	}
	
	/**
	 * The upgrade offer is shown only below max level. The affordability flag comes from current
	 * money against the upgrade price.
	 */
	@Override
	protected void onMiddleClicked() {
		super.onMiddleClicked();
		// At max level the click does nothing and no dialog opens.
		if (!item.isMaxLevel()) {
			// The fourth argument is false when cash is below the price, but the dialog still
			// opens; 120 cash against an upgrade price of 150 gives false. The fifth argument is
			// false here and true for ammo, and -1 is passed where crew cards pass their slot.
			screen.owner.showConfirm(gunIcons
					.get(itemIndex), ShopScene.shopLibrary
					.get("t_damage_clip_size2.png"), item,
					GameData.getInstance().getCash() >= item.getUpgradePrice(), false,
					item.getUpgradePrice(), -1);
		}
	}
	
	@Override
	protected void onRightClicked() {
		// The base handler runs before the level and ammo checks.
		super.onRightClicked();
		// Ammo is offered only for a gun with a nonzero level that needs ammo.
		if ((item.getLevel() != 0) && (item.needsAmmo())) {
			// The price is the level cost scaled by level + 1 and halved by integer division. Level 2
			// with level cost 25 gives 3 * 25 / 2 = 37.
			int price = ((item.getLevel() + 1) * item.getAmmoType()
					.getLevelCost()) / 2;
			// As with upgrades, the dialog opens even when the player cannot pay; 30 cash against
			// the price 37 from the example above gives false for the fourth argument.
			screen.owner.showConfirm(ammoIcons
					.get(itemIndex), ShopScene.shopLibrary
					.get("t_ammopack.png"), item,
					GameData.getInstance().getCash() >= price, true, price, -1);
		}
	}
}
