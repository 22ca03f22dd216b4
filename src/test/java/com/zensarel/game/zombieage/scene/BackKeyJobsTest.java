/*
 * Checks the back key in each of GameScene's states. It is ignored on the splash, closes the
 * new-game dialog and each base screen, toggles pause during play, and returns to the base after
 * game over or victory. backToBase opens a screen, presses back, and compares sound 0's play count
 * to see whether back clicked.
 */
package com.zensarel.game.zombieage.scene;

import static com.zensarel.game.zombieage.GameDriver.base;
import static com.zensarel.game.zombieage.GameDriver.menu;
import static com.zensarel.game.zombieage.GameDriver.music;
import static com.zensarel.game.zombieage.GameDriver.savedGame;
import static com.zensarel.game.zombieage.GameDriver.sound;
import static com.zensarel.game.zombieage.GameDriver.startDay;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import com.zensarel.game.zombieage.GameDriver;

/** Job J05: the back key in each state of GameScene's table (0 and 9 in J13 and J27, 10 in J03). */
@RunWith(RobolectricTestRunner.class)
public class BackKeyJobsTest {

	/** Back on a screen of the base: it clicks (but on achievements and the shop) and returns to the base. */
	private static void backToBase(GameDriver game, String pack, String button, int state, int clicks) {
		GameScene scene = game.activity.gameScene;
		game.open(pack, button, state);
		// The count is read after the screen opens, so only the back press itself is measured.
		int before = sound(0).getPlayCount();
		game.back();
		assertEquals(GameScene.STATE_BASE, game.state());
		assertNull(scene.baseCampScene.getChildScene());
		assertEquals(before + clicks, sound(0).getPlayCount());
	}

	@Test
	public void j05BackIsIgnoredOnTheSplash() {
		GameDriver game = new GameDriver();
		game.back();
		assertEquals(GameScene.STATE_SPLASH, game.state());
		assertFalse(game.activity.isFinishing());
		// 3.2 s later the splash has moved on to the title by itself.
		game.run(3.2);
		assertEquals(GameScene.STATE_TITLE, game.state());
	}

	@Test
	public void j05BackClosesTheDialogAndEachScreenOfTheBase() {
		// A saved game on day 3 with 0 cash, so the title menu offers Resume.
		savedGame(3, 0);
		GameDriver game = menu();
		GameScene scene = game.activity.gameScene;
		// This button opens a dialog as the main menu's child scene. Back must close it and stay
		// on the main menu.
		game.tapOn(scene.mainMenu, "sprite.xml", "b_newgame2.png");
		game.back();
		assertEquals(GameScene.STATE_MAIN_MENU, game.state());
		assertNull(scene.mainMenu.getChildScene());

		game.tapOn(scene.mainMenu, "sprite.xml", "b_resume.png");
		// The achievements and shop screens expect 0 clicks, the others 1.
		backToBase(game, "setting.xml", "b_option.png", GameScene.STATE_SETTINGS, 1);
		backToBase(game, "setting.xml", "b_achievement.png", GameScene.STATE_ACHIEVEMENTS, 0);
		backToBase(game, "sprite.xml", "b_credit.png", GameScene.STATE_CREDITS, 1);
		backToBase(game, "setting.xml", "b_diary.png", GameScene.STATE_DIARY, 1);
		backToBase(game, "setting.xml", "b_shop.png", GameScene.STATE_SHOP, 0);
	}

	@Test
	public void j05BackPausesPlayAndResumesIt() {
		GameDriver game = base();
		GameScene scene = game.activity.gameScene;
		game.tapOn(scene.baseCampScene, "sprite.xml", "b_ready.png");
		game.back();
		assertEquals(GameScene.STATE_PAUSE, game.state());
		game.back();
		assertEquals(GameScene.STATE_PLAY, game.state());
		// Resuming leaves no pause overlay as a child scene.
		assertNull(scene.getChildScene());
	}

	@Test
	public void j05BackAfterGameOverReturnsToTheBase() {
		GameDriver game = base();
		game.tapOn(game.activity.gameScene.baseCampScene, "sprite.xml", "b_ready.png");
		// Nobody defends the wall: the zombies break it.
		game.runUntil(() -> game.state() != GameScene.STATE_PLAY, 600);
		assertEquals(GameScene.STATE_GAME_OVER, game.state());
		game.run(1);
		game.back();
		assertEquals(GameScene.STATE_BASE, game.state());
		assertFalse(music(1).isPlaying());
	}

	@Test
	public void j05BackAfterVictoryReturnsToTheBase() {
		// An empty setup keeps the default saved game.
		GameDriver game = startDay(data -> {
		});
		// Every zombie is shot as it comes onto the screen.
		assertEquals(GameScene.STATE_VICTORY, game.playOut());
		game.run(1);
		game.back();
		assertEquals(GameScene.STATE_BASE, game.state());
		assertSame(game.activity.gameScene.baseCampScene, game.activity.gameScene.getChildScene());
		assertFalse(music(1).isPlaying());
	}
}
