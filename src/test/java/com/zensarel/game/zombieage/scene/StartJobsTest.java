/*
 * Starts the game from a fresh GameDriver and checks the opening: where the splash logo sits and
 * how long it stays, the back key on the title screen, and the title's wait for the background
 * loading batch. game.run advances game time in seconds, and game.state() is compared with
 * GameScene's state constants.
 */
package com.zensarel.game.zombieage.scene;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.List;

import org.andengine.entity.sprite.Sprite;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import android.os.AsyncTask;

import com.zensarel.game.zombieage.GameDriver;
import com.zensarel.game.zombieage.ZombieAgeActivity;

/** Jobs J02-J04: splash, title screen and the loading batch. */
@RunWith(RobolectricTestRunner.class)
public class StartJobsTest {

	@Test
	public void j02SplashShowsTheLogoCentredForThreeSeconds() {
		GameDriver game = new GameDriver();
		// The splash is the game scene's child scene, and its first child is the logo.
		Sprite logo = (Sprite) game.activity.gameScene.getChildScene().getChildByIndex(0);
		// The centre is x + width / 2, checked to within half a pixel of (400, 240).
		assertEquals(400, logo.getX() + logo.getWidth() / 2, 0.5);
		assertEquals(240, logo.getY() + logo.getHeight() / 2, 0.5);
		game.run(2.9);
		assertEquals(GameScene.STATE_SPLASH, game.state());
		// 0.2 s more makes 3.1 s, past the three-second splash.
		game.run(0.2);
		assertEquals(GameScene.STATE_TITLE, game.state());
	}

	@Test
	public void j03BackOnTheTitleScreenQuits() {
		GameDriver game = new GameDriver();
		// 3.2 s passes the splash, so back lands on the title screen.
		game.run(3.2);
		game.back();
		assertTrue(game.activity.isFinishing());
	}

	/**
	 * J04: the title waits for the loading batch: its prompt is hidden and a tap does nothing until
	 * the batch has built the game and completes; then the prompt shows and a tap plays.
	 */
	@Test
	public void j04TheLoadingBatchBuildsTheGameAndRevealsTheTitlesPrompt() {
		List<Runnable> background = new ArrayList<Runnable>();
		// background::add keeps each Runnable the driver is given in the list rather than running
		// it, so the batch runs only when the test runs it.
		GameDriver game = new GameDriver(background::add);
		game.run(5.2);
		assertEquals(GameScene.STATE_TITLE, game.state());
		// A tap before the batch has run leaves the title in place.
		game.tap(400, 240);
		assertEquals(GameScene.STATE_TITLE, game.state());
		background.get(0).run();
		assertTrue(game.activity.gameScene.mainMenu.getChildCount() > 0);
		assertFalse(game.activity.gameScene.getTitlePrompt().isVisible());
		// The prompt shows only after a further second, once the AsyncTask has finished without
		// being cancelled.
		game.run(1);
		assertEquals(AsyncTask.Status.FINISHED, ZombieAgeActivity.loadingRunner.getStatus());
		assertFalse(ZombieAgeActivity.loadingRunner.isCancelled());
		assertTrue(game.activity.gameScene.getTitlePrompt().isVisible());
		game.tap(400, 240);
		assertEquals(GameScene.STATE_MAIN_MENU, game.state());
	}
}
