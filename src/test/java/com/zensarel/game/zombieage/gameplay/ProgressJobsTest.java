/*
 * Checks that progress survives a relaunch. Pausing the controller saves cash as a hex string, and
 * a new GameDriver from menu() reads the same preferences back. An achievement completed before a
 * pause must stay completed after a new game is started, saved and relaunched.
 */
package com.zensarel.game.zombieage.gameplay;

import static com.zensarel.game.zombieage.GameDriver.base;
import static com.zensarel.game.zombieage.GameDriver.menu;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import com.zensarel.game.zombieage.GameDriver;

/**
 * J79 to J81: progress saved on pause (and on leaving the base, BaseJobsTest's J26), loaded by the
 * next launch, and achievements kept across launches.
 */
@RunWith(RobolectricTestRunner.class)
public class ProgressJobsTest {

	@Test
	public void progressSavedOnPauseIsLoadedByTheNextLaunch() {
		GameDriver game = base();
		// The cash of the days played so far.
		int cash = game.activity.gameManager.addCash(1234);
		game.controller.pause();
		// Integer.toHexString gives lowercase hex, so a total of 250 is stored as "fa".
		assertEquals(Integer.toHexString(cash), game.prefs().getString("MY_DATA_CASH", null));

		GameDriver next = menu();
		assertEquals(cash, next.activity.gameManager.getCash());
		// The stage read on relaunch is 1, and Resume then leads to state 9.
		assertEquals(1, next.activity.gameManager.getStage());
		next.tapOn(next.screen(), "sprite.xml", "b_resume.png");
		assertEquals(9, next.state());
	}

	@Test
	public void anUnlockedAchievementStaysUnlockedAfterANewGameAndARelaunch() {
		GameDriver game = base();
		// "A Week to live", as seven days survived would have unlocked it.
		game.activity.gameManager.getAchievements().getAchievement(0).setProgress(7);
		game.controller.pause();

		GameDriver next = menu();
		assertTrue(next.activity.gameManager.getAchievements().getAchievement(0).isCompleted());
		next.tapOn(next.screen(), "sprite.xml", "b_newgame2.png");
		// A new game is confirmed through the dialog's yes button. The achievement must survive
		// that reset and the pause after it.
		next.tapOn(next.screen().getChildScene(), "sprite.xml", "b_yes.png");
		assertEquals(9, next.state());
		next.controller.pause();

		GameDriver third = menu();
		assertTrue(third.activity.gameManager.getAchievements().getAchievement(0).isCompleted());
	}
}
