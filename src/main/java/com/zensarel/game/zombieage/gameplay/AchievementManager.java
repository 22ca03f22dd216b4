/*
 * Holds a fixed table of fourteen missions with ids 0 to 13 and stores each one's best value and
 * progress in game preferences. The constructor builds every mission. save writes two parallel
 * integer lists in which position i belongs to mission id i, and load copies those lists back onto
 * the same missions by position. Because both go by position rather than by key, the ids must stay
 * contiguous from 0. With commit false, save leaves the values pending until a later preferences
 * commit.
 */
package com.zensarel.game.zombieage.gameplay;

import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.IdentityMap;
import com.zensarel.game.zombieage.common.GamePrefs;

import java.util.Iterator;

public class AchievementManager {

	/**
	 * Same prefix as CrewManager's keys; the different suffixes keep the stored entries apart.
	 */
	public static final String KEY_PREFIX = "MY_CREW_";
	public static final String KEY_PROGRESS_ARRAY = "ARRAY_PROGRESS";
	public static final String KEY_CURRENT_ARRAY = "ARRAY_CURRENT";

	/**
	 * Keyed by each mission's own id, so getAchievement(id) and the index loops in save and load
	 * reach the same Mission.
	 */
	private IdentityMap<Integer, Mission> achievements = new IdentityMap<>();

	public AchievementManager() {
		Mission m0 = new Mission(0, "A Week to live",
				"Survive after one week (7 days)", 1, 7, 0, 0);
		achievements.put(m0.getId(), m0);
		m0 = new Mission(1, "Get off My Lawn",
				"Survive after 7 weeks (49 days)", 1, 49, 0, 0);
		achievements.put(m0.getId(), m0);
		m0 = new Mission(2, "Show'em Who's Boss",
				"Survive after 14 weeks (98 days)", 1, 98, 0, 0);
		achievements.put(m0.getId(), m0);
		m0 = new Mission(3, "Zombie Assassin", "Kill 1000 Zombies",
				0, 1000, 0, 0);
		achievements.put(m0.getId(), m0);
		m0 = new Mission(4, "Zombie Hunter", "Kill 4000 Zombies",
				0, 4000, 0, 0);
		achievements.put(m0.getId(), m0);
		m0 = new Mission(5, "Zombie Massacre", "Kill 10000 Zombies",
				0, 10000, 0, 0);
		achievements.put(m0.getId(), m0);
		m0 = new Mission(6, "You want My Brain?",
				"Kill 2500 Zombies by ...", 0, 2500, 0, 0);
		achievements.put(m0.getId(), m0);
		m0 = new Mission(7, "Piece of Me",
				"Blast 500 Zombies with Grenade ...", 0, 500,
				0, 0);
		achievements.put(m0.getId(), m0);
		m0 = new Mission(8, "Hot as Hell",
				"Burn 500 Zombies with Flame ...", 0, 500, 0,
				0);
		achievements.put(m0.getId(), m0);
		m0 = new Mission(9, "One Shot One Kill",
				"Kill 100 consecutive Zombies ...", 1, 100, 0, 0);
		achievements.put(m0.getId(), m0);
		m0 = new Mission(10, "Newbie", "Less than 7 retry after day 14 ",
				1, 14, 0, 0);
		achievements.put(m0.getId(), m0);
		m0 = new Mission(11, "Midcore", "Less than 7 retry after day 28",
				1, 28, 0, 0);
		achievements.put(m0.getId(), m0);
		m0 = new Mission(12, "Hardcore", "Less than 7 retry after day 49",
				1, 49, 0, 0);
		achievements.put(m0.getId(), m0);
		m0 = new Mission(13, "Can't touch This",
				"Don't leave zombies touch ...", 1, 21, 0, 0);
		achievements.put(m0.getId(), m0);
	}

	public IdentityMap<Integer, Mission> getAchievements() {
		return achievements;
	}

	public Mission getAchievement(int id) {
		return achievements.get(id);
	}

	public void save(boolean commit) {
		Array<Integer> progress = new Array<>();
		Array<Integer> current = new Array<>();
		// Reads ids 0 up to size minus 1, so entry i in both lists belongs to mission i; for
		// example, the best value of "Zombie Hunter" (id 4) lands at position 4.
		for (int i = 0, size = achievements.size; i < size; i++) {
			Mission m = achievements.get(i);
			current.add(m.getBest());
			progress.add(m.getProgress());
		}
		GamePrefs.getInstance().putIntList(KEY_PREFIX + KEY_PROGRESS_ARRAY,
				progress, false);
		GamePrefs.getInstance().putIntList(KEY_PREFIX + KEY_CURRENT_ARRAY,
				current, false);

		if (commit) {
			GamePrefs.getInstance().commit();
		}
	}

	public void load() {
		Array<Integer> progress = GamePrefs.getInstance().getIntList(
				KEY_PREFIX + KEY_PROGRESS_ARRAY);
		Array<Integer> current = GamePrefs.getInstance().getIntList(
				KEY_PREFIX + KEY_CURRENT_ARRAY);

		// Driven by the length of the stored best list, so the progress list must hold at least as
		// many entries. If the stored list is empty, every mission keeps its constructed values.
		for (int i = 0, size = current.size; i < size; i++) {
			Mission m = achievements.get(i);
			m.setBest(current.get(i));
			m.setProgress(progress.get(i));
		}

	}

	/**
	 * Calls each Mission's own reset; nothing reaches preferences until save runs.
	 */
	public void reset() {
		for (Iterator<Integer> it = achievements.keys(); it.hasNext();) {
			Integer key = it.next();
			achievements.get(key).reset();
		}
	}
}
