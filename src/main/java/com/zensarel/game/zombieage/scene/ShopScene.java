/*
 * Builds the whole shop once in load and redraws it from GameData on every refreshAll. load
 * creates three tab entities, each holding a scroll list and one hidden slot button per gun, item
 * or crew member. It also adds the tab buttons, cash text, hero preview, coin packs, close button
 * and the modal confirm scene. Refreshes copy equipment from the managers into the Equipped
 * arrays, then lay out the grids from them. Slot buttons, rows and cards are all looked up by id,
 * so index and id must agree; package classes read and rewrite these arrays and flags directly.
 */
package com.zensarel.game.zombieage.scene;

import com.badlogic.gdx.utils.Array;
import com.zensarel.game.zombieage.R;
import com.zensarel.game.zombieage.ZombieAgeActivity;
import com.zensarel.game.zombieage.animation.SpriteAnimation;
import com.zensarel.game.zombieage.animation.SpriteSheetData;
import com.zensarel.game.zombieage.common.FontCache;
import com.zensarel.game.zombieage.common.TextureCache;
import com.zensarel.game.zombieage.gameplay.CrewManager;
import com.zensarel.game.zombieage.gameplay.GameData;
import com.zensarel.game.zombieage.gameplay.Inventory;
import com.zensarel.game.zombieage.gameplay.WeaponManager;
import com.zensarel.game.zombieage.gameplay.item.SpecialItem;
import com.zensarel.game.zombieage.gameplay.survivor.Survivor;
import com.zensarel.game.zombieage.gameplay.weapon.Weapon;
import com.zensarel.game.zombieage.scroll.ScrollPanel;
import com.zensarel.game.zombieage.scroll.ShapeListSource;
import com.zensarel.game.zombieage.ui.CountButton;
import com.zensarel.game.zombieage.ui.CrewCardPanel;
import com.zensarel.game.zombieage.ui.ItemCard;
import com.zensarel.game.zombieage.ui.ItemSlot;
import com.zensarel.game.zombieage.ui.PulseButton;
import com.zensarel.game.zombieage.ui.UpgradePanel;

import org.andengine.entity.Entity;
import org.andengine.entity.primitive.Rectangle;
import org.andengine.entity.scene.ITouchArea;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.text.Text;
import org.andengine.extension.texturepacker.opengl.texture.util.texturepacker.TexturePack;
import org.andengine.extension.texturepacker.opengl.texture.util.texturepacker.TexturePackLoader;
import org.andengine.extension.texturepacker.opengl.texture.util.texturepacker.TexturePackTextureRegionLibrary;
import org.andengine.extension.texturepacker.opengl.texture.util.texturepacker.exception.TexturePackParseException;
import org.andengine.opengl.font.IFont;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.texture.region.ITiledTextureRegion;
import org.andengine.opengl.texture.region.TextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

/**
 * The shop and bag screen of the base (state 1), shown modal over BaseCampScene. It has three
 * tabs, each a scrolling list of cards with its own grid of equip slots: 0 guns (GearItemFactory
 * cards in a GunListPanel, GunSlotButton slots), 1 items (ItemListAdapter rows in a
 * ItemListPanel, QuickSlotButton slots) and 2 crew (CrewItemFactory cards in a CrewListPanel,
 * CrewSlotButton slots). The left side holds the cash, the gun preview and the coin packs. Buying
 * goes through the confirm panel (ShopConfirmPanel), shown as this scene's child scene; this scene
 * takes the price from GameData's cash (LevelCalculator) and hears when the cash is short
 * (FailListener).
 */
public class ShopScene extends Scene implements ItemSlot.LevelCalculator, ItemSlot.FailListener {

	/**
	 * The shop's own texture pack, gfx/shop.xml. load() sets it; the close buttons of the
	 * achievement, diary and credits scenes and the ui cards read it too.
	 */
	public static TexturePackTextureRegionLibrary shopLibrary;

	/**
	 * Top-left of the 2x2 equip-slot grid inside the shown tab; the slot users step it by 109
	 * across and 62 down.
	 */
	public static final float SLOT_ORIGIN_X = 22;
	public static final float SLOT_ORIGIN_Y = 262;

	/**
	 * Indexes into tabs and tabButtons, and the argument of showTab.
	 */
	static final int TAB_WEAPONS = 0;
	static final int TAB_ITEMS = 1;
	static final int TAB_CREW = 2;

	/**
	 * Each count sets both the list length and the number of slot buttons; the refreshes ask the
	 * managers for every index below it.
	 */
	static final int GUN_COUNT = 8;
	static final int ITEM_COUNT = 9;
	static final int CREW_COUNT = 5;
	/**
	 * Frames per gun icon, loaded as gun<i>_<level>.png for levels 0 to 3.
	 */
	private static final int GUN_LEVELS = 4;

	// The lists fill the right side under the tabs.
	private static final float LIST_X = 365;
	private static final float LIST_Y = 100;
	private static final float LIST_WIDTH = 425;
	/**
	 * The list sits at (365, 100) inside its tab and is 425 by 370.
	 */
	private static final float LIST_HEIGHT = 370;
	// A hidden tab is parked here, so its list and slots take no touches.
	private static final float HIDDEN_X = -10000;

	ZombieAgeActivity activity;

	Text cashText;
	/**
	 * refreshAll raises weaponsDirty and clears crewDirty; the seen tasks only read these flags.
	 */
	boolean crewDirty;
	boolean weaponsDirty;

	/** Character id per crew position, -1 for an empty one. */
	Array<Integer> crewEquipped = new Array<Integer>();
	/** Item id per quick-slot position, -1 for an empty one. */
	Array<Integer> itemEquipped = new Array<Integer>();
	/** Gun id per gun-slot position, -1 for an empty one. */
	Array<Integer> weaponEquipped = new Array<Integer>();

	/** One slot button per crew member, by character id. */
	Array<CountButton> crewSlots = new Array<CountButton>();
	/** One slot button per item, by item id. */
	Array<CountButton> itemSlots = new Array<CountButton>();
	/** One slot button per gun, by gun id. */
	Array<CountButton> weaponSlots = new Array<CountButton>();

	/**
	 * The sources double as the card lookup: getShapeAt(id) returns the card or row for that id,
	 * which callers cast to its type.
	 */
	ShapeListSource crewList;
	ShapeListSource weaponList;
	ShapeListSource itemList;

	SpriteAnimation gunPreview;

	private final Entity[] tabs = new Entity[3];
	private final CountButton[] tabButtons = new CountButton[3];
	private Scene confirmScene;
	private ShopConfirmPanel confirm;
	/**
	 * Kept so buildConfirm can hand it to the confirm panel for its refreshes.
	 */
	private TexturePackTextureRegionLibrary menuLibrary;

	public ShopScene() {
		// As in the other menus, a press keeps going to the area it started on.
		setTouchAreaBindingOnActionDownEnabled(true);
		setTouchAreaBindingOnActionMoveEnabled(true);
	}

	/**
	 * Loads gfx/shop.xml into shopLibrary and builds the screen. The libraries come as
	 * BaseCampScene.init names them: zombie_library (zombie.xml) gives the coin icon, hero_library
	 * (hero.xml) the hero parts of the gun preview, crew_library (crew.xml) the crew heads, and
	 * menu_library (setting.xml) the "new" badge that the refreshes put on unseen cards.
	 */
	public void load(ZombieAgeActivity activity, TexturePackTextureRegionLibrary zombie_library,
			TexturePackTextureRegionLibrary hero_library, TexturePackTextureRegionLibrary crew_library,
			TexturePackTextureRegionLibrary menu_library) {
		this.activity = activity;
		this.menuLibrary = menu_library;
		VertexBufferObjectManager vbom = activity.getVertexBufferObjectManager();

		try {
			TexturePackLoader texturePackLoader = new TexturePackLoader(activity.getTextureManager(), "gfx/");
			TexturePack texturePack = texturePackLoader.loadFromAsset(activity.getAssets(), "shop.xml");
			shopLibrary = texturePack.getTexturePackTextureRegionLibrary();
			// Loading the texture is what makes the pack's regions drawable.
			activity.getEngine().getTextureManager().loadTexture(texturePack.getTexture());
		} catch (TexturePackParseException e) {
			e.printStackTrace();
		}

		// Half of each camera offset is added to the positions here, in showTab and in showCash.
		float offsetX = ZombieAgeActivity.cameraOffsetX * 0.5f;
		float offsetY = ZombieAgeActivity.cameraOffsetY * 0.5f;
		IFont font = FontCache.getInstance().getFontByName("font/font24.fnt");

		// Lists use the scroll track and thumb of the achievement list. Each list's backdrop is
		// the shop background, moved back to the tab's corner, so the shown tab brings it along.
		ITextureRegion background = shopLibrary.get("bg_shop.png");
		ITextureRegion track = TextureCache.getInstance().loadRegionFromString(R.string.barGrid);
		ITextureRegion thumb = TextureCache.getInstance().loadRegionFromString(R.string.scroll);

		// One slot background for every grid: tile 0 plain, tile 2 the extension offer
		// (CountButton.showSubLabel).
		ITiledTextureRegion slotRegion = TextureCache.getInstance().createTiledRegion(new TextureRegion[] {
				shopLibrary.get("bg_slot.png"), shopLibrary.get("bg_slot.png"), shopLibrary.get("bg_slot_extend.png") },
				"bg_slot");

		// Attached first, so the tab contents draw under the buttons, cash, preview and packs
		// attached later.
		for (int i = 0; i < tabs.length; i++) {
			tabs[i] = new Entity();
			attachChild(tabs[i]);
		}

		// Guns: a tiled icon per gun with one frame per level (ItemSlot shows frame = level), and
		// an ammo icon per gun for the ammo-pack offer.
		Array<ITiledTextureRegion> gunIcons = new Array<ITiledTextureRegion>();
		Array<ITextureRegion> ammoIcons = new Array<ITextureRegion>();
		for (int i = 0; i < GUN_COUNT; i++) {
			TextureRegion[] frames = new TextureRegion[GUN_LEVELS];
			for (int level = 0; level < GUN_LEVELS; level++) {
				// Example: gun 2 at level 3 is gun2_3.png; 8 guns take 32 regions.
				frames[level] = shopLibrary.get("gun" + i + "_" + level + ".png");
			}
			gunIcons.add(TextureCache.getInstance().createTiledRegion(frames, "shop_gun" + i));
			ammoIcons.add(shopLibrary.get("ammo" + i + ".png"));
		}

		ScrollPanel weaponPanel = new GunListPanel(this, LIST_WIDTH, LIST_HEIGHT, background, track, thumb, vbom);
		weaponList = new GearItemFactory(this, gunIcons, ammoIcons);
		addList(tabs[TAB_WEAPONS], weaponPanel, weaponList);
		for (int i = 0; i < GUN_COUNT; i++) {
			// Slot index i is the gun id, which the layouts rely on when they pick
			// weaponSlots.get(id).
			weaponSlots.add(addSlot(tabs[TAB_WEAPONS], new GunSlotButton(this, slotRegion, gunIcons.get(i), font, vbom, i)));
		}

		ScrollPanel itemPanel = new ItemListPanel(this, LIST_WIDTH, LIST_HEIGHT, background, track, thumb, vbom);
		itemList = new ItemListAdapter(this);
		addList(tabs[TAB_ITEMS], itemPanel, itemList);
		for (int i = 0; i < ITEM_COUNT; i++) {
			itemSlots.add(addSlot(tabs[TAB_ITEMS],
					new QuickSlotButton(this, slotRegion, shopLibrary.get("item" + i + ".png"), font, vbom, i)));
		}

		ScrollPanel crewPanel = new CrewListPanel(this, LIST_WIDTH, LIST_HEIGHT, background, track, thumb, vbom);
		crewList = new CrewItemFactory(this, crew_library);
		addList(tabs[TAB_CREW], crewPanel, crewList);
		for (int i = 0; i < CREW_COUNT; i++) {
			// Crew index 0 uses crew1_head.png, since the file numbers start at 1.
			crewSlots.add(addSlot(tabs[TAB_CREW], new CrewSlotButton(this, 0, 0, slotRegion,
					crew_library.get("crew" + (i + 1) + "_head.png"), font, vbom, i)));
		}

		// Tab buttons: tile 0 idle, tile 1 shown.
		tabButtons[TAB_WEAPONS] = new GunTabButton(this, tabRegion("tab_weapon"), vbom);
		tabButtons[TAB_ITEMS] = new ItemTabButton(this, tabRegion("tab_item"), vbom);
		tabButtons[TAB_CREW] = new CrewTabButton(this, tabRegion("tab_crew"), vbom);
		for (int i = 0; i < tabButtons.length; i++) {
			// Tabs sit 125 apart: x = 365, 490 and 615, plus half the offset.
			tabButtons[i].setPosition(LIST_X + offsetX + i * 125, 45 + offsetY);
			attachChild(tabButtons[i]);
			registerTouchArea(tabButtons[i]);
		}

		// Cash, right-aligned at x 220 (CashUpdater shows it again after a coin purchase).
		cashText = new Text(0, 0, FontCache.getInstance().getFontByName("font/money_victory_font.fnt"), "0", 10, vbom);
		attachChild(cashText);
		// Needs cashText, assigned just above.
		showCash(GameData.getInstance().getCash());

		// The hero idling with his gun, from mc.json and the hero pack (as GameScene builds it).
		SpriteSheetData heroData = GameScene.dataCache.get("mc.json");
		Entity previewLayer = new Entity();
		attachChild(previewLayer);
		gunPreview = new SpriteAnimation(heroData, hero_library, vbom);
		gunPreview.setPosition(70 + offsetX, 95 + offsetY);
		attachChild(gunPreview);
		gunPreview.attachTo(previewLayer);

		// Coin packs, bought with real money (ScaleButton -> BillingManager).
		ITiledTextureRegion coinIcon = TextureCache.getInstance().createTiledRegion(
				new TextureRegion[] { zombie_library.get("cash.png") }, "shop_cash");
		for (int i = 0; i < 4; i++) {
			ITiledTextureRegion packRegion = TextureCache.getInstance().createTiledRegion(
					new TextureRegion[] { shopLibrary.get("b_pack" + i + ".png") }, "b_pack" + i);
			CountButton pack = new ScaleButton(this, packRegion, coinIcon, vbom, i);
			// Four packs 86 apart, at x 12, 98, 184 and 270 plus half the offset.
			pack.setPosition(12 + offsetX + i * 86, 412 + offsetY);
			attachChild(pack);
			registerTouchArea(pack);
		}

		// Leaves the shop the same way as the back key.
		PulseButton closeButton = new PulseButton(0, 0, shopLibrary.get("b_close.png"), vbom);
		// The right edge sits 8 in from the screen edge.
		closeButton.setPosition(ZombieAgeActivity.screenWidth - closeButton.getWidth() - 8 - offsetX, 4 + offsetY);
		closeButton.setListener(new CloseButtonListener(this));
		attachChild(closeButton);
		registerTouchArea(closeButton);

		// Runs last, as it needs shopLibrary and menuLibrary in place.
		buildConfirm(vbom);
	}

	private ITiledTextureRegion tabRegion(String name) {
		// Tile 0 is <name>_0.png and tile 1 is <name>_1.png, e.g. tab_weapon_0.png and
		// tab_weapon_1.png.
		return TextureCache.getInstance().createTiledRegion(
				new TextureRegion[] { shopLibrary.get(name + "_0.png"), shopLibrary.get(name + "_1.png") }, name);
	}

	private void addList(Entity tab, ScrollPanel panel, ShapeListSource source) {
		// The backdrop is offset by minus the list's own position, so it lands on the tab's corner
		// while the panel sits at (365, 100).
		panel.setBackdropPosition(-LIST_X, -LIST_Y);
		panel.setPosition(LIST_X, LIST_Y);
		tab.attachChild(panel);
		// Touch areas go on this scene; initGestures uses activity, which load sets first.
		panel.attachTouchArea(this);
		panel.setSource(source);
		panel.initGestures(activity);
	}

	private CountButton addSlot(Entity tab, CountButton slot) {
		// Stays hidden until a layout places it, but is registered for touches once, here.
		slot.setVisible(false);
		tab.attachChild(slot);
		registerTouchArea(slot);
		return slot;
	}

	/**
	 * The confirm panel (ShopConfirmPanel) on a dimmed child scene that takes every touch, so the shop
	 * underneath does not react while it is open. Its main button's tiles are the ItemSlot states:
	 * 0 buy, 1 upgrade, 2 max, 3 buy a slot, 4 hire, 5 extend, 6 full.
	 */
	private void buildConfirm(VertexBufferObjectManager vbom) {
		confirmScene = new Scene();
		// With the background off and the dim at alpha 0.7, the shop stays visible but darkened.
		confirmScene.setBackgroundEnabled(false);
		Rectangle dim = new Rectangle(0, 0, ZombieAgeActivity.screenWidth, ZombieAgeActivity.screenHeight, vbom);
		dim.setColor(0, 0, 0);
		dim.setAlpha(0.7f);
		confirmScene.attachChild(dim);
		confirmScene.setOnSceneTouchListener(new ModalTouchListener());

		ITiledTextureRegion closeRegion = TextureCache.getInstance().createTiledRegion(
				new TextureRegion[] { shopLibrary.get("b_close.png"), shopLibrary.get("b_close.png") }, "b_close");
		// Tile order must follow the panel states; buy and buy-a-slot share b_buy.png.
		ITiledTextureRegion mainRegion = TextureCache.getInstance().createTiledRegion(new TextureRegion[] {
				shopLibrary.get("b_buy.png"), shopLibrary.get("b_upgrade.png"), shopLibrary.get("b_max_upgrade.png"),
				shopLibrary.get("b_buy.png"), shopLibrary.get("b_hire.png"), shopLibrary.get("b_extend.png"),
				shopLibrary.get("b_sold_out.png") }, "shop_confirm");
		ITextureRegion panel = shopLibrary.get("bg_confirm.png");
		confirm = new ShopConfirmPanel(this, ZombieAgeActivity.screenWidth * 0.5f - panel.getWidth() * 0.5f,
				ZombieAgeActivity.screenHeight * 0.5f - panel.getHeight() * 0.5f, panel, closeRegion, mainRegion, vbom,
				menuLibrary);
		confirm.setLevelCalculator(this);
		confirm.setListener(this);
		// The panel's areas are registered on confirmScene, so they get touches while it is modal.
		confirm.registerTouchAreas(confirmScene);
		confirmScene.attachChild(confirm);
	}

	/**
	 * Opens the confirm panel for one offer. icon is the picture (a region, a tiled region or
	 * null), title the caption, item what is offered (a Weapon, SpecialItem, Survivor, or 0/1 for
	 * a gun/item slot), affordable whether the cash covers price, mode the ammo-pack or hire
	 * variant, index the slot or crew index.
	 */
	public void showConfirm(Object icon, ITextureRegion title, Object item, boolean affordable, boolean mode,
			int price, int index) {
		confirm.setItem(icon, title, item, affordable, mode, price, index);
		// In AndEngine's setChildScene(scene, modalDraw, modalUpdate, modalTouch), the shop still
		// draws underneath, but it stops updating and gets no touches.
		setChildScene(confirmScene, false, true, true);
	}

	/**
	 * Index of the first slot button that no equipped position holds and that the current layout
	 * has not placed yet (layouts hide every button first), so each empty or extension position
	 * gets its own button. max, the number of positions the callers lay out, narrows nothing:
	 * any free button will do.
	 */
	public int findFreeSlot(Array<CountButton> slots, Array<Integer> equipped, int max) {
		// Example: weaponEquipped [3, -1] with button 3 shown at position 0; for position 1, index
		// 0 is neither held nor shown, so 0 is returned. The -1 entries never match an index.
		for (int i = 0; i < slots.size; i++) {
			if (!equipped.contains(i, false) && !slots.get(i).isVisible()) {
				return i;
			}
		}
		// Reached when every button is held or already shown.
		return -1;
	}

	/**
	 * Shows tab 0 (guns), 1 (items) or 2 (crew) and parks the other two off-screen, and sets the
	 * gun preview to the tab's idle.
	 */
	public void showTab(int tab) {
		float offsetX = ZombieAgeActivity.cameraOffsetX * 0.5f;
		float offsetY = ZombieAgeActivity.cameraOffsetY * 0.5f;
		for (int i = 0; i < tabs.length; i++) {
			boolean shown = i == tab;
			tabs[i].setVisible(shown);
			// Only x parks a hidden tab; y keeps the offset.
			tabs[i].setPosition(shown ? offsetX : HIDDEN_X, offsetY);
			// Tile 1 marks the shown tab.
			tabButtons[i].setCurrentTileIndex(shown ? 1 : 0);
		}
		if (tab == TAB_ITEMS) {
			gunPreview.playRepeatWithListener("idle2", 0, new Idle2Listener(this));
		} else if (tab == TAB_CREW) {
			gunPreview.playRepeatWithListener("idle3", 0, new Idle3Listener(this));
		} else {
			gunPreview.playRepeatWithListener("idle1", 0, new Idle1Listener(this));
		}
	}

	/**
	 * Rebuilds everything from GameData when the shop opens; it opens on the gun tab, which then
	 * counts as seen.
	 */
	public void refreshAll(TexturePackTextureRegionLibrary library) {
		// Closes any confirm panel left open.
		clearChildScene();
		showCash(GameData.getInstance().getCash());
		refreshWeapons(library);
		refreshItems(library);
		refreshCrew(library);
		crewDirty = false;
		// The gun tab opens first, so only weaponsDirty is raised.
		weaponsDirty = true;
		showTab(TAB_WEAPONS);
	}

	/**
	 * Gun cards and slots from WeaponManager. Locked guns show the day they unlock; a gun that
	 * unlocked but was not looked at yet pulses the "new" badge (MarkGunsSeenTask removes it).
	 */
	public void refreshWeapons(TexturePackTextureRegionLibrary library) {
		WeaponManager weapons = GameData.getInstance().getWeaponManager();
		// Usable positions are 4 minus the extension slots still for sale: with 1 for sale there
		// are 3.
		int positions = 4 - weapons.getExtendSlots().size;
		Array<Weapon> equipped = weapons.getEquippedGuns();
		weaponEquipped.clear();
		for (int i = 0; i < positions; i++) {
			// A null gun marks an empty position (-1); otherwise the gun's type is stored and used
			// as its id.
			weaponEquipped.add(equipped.get(i) == null ? -1 : equipped.get(i).getType());
		}

		for (int i = 0; i < GUN_COUNT; i++) {
			Weapon weapon = weapons.getGun(i);
			ItemCard card = (ItemCard) weaponList.getShapeAt(i);
			// Given whether the gun can still be upgraded, whether it is at level 0, and its
			// upgrade price as text.
			card.configure(!weapon.isMaxLevel(), weapon.getLevel() == 0, String.valueOf(weapon.getUpgradePrice()));
			if (weapon.isLockedByRank()) {
				card.setLocked(true, weapon.getRank());
				// A locked card gets no stats, tick or badge.
				continue;
			}
			card.setLocked(false, 0);
			// The status caption reads damage, then clip size.
			card.setCountText(weapon.getDamage());
			card.setNameText(String.valueOf(weapon.getAmmo()));
			// The right side turns on only for a gun above level 0 that needs ammo, with its ammo
			// type's count.
			card.setRightState(weapon.getLevel() > 0 && weapon.needsAmmo(), weapon.getAmmoType().getCount());
			card.getLeftButton().setCountLabel(weapon.getAmmo());
			card.getLeftButton().positionLabel(110.0F, 20.0F);
			// Ticked when any usable position holds this gun id.
			if (weaponEquipped.contains(i, false)) {
				card.getLeftButton().showCheckmark();
			}
			if (weapon.canUnlockByRank()) {
				// The badge region is read from the library passed in, so that library must hold
				// new_notification.png.
				card.showPulseOverlay(0, 0, library.get("new_notification.png"));
			}
		}
		// Runs after weaponEquipped is filled, which the layout reads.
		layoutWeaponSlots();
	}

	/**
	 * Item rows and quick slots from Inventory: the row's left button holds the count (ticked when
	 * equipped), the right one the price, or nothing when sold out.
	 */
	public void refreshItems(TexturePackTextureRegionLibrary library) {
		Inventory inventory = GameData.getInstance().getInventory();
		int positions = 4 - inventory.getExtendedSlots().size;
		Array<SpecialItem> equipped = inventory.getEquipSlots();
		itemEquipped.clear();
		// Both bounds apply, so itemEquipped can be shorter than the positions; the layout treats
		// missing positions as empty.
		for (int i = 0; i < positions && i < equipped.size; i++) {
			itemEquipped.add(equipped.get(i) == null ? -1 : equipped.get(i).getItemType());
		}

		for (int i = 0; i < ITEM_COUNT; i++) {
			SpecialItem item = inventory.getItem(i);
			UpgradePanel row = (UpgradePanel) itemList.getShapeAt(i);
			// true ticks the row when any position holds the item.
			row.updateLeftButton(itemEquipped.contains(i, false), item.getProgress());
			if (item.isReached()) {
				row.updateState(true, 0);
			} else {
				row.updateState(false, item.getStep());
			}
		}
		layoutItemSlots();
	}

	/**
	 * Crew cards and the two crew slots from CrewManager. A member is hired while signed or
	 * placed; a hired card offers the contract extension, the others the hire price.
	 */
	public void refreshCrew(TexturePackTextureRegionLibrary library) {
		CrewManager crew = GameData.getInstance().getCrewManager();
		Array<Survivor> equipped = crew.getEquippedSlots();
		crewEquipped.clear();
		// Crew has no extension limit, so every equipped slot is copied.
		for (int i = 0; i < equipped.size; i++) {
			crewEquipped.add(equipped.get(i) == null ? -1 : equipped.get(i).getCharacterId());
		}

		for (int i = 0; i < CREW_COUNT; i++) {
			Survivor survivor = crew.getCrew(i);
			CrewCardPanel card = (CrewCardPanel) crewList.getShapeAt(i);
			// Cleared on every refresh so a badge from an earlier pass does not stay; it returns
			// below only if canUnlock holds.
			card.removeOverlay();
			if (survivor.isLockedByStage()) {
				// Locked until the stage reaches its unlock day.
				card.setLevelText(String.valueOf(survivor.getUnlockStage()));
				card.setLocked(true);
				card.setCheckmarkVisible(false);
				continue;
			}
			// Hired means signed (in getSigns) or placed in a crew slot.
			boolean hired = crew.getSigns().contains(i, false) || crewEquipped.contains(i, false);
			card.setLevelText(String.valueOf(survivor.getMaxHealth()));
			card.setCostText(String.valueOf(survivor.getEnergy()));
			card.setHireable(hired, String.valueOf(survivor.getMinValue()));
			card.setStarLevel(survivor.getLevel());
			card.setCheckmarkVisible(crewEquipped.contains(i, false));
			if (survivor.canUnlock()) {
				card.playPulseOverlay(0, 0, library.get("new_notification.png"));
			}
		}
		layoutCrewSlots();
	}

	/**
	 * The 2x2 gun grid, as GunCard and GunSlotButton lay it out: equipped guns, empty positions
	 * (disabled), then the extension slots still for sale with their price.
	 */
	private void layoutWeaponSlots() {
		WeaponManager weapons = GameData.getInstance().getWeaponManager();
		Array<Integer> extend = weapons.getExtendSlots();
		int positions = 4 - extend.size;
		// Hiding first lets findFreeSlot treat a shown button as taken in this pass.
		hideSlots(weaponSlots);
		for (int i = 0; i < 4; i++) {
			// Example: i = 3 gives x = 22 + 109 = 131 and y = 262 + 62 = 324.
			float x = SLOT_ORIGIN_X + (i % 2) * 109.0F;
			float y = SLOT_ORIGIN_Y + (i / 2) * 62.0F;
			// Offers fill the last positions: with extend [2], positions is 3, so position 3 shows
			// GUN_PRICES[2] and passes 2 along as its value.
			if (i >= positions) {
				CountButton slot = weaponSlots.get(findFreeSlot(weaponSlots, weaponEquipped, 4));
				slot.setPosition(x, y);
				slot.setVisible(true);
				slot.showSubLabel(true, "" + WeaponManager.GUN_PRICES[extend.get(i - positions)], extend.get(i - positions));
			} else if (i < weaponEquipped.size && weaponEquipped.get(i) != -1) {
				// The gun id picks the button, which shows that gun's ammo as its count.
				CountButton slot = weaponSlots.get(weaponEquipped.get(i));
				slot.setPosition(x, y);
				slot.setCountLabel(weapons.getGun(weaponEquipped.get(i)).getAmmo());
				slot.setVisible(true);
				slot.setDisabled(false);
			} else {
				CountButton slot = weaponSlots.get(findFreeSlot(weaponSlots, weaponEquipped, 4));
				slot.setPosition(x, y);
				slot.setVisible(true);
				// An empty position shows a free button, disabled.
				slot.setDisabled(true);
			}
		}
	}

	/** The 2x2 quick-slot grid, as ItemRow and QuickSlotButton lay it out. */
	private void layoutItemSlots() {
		Inventory inventory = GameData.getInstance().getInventory();
		Array<Integer> extend = inventory.getExtendedSlots();
		int positions = 4 - extend.size;
		hideSlots(itemSlots);
		for (int i = 0; i < 4; i++) {
			float x = SLOT_ORIGIN_X + (i % 2) * 109f;
			float y = SLOT_ORIGIN_Y + (i / 2) * 62f;
			// Works like the gun grid, with prices from Inventory.EXTEND_PRICES.
			if (i >= positions) {
				CountButton slot = itemSlots.get(findFreeSlot(itemSlots, itemEquipped, 4));
				slot.setPosition(x, y);
				slot.setVisible(true);
				slot.showSubLabel(true, "" + Inventory.EXTEND_PRICES[extend.get(i - positions)], extend.get(i - positions));
			} else if (i < itemEquipped.size && itemEquipped.get(i) != -1) {
				// Shows the item's progress as its count.
				CountButton slot = itemSlots.get(itemEquipped.get(i));
				slot.setCountLabel(inventory.getItem(itemEquipped.get(i)).getProgress());
				slot.setPosition(x, y);
				slot.setVisible(true);
				slot.setDisabled(false);
			} else {
				CountButton slot = itemSlots.get(findFreeSlot(itemSlots, itemEquipped, 4));
				slot.setPosition(x, y);
				slot.setVisible(true);
				slot.setDisabled(true);
			}
		}
	}

	/** The two crew positions, as CrewCard and CrewSlotButton lay them out. */
	private void layoutCrewSlots() {
		// Only hides here; the disabled state is set for each position below.
		for (int i = 0; i < crewSlots.size; i++) {
			crewSlots.get(i).setVisible(false);
		}
		// Only positions 0 and 1, both on the top row: x 22 and 131 at y 262.
		for (int i = 0; i < 2; i++) {
			CountButton button;
			boolean filled = i < crewEquipped.size && crewEquipped.get(i) != -1;
			if (filled) {
				button = crewSlots.get(crewEquipped.get(i));
			} else {
				button = crewSlots.get(findFreeSlot(crewSlots, crewEquipped, 2));
			}
			button.setPosition(SLOT_ORIGIN_X + (i % 2) * 109.0F, SLOT_ORIGIN_Y + (i / 2) * 62.0F);
			button.setVisible(true);
			// Empty crew positions are disabled.
			button.setDisabled(!filled);
			// Crew slots show no count.
			button.getLabel().setVisible(false);
		}
	}

	private static void hideSlots(Array<CountButton> slots) {
		for (int i = 0; i < slots.size; i++) {
			slots.get(i).setVisible(false);
			// Resetting the sub-label and disabled state lets a button that is reused in another
			// role start plain.
			slots.get(i).showSubLabel(false, "", 0);
			slots.get(i).setDisabled(false);
		}
	}

	/**
	 * True while a gun or crew member has unlocked that the player has not looked at yet; the
	 * base menu then puts the "new" badge on its shop button.
	 */
	public boolean hasUnsavedChanges() {
		// Asks the managers directly, not the dirty flags.
		return GameData.getInstance().getWeaponManager().hasNewGun()
				|| GameData.getInstance().getCrewManager().hasNewCrew();
	}

	/**
	 * Back key in state 1: closes the confirm panel when it is open, otherwise saves and leaves.
	 */
	public void handleBack() {
		// confirmScene is the only child scene this class sets, so this means the panel is open.
		if (hasChildScene()) {
			// Closed as a purchase closes it: what was bought in it shows in the lists first.
			confirm.onPurchased();
		} else {
			// Saving goes through saveEquipment, which subclasses can override.
			saveEquipment();
		}
	}

	/**
	 * Saves the equipped guns, items and crew together with the rest of the progress.
	 * BaseCampShopScene then returns to the base.
	 */
	protected void saveEquipment() {
		GameData.getInstance().saveAll();
	}

	/**
	 * Takes value from the cash and saves the new cash at once. Type 0 and 1 buy the gun or item
	 * slot index (it leaves the list of slots for sale); type 2 is a crew contract, and -1 an
	 * upgrade or refill. Returns the cash left.
	 */
	@Override
	public int calculateLevel(int value, int type, int index) {
		// addCash's result is used as the new balance: 500 cash and a value of 120 leave 380,
		// which is saved and shown at once.
		int cash = GameData.getInstance().addCash(-value);
		GameData.getInstance().saveCash();
		if (type == 0) {
			// removeValue compares with equals and drops only the first match, so the next layout
			// has one more usable position.
			GameData.getInstance().getWeaponManager().getExtendSlots().removeValue(index, false);
		} else if (type == 1) {
			GameData.getInstance().getInventory().getExtendedSlots().removeValue(index, false);
		}
		showCash(cash);
		return cash;
	}

	/**
	 * The cash does not cover the offer: nothing more is bought, and the panel closes as a purchase
	 * closes it, back to the shop with its coin packs.
	 */
	@Override
	public void onInsufficient() {
		// onPurchased also redraws the lists and clears the child scene.
		confirm.onPurchased();
	}

	/**
	 * The cash, right-aligned at x 220: x = 220 - (width + scaled width) / 2, which at scale 1 is
	 * 220 - width (a width of 60 gives x = 160); then half the camera offset is added.
	 */
	void showCash(int cash) {
		cashText.setText(String.valueOf(cash));
		// y is 50 plus half the vertical offset.
		cashText.setPosition(220 - (cashText.getWidth() + cashText.getWidthScaled()) / 2
				+ ZombieAgeActivity.cameraOffsetX * 0.5f, 50 + ZombieAgeActivity.cameraOffsetY * 0.5f);
	}

	/** The close button: the same as the back key. */
	static class CloseButtonListener implements PulseButton.ClickListener {
		final ShopScene owner;

		CloseButtonListener(ShopScene owner) {
			this.owner = owner;
		}

		@Override
		public void onClicked(ITouchArea area) {
			// Same path as the back key, so it saves when no panel is open.
			owner.handleBack();
		}
	}
}
