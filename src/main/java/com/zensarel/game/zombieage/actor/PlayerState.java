/*
 * Keeps the hero's firing state: the selected gun, its ammo, the turret sprite that shoots it, and
 * the timers for fire wait, iron bullets and power-ups. applyData must run before any shot,
 * because it registers this object as the WeaponManager's select listener and calls onGunSelected,
 * which sets currentWeapon, ammo and gun for fire() to use. fire() turns a scene point into an
 * angle from the gun pivot, lets the chosen Turret shoot, sets the wait before the next shot and
 * reports to the listener. onManagedUpdate counts all three timers down each frame, and getAmmo
 * and getReserve read through the WeaponManager rather than the cached ammo field.
 */
package com.zensarel.game.zombieage.actor;

import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.utils.Array;
import com.zensarel.game.zombieage.animation.SpriteAnimation;
import com.zensarel.game.zombieage.animation.SpriteSheetData;
import com.zensarel.game.zombieage.gameplay.CrewManager;
import com.zensarel.game.zombieage.gameplay.AmmoSupply;
import com.zensarel.game.zombieage.gameplay.WeaponManager;
import com.zensarel.game.zombieage.gameplay.item.IronBulletItem;
import com.zensarel.game.zombieage.gameplay.item.PowerUpItem;
import com.zensarel.game.zombieage.gameplay.survivor.Survivor;
import com.zensarel.game.zombieage.gameplay.weapon.Weapon;
import com.zensarel.game.zombieage.sprites.FlameTurret;
import com.zensarel.game.zombieage.sprites.StrikeSprite;
import com.zensarel.game.zombieage.sprites.Turret;

import org.andengine.extension.texturepacker.opengl.texture.util.texturepacker.TexturePackTextureRegionLibrary;
import org.andengine.opengl.texture.region.TiledTextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

/**
 * The hero, built from mc.json and the hero pack. It holds the current gun with its ammo (the
 * gun's AmmoSupply: timer is the clip, count the reserve), the crew turrets, and the listener
 * that hears each shot. Its parts go to the hero layer through attachTo, as the crew's do.
 */
public class PlayerState extends SpriteAnimation implements WeaponManager.GunSelectListener {

	/**
	 * Told after each shot which gun fired: onLastShot when the gun has nothing left,
	 * onOutOfAmmo when its reserve is gone, onShot otherwise.
	 */
	public interface Listener {
		public void onShot(Weapon weapon);

		public void onLastShot(Weapon weapon);

		public void onOutOfAmmo(Weapon weapon);
	}

	/**
	 * Muzzle point of each gun in the "mc_gun_10" part's local space, row type * 3 + level - 1
	 * (8 guns, 3 levels). The code gives no per-gun values, so every row is the part's origin.
	 */
	static final float[][] MUZZLE_OFFSETS = new float[24][2];

	/** Where the hero stands: behind the wall (the fence spans x 78-178), on the screen. */
	static final float STAND_X = 60, STAND_Y = 260;
	/**
	 * Where its guns turn and its shots start: the middle of its gun, the "mc_gun_10" part, which
	 * mc.json draws 10 px right of the hero's place and 20 px above it.
	 */
	static final float GUN_X = STAND_X + 10, GUN_Y = STAND_Y - 20;
	/** Where each crew member stands, by slot (0-4): behind the wall, each at a place of its own. */
	private static final float[][] CREW_PLACES = { { 40, 170 }, { 40, 362 }, { 76, 125 }, { 76, 410 }, { 40, 80 } };

	/**
	 * The selected gun, set only by onGunSelected; its reload time and fire rate decide fireWait
	 * after each shot.
	 */
	Weapon currentWeapon;
	/** The current gun's ammo. */
	AmmoSupply ammo;
	/** Reused for each shot: the muzzle offset, transformed in place to scene coordinates. */
	float[] muzzlePoint = new float[2];
	/** Aim in degrees. */
	float baseAngle;
	/**
	 * May stay null, and fire() then skips the report.
	 */
	Listener listener;

	/**
	 * Set by applyData, so getAmmo, getReserve and getWeaponManager need applyData to have run
	 * first.
	 */
	private WeaponManager weaponManager;
	/**
	 * Filled by addCrew in any order; applyData later shows or hides each member by its slot.
	 */
	private Array<CrewTurret> crews = new Array<CrewTurret>();
	/** The hero's guns: one for the bullet guns, the grenade launcher and the flamethrower. */
	private Turret[] guns;
	/** The one of guns that fires the current gun. */
	private Turret gun;
	/** Seconds the iron bullets (IronBulletItem) still last. */
	private float ironBulletTime;
	/** Seconds the power-up (PowerUpItem) still lasts, and the percent it takes off each wait. */
	private float powerUpTime;
	private int speedBonus;
	/** Seconds before the gun may fire again. */
	private float fireWait;

	public PlayerState(SpriteSheetData data, TexturePackTextureRegionLibrary pack, VertexBufferObjectManager vbo) {
		super(data, pack, vbo);
		setPosition(STAND_X, STAND_Y);
		// All three guns are built on this one region.
		TiledTextureRegion gunRegion = new TiledTextureRegion(pack.get("mc_gun_10.png").getTexture(), pack.get("mc_gun_10.png"));
		// Order matters: onGunSelected picks index 1 for the grenade launcher and 2 for the
		// flamethrower, and setOnStrikeListener casts index 1 to StrikeSprite.
		guns = new Turret[] { new Turret(gunRegion, vbo), new StrikeSprite(gunRegion, vbo), new FlameTurret(gunRegion, vbo) };
		// Each gun turns about the point its shots are tested from: the hero's gun.
		for (Turret each : guns) {
			each.setPosition(GUN_X - each.getRotationCenterX(), GUN_Y - each.getRotationCenterX());
		}
	}

	public float getBodyHeight() {
		return getFrameHeight();
	}

	/**
	 * Only the grenade launcher's StrikeSprite takes this listener, so it must stay at index 1 of
	 * guns for the cast to hold.
	 */
	public void setOnStrikeListener(StrikeSprite.OnStrikeListener listener) {
		((StrikeSprite) guns[1]).setListener(listener);
	}

	public void setListener(Listener listener) {
		this.listener = listener;
	}

	public void addCrew(CrewTurret crew) {
		// getSlot indexes CREW_PLACES, so it must be 0 to 4 or the array lookup throws.
		crew.setPosition(CREW_PLACES[crew.getSlot()][0], CREW_PLACES[crew.getSlot()][1]);
		crews.add(crew);
	}

	/**
	 * Takes the guns and the crew. The current gun becomes the hero's and follows each gun switch.
	 * Only the equipped crew stand idle and fire; the others are hidden and stop updating. The
	 * hero stands in its first idle loop.
	 */
	public void applyData(WeaponManager weapons, CrewManager crewManager) {
		weaponManager = weapons;
		weaponManager.setSelectListener(this);
		// Calls the select callback once by hand, so currentWeapon, ammo and gun are set even if
		// no switch ever happens.
		onGunSelected(weaponManager.getCurrentGun());

		Array<Survivor> equipped = crewManager.getEquippedCrews();
		for (int i = 0; i < crews.size; i++) {
			CrewTurret crew = crews.get(i);
			boolean onDuty = false;
			// A crew member is on duty when any equipped survivor's character id equals its slot.
			for (int j = 0; j < equipped.size; j++) {
				if (equipped.get(j).getCharacterId() == crew.getSlot()) {
					onDuty = true;
				}
			}
			// Hiding also stops the crew's updates (SpriteAnimation.setVisible).
			crew.setVisible(onDuty);
			crew.setIdle(onDuty);
		}

		playRepeat("idle1", -1);
	}

	@Override
	public void onGunSelected(Weapon selectedGun) {
		currentWeapon = selectedGun;
		ammo = currentWeapon.getAmmoType();
		// Grenade launcher uses guns[1], flamethrower guns[2], and every other type guns[0]; that
		// turret then takes the weapon's settings.
		gun = guns[selectedGun.getType() == Weapon.GRENADE_LAUNCHER_TYPE ? 1 : selectedGun.getType() == Weapon.FLAMETHROWER_TYPE ? 2 : 0];
		gun.setConfig(selectedGun);
	}

	/**
	 * Fires the current gun toward a point of the scene, at the angle the guns test their hits
	 * along: from the hero's gun. A gun with nothing left, or not ready yet, stays silent: after a
	 * shot it waits its fire rate, or its reload time when the shot refilled the clip, less the
	 * power-up's bonus while that lasts. The listener then hears of the shot as ShotEffectListener
	 * tells it.
	 */
	public void fire(float x, float y) {
		// Timer 0 is an empty clip that AmmoSupply has not restarted; fireWait above 0 means the
		// last shot's wait is still running.
		if (ammo.getTimer() == 0 || fireWait > 0) {
			return;
		}
		// Angle from the gun pivot at (70, 240): a point at (170, 240) gives 0°, and one at (70,
		// 340) gives 90°.
		baseAngle = MathUtils.atan2(y - GUN_Y, x - GUN_X) * MathUtils.radiansToDegrees;
		// Iron bullets are on just while ironBulletTime is above 0, so the timer may run negative
		// with no reset.
		gun.fire(baseAngle, ironBulletTime > 0);
		if (gun.isReady()) {
			fireWait = currentWeapon.getReloadTime();
			// Clears the flag AmmoSupply.tick sets when it refills the clip.
			ammo.setRecharged(false);
		} else {
			fireWait = currentWeapon.getFireRate();
		}
		if (powerUpTime > 0) {
			// Example: a 0.5 s wait with speedBonus 20 becomes 0.5 - 0.1 = 0.4 s; the float
			// division keeps fractions.
			fireWait -= fireWait * speedBonus / 100f;
		}
		if (listener != null) {
			// Checked in this order, so an empty clip is reported as onLastShot even when the
			// reserve is empty too.
			if (ammo.getTimer() == 0) {
				listener.onLastShot(currentWeapon);
			} else if (ammo.getCount() == 0) {
				listener.onOutOfAmmo(currentWeapon);
			} else {
				listener.onShot(currentWeapon);
			}
		}
	}

	/** Loads iron bullets for the item's duration. */
	public void loadIronBullets(IronBulletItem item) {
		// Replaces any time left instead of adding to it.
		ironBulletTime = item.getDuration();
	}

	/** Speeds the gun up for the item's duration. */
	public void powerUp(PowerUpItem item) {
		powerUpTime = item.getDuration();
		// Both values are overwritten, so a new power-up cuts short the old one's bonus and time.
		speedBonus = item.getSpeedBonus();
	}

	@Override
	protected void onManagedUpdate(float pSecondsElapsed) {
		super.onManagedUpdate(pSecondsElapsed);
		// All three timers keep falling below zero; every check compares with > 0, so nothing
		// resets them.
		ironBulletTime -= pSecondsElapsed;
		powerUpTime -= pSecondsElapsed;
		fireWait -= pSecondsElapsed;
	}

	/**
	 * Rounds left in the current gun's clip.
	 */
	public int getAmmo() {
		// Reads the manager's current gun rather than the cached ammo field.
		return weaponManager.getCurrentGun().getAmmoType().getTimer();
	}

	/**
	 * The current gun's reserve.
	 */
	public int getReserve() {
		return weaponManager.getCurrentGun().getAmmoType().getCount();
	}

	public WeaponManager getWeaponManager() {
		return weaponManager;
	}
}
