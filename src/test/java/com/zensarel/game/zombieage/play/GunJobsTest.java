/*
 * Checks the hero's pistol: taps fire along their line and must respect the fire-rate wait. The
 * clip counts down from 8 and reloads from the reserve, and an empty gun does nothing. Zombies
 * come from send(type, x, lane), and health reads their energy.
 */
package com.zensarel.game.zombieage.play;

import static com.zensarel.game.zombieage.GameDriver.health;
import static com.zensarel.game.zombieage.GameDriver.send;
import static com.zensarel.game.zombieage.GameDriver.startDay;
import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import com.zensarel.game.zombieage.GameDriver;
import com.zensarel.game.zombieage.actor.PlayerState;
import com.zensarel.game.zombieage.actor.Zombie;
import com.zensarel.game.zombieage.gameplay.GameData;

@RunWith(RobolectricTestRunner.class)
public class GunJobsTest {

	/**
	 * J57: a tap fires the pistol along the tap's line; a zombie on it loses the gun's damage. A tap
	 * within the gun's fire rate (0.5 s) after a shot fires nothing, one after it fires.
	 */
	@Test
	public void aTapFiresTheHerosGunAtWhatIsOnItsLine() {
		GameDriver game = startDay(1);
		PlayerState hero = game.activity.gameScene.getHero();
		Zombie zombie = send(0, 600, 2);
		// Tapping 20 px below the zombie's y hits the body, not the head band.
		game.tap(zombie.getX(), zombie.getY() + 20);
		// An unhurt type-0 zombie has 30 (see the empty-gun check below), so the pistol's 10
		// brings it to 20. The clip drops from 8 to 7.
		assertEquals(20, health(zombie));
		assertEquals(7, hero.getAmmo());
		game.run(0.35);
		game.tap(400, 30);
		// A tap 0.35 s after the shot is refused, and the ammo stays at 7.
		assertEquals(7, hero.getAmmo());
		game.run(0.1);
		game.tap(400, 30);
		assertEquals(20, health(zombie));
		// After another 0.1 s the tap fires, taking the clip to 6. It aims at 400, 30, clear of
		// the zombie, so the zombie's health stays at 20.
		assertEquals(6, hero.getAmmo());
	}

	/**
	 * J60: the last round of a clip reloads it from the reserve, and the gun waits its reload time
	 * (1 s) before the next shot; with none left the gun is silent.
	 */
	@Test
	public void theClipReloadsFromTheReserveThenTheEmptyGunStaysSilent() {
		GameDriver game = startDay(1);
		PlayerState hero = game.activity.gameScene.getHero();
		// A pistol down to its last spare clip, as a saved game may have it.
		GameData.getInstance().getWeaponManager().getGun(0).getAmmoType().setCount(1);
		for (int i = 0; i < 8; i++) {
			game.tap(400, 30);
			game.run(0.5);
		}
		assertEquals(8, hero.getAmmo());
		assertEquals(0, hero.getReserve());
		game.tap(400, 30);
		// A tap straight after the reload is held by the reload wait, so no round is spent.
		assertEquals(8, hero.getAmmo());
		game.run(0.45);
		for (int i = 0; i < 8; i++) {
			game.tap(400, 30);
			game.run(0.5);
		}
		// Eight more shots empty the clip, with nothing left in reserve to reload from.
		assertEquals(0, hero.getAmmo());
		Zombie zombie = send(0, 600, 2);
		game.tap(zombie.getX(), zombie.getY() + 20);
		// A fresh type-0 zombie keeps its full 30 health, which shows the empty gun fired nothing.
		assertEquals(30, health(zombie));
	}
}
