/*
 * Plays whole days with GameDriver and checks the progress that lasts beyond them: an achievement
 * completed by winning day 7, crew who level up from kills and leave when their contract days run
 * out, and the defaults of a first New Game. playOut runs a day to its end state, and the tests
 * wait 4 s after a victory before reading. They then read both the GameData singleton and the
 * comma-separated strings stored in SharedPreferences.
 */
package com.zensarel.game.zombieage.scene;

import static com.zensarel.game.zombieage.GameDriver.base;
import static com.zensarel.game.zombieage.GameDriver.hire;
import static com.zensarel.game.zombieage.GameDriver.startDay;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import android.content.SharedPreferences;

import com.zensarel.game.zombieage.GameDriver;
import com.zensarel.game.zombieage.gameplay.GameData;
import com.zensarel.game.zombieage.gameplay.Mission;
import com.zensarel.game.zombieage.gameplay.item.SpecialItem;
import com.zensarel.game.zombieage.gameplay.survivor.Survivor;

/**
 * J79, J81, J82: a first start's new game, achievements won in play, the crew's experience and
 * contract days.
 */
@RunWith(RobolectricTestRunner.class)
public class PlayerProgressJobsTest {

	@Test
	public void j81_winningTheSeventhDayUnlocksAWeekToLive() {
		GameDriver game = startDay(7);
		// Achievement 0 must still be incomplete when the day starts.
		Mission week = GameData.getInstance().getAchievements().getAchievement(0);
		assertFalse(week.isCompleted());
		assertEquals(GameScene.STATE_VICTORY, game.playOut());
		game.run(4);
		assertTrue(week.isCompleted());
		// After the win its progress reads 7. The first element of both stored crew arrays,
		// PROGRESS and CURRENT, must also be 7.
		assertEquals(7, week.getProgress());
		SharedPreferences prefs = game.prefs();
		assertEquals("7", prefs.getString("MY_CREW_ARRAY_PROGRESS", "").split(",")[0]);
		assertEquals("7", prefs.getString("MY_CREW_ARRAY_CURRENT", "").split(",")[0]);
	}

	/**
	 * Budd, hired with one contract day left and one kill short of level 1, and Bride with three
	 * days left: Budd's kills raise his level, and the won day sends him home while Bride stays.
	 */
	@Test
	public void j82_theCrewLevelsUpByItsKillsAndLeavesWhenTheContractRunsOut() {
		GameDriver game = startDay(data -> {
			// Progress is reset before hiring, so only Budd and Bride are in the crew. The third
			// argument to hire is the number of contract days.
			data.resetProgress();
			hire(data, Survivor.BUDD, 1);
			hire(data, Survivor.BRIDE, 3);
			Survivor.BUDD.setProgress(200);
		});
		// Budd has up to 60 s of play to reach level 1, and at that level his max health must be
		// 18.
		assertTrue(game.runUntil(() -> Survivor.BUDD.getLevel() == 1, 60));
		assertEquals(18, Survivor.BUDD.getMaxHealth());
		assertEquals(GameScene.STATE_VICTORY, game.playOut());
		game.run(4);
		GameData data = GameData.getInstance();
		// After the win only Bride stays equipped, and her energy must read 2, against the 3
		// passed to hire.
		assertEquals(1, data.getCrewManager().getEquippedCrews().size);
		assertEquals(Survivor.BRIDE, data.getCrewManager().getEquippedCrews().get(0));
		assertEquals(2, Survivor.BRIDE.getEnergy());
		SharedPreferences prefs = game.prefs();
		// The stored crew strings must match: one SIGN entry, -1 in the first IN_USED place, and
		// level 1 first in CREW_LEVEL.
		assertEquals("1", prefs.getString("MY_CREW_ARRAY_SIGN", null));
		assertEquals("-1,1", prefs.getString("MY_CREW_ARRAY_IN_USED", null));
		assertEquals("1", prefs.getString("MY_CREW_CREW_LEVEL", "").split(",")[0]);
	}

	/** A first-time player's New Game starts as a new game does: two dynamites, two slots to buy. */
	@Test
	public void j79_aFirstStartBeginsWithTheNewGameDefaults() {
		GameDriver game = base();
		assertEquals(GameScene.STATE_BASE, game.state());
		GameData data = GameData.getInstance();
		// A first start gives two dynamites, with dynamite in equip slot 0. Items and guns each
		// list slots 2 and 3 as extended, compared through Array's toString.
		assertEquals(2, data.getInventory().getItem(SpecialItem.DYNAMITE_TYPE).getProgress());
		assertEquals(SpecialItem.DYNAMITE, data.getInventory().getEquipSlots().get(0));
		assertEquals("[2, 3]", data.getInventory().getExtendedSlots().toString());
		assertEquals("[2, 3]", data.getWeaponManager().getExtendSlots().toString());
	}
}
