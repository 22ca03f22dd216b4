/*
 * Checks zombie behaviour in play. Walkers stop short of the wall and strike on a timer, a type-4
 * riser wakes up, the type-3 thrower hits from afar, and the type-6 bomber blows up. It also
 * covers the head-shot bonus and kills paying out and returning to the pool. Zombies are placed
 * with send or taken from the pool directly, and wall() reads the wall's energy.
 */
package com.zensarel.game.zombieage.play;

import static com.zensarel.game.zombieage.GameDriver.health;
import static com.zensarel.game.zombieage.GameDriver.nearest;
import static com.zensarel.game.zombieage.GameDriver.send;
import static com.zensarel.game.zombieage.GameDriver.wall;
import static com.zensarel.game.zombieage.GameDriver.startDay;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import android.content.Context;
import android.os.Vibrator;

import com.zensarel.game.zombieage.GameDriver;
import com.zensarel.game.zombieage.actor.Zombie;
import com.zensarel.game.zombieage.gameplay.GameData;
import com.zensarel.game.zombieage.gameplay.weapon.Weapon;
import com.zensarel.game.zombieage.pool.ZombieManager;
import com.zensarel.game.zombieage.scene.GameScene;
import com.zensarel.game.zombieage.spawn.ZombieSpawner;

/**
 * Zombies of the later days' types are sent in while the day panel shows, before the wave's own
 * zombies come, so that the wall's energy tells what they alone did.
 */
@RunWith(RobolectricTestRunner.class)
public class ZombieJobsTest {

	/** J52: the wave's first zombie walks in, stops 30 to 50 px short of the wall and strikes it every 3 s. */
	@Test
	public void zombiesWalkToTheWallStopAndStrikeItOnATimer() {
		GameDriver game = startDay(1);
		// Waits up to 20 s for the first strike. The wall face is at x 170, so 30 to 50 px short
		// means an x strictly between 199 and 221.
		game.runUntil(() -> wall() < 100, 20);
		Zombie first = nearest();
		assertTrue(first.getX() > 170 + 29 && first.getX() < 170 + 51);
		// One strike on day 1 takes 4, leaving 96.
		assertEquals(96, wall());
		float x = first.getX();
		game.run(3.1);
		// After 3.1 s the zombie has not moved at all (delta 0).
		assertEquals(x, first.getX(), 0);
		// Its second strike brings the wall to 92 or lower, since other zombies may strike too.
		assertTrue(wall() <= 92);
	}

	/**
	 * J51: a type-4 zombie rises inside the field, as the spawner sends it, and then comes alive: a
	 * shot hurts it and it stops at the wall. A day with them is won, here with the machine gun at
	 * its top level, as the shop would have sold it.
	 */
	@Test
	public void aRisenTypeFourZombieComesAliveAndItsDayIsWon() {
		// resetProgress runs first so the stage and gun set here are not overwritten. The
		// top-level machine gun goes into slot 0.
		GameDriver game = startDay(data -> {
			data.resetProgress();
			data.setStage(26);
			data.getWeaponManager().getGun(Weapon.MACHINE_GUN_TYPE).setLevel(3);
			data.getWeaponManager().equipGun(Weapon.MACHINE_GUN_TYPE, 0);
		});
		// The riser comes from the pool and launches at x 500 in lane 2. It is given 2 s before
		// the shot.
		Zombie riser = ZombieManager.getInstance().obtain(4);
		riser.launch(500, ZombieSpawner.laneY[2]);
		game.run(2);
		int full = health(riser);
		game.tap(riser.getX(), riser.getY() + 20);
		assertTrue(health(riser) < full);
		game.runUntil(() -> wall() < 100, 20);
		game.run(3);
		// After its first strike on the wall, the riser stands at the same 30 to 50 px distance as
		// a walker.
		assertTrue(riser.getX() > 170 + 29 && riser.getX() < 170 + 51);
		assertEquals(GameScene.STATE_VICTORY, game.playOut());
	}

	/** J53: the type-3 zombie stops 350 px out and its thrown weapon takes 4 to 6 off the wall. */
	@Test
	public void typeThreeThrowsItsWeaponAtTheWallFromAfar() {
		GameDriver game = startDay(1);
		Zombie thrower = send(3, 600, 2);
		game.run(2.8);
		// Still past x 500 after 2.8 s, so the damage came from its throw, not from a strike.
		assertTrue(thrower.getX() > 500);
		// A throw of 4 to 6 leaves the wall at 94 to 96.
		assertTrue(wall() >= 94 && wall() <= 96);
	}

	/** J54: the type-6 zombie sprints to the wall and blows up: 16 to 24 off the wall, a shake. */
	@Test
	public void typeSixBlowsItselfUpAtTheWall() {
		GameDriver game = startDay(1);
		Zombie bomber = send(6, 400, 2);
		game.run(2.5);
		// contains(bomber, true) compares by identity, so this checks that this very zombie has
		// left the active list.
		assertFalse(ZombieManager.getInstance().getActiveZombies().contains(bomber, true));
		// 16 to 24 off leaves 76 to 84. The blast counts as one round kill and vibrates for 100
		// ms.
		assertTrue(wall() >= 76 && wall() <= 84);
		assertEquals(1, GameData.getInstance().getRoundCount());
		Vibrator vibrator = (Vibrator) game.activity.getSystemService(Context.VIBRATOR_SERVICE);
		assertEquals(100, shadowOf(vibrator).getMilliseconds());
	}

	/** J55: a body shot takes the gun's damage, a shot in the head band 30 % more. */
	@Test
	public void aZombieTakesMoreDamageInTheHead() {
		GameDriver game = startDay(1);
		Zombie zombie = send(0, 600, 2);
		game.tap(zombie.getX(), zombie.getY() + 20);
		assertEquals(20, health(zombie));
		game.run(0.5);
		game.tap(zombie.getX(), zombie.getY() - 35);
		// 20 to 7 is a loss of 13, which is the pistol's 10 plus 30 %.
		assertEquals(7, health(zombie));
	}

	/** J56: a killed zombie counts, pays 3 to 5 and, once its fall and fade are over, is back in its pool. */
	@Test
	public void aKilledZombiePaysAndGoesBackToItsPool() {
		GameDriver game = startDay(1);
		Zombie zombie = send(0, 600, 2);
		for (int i = 0; i < 3; i++) {
			// The first tap comes at once, and the next two come 0.5 s apart to clear the
			// fire-rate wait. Three hits of 10 take the zombie from 30 to 0.
			game.run(i > 0 ? 0.5 : 0);
			game.tap(zombie.getX(), zombie.getY() + 20);
		}
		assertTrue(zombie.isDead());
		assertEquals(1, GameData.getInstance().getRoundCount());
		int cash = GameData.getInstance().getCash();
		// Cash starts at 0 here, so the single kill's pay must be 3 to 5.
		assertTrue(cash >= 3 && cash <= 5);
		// After 1.5 s the fall and fade are over, and the zombie is neither active nor visible.
		game.run(1.5);
		assertFalse(ZombieManager.getInstance().getActiveZombies().contains(zombie, true));
		assertFalse(zombie.isVisible());
	}
}
