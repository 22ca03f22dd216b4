/*
 * Checks the base between days, reached through Resume on a saved game at day 3 with 250 cash.
 * Entering the base saves stage and cash and starts music 0 after about a second. Ready, the shop
 * and the options are reached from there, and both Exit and back save (cash as hex) and go to the
 * title menu.
 */
package com.zensarel.game.zombieage.scene;

import static com.zensarel.game.zombieage.GameDriver.music;
import static com.zensarel.game.zombieage.GameDriver.sound;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import com.zensarel.game.zombieage.GameDriver;

/** Jobs J19-J27: the base between days. */
@RunWith(RobolectricTestRunner.class)
public class BaseJobsTest {

	/** On the base of a saved game on day 3 with 250 cash, through Resume. */
	private static GameDriver resumed() {
		return GameDriver.resumed(3, 250);
	}

	@Test
	public void j19EnteringTheBaseSavesStageAndCashAndPlaysItsMusic() {
		GameDriver game = resumed();
		GameScene scene = game.activity.gameScene;
		assertEquals(GameScene.STATE_BASE, game.state());
		assertSame(scene.baseCampScene, scene.getChildScene());
		assertEquals(3, game.prefs().getInt("MY_DATA_STAGE", 0));
		assertEquals(250, game.prefs().getInt("MY_DATA_CASH", 0));
		// The base music is playing after 1.1 s, and Ready stops it.
		game.run(1.1);
		assertTrue(music(0).isPlaying());
	}

	@Test
	public void j20ReadyStartsTheDay() {
		GameDriver game = resumed();
		game.run(1.1);
		game.tapOn(game.activity.gameScene.baseCampScene, "sprite.xml", "b_ready.png");
		assertEquals(GameScene.STATE_PLAY, game.state());
		assertFalse(music(0).isPlaying());
	}

	@Test
	public void j21ShopOpens() {
		GameDriver game = resumed();
		game.open("setting.xml", "b_shop.png", GameScene.STATE_SHOP);
		assertSame(game.activity.gameScene.baseCampScene.getShopScene(), game.activity.gameScene.baseCampScene.getChildScene());
	}

	@Test
	public void j25OptionsFromTheBaseLockTheDifficulty() {
		GameDriver game = resumed();
		GameScene scene = game.activity.gameScene;
		game.tapOn(scene.baseCampScene, "setting.xml", "b_option.png");
		assertEquals(GameScene.STATE_SETTINGS, game.state());
		assertSame(scene.getSettingsScene(), scene.baseCampScene.getChildScene());
		// The first arrows shown are the music selector's: the difficulty's are gone.
		assertEquals(221, game.find(scene.getSettingsScene(), "setting.xml", "b_next.png").getY(), 0);
		// These taps land where the difficulty arrows would be, at x 600 and 385 on row 178. The
		// stored difficulty must stay 0.
		game.tap(375 + 245 - 20, 168 + 10);
		game.tap(375 + 10, 168 + 10);
		assertEquals(0, game.prefs().getInt("OPTION_DIFFICULTY", 0));
	}

	@Test
	public void j26ExitSavesAndGoesToTheTitleMenu() {
		GameDriver game = resumed();
		game.tapOn(game.activity.gameScene.baseCampScene, "sprite.xml", "b_exit.png");
		assertEquals(GameScene.STATE_MAIN_MENU, game.state());
		// saveAll keeps the cash as a hex string and writes the counters.
		assertEquals("fa", game.prefs().getString("MY_DATA_CASH", null));
		assertTrue(game.prefs().contains("MY_DATA_TOTAL_ZOOMBIE_KILLED"));
		// The crew progress list is stored as a comma-separated string of 14 entries.
		assertEquals(14, game.prefs().getString("MY_CREW_ARRAY_PROGRESS", "").split(",").length);
	}

	@Test
	public void j27BackFromTheBaseClicksSavesAndGoesToTheTitleMenu() {
		GameDriver game = resumed();
		int clicks = sound(0).getPlayCount();
		game.back();
		assertEquals(GameScene.STATE_MAIN_MENU, game.state());
		// Back adds exactly one click, then saves like Exit.
		assertEquals(clicks + 1, sound(0).getPlayCount());
		assertEquals("fa", game.prefs().getString("MY_DATA_CASH", null));
	}
}
