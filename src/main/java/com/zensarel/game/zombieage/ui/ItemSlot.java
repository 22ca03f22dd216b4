/*
 * Shop slot that shows one buyable entry and handles buying it. The entry can be a Weapon, a
 * SpecialItem, a Survivor, or an Integer 0, 1 or 2 that selects a gun-slot, item-slot or crew
 * unlock. setItem rebuilds the slot's sprites, fills the text labels and sets the flags
 * affordable, crewMode and maxed, which onClicked later reads. A click on the main button passes
 * the price to the LevelCalculator, updates GameData and saves the result with GamePrefs. It then
 * either redraws the slot in place or calls onPurchased, and failed purchases go to the
 * FailListener.
 */
package com.zensarel.game.zombieage.ui;

import com.badlogic.gdx.utils.Array;
import com.zensarel.game.zombieage.common.EntityHelper;
import com.zensarel.game.zombieage.common.FontCache;
import com.zensarel.game.zombieage.common.GamePrefs;
import com.zensarel.game.zombieage.common.TextureCache;
import com.zensarel.game.zombieage.gameplay.CrewManager;
import com.zensarel.game.zombieage.gameplay.GameData;
import com.zensarel.game.zombieage.gameplay.Inventory;
import com.zensarel.game.zombieage.gameplay.WeaponManager;
import com.zensarel.game.zombieage.gameplay.survivor.Survivor;
import com.zensarel.game.zombieage.gameplay.weapon.Weapon;
import com.zensarel.game.zombieage.gameplay.item.BrickItem;
import com.zensarel.game.zombieage.gameplay.item.SpecialItem;
import com.zensarel.game.zombieage.scene.ShopScene;

import org.andengine.entity.scene.ITouchArea;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.shape.RectangularShape;
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.sprite.TiledSprite;
import org.andengine.entity.text.Text;
import org.andengine.entity.text.TextOptions;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.texture.region.ITiledTextureRegion;
import org.andengine.opengl.texture.region.TextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;
import org.andengine.util.HorizontalAlign;

public class ItemSlot extends Sprite implements TouchButton.ClickListener {

	/**
	 * Gets each price the slot uses. The type is -1 for weapon and item upgrades and refills, and
	 * the Integer kind 0, 1 or 2 with the slot index otherwise. Only the upgrade and refill paths
	 * use the returned value, comparing it with the next price.
	 */
	public interface LevelCalculator {
		int calculateLevel(int value, int type, int index);
	}

	private RectangularShape icon;
	private RectangularShape artwork;
	private TiledSprite starsSprite;

	/**
	 * While false, the main button only reports onInsufficient. It is set from setItem's isAlready
	 * and recomputed after each upgrade or refill.
	 */
	private boolean affordable = false;
	/**
	 * Set from setItem's upgrade flag. It chooses refill over upgrade for weapons, and hiring over
	 * healing for survivors.
	 */
	private boolean crewMode = false;
	/**
	 * Once true, clicks on the main button are ignored until setItem resets it.
	 */
	private boolean maxed = false;

	private TouchButton upgradeButton;
	private CountButton mainButton;

	private Object item;
	private Sprite arrow;
	private Text countText;
	private Text priceText;
	private Text damageText;
	private Text nextDamageText;
	private Text nextAmmoText;
	private Text valueText;

	/**
	 * Position of this slot's entry, used to index GUN_PRICES, EXTEND_PRICES and the crew list.
	 */
	private int index;

	private LevelCalculator levelCalculator;
	private FailListener listener;

	public ItemSlot(float x, float y, ITextureRegion shopBGRegion,
			ITiledTextureRegion btnBuyRegion, ITiledTextureRegion btnSlotRegion,
			VertexBufferObjectManager vertexManager) {
		super(x, y, shopBGRegion, vertexManager);

		upgradeButton = new TouchButton(280, 11, btnBuyRegion, vertexManager);
		upgradeButton.setListener(this);
		attachChild(upgradeButton);

		// Scales up while pressed; see GrowingButton.
		mainButton = new GrowingButton(this, btnSlotRegion, vertexManager);
		mainButton.setPosition(124, 172);
		mainButton.setListener(this);
		attachChild(mainButton);

		arrow = new Sprite(260, 124, ShopScene.shopLibrary.get("arrow.png"),
				vertexManager);
		attachChild(arrow);

		// The five stat labels start hidden with room for 20 characters; setItem decides which
		// ones show.
		countText = new Text(0, 0, FontCache.getInstance().getFontByName(
				"font/font24.fnt"), "0", 20,
				new TextOptions(HorizontalAlign.CENTER), vertexManager);
		countText.setScale(0.7f);
		countText.setVisible(false);
		attachChild(countText);

		priceText = new Text(0, 0, FontCache.getInstance().getFontByName(
				"font/font24.fnt"), "0", 20,
				new TextOptions(HorizontalAlign.CENTER), vertexManager);
		priceText.setScale(0.7f);
		priceText.setVisible(false);
		attachChild(priceText);

		damageText = new Text(0, 0, FontCache.getInstance().getFontByName(
				"font/font24.fnt"), "0", 20,
				new TextOptions(HorizontalAlign.CENTER), vertexManager);
		damageText.setScale(0.7f);
		damageText.setVisible(false);
		attachChild(damageText);

		nextDamageText = new Text(0, 0, FontCache.getInstance().getFontByName(
				"font/font24.fnt"), "0", 20,
				new TextOptions(HorizontalAlign.CENTER), vertexManager);
		nextDamageText.setScale(0.7f);
		nextDamageText.setVisible(false);
		attachChild(nextDamageText);

		nextAmmoText = new Text(0, 0, FontCache.getInstance().getFontByName(
				"font/font24.fnt"), "0", 20,
				new TextOptions(HorizontalAlign.CENTER), vertexManager);
		nextAmmoText.setScale(0.7f);
		nextAmmoText.setVisible(false);
		attachChild(nextAmmoText);

		// Never hidden; it shows the price and is moved to (170, 60) by setItem.
		valueText = new Text(20, 10, FontCache.getInstance().getFontByName(
				"font/font24.fnt"), "0", 20,
				new TextOptions(HorizontalAlign.CENTER), vertexManager);
		attachChild(valueText);
	}

	public void setListener(FailListener listener) {
		this.listener = listener;
	}

	public void setLevelCalculator(LevelCalculator levelCalculator) {
		this.levelCalculator = levelCalculator;
	}

	/**
	 * Can be called repeatedly on one slot, because the old icon, artwork and stars are detached
	 * and disposed before new ones are made. Weapon, SpecialItem and Survivor entries need a
	 * non-null obj, since their branches position the icon. A weapon above level 0 outside upgrade
	 * mode also needs a tiled region, because its tile is set to the level.
	 */
	public void setItem(Object obj, ITextureRegion region, Object userData,
			boolean isAlready, boolean upgrade, int startPrice, int index) {
		if (icon != null) {
			detachChild(icon);
			icon.dispose();
			icon = null;
		}
		if (artwork != null) {
			detachChild(artwork);
			artwork.dispose();
			artwork = null;
		}
		if (region != null) {
			artwork = new Sprite(137, 105, region,
					this.getVertexBufferObjectManager());
			this.attachChild(artwork);
		}

		if (starsSprite != null) {
			detachChild(starsSprite);
			starsSprite.dispose();
			starsSprite = null;
		}

		if (obj instanceof ITiledTextureRegion) {
			icon = new TiledSprite(0, 0, (ITiledTextureRegion) obj,
					getVertexBufferObjectManager());
			attachChild(icon);
			countText.setZIndex(0);
		} else if (obj != null) {
			icon = new Sprite(0, 0, (ITextureRegion) obj, getVertexBufferObjectManager());
			attachChild(icon);
			countText.setZIndex(0);
		}
		valueText.setText(String.valueOf(startPrice));
		valueText.setPosition(170, 60);

		maxed = false;
		affordable = isAlready;
		crewMode = upgrade;
		item = userData;
		this.index = index;

		arrow.setVisible(false);
		if (item instanceof Weapon) {
			Weapon weapon = (Weapon) item;
			if (!upgrade) {
				countText.setText("x" + weapon.getAmmoType().getCount());
				countText.setVisible(true);
				// The label scales about its centre, so this x puts its visible right edge at 110.
				// For example, width 40 at scale 0.7 gives x = 110 - 20 - 14 = 76 and a visible
				// span from 82 to 110.
				countText.setPosition(
						110 - countText.getWidth() / 2
								- countText.getWidthScaled() / 2, 110);

				priceText.setText(String.valueOf(weapon.getAmmo()));
				priceText.setVisible(true);
				// By the same centred scaling, this puts the visible left edge at 224, so longer
				// text grows rightward.
				priceText.setPosition(224 - priceText.getWidth() / 2
						+ priceText.getWidthScaled() / 2, 100);

				damageText.setText(String.valueOf(weapon.getDamage()));
				damageText.setVisible(true);
				damageText.setPosition(227 - damageText.getWidth() / 2
						+ damageText.getWidthScaled() / 2, 125);

				nextDamageText.setText(String.valueOf(weapon.getNextDamage()));
				nextDamageText.setVisible(true);
				// The next-level values share rows with the current ammo and damage labels by
				// reusing their y.
				nextDamageText.setPosition(292 - nextDamageText.getWidth() / 2
						+ nextDamageText.getWidthScaled() / 2, priceText.getY());

				nextAmmoText.setText(String.valueOf(weapon.getNextAmmo()));
				nextAmmoText.setVisible(true);
				nextAmmoText.setPosition(292 - nextAmmoText.getWidth() / 2
						+ nextAmmoText.getWidthScaled() / 2, damageText.getY());

				// An unbought weapon (level 0) shows no next-level values or arrow; otherwise the
				// icon tile follows the level.
				if (weapon.getLevel() == 0) {
					mainButton.setCurrentTileIndex(0);

					nextDamageText.setVisible(false);
					nextAmmoText.setVisible(false);
					arrow.setVisible(false);
				} else {
					mainButton.setCurrentTileIndex(1);
					((TiledSprite) icon).setCurrentTileIndex(weapon.getLevel());
					arrow.setVisible(true);
				}

				icon.setRotation(-30);
				EntityHelper.setCenterAt(icon, 75, 100);
			} else {
				priceText.setVisible(false);
				nextDamageText.setVisible(false);
				nextAmmoText.setVisible(false);

				countText.setText("x" + weapon.getAmmoType().getCount());
				countText.setVisible(true);
				countText.setPosition(
						110 - countText.getWidth() / 2
								- countText.getWidthScaled() / 2, 110);

				damageText.setText(String.valueOf(weapon.getDamage()));
				damageText.setVisible(true);
				// The label's unscaled centre is placed at x 275, and scaling about the centre
				// keeps it there.
				damageText.setPosition(275 - damageText.getWidth() / 2, 129);

				mainButton.setCurrentTileIndex(0);

				EntityHelper.setCenterAt(icon, 75, 100);
			}
		} else if (item instanceof Integer) {
			// All three unlock kinds hide the same labels and use tile 3; only onClicked treats
			// them differently.
			if (item.equals(0)) {
				countText.setVisible(false);
				priceText.setVisible(false);
				damageText.setVisible(false);
				nextDamageText.setVisible(false);
				nextAmmoText.setVisible(false);
			} else if (item.equals(1)) {
				countText.setVisible(false);
				priceText.setVisible(false);
				damageText.setVisible(false);
				nextDamageText.setVisible(false);
				nextAmmoText.setVisible(false);
			} else if (item.equals(2)) {
				countText.setVisible(false);
				priceText.setVisible(false);
				damageText.setVisible(false);
				nextDamageText.setVisible(false);
				nextAmmoText.setVisible(false);
			}
			mainButton.setCurrentTileIndex(3);
		} else if (item instanceof SpecialItem) {
			SpecialItem specialItem = (SpecialItem) item;
			countText.setText("x" + specialItem.getProgress());
			countText.setVisible(true);
			countText.setPosition(
					110 - countText.getWidth() / 2
							- countText.getWidthScaled() / 2, 110);

			priceText.setVisible(false);
			damageText.setVisible(false);
			nextDamageText.setVisible(false);
			nextAmmoText.setVisible(false);

			EntityHelper.setCenterAt(icon, 75, 100);
			mainButton.setCurrentTileIndex(0);
		} else if (item instanceof Survivor) {
			Survivor survivor = (Survivor) item;

			// Right-aligns the portrait at x 90.
			icon.setPosition(90 - icon.getWidth(), 65);

			starsSprite = new TiledSprite(65, 118, TextureCache.getInstance()
					.createTiledRegion(
							new TextureRegion[] {
									ShopScene.shopLibrary.get("star_0.png"),
									ShopScene.shopLibrary.get("star_1.png"),
									ShopScene.shopLibrary.get("star_2.png"),
									ShopScene.shopLibrary.get("star_3.png") }, "star"),
					this.getVertexBufferObjectManager());
			attachChild(starsSprite);
			// The tiles run from star_0 to star_3, so the survivor level must lie between 0 and 3.
			starsSprite.setCurrentTileIndex(survivor.getLevel());

			countText.setVisible(false);

			priceText.setText(String.valueOf(survivor.getMaxHealth()));
			priceText.setVisible(true);
			priceText.setPosition(240 - priceText.getWidth() / 2
					+ priceText.getWidthScaled() / 2, 104);

			nextDamageText.setVisible(false);
			nextAmmoText.setVisible(false);

			// In hire mode the second stat is the maximum value; otherwise it is the maximum plus
			// the current energy.
			if (upgrade) {
				mainButton.setCurrentTileIndex(4);

				damageText.setText(String.valueOf(survivor.getMaxValue()));
				damageText.setVisible(true);
				damageText.setPosition(250 - damageText.getWidth() / 2, 127);
			} else {
				damageText.setText(String.valueOf(survivor.getMaxValue()
						+ survivor.getEnergy()));
				damageText.setVisible(true);
				damageText.setPosition(250 - damageText.getWidth() / 2, 127);

				mainButton.setCurrentTileIndex(5);
			}
		}
	}

	private void showWeaponUpgrade(Weapon weapon) {
		// The price is read before the level rises, and the returned value is kept to compare with
		// the new price below.
		int oldCash = levelCalculator.calculateLevel(
				weapon.getUpgradePrice(), -1, -1);
		int level = weapon.getLevel();
		level++;
		weapon.setLevel(level);

		// Only the first purchase equips the gun, and only if findFreeSlot returns a slot; -1
		// leaves it unequipped.
		if (level == 1) {
			WeaponManager player = GameData.getInstance().getWeaponManager();
			int slot = player.findFreeSlot();
			if (slot > -1) {
				player.equipGun(weapon.getType(), slot);
			}
		}

		// Persisted as [level, max count, count]; the same layout is written by showWeaponRefill.
		Array<Integer> infos = new Array<Integer>();
		infos.add(weapon.getLevel());
		infos.add(weapon.getAmmoType().getMaxCount());
		infos.add(weapon.getAmmoType().getCount());

		GamePrefs.getInstance().putIntList(
				"MY_WEAPON_ARRAY_INFO_GUN_" + weapon.getType(), infos,
				true);

		// Read after setLevel, so this is the next upgrade's price.
		int afterCash = weapon.getUpgradePrice();

		priceText.setText(String.valueOf(weapon.getAmmo()));
		priceText
				.setPosition(224 - priceText.getWidth() / 2 + priceText.getWidthScaled()
						/ 2, 100);

		// update damage info
		damageText.setText(String.valueOf(weapon.getDamage()));
		damageText
				.setPosition(227 - damageText.getWidth() / 2 + damageText.getWidthScaled()
						/ 2, 125);

		nextDamageText.setText(String.valueOf(weapon.getNextDamage()));
		nextDamageText.setPosition(292 - nextDamageText.getWidth() / 2
				+ nextDamageText.getWidthScaled() / 2, priceText.getY());

		nextAmmoText.setText(String.valueOf(weapon.getNextAmmo()));
		nextAmmoText.setPosition(292 - nextAmmoText.getWidth() / 2
				+ nextAmmoText.getWidthScaled() / 2, damageText.getY());

		valueText.setText(String.valueOf(afterCash));
		valueText.setPosition(170, 60);

		if (!weapon.isMaxLevel()) {
			if (weapon.getLevel() == 0) {
				mainButton.setCurrentTileIndex(0);

				nextDamageText.setVisible(false);
				nextAmmoText.setVisible(false);
				arrow.setVisible(false);
			} else {
				mainButton.setCurrentTileIndex(1);

				nextDamageText.setVisible(true);
				nextAmmoText.setVisible(true);
				arrow.setVisible(true);

				((TiledSprite) icon).setCurrentTileIndex(level);
			}

			// The comparison is strict: with 50 returned and a next price of 50, the slot becomes
			// unaffordable.
			affordable = (oldCash > afterCash);
		} else {
			nextDamageText.setVisible(false);
			nextAmmoText.setVisible(false);
			arrow.setVisible(false);

			// Tile 2 and maxed stop further upgrades; setItem is the only place that clears maxed.
			mainButton.setCurrentTileIndex(2);
			maxed = true;
		}
	}

	private void showWeaponRefill(Weapon weapon) {
		// Integer division. For example, level 2 and level cost 15 give 3 * 15 / 2 = 22. The same
		// amount is charged, shown and used as the next threshold.
		int addedCash = (weapon.getLevel() + 1)
				* weapon.getAmmoType().getLevelCost() / 2;
		int oldCash = levelCalculator.calculateLevel(addedCash, -1, -1);
		weapon.addAmmo(weapon.getUpgradeStep());

		Array<Integer> infos = new Array<Integer>();
		infos.add(weapon.getLevel());
		infos.add(weapon.getAmmoType().getMaxCount());
		infos.add(weapon.getAmmoType().getCount());

		GamePrefs.getInstance().putIntList(
				"MY_WEAPON_ARRAY_INFO_GUN_" + weapon.getType(), infos,
				true);

		countText.setText("x" + weapon.getAmmoType().getCount());
		countText.setPosition(
				110 - countText.getWidth() / 2 - countText.getWidthScaled()
						/ 2, 110);

		valueText.setText(String.valueOf(addedCash));
		valueText.setPosition(170, 60);

		// Once the weapon no longer needs ammo, the button shows tile 6 and further refills are
		// blocked.
		if (weapon.needsAmmo()) {
			mainButton.setCurrentTileIndex(0);
			affordable = (oldCash > addedCash);
		} else {
			mainButton.setCurrentTileIndex(6);
			maxed = true;
		}
	}

	private void showItemUpgrade(SpecialItem specialItem) {
		// Passes the current step to the calculator before progress rises, and compares the result
		// with the step afterwards.
		int oldMatCount = levelCalculator.calculateLevel(
				specialItem.getStep(), -1, -1);
		int level = specialItem.getProgress();
		level++;
		specialItem.setProgress(level);

		// Type 8 is a BrickItem: buying it sets the fence's maximum health to its repair amount plus 100
		// (refilling it) instead of equipping anything.
		if (specialItem.getItemType() == SpecialItem.BRICK_TYPE) {
			GameData.getInstance()
					.getFenceHealth()
					.setMaxHealth(((BrickItem) specialItem).getRepairAmount() + 100);
		} else {
			// Only the first unit equips the item, and only into a free inventory slot.
			if (level == 1) {
				Inventory player = GameData.getInstance().getInventory();
				int slot = player.findFreeSlot();
				if (slot > -1) {
					player.equipItem(specialItem.getItemType(), slot);
				}
			}
		}

		// Stored per item type as the progress count.
		GamePrefs.getInstance().putInt(
				"MY_ITEMS_ARRAY_QUANTITY_ITEMS"
						+ specialItem.getItemType(), specialItem.getProgress(),
				true);

		valueText.setText(String.valueOf(specialItem.getStep()));
		valueText.setPosition(170, 60);

		countText.setText("x" + specialItem.getProgress());
		countText.setPosition(
				110 - countText.getWidth() / 2 - countText.getWidthScaled()
						/ 2, 110);

		if (specialItem.isReached()) {
			mainButton.setCurrentTileIndex(6); // Full
			maxed = true;
		} else {
			mainButton.setCurrentTileIndex(0);

			affordable = (oldMatCount > specialItem.getStep());
		}
	}

	/**
	 * Does nothing here. The upgrade button and the unlock, hire and heal paths call it, while
	 * weapon and item upgrades and refills redraw in place instead, so overriding it is how a
	 * subclass reacts to those purchases.
	 */
	public void onPurchased() {
	}

	@Override
	public void onClicked(ITouchArea area) {
		if (area == upgradeButton) {
			onPurchased();
		} else if (area == mainButton) {
			// Nothing happens until a calculator, an entry and a listener are set, or once the
			// slot is maxed.
			if (levelCalculator == null || item == null || listener == null
					|| maxed) {
				return;
			}

			if (affordable) {
				if (item instanceof Weapon) {
					Weapon weapon = (Weapon) item;
					if (!crewMode) {
						showWeaponUpgrade(weapon);
					} else {
						showWeaponRefill(weapon);
					}
				} else if (item instanceof Integer) {
					if (item.equals(0)) {
						// Unlock prices must be strictly below cash, so with 100 cash a price of
						// 100 is refused. The survivor check below accepts equal amounts.
						if (WeaponManager.GUN_PRICES[index] < GameData
								.getInstance().getCash()) {
							levelCalculator.calculateLevel(
									WeaponManager.GUN_PRICES[index], 0, index);
							// Saves the weapon manager's extended slot list after the calculator
							// has run.
							GamePrefs.getInstance().putIntList(
									"MY_WEAPON_ARRAY_EXTEND",
									GameData.getInstance().getWeaponManager()
											.getExtendSlots(), true);
							onPurchased();
						} else {
							listener.onInsufficient();
						}
					} else if (item.equals(1)) {
						if (Inventory.EXTEND_PRICES[index] < GameData
								.getInstance().getCash()) {
							levelCalculator.calculateLevel(
									Inventory.EXTEND_PRICES[index], 1, index);

							GamePrefs.getInstance().putIntList(
									"MY_ITEMS_ARRAY_EXTEND",
									GameData.getInstance().getInventory()
											.getExtendedSlots(), true);
							onPurchased();
						} else {
							listener.onInsufficient();
						}
					} else if (item.equals(2)) {
						if (GameData.getInstance().getCrewManager().getCrew(index)
								.getMinValue() < GameData.getInstance()
								.getCash()) {
							CrewManager crewManager = GameData.getInstance()
									.getCrewManager();
							levelCalculator.calculateLevel(crewManager
									.getCrew(index).getMinValue(), 2, index);
							// Unlocking removes the crew member's sign; hiring below adds it.
							crewManager.removeSign(index);
							onPurchased();
						} else {
							listener.onInsufficient();
						}
					}
				} else if (item instanceof SpecialItem) {
					showItemUpgrade((SpecialItem) item);
				} else if (item instanceof Survivor) {
					if (GameData.getInstance().getCrewManager().getCrew(index)
							.getMinValue() <= GameData.getInstance().getCash()) {

						Survivor survivor = (Survivor) item;
						if (crewMode) {
							CrewManager crewManager = GameData.getInstance()
									.getCrewManager();
							levelCalculator.calculateLevel(
									survivor.getMinValue(), 2, index);
							// The sign is added before looking for a free slot, so with none free
							// the survivor is hired but left unequipped.
							crewManager.addSign(index);

							int slot = crewManager.findFreeSlot();
							if (slot > -1) {
								crewManager.equipCrew(index, slot);
							}

							// Start at full energy
							survivor.setEnergy(survivor.getMaxValue());
							// Saved after the sign and energy change, so the stored list includes
							// this hire.
							GamePrefs.getInstance().putIntList(
									"MY_CREW_ARRAY_SIGN",
									crewManager.getSigns(), true);
							onPurchased();
						} else {
							// heal
							levelCalculator.calculateLevel(
									survivor.getMinValue(), 2, index);
							survivor.restoreEnergy();
							onPurchased();
						}
					} else {
						listener.onInsufficient();
					}
				}
			} else {
				// Reached whenever affordable is false, before any check on the entry's type.
				listener.onInsufficient();
			}
		}
	}

	/**
	 * Replaces the price label's text without moving it.
	 */
	public void setCaption(String caption) {
		valueText.setText(caption);
	}

	/**
	 * Both buttons only receive touches once this has been called on the scene that shows the
	 * slot.
	 */
	public void registerTouchAreas(Scene scene) {
		scene.registerTouchArea(upgradeButton);
		scene.registerTouchArea(mainButton);
	}

	/**
	 * Called for every failed purchase: either the slot is unaffordable or GameData cash does not
	 * cover the price.
	 */
	public interface FailListener {
		public void onInsufficient();
	}

}
