package com.zensarel.game.zombieage.gameplay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import android.content.SharedPreferences;

import com.zensarel.game.zombieage.GameDriver;
import com.zensarel.game.zombieage.common.AdJobsTest;

/**
 * J79 to J81: progress saved on pause and on leaving the base, loaded by the next launch, and
 * achievements kept across launches.
 */
@RunWith(RobolectricTestRunner.class)
public class ProgressJobsTest {

	private static SharedPreferences prefs(GameDriver game) {
		return game.activity.getSharedPreferences("ZOMBIE_AGE", 0);
	}

	/** A later launch, on to the main menu. */
	private static GameDriver relaunch() {
		GameDriver game = new GameDriver();
		game.run(5.2);
		game.tap(400, 240);
		return game;
	}

	@Test
	public void progressSavedOnPauseIsLoadedByTheNextLaunch() throws Exception {
		GameDriver game = AdJobsTest.toTheBase();
		// The cash of the days played so far.
		int cash = game.activity.gameManager.addCash(1234);
		game.controller.pause();
		assertEquals(Integer.toHexString(cash), prefs(game).getString("MY_DATA_CASH", null));

		GameDriver next = relaunch();
		assertEquals(cash, next.activity.gameManager.getCash());
		assertEquals(1, next.activity.gameManager.getStage());
		next.tapOn(AdJobsTest.button(next.activity.gameScene.getChildScene(), "ResumeListener"));
		assertEquals(9, next.state());
	}

	@Test
	public void leavingTheBaseSavesProgress() throws Exception {
		GameDriver game = AdJobsTest.toTheBase();
		assertEquals(1, prefs(game).getInt("MY_DATA_STAGE", 0));
		int cash = game.activity.gameManager.addCash(500);
		game.tapOn(AdJobsTest.button(game.activity.gameScene.getChildScene(), "ResetProgressListener"));
		assertEquals(0, game.state());
		assertEquals(Integer.toHexString(cash), prefs(game).getString("MY_DATA_CASH", null));
		assertEquals(14, prefs(game).getString("MY_CREW_ARRAY_PROGRESS", "").split(",").length);
	}

	@Test
	public void anUnlockedAchievementStaysUnlockedAfterANewGameAndARelaunch() throws Exception {
		GameDriver game = AdJobsTest.toTheBase();
		// "A Week to live", as seven days survived would have unlocked it.
		game.activity.gameManager.getAchievements().getAchievement(0).setProgress(7);
		game.controller.pause();

		GameDriver next = relaunch();
		assertTrue(next.activity.gameManager.getAchievements().getAchievement(0).isCompleted());
		next.tapOn(AdJobsTest.button(next.activity.gameScene.getChildScene(), "NewGameListener"));
		next.tapOn(AdJobsTest.button(next.activity.gameScene.getChildScene().getChildScene(), "NewGameYesListener"));
		assertEquals(9, next.state());
		next.controller.pause();

		GameDriver third = relaunch();
		assertTrue(third.activity.gameManager.getAchievements().getAchievement(0).isCompleted());
	}
}
