package com.zensarel.game.zombieage.scene;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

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
		Sprite logo = (Sprite) game.activity.gameScene.getChildScene().getChildByIndex(0);
		assertEquals(400, logo.getX() + logo.getWidth() / 2, 0.5);
		assertEquals(240, logo.getY() + logo.getHeight() / 2, 0.5);
		game.run(2.9);
		assertEquals(GameScene.STATE_ELEVEN, game.state());
		game.run(0.2);
		assertEquals(GameScene.STATE_TEN, game.state());
	}

	@Test
	public void j03BackOnTheTitleScreenQuits() {
		GameDriver game = new GameDriver();
		game.run(3.2);
		game.back();
		assertTrue(game.activity.isFinishing());
	}

	@Test
	public void j04TheLoadingBatchBuildsTheGameAndShowsTheLoadingPanel() {
		GameDriver game = new GameDriver();
		assertEquals(AsyncTask.Status.FINISHED, ZombieAgeActivity.gameSettings.getStatus());
		assertFalse(ZombieAgeActivity.gameSettings.isCancelled());
		assertTrue(game.activity.gameScene.mainMenu.getChildCount() > 0);
		assertTrue(game.activity.gameScene.getLoadingPanel().isVisible());
	}
}
