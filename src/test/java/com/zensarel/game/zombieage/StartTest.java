package com.zensarel.game.zombieage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import com.zensarel.game.zombieage.scene.GameScene;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

	@Test
	public void splashThenTitleThenATapReachesTheMainMenu() {
		GameDriver game = new GameDriver();
		assertEquals(GameScene.STATE_ELEVEN, game.state());
		game.run(3.2);
		assertEquals(GameScene.STATE_TEN, game.state());
		game.run(2);
		game.tap(400, 240);
		assertEquals(GameScene.STATE_ZERO, game.state());
	}

	@Test
	public void backOnTheMainMenuEndsTheActivity() {
		GameDriver game = GameDriver.menu();
		game.back();
		assertTrue(game.activity.isFinishing());
	}
}
