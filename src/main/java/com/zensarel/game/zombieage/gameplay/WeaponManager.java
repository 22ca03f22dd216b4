/*
 * Owns the eight guns keyed by type, four equip slots with a current-slot index, and a set of
 * extend slot numbers, and persists all of them through game preferences. The constructor and
 * reset both leave the pistol in slot 0 and mark slots 2 and 3 as extend slots, which findFreeSlot
 * skips. equipGun and unequipGun notify the equip listener, and nextGun notifies the select
 * listener when the current slot moves. save writes the slots, per-gun info, unlocked flags,
 * extend slots and current index. load restores them and then repairs an empty selection.
 */
package com.zensarel.game.zombieage.gameplay;

import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.IdentityMap;
import com.zensarel.game.zombieage.common.GamePrefs;
import com.zensarel.game.zombieage.gameplay.weapon.Weapon;

import java.util.Iterator;

public class WeaponManager {
	public static final String KEY_PREFIX = "MY_WEAPON_";
	public static final String KEY_EQUIPPED = "ARRAY_EQUIPED";
	public static final String KEY_EXTEND = "ARRAY_EXTEND";
	public static final String KEY_GUN_INFO = "ARRAY_INFO_GUN";
	public static final String KEY_CURRENT_GUN = "CURRENT_GUN";
	public static final String KEY_CHECKED = "ARRAY_CHECKED";

	public static final int[] GUN_PRICES = { 500, 1000, 5000, 10000 };

	public interface GunEquipListener {
		void onGunEquipped(Weapon gun);

		void onGunUnequipped(Weapon gun);
	}

	public interface GunSelectListener {
		void onGunSelected(Weapon selectedGun);
	}

	/**
	 * Four slots, where null means empty; currentIndex points at one of them.
	 */
	private Weapon[] equipped = new Weapon[4];
	private int currentIndex = 0;
	private GunSelectListener selectListener;
	private GunEquipListener equipListener;

	private IdentityMap<Integer, Weapon> guns = new IdentityMap<>();

	private int slotCount = 6;
	/**
	 * Slot numbers that findFreeSlot will not hand out; addExtendSlot ignores duplicates.
	 */
	private Array<Integer> extendSlots = new Array<>();

	public WeaponManager() {

		addGun(Weapon.PISTOL);
		addGun(Weapon.SMG);
		addGun(Weapon.SHOTGUN);
		addGun(Weapon.RIFLE);
		addGun(Weapon.SNIPER);
		addGun(Weapon.MACHINE_GUN);
		addGun(Weapon.GRENADE_LAUNCHER);
		addGun(Weapon.FLAMETHROWER);

		equipGun(Weapon.PISTOL_TYPE, 0);

		addExtendSlot(3);
		addExtendSlot(2);
	}

	public IdentityMap.Keys<Integer> getGunIds() {
		return guns.keys();
	}

	public Weapon getGun(int gunId) {
		return guns.get(gunId);
	}

	// Weapon won't change when the new gun was equipping
	public void equipGun(int gunId, int slotId) {
		// Leaves currentIndex untouched. A type missing from the map stores null, and the listener
		// still receives that null.
		if (slotId < 0 || slotId > slotCount - 1) {
			return;
		}
		Weapon gun = guns.get(gunId);
		equipped[slotId] = gun;
		if (equipListener != null) {
			equipListener.onGunEquipped(gun);
		}
	}

	public void addGun(Weapon gun) {
		guns.put(gun.getType(), gun);
	}

	public void setSelectListener(GunSelectListener selectListener) {
		this.selectListener = selectListener;
	}

	public void setEquipListener(GunEquipListener equipListener) {
		this.equipListener = equipListener;
	}

	public void save(boolean commit) {
		StringBuilder sb = new StringBuilder();
		// With the pistol in slot 0 and the rest empty, this writes its type followed by
		// ",-1,-1,-1".
		for (int i = 0; i < 4; i++) {
			if (equipped[i] != null) {
				sb.append(equipped[i].getType());
			} else {
				sb.append("-1");
			}
			if (i < 3) {
				sb.append(",");
			}
		}
		GamePrefs.getInstance().putString(KEY_PREFIX + KEY_EQUIPPED,
				sb.toString(), false);

		// There is one key per gun with suffix _i, holding [level, max count, count]. Load reads
		// the same three positions, so gun types must run from 0 to guns.size - 1.
		for (int i = 0; i < guns.size; i++) {
			Array<Integer> intArr = new Array<>();
			intArr.add(guns.get(i).getLevel());
			intArr.add(guns.get(i).getAmmoType().getMaxCount());
			intArr.add(guns.get(i).getAmmoType().getCount());

			GamePrefs.getInstance().putIntList(KEY_PREFIX + KEY_GUN_INFO + "_" + i, intArr,
					false);
		}

		Array<Integer> unlockedArr = new Array<>();
		for (int i = 0; i < guns.size; i++) {
			unlockedArr.add(guns.get(i).getUnlocked());
		}

		GamePrefs.getInstance().putIntList(KEY_PREFIX + KEY_CHECKED,
				unlockedArr, false);

		GamePrefs.getInstance().putIntList(KEY_PREFIX + KEY_EXTEND,
				extendSlots, false);

		GamePrefs.getInstance().putInt(KEY_PREFIX + KEY_CURRENT_GUN,
				currentIndex, false);

		if (commit) {
			GamePrefs.getInstance().commit();
		}
	}

	public Array<Weapon> getEquippedGuns() {
		Array<Weapon> out = new Array<>();
		for (int i = 0; i < 4; i++) {
			out.add(equipped[i]);
		}
		return out;
	}

	public void addExtendSlot(int slot) {
		if (!extendSlots.contains(slot, true)) {
			extendSlots.add(slot);
		}
	}

	public Array<Weapon> getOwnedEquippedGuns() {
		Array<Weapon> out = new Array<>();
		for (int i = 0; i < 4; i++) {
			Weapon gun = equipped[i];
			if (gun != null) {
				out.add(gun);
			}
		}
		return out;
	}

	/**
	 * Refuses when fewer than two guns are equipped, so unequipGun never removes the last gun.
	 */
	public void unequipGun(int slotId) {
		if (slotId < 0 || slotId > slotCount - 1) {
			return;
		}

		if (getOwnedEquippedGuns().size < 2) {
			return;
		}

		equipped[slotId] = null;

		// If the removed slot was current, the selection moves to the lowest filled slot. With
		// guns in slots 0 and 2 and current 0, removing slot 0 makes slot 2 current.
		if (currentIndex == slotId) {
			for (int i = 0; i < 4; i++) {
				if (equipped[i] != null) {
					currentIndex = i;
					break;
				}
			}
		}

		// The listener receives the gun that is now current, not the one just removed.
		for (int i = 0; i < 4; i++) {
			if (equipped[i] != null) {
				if (equipListener != null) {
					equipListener.onGunUnequipped(equipped[currentIndex]);
				}
				break;
			}
		}
	}

	public Array<Weapon> getOwnedGuns() {
		Array<Weapon> out = new Array<>();

		for (Iterator<Integer> it = guns.keys(); it.hasNext();) {
			int id = it.next();
			Weapon gun = guns.get(id);
			if (gun.getLevel() > 0) {
				out.add(gun);
			}
		}

		return out;
	}

	/**
	 * May return null when the current slot is empty, as after clearSlots.
	 */
	public Weapon getCurrentGun() {
		return equipped[currentIndex];
	}

	/**
	 * Sorts in place before returning, so the constructor's order 3, 2 comes back as 2, 3.
	 */
	public Array<Integer> getExtendSlots() {
		extendSlots.sort();
		return extendSlots;
	}

	/**
	 * With the default extend slots, this tries only slots 0 and 1, and returns -1 if both hold
	 * guns.
	 */
	public int findFreeSlot() {
		int index = -1;
		for (int i = 0; i < equipped.length; i++) {
			if (equipped[i] == null && !extendSlots.contains(i, true)) {
				index = i;
				break;
			}
		}
		return index;
	}

	public void clearSlots() {
		for (int i = 0; i < equipped.length; i++) {
			equipped[i] = null;
		}
		currentIndex = 0;
	}

	// returns the newly selected gun, or null if the selection did not change
	public Weapon nextGun() {
		int nextIndex;

		Weapon selected = null;

		// Walks forward past empty slots and wraps around; at least one slot must hold a gun for
		// the walk to stop. With guns in slots 1 and 3 and current 3, it selects 1. A single
		// equipped gun comes back to itself, so null is returned.
		nextIndex = (currentIndex + 1) % equipped.length;
		while (equipped[nextIndex] == null) {
			nextIndex = (nextIndex + 1) % equipped.length;
		}

		if (currentIndex != nextIndex) {
			currentIndex = nextIndex;
			if (selectListener != null) {
				selectListener.onGunSelected(equipped[currentIndex]);
			}
			selected = equipped[currentIndex];
		}

		return selected;
	}

	/**
	 * Checks types 0 to 7 and stops at the first one that canUnlockByRank allows.
	 */
	public boolean hasNewGun() {
		boolean has = false;
		for (int i = 0; i < 8; i++) {
			if (guns.get(i).canUnlockByRank()) {
				has = true;
				break;
			}
		}
		return has;
	}

	/**
	 * Guns with no stored info keep their current stats. An empty checked list sets every gun's
	 * unlocked flag to 0.
	 */
	public void load() {
		Array<Integer> unlockedArr = GamePrefs.getInstance().getIntList(
				KEY_PREFIX + KEY_CHECKED);
		for (int i = 0; i < 8; i++) {
			Array<Integer> infoArr = GamePrefs.getInstance().getIntList(
					KEY_PREFIX + KEY_GUN_INFO + "_" + i);
			if (infoArr.size != 0) {
				guns.get(i).setLevel(infoArr.get(0));
				guns.get(i).getAmmoType().setMaxCount(infoArr.get(1));
				guns.get(i).getAmmoType().setCount(infoArr.get(2));
			}
			if (unlockedArr.size == 0) {
				infoArr.add(0);
				guns.get(i).setUnlocked(0);
			} else {
				guns.get(i).setUnlocked(unlockedArr.get(i));
			}
		}

		// This goes through equipGun, so the equip listener fires for each restored slot; -1
		// entries empty the slot.
		Array<Integer> equippedArr = GamePrefs.getInstance().getIntList(
				KEY_PREFIX + KEY_EQUIPPED);

		for (int i = 0; i < equippedArr.size; i++) {
			int gunId = equippedArr.get(i);
			if (gunId != -1) {
				equipGun(gunId, i);
			} else {
				equipped[i] = null;
			}
		}

		// Falls back to 0 when no index was stored.
		currentIndex = GamePrefs.getInstance().getInt(
				KEY_PREFIX + KEY_CURRENT_GUN, 0);

		// With every slot empty, the pistol goes into slot 0, so a gun is always selectable.
		if (getOwnedEquippedGuns().size == 0 && getCurrentGun() == null) {
			equipGun(Weapon.PISTOL_TYPE, 0);
		}

		// Moves the selection off an empty stored slot to the next filled one.
		if (getCurrentGun() == null) {
			nextGun();
		}

		// This is loaded last and replaces the constructor defaults 2 and 3 rather than adding to
		// them; with no list saved yet (a first start), the defaults stay.
		if (GamePrefs.getInstance().getString(KEY_PREFIX + KEY_EXTEND, null) != null)
			extendSlots = GamePrefs.getInstance().getIntList(KEY_PREFIX + KEY_EXTEND);
	}

	/**
	 * Extend slots already present stay, because addExtendSlot adds 3 and 2 only if they are
	 * missing.
	 */
	public void reset() {
		for (Iterator<Integer> it = guns.keys(); it.hasNext();) {
			int id = it.next();
			guns.get(id).resetWeapon();
		}
		clearSlots();
		equipGun(Weapon.PISTOL_TYPE, 0);
		addExtendSlot(3);
		addExtendSlot(2);
	}

	/**
	 * Same threshold that unequipGun requires before it removes anything.
	 */
	public boolean hasTwoGuns() {
		return getOwnedEquippedGuns().size >= 2;
	}
}
