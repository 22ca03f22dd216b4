/*
 * Reads ammo and reserve from PlayerState and the current gun from its WeaponManager, and mirrors
 * them into texts and a tiled slot button that are children of this sprite. Each gun type has a
 * slot state in slotStates. The mark methods, nextGun and refreshSlots change those states, and
 * every redraw looks only at the current gun's state. As a CashListener it rewrites the cash text,
 * and as the slot button's GunSwitcher it changes guns when the slot is tapped. Touch follows
 * LifeBar's pattern: one stored scene, after which registerTouch and unregisterTouch toggle the
 * slot button.
 */
package com.zensarel.game.zombieage.ui;

import com.zensarel.game.zombieage.gameplay.GameData;
import com.zensarel.game.zombieage.gameplay.WeaponManager;
import com.zensarel.game.zombieage.gameplay.weapon.Weapon;
import com.zensarel.game.zombieage.actor.PlayerState;

import org.andengine.entity.scene.Scene;
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.text.Text;
import org.andengine.opengl.font.IFont;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.texture.region.ITiledTextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

/**
 * Shows the current gun's ammo, reserve and slot tile, plus the cash. slotStates is indexed by
 * weapon type, so types must be 0 to 7. Tile type + 8 is used for pending or cleared slots, so the
 * slot region needs at least 16 tiles.
 */
public class WeaponHud extends Sprite
		implements GameData.CashListener, TappableTile.GunSwitcher {
	private static final int STATE_PENDING = -1; // slot whose ammo ran out
	private static final int STATE_CLEARED = 0; // slot that is disabled
	private static final int STATE_ACTIVE = 1; // slot is ready for using

	private PlayerState playerState;
	private WeaponManager weaponManager;

	private Text ammoText;
	private Text reserveText;
	private Sprite cashIcon;

	private TappableTile slotButton;
	/**
	 * Every entry stays 0, which equals STATE_CLEARED, until the loop at the end of the
	 * constructor sets them all active.
	 */
	private int[] slotStates = new int[8];

	private Text cashText;

	private Scene scene;
	/**
	 * True while slotButton is a touch area of scene.
	 */
	private boolean touchRegistered;

	public WeaponHud(float pX, float pY,
			ITextureRegion pTextureRegion, ITiledTextureRegion pSlotRegion,
			ITextureRegion pIconRegion, IFont pFont, IFont pFont2,
			PlayerState playerState,
			VertexBufferObjectManager pVertexBufferObjectManager) {
		super(pX, pY, pTextureRegion, pVertexBufferObjectManager);
		this.playerState = playerState;
		weaponManager = this.playerState.getWeaponManager();

		// Runs all ten digits through the text before the real value is set. With 3 characters,
		// ammo above 999 does not fit.
		ammoText = new AmmoCountText(this, 173, 47, pFont,
				"012", 3, pVertexBufferObjectManager);
		ammoText.setText("345");
		ammoText.setText("678");
		ammoText.setText("9");

		ammoText.setText(String.valueOf(this.playerState.getAmmo()));

		// Does the same for reserve, with a 4-character limit.
		reserveText = new ReserveCountText(this, 92, 42, pFont, "0123", 4,
				pVertexBufferObjectManager);
		// Children draw in attach order: reserveText first, then slotButton, then ammoText,
		// cashIcon and cashText.
		attachChild(reserveText);

		reserveText.setText("4567");
		reserveText.setText("89");

		reserveText.setText(String.valueOf(this.playerState.getReserve()));
		// Scaled after the setText above, so that call placed the text with the unscaled width.
		// Each later setText moves it to 137 minus the scaled width.
		reserveText.setScale(0.7f);

		slotButton = new TappableTile(164, 12, pSlotRegion,
				pVertexBufferObjectManager);
		attachChild(slotButton);
		// The tile index is the gun type; the same gun's pending or cleared tile is type + 8.
		slotButton.setCurrentTileIndex(weaponManager.getCurrentGun().getType());
		slotButton.setGunSwitcher(this);

		// Attached after slotButton, so the ammo count draws over the slot tile.
		attachChild(ammoText);
		// The negative x values put the cash icon and text to the left of this sprite's origin.
		cashIcon = new Sprite(-290, 0, pIconRegion,
				pVertexBufferObjectManager);
		attachChild(cashIcon);

		// The text holds at most 10 characters, so cash with more than 10 digits does not fit.
		cashText = new Text(-230, 10, pFont2, "0123456789", 10,
				pVertexBufferObjectManager);
		attachChild(cashText);

		// Cash is shown in cashText, and onCashChanged keeps it current.
		onCashChanged(GameData.getInstance().getCash());

		// This runs after onCashChanged, so every slot reads as cleared until here.
		for (int i = 0; i < 8; i++) {
			slotStates[i] = WeaponHud.STATE_ACTIVE;
		}
	}

	/**
	 * Redraws for the current gun only, whichever gun was just marked. A pending slot turns active
	 * again once that gun has ammo.
	 */
	private void updateSlotState() {
		int ammo = playerState.getAmmo();
		int reserve = playerState.getReserve();

		// A cleared slot shows 0 ammo and one more than the real reserve: a reserve of 5 shows 6.
		if (slotStates[weaponManager.getCurrentGun().getType()] == WeaponHud.STATE_CLEARED) {
			ammoText.setText("0");
			reserveText.setText(String.valueOf(reserve + 1));
			slotButton.setCurrentTileIndex(weaponManager.getCurrentGun().getType() + 8);
		} else {
			ammoText.setText(String.valueOf(ammo));
			reserveText.setText(String.valueOf(reserve));

			if (slotStates[weaponManager.getCurrentGun().getType()] == WeaponHud.STATE_PENDING) {
				// Only a pending slot can turn active here; an active slot keeps its normal tile
				// even at 0 ammo.
				if (ammo > 0) {
					slotButton.setCurrentTileIndex(weaponManager.getCurrentGun()
							.getType());
					slotStates[weaponManager.getCurrentGun().getType()] = WeaponHud.STATE_ACTIVE;
				} else {
					slotButton.setCurrentTileIndex(weaponManager.getCurrentGun()
							.getType() + 8);
				}
			} else {
				slotButton.setCurrentTileIndex(weaponManager.getCurrentGun().getType());
			}
		}
	}

	/**
	 * Switches to the next gun; on null nothing is redrawn. An active slot with no ammo becomes
	 * pending, and a pending slot with ammo becomes active. A cleared slot keeps tile type + 8.
	 */
	@Override
	public Weapon nextGun() {

		Weapon possibleItem = weaponManager.nextGun();
		if (possibleItem != null) {
			ammoText.setText(String.valueOf(playerState.getAmmo()));
			reserveText.setText(String.valueOf(playerState.getReserve()));

			// Ammo is read after nextGun, so it belongs to the gun just switched to.
			int ammo = playerState.getAmmo();
			// Each branch reads the state of the gun just switched to, not the one left behind.
			if (slotStates[weaponManager.getCurrentGun().getType()] == WeaponHud.STATE_ACTIVE) {

				if (ammo > 0) {
					slotButton.setCurrentTileIndex(weaponManager.getCurrentGun()
							.getType());
				} else {
					slotButton.setCurrentTileIndex(weaponManager.getCurrentGun()
							.getType() + 8);
					slotStates[weaponManager.getCurrentGun().getType()] = WeaponHud.STATE_PENDING;
				}

			} else if (slotStates[weaponManager.getCurrentGun().getType()] == WeaponHud.STATE_PENDING) {
				if (ammo > 0) {
					slotButton.setCurrentTileIndex(weaponManager.getCurrentGun()
							.getType());
					slotStates[weaponManager.getCurrentGun().getType()] = WeaponHud.STATE_ACTIVE;

				} else {
					slotButton.setCurrentTileIndex(weaponManager.getCurrentGun()
							.getType() + 8);
				}

			} else {
				// For a cleared slot only the tile changes here. The texts above still show the
				// real ammo and reserve, unlike updateSlotState's 0 and reserve + 1.
				slotButton.setCurrentTileIndex(weaponManager.getCurrentGun().getType() + 8);
			}
		}
		return possibleItem;
	}

	@Override
	public void onCashChanged(int pCash) {
		// Besides cash updates, the constructor and refreshSlots call this directly.
		cashText.setText(String.valueOf(pCash));
	}

	/**
	 * Stores the state for the given gun, but the redraw uses the current gun. Marking another gun
	 * shows no change until that gun is current.
	 */
	public void markSlotCleared(Weapon gun) {
		// The state is stored before the redraw, so updateSlotState already sees it if gun is the
		// current one.
		slotStates[gun.getType()] = WeaponHud.STATE_CLEARED;
		updateSlotState();
	}

	public void markSlotPending(Weapon gun) {
		slotStates[gun.getType()] = WeaponHud.STATE_PENDING;
		updateSlotState();
	}

	public void markSlotActive(Weapon gun) {
		slotStates[gun.getType()] = WeaponHud.STATE_ACTIVE;
		updateSlotState();
	}

	public void registerTouchScene(Scene scene) {
		// Only the first scene is kept and later calls do nothing. registerTouch and
		// unregisterTouch do nothing until this has run.
		if (this.scene == null) {
			this.scene = scene;
			this.scene.registerTouchArea(slotButton);

			touchRegistered = true;
		}
	}

	/**
	 * Rebuilds the current slot's state from ammo alone and overwrites a cleared state. 0 ammo
	 * makes it pending; any other amount makes it active.
	 */
	public void refreshSlots() {
		// Cash is reread here too, so a reset HUD shows GameData's cash even if no change was
		// reported.
		onCashChanged(GameData.getInstance().getCash());
		int ammo = playerState.getAmmo();
		ammoText.setText(String.valueOf(ammo));
		reserveText.setText(String.valueOf(playerState.getReserve()));
		if (ammo == 0) {
			slotButton.setCurrentTileIndex(weaponManager.getCurrentGun().getType() + 8);
			slotStates[weaponManager.getCurrentGun().getType()] = WeaponHud.STATE_PENDING;
		} else {
			slotButton.setCurrentTileIndex(weaponManager.getCurrentGun().getType());
			slotStates[weaponManager.getCurrentGun().getType()] = WeaponHud.STATE_ACTIVE;

		}

	}

	public void unregisterTouch() {
		if (touchRegistered && scene != null) {
			scene.unregisterTouchArea(slotButton);
			touchRegistered = false;
		}
	}

	public void registerTouch() {
		if (!touchRegistered && scene != null) {
			scene.registerTouchArea(slotButton);
			touchRegistered = true;
		}
	}

	/**
	 * Also re-registers the slot touch area. That only works once registerTouchScene has stored a
	 * scene.
	 */
	@Override
	public void reset() {
		super.reset();
		refreshSlots();
		registerTouch();
	}
}
