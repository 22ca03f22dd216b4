/*
 * Plays whole days through GameDriver. It checks the day panel's 3 s delay before the wave, the
 * wave size and zombie types set for day 12, and the fence's damage frames as the wall's energy
 * falls. It also checks losing a day with the wall down and winning one with the field cleared,
 * then back to the base. Each test starts from startDay, so the wall begins at 100.
 */
package com.zensarel.game.zombieage.play;

import static com.zensarel.game.zombieage.GameDriver.wall;
import static com.zensarel.game.zombieage.GameDriver.startDay;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import com.zensarel.game.zombieage.GameDriver;
import com.zensarel.game.zombieage.actor.Zombie;
import com.zensarel.game.zombieage.gameplay.GameData;
import com.zensarel.game.zombieage.pool.ZombieManager;
import com.zensarel.game.zombieage.scene.GameScene;
import com.zensarel.game.zombieage.spawn.ZombieSpawner;

@RunWith(RobolectricTestRunner.class)
public class DayJobsTest {

	/** J50: Ready enters play with the day panel up; when it closes after 3 s the wave begins. */
	@Test
	public void readyShowsTheDayPanelThenTheWaveBegins() {
		GameDriver game = startDay(1);
		assertEquals(GameScene.STATE_PLAY, game.state());
		assertTrue(game.activity.gameScene.getDayInfo().isVisible());
		game.run(2.9);
		// At 2.9 s the panel is still up and the game clock has not moved at all (delta 0).
		assertEquals(0, GameData.getInstance().getGame().getElapsed(), 0);
		// The extra 0.3 s crosses the panel's 3 s, so the wave starts with exactly one zombie on
		// the field.
		game.run(0.3);
		assertFalse(game.activity.gameScene.getDayInfo().isVisible());
		assertTrue(GameData.getInstance().getGame().getElapsed() > 0);
		assertEquals(1, ZombieManager.getInstance().getActiveZombies().size);
	}

	/** J51: on day 12 the table sends only types 0 to 2, at intervals, from a wave of 47 +- 4. */
	@Test
	public void zombiesComeByTheDaysTable() {
		GameDriver game = startDay(12);
		game.run(25);
		int size = ZombieSpawner.getWaveSize();
		// 47 ± 4 gives the inclusive range 43 to 51.
		assertTrue(size >= 43 && size <= 51);
		int count = ZombieManager.getInstance().getActiveZombies().size;
		// After 25 s at least 6 zombies are out but fewer than half the wave. For a wave of 47
		// that means 6 to 22, since 47 / 2 is 23 in integer division.
		assertTrue(count >= 6 && count < size / 2);
		for (Zombie zombie : ZombieManager.getInstance().getActiveZombies()) {
			assertTrue(zombie.getData().getId() <= 2);
		}
	}

	/** J70: the wall's energy falls under the strikes and the fence shows its damage below half. */
	@Test
	public void theWallLosesEnergyAndLooksIt() {
		GameDriver game = startDay(1);
		GameScene scene = game.activity.gameScene;
		assertEquals(0, scene.getFence().getCurrentTileIndex());
		// Waits up to 60 s for energy below 50, at which point the fence shows tile 1.
		game.runUntil(() -> wall() < 50, 60);
		assertEquals(1, scene.getFence().getCurrentTileIndex());
		// On day 1 each strike takes 4, so the energy stays a multiple of 4.
		assertEquals(0, wall() % 4);
	}

	/**
	 * J72: unguarded, the wall falls: game over, a tap back to the base on the same day, and the
	 * next day starts on a cleared field with the wall mended.
	 */
	@Test
	public void aDayLostWhenTheWallFalls() {
		GameDriver game = startDay(1);
		game.run(45);
		assertEquals(GameScene.STATE_GAME_OVER, game.state());
		assertEquals(0, wall());
		// With the wall at 0 the fence shows its broken frame, tile 2.
		assertEquals(2, game.activity.gameScene.getFence().getCurrentTileIndex());
		// The tap comes 4 s after game over. It brings back the base on the same stage, and Ready
		// then starts with a mended wall and an empty field.
		game.run(4);
		game.tap(400, 240);
		assertEquals(GameScene.STATE_BASE, game.state());
		assertEquals(1, GameData.getInstance().getStage());
		game.ready();
		assertEquals(GameScene.STATE_PLAY, game.state());
		assertEquals(100, wall());
		assertEquals(0, ZombieManager.getInstance().getActiveZombies().size);
	}

	/**
	 * J73: every zombie shot down as it comes; when the wave's time is over and the field is
	 * clear, victory pays the bonus, the next day is saved, and a tap goes back to the base.
	 */
	@Test
	public void aDayWonWhenTheFieldIsCleared() {
		GameDriver game = startDay(1);
		assertEquals(GameScene.STATE_VICTORY, game.playOut());
		GameData data = GameData.getInstance();
		assertEquals(100, wall());
		// A day 1 victory needs at least 20 kills, and the wall stays full.
		assertTrue(data.getRoundCount() >= 20);
		game.run(4);
		assertEquals(2, data.getStage());
		// The next stage, 2, is already stored in preferences after 4 s.
		assertEquals(2, game.prefs().getInt("MY_DATA_STAGE", 0));
		// The day's coins (every kill's pay) and, for a full wall on day 1, a bonus of 150 + 6 + 4.
		assertEquals(data.getGems() + 160, data.getCash());
		game.tap(400, 240);
		assertEquals(GameScene.STATE_BASE, game.state());
	}
}
