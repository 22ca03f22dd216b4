/*
 * Keeps a roster of five survivors, two equip slots and a list of sign numbers, and persists them
 * through game preferences. The slots hold references into the roster map, so equipping,
 * unequipping and removing never change the survivors themselves. save writes the slot ids as one
 * comma-joined string, the signs, and per-crew lists of unlocked flag, progress and level in id
 * order. load reads these back by the same positions and then replaces the signs list. reset
 * clears unlocked flags, levels, slots and signs.
 */
package com.zensarel.game.zombieage.gameplay;

import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.IdentityMap;
import com.zensarel.game.zombieage.common.GamePrefs;
import com.zensarel.game.zombieage.gameplay.survivor.Survivor;

import java.util.Iterator;

public class CrewManager {

	public static final String KEY_PREFIX = "MY_CREW_";
	public static final String KEY_IN_USED = "ARRAY_IN_USED";
	public static final String KEY_SIGN = "ARRAY_SIGN";
	public static final String KEY_IS_CHECKED = "IS_CHECKED";
	public static final String KEY_ZOMBIE_KILLED = "ZOMBIE_KILLED";
	public static final String KEY_CREW_LEVEL = "CREW_LEVEL";

	/**
	 * Fixed at two slots; an empty slot is null, and save writes -1 for it.
	 */
	private Survivor[] equipped = new Survivor[2];
	private IdentityMap<Integer, Survivor> crews = new IdentityMap<>();
	/**
	 * Sign numbers without duplicates; load replaces the whole list with the stored one.
	 */
	private Array<Integer> signs;

	/**
	 * Save, load and hasNewCrew read crews by id 0 to 4, so the roster must hold exactly those
	 * ids.
	 */
	public CrewManager() {
		addCrew(Survivor.BUDD);
		addCrew(Survivor.BRIDE);
		addCrew(Survivor.ELLE);
		addCrew(Survivor.OREN);
		addCrew(Survivor.BILL);

		signs = new Array<>();
	}

	public IdentityMap.Keys<Integer> getCrewIds() {
		return crews.keys();
	}

	public Survivor getCrew(int crewId) {
		return crews.get(crewId);
	}

	/**
	 * Out-of-range slot ids are ignored. An id missing from the roster stores null, which empties
	 * the slot, and nothing stops one survivor from sitting in both slots.
	 */
	public void equipCrew(int crewId, int slotId) {
		if (slotId >= 0 && slotId <= equipped.length - 1) {
			equipped[slotId] = crews.get(crewId);
		}
	}

	public void addCrew(Survivor crew) {
		crews.put(crew.getCharacterId(), crew);
	}

	public void save(boolean commit) {
		StringBuilder sb = new StringBuilder();
		// With slot 0 holding crew 2 and slot 1 empty, this builds "2,-1".
		for (int i = 0; i < 2; i++) {
			if (equipped[i] != null) {
				sb.append(equipped[i].getCharacterId());
			} else {
				sb.append("-1");
			}
			if (i < 1) {
				sb.append(",");
			}
		}

		GamePrefs.getInstance().putString(KEY_PREFIX + KEY_IN_USED,
				sb.toString(), false);
		GamePrefs.getInstance()
				.putIntList(KEY_PREFIX + KEY_SIGN, signs, false);

		Array<Integer> checkedArray = new Array<>();
		// Position i holds crew id i, which matches how load reads these lists back.
		for (int i = 0; i < 5; i++) {
			checkedArray.add(crews.get(i).getUnlocked());
		}

		GamePrefs.getInstance().putIntList(KEY_PREFIX + KEY_IS_CHECKED,
				checkedArray, false);

		Array<Integer> zombieKillArray = new Array<>();
		for (int i = 0; i < 5; i++) {
			zombieKillArray.add(crews.get(i).getProgress());
		}

		GamePrefs.getInstance().putIntList(KEY_PREFIX + KEY_ZOMBIE_KILLED,
				zombieKillArray, false);

		Array<Integer> crewLevelArray = new Array<>();
		for (int i = 0; i < 5; i++) {
			crewLevelArray.add(crews.get(i).getLevel());
		}

		GamePrefs.getInstance().putIntList(KEY_PREFIX + KEY_CREW_LEVEL,
				crewLevelArray, false);

		if (commit) {
			GamePrefs.getInstance().commit();
		}
	}

	public Array<Survivor> getEquippedCrews() {
		Array<Survivor> out = new Array<>();
		for (int i = 0; i < equipped.length; i++) {
			Survivor crew = equipped[i];
			if (crew != null) {
				out.add(crew);
			}
		}
		return out;
	}

	public void unequipSlot(int slotId) {
		if (slotId >= 0 && slotId <= equipped.length - 1) {
			equipped[slotId] = null;
		}
	}

	/**
	 * Always returns two entries with nulls included, so each position equals its slot id;
	 * getEquippedCrews instead skips empty slots.
	 */
	public Array<Survivor> getEquippedSlots() {
		Array<Survivor> out = new Array<>();
		for (int i = 0; i < equipped.length; i++) {
			out.add(equipped[i]);
		}

		return out;
	}

	/**
	 * Clears only the first slot that holds this id.
	 */
	public void removeCrew(int crewId) {
		for (int i = 0, len = equipped.length; i < len; i++) {
			if (equipped[i] != null && equipped[i].getCharacterId() == crewId) {
				equipped[i] = null;
				break;
			}
		}
	}

	public Array<Integer> getSigns() {
		return signs;
	}

	public void addSign(int sign) {
		if (!signs.contains(sign, true)) {
			signs.add(sign);
		}
	}

	/**
	 * Returns the lowest empty slot, or -1 when both slots hold a survivor.
	 */
	public int findFreeSlot() {
		int freeIndex = -1;
		for (int i = 0; i < equipped.length; i++) {
			if (equipped[i] == null) {
				freeIndex = i;
				break;
			}
		}
		return freeIndex;
	}

	public void removeSign(int sign) {
		signs.removeValue(sign, true);
	}

	public void clearSlots() {
		for (int i = 0; i < equipped.length; i++) {
			equipped[i] = null;
		}
	}

	public void load() {
		Array<Integer> charArray = GamePrefs.getInstance().getIntList(
				KEY_PREFIX + KEY_IS_CHECKED);

		// Slots are not cleared first, so a slot stored as -1 keeps whatever it held before load.
		for (int i = 0, len = charArray.size; i < len; i++) {
			crews.get(i).setUnlocked(charArray.get(i));
		}

		Array<Integer> slotArray = GamePrefs.getInstance().getIntList(
				KEY_PREFIX + KEY_IN_USED);

		for (int i = 0; i < slotArray.size; i++) {
			if (slotArray.get(i) != -1) {
				equipCrew(slotArray.get(i), i);
			}
		}

		charArray = GamePrefs.getInstance().getIntList(
				KEY_PREFIX + KEY_ZOMBIE_KILLED);

		// A stored -1 leaves that survivor's progress, or below its level, as it was.
		for (int i = 0; i < charArray.size; i++) {
			if (charArray.get(i) != -1) {
				crews.get(i).setProgress(charArray.get(i));
			}
		}

		charArray = GamePrefs.getInstance().getIntList(
				KEY_PREFIX + KEY_CREW_LEVEL);

		for (int i = 0; i < charArray.size; i++) {
			if (charArray.get(i) != -1) {
				crews.get(i).setLevel(charArray.get(i));
			}
		}

		signs = GamePrefs.getInstance().getIntList(KEY_PREFIX + KEY_SIGN);
	}

	/**
	 * Stops at the first survivor whose canUnlock is true.
	 */
	public boolean hasNewCrew() {
		boolean has = false;
		for (int i = 0; i < 5; i++) {
			if (crews.get(i).canUnlock()) {
				has = true;
				break;
			}
		}
		return has;
	}

	/**
	 * Only the unlocked flag and the level go to 0; each survivor's progress is left as it is.
	 */
	public void reset() {
		for (Iterator<Integer> it = crews.keys(); it.hasNext();) {
			int crewId = it.next();
			crews.get(crewId).setUnlocked(0);
			crews.get(crewId).setLevel(0);
		}
		clearSlots();
		signs.clear();
	}
}
