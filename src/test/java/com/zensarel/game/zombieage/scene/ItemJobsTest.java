/*
 * Checks what each quick-bar item does in a live day: the slot's cooldown, dynamite, molotov fire,
 * the smoke cloud, the helicopter, the bazooka's homing rocket, iron bullets with the power-up,
 * and the hammer. Each test starts a day holding the item and waits with game.run until the slot
 * is ready. It then taps the item's SlotButton and measures one of these: zombie health or
 * position, the inventory count through count, the wall's energy, or the sprites in the scene. The
 * helpers slot, rocket and mends search the scene graph or step time in small increments, so that
 * effects that show only for a moment are still caught.
 */
package com.zensarel.game.zombieage.scene;

import static com.zensarel.game.zombieage.GameDriver.find;
import static com.zensarel.game.zombieage.GameDriver.findAll;
import static com.zensarel.game.zombieage.GameDriver.health;
import static com.zensarel.game.zombieage.GameDriver.nearest;
import static com.zensarel.game.zombieage.GameDriver.startDay;
import static com.zensarel.game.zombieage.GameDriver.startDayWithItem;
import static com.zensarel.game.zombieage.GameDriver.wall;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import com.zensarel.game.zombieage.GameDriver;
import com.zensarel.game.zombieage.actor.PlayerState;
import com.zensarel.game.zombieage.actor.Zombie;
import com.zensarel.game.zombieage.gameplay.GameData;
import com.zensarel.game.zombieage.gameplay.item.SpecialItem;
import com.zensarel.game.zombieage.sprites.ExplosionSprite;
import com.zensarel.game.zombieage.sprites.HomingRocket;
import com.zensarel.game.zombieage.sprites.SwatHelicopter;
import com.zensarel.game.zombieage.ui.SlotButton;

/** J61, J62, J64, J65, J66: the quick bar's items in a day. */
@RunWith(RobolectricTestRunner.class)
public class ItemJobsTest {

	private static SlotButton slot(GameDriver game, int type) {
		// Takes the first visible slot whose item type matches. When there is none, it throws an
		// AssertionError that names the type instead of returning null.
		return findAll(game.activity.gameScene.getItemBar(), SlotButton.class).stream()
				.filter(slot -> slot.getItemType() == type && slot.isVisible()).findFirst()
				.orElseThrow(() -> new AssertionError("no slot for item " + type));
	}

	private static int count(int type) {
		// An item's owned count is kept as its progress in the shared inventory.
		return GameData.getInstance().getInventory().getItem(type).getProgress();
	}

	@Test
	public void j61_aSlotFiresOnlyAfterItsCooldownAndThenWaitsAgain() {
		GameDriver game = startDayWithItem(SpecialItem.DYNAMITE_TYPE, 2);
		SlotButton slot = slot(game, SpecialItem.DYNAMITE_TYPE);
		// This first tap comes before the slot is ready, so the count stays at 2. After 3.2 s the
		// next tap fires and uses one.
		game.tapOn(slot);
		assertEquals(2, count(SpecialItem.DYNAMITE_TYPE));
		game.run(3.2);
		game.tapOn(slot);
		assertEquals(1, count(SpecialItem.DYNAMITE_TYPE));
		// Once fired, the slot shows tile 1, and a third tap straight away fires nothing.
		assertEquals(1, slot.getCurrentTileIndex());
		game.tapOn(slot);
		assertEquals(1, count(SpecialItem.DYNAMITE_TYPE));
		// Ready again, a touch that went down off the slot (a shot in the air) and lifts on it fires nothing.
		game.run(3.2);
		game.releaseOn(slot, 400, 30);
		assertEquals(1, count(SpecialItem.DYNAMITE_TYPE));
	}

	@Test
	public void j62_dynamiteBlastsTheZombiesWhereItLands() {
		GameDriver game = startDayWithItem(SpecialItem.DYNAMITE_TYPE, 1);
		Zombie target = game.zombieLeftOf(700);
		assertNotNull(target);
		// Health is read before the throw. After 2.2 s the target must be dead or hurt.
		int before = health(target);
		game.tapOn(slot(game, SpecialItem.DYNAMITE_TYPE));
		game.run(2.2);
		assertTrue(target.isDead() || health(target) < before);
	}

	@Test
	public void j62_aMolotovSetsTheZombiesOnFire() {
		GameDriver game = startDayWithItem(SpecialItem.MOLOTOV_TYPE, 1);
		Zombie target = game.zombieLeftOf(700);
		int before = health(target);
		// The 5.2 s wait before tapping lets the molotov slot become ready.
		game.run(5.2);
		game.tapOn(slot(game, SpecialItem.MOLOTOV_TYPE));
		game.run(2.2);
		// The health after the first hit is kept, so the burn must lower it further, or kill,
		// within 1.5 s.
		int hit = health(target);
		assertTrue(hit < before);
		// It burns on.
		assertTrue(game.runUntil(() -> target.isDead() || health(target) < hit, 1.5));
	}

	@Test
	public void j62_smokeHoldsTheZombiesInItsCloud() {
		GameDriver game = startDayWithItem(SpecialItem.SMOKE_GRENADE_TYPE, 1);
		Zombie target = game.zombieLeftOf(700);
		game.run(7.2);
		game.tapOn(slot(game, SpecialItem.SMOKE_GRENADE_TYPE));
		game.run(1.5);
		// held counts consecutive 0.1 s steps in which x did not change and resets to 0 on any
		// move; longest keeps the best run. Over 40 steps (4 s), a run of 10 means the target
		// stood still for about a second.
		int held = 0;
		int longest = 0;
		float x = target.getX();
		for (int i = 0; i < 40; i++) {
			game.run(0.1);
			held = target.getX() == x ? held + 1 : 0;
			longest = Math.max(longest, held);
			x = target.getX();
		}
		assertTrue(longest >= 10);
	}

	@Test
	public void j64_theHelicopterShootsTheZombiesForItsTimeThenLeaves() {
		GameDriver game = startDayWithItem(SpecialItem.HELICOPTER_TYPE, 1);
		game.zombieLeftOf(780);
		game.run(15.2);
		game.tapOn(slot(game, SpecialItem.HELICOPTER_TYPE));
		// The tap uses up the only helicopter at once, while the round count is still 0.
		assertEquals(0, count(SpecialItem.HELICOPTER_TYPE));
		assertEquals(0, GameData.getInstance().getRoundCount());
		// After 6.5 s the helicopter is visible and has fired rounds. Its bounds must cover both
		// flash points.
		game.run(6.5);
		SwatHelicopter swat = game.activity.gameScene.getSwat();
		assertTrue(swat.isVisible());
		assertTrue(GameData.getInstance().getRoundCount() > 0);
		// At rest (about -100, -90, give or take the shake) it covers both muzzle flashes, (125, 70) and (160, 50).
		assertTrue(swat.getX() < 125 && swat.getX() + swat.getWidth() > 160);
		assertTrue(swat.getY() < 50 && swat.getY() + swat.getHeight() > 70);
		// 3.5 s later the helicopter is hidden again.
		game.run(3.5);
		assertFalse(game.activity.gameScene.getSwat().isVisible());
	}

	@Test
	public void j65_theBazookaSendsOneHomingRocket() {
		GameDriver game = startDayWithItem(SpecialItem.BAZOOKA_TYPE, 1);
		game.zombieLeftOf(700);
		game.run(13.2);
		game.tapOn(slot(game, SpecialItem.BAZOOKA_TYPE));
		assertEquals(0, count(SpecialItem.BAZOOKA_TYPE));
		// The rocket must appear within 1.1 s, and by then rocketPending is cleared. Its y is kept
		// so the flight can be compared once it is gone.
		assertTrue(game.runUntil(() -> rocket(game) != null, 1.1));
		assertFalse(game.activity.rocketPending);
		HomingRocket rocket = rocket(game);
		float y = rocket.getY();
		assertTrue(game.runUntil(() -> rocket(game) == null, 3));
		// It flew down towards the zombies, and burst there.
		assertTrue(rocket.getY() == -500 && y < 200);
		// The explosion sprite stays visible after the burst. Two more seconds bring no second
		// visible rocket, so one tap sends one rocket.
		assertTrue(find(game.activity.gameScene, ExplosionSprite.class).isVisible());
		game.run(2);
		assertNull(rocket(game));
	}

	/** Iron bullets hit 30 % harder and the power-up fires the pistol 30 % sooner (0.35 s, not 0.5), for 10 s. */
	@Test
	public void j66_ironBulletsAndThePowerUpActForTheirTime() {
		GameDriver game = startDay(data -> {
			// Progress is reset so that the current gun is a new game's. Iron bullets go in slot 0
			// and the power-up in slot 1, one of each.
			data.resetProgress();
			data.getInventory().getItem(SpecialItem.IRON_BULLET_TYPE).setProgress(1);
			data.getInventory().equipItem(SpecialItem.IRON_BULLET_TYPE, 0);
			data.getInventory().getItem(SpecialItem.POWER_UP_TYPE).setProgress(1);
			data.getInventory().equipItem(SpecialItem.POWER_UP_TYPE, 1);
		});
		PlayerState hero = game.activity.gameScene.getHero();
		// The base damage is read before any boost is active.
		int damage = GameData.getInstance().getWeaponManager().getCurrentGun().getDamage();
		// The 11.2 s wait lets both slots become ready before they are tapped.
		game.run(11.2);
		Zombie target = game.zombieLeftOf(700);
		game.tapOn(slot(game, SpecialItem.IRON_BULLET_TYPE));
		game.tapOn(slot(game, SpecialItem.POWER_UP_TYPE));
		assertEquals(0, count(SpecialItem.IRON_BULLET_TYPE) + count(SpecialItem.POWER_UP_TYPE));
		int before = health(target);
		// A tap 20 below the target's y shoots it. Health must drop by damage × 1.3 cut to an int;
		// for example, damage 10 takes 13.
		game.tap(target.getX(), target.getY() + 20);
		assertEquals(before - (int) (damage * 1.3f), health(target));
		// A shot into the air 0.35 s later must also fire, leaving 6 ammo, which shows the shorter
		// delay.
		game.run(0.35);
		game.tap(400, 30);
		assertEquals(6, hero.getAmmo());
		// After 10 s both boosts are over, so the nearest zombie loses the plain damage. The
		// second tap, 0.35 s later, leaves ammo at 5.
		game.run(10);
		Zombie front = nearest();
		int after = health(front);
		game.tap(front.getX(), front.getY() + 20);
		assertEquals(after - damage, health(front));
		game.run(0.35);
		game.tap(400, 30);
		assertEquals(5, hero.getAmmo());
	}

	@Test
	public void j66_theHammerMendsTheWallEachSecond() {
		GameDriver game = startDayWithItem(SpecialItem.HAMMER_TYPE, 1);
		game.run(11.2);
		// Waiting until the wall is below 100 gives it room to gain. Before the hammer no step
		// mends it; after the tap some step must.
		assertTrue(game.runUntil(() -> wall() < 100, 30));
		assertFalse(mends(game));
		game.tapOn(slot(game, SpecialItem.HAMMER_TYPE));
		assertTrue(mends(game));
	}

	/** Whether the wall gains 2 energy (the hammer's stage 1 amount) at some step of the next 2 s. */
	private static boolean mends(GameDriver game) {
		// A single 0.1 s step with a gain of exactly 2, out of 20 steps, is enough to count as
		// mended.
		boolean mended = false;
		for (int i = 0; i < 20; i++) {
			int before = wall();
			game.run(0.1);
			mended |= wall() == before + 2;
		}
		return mended;
	}

	/** The rocket in flight, or null. */
	private static HomingRocket rocket(GameDriver game) {
		// The first visible HomingRocket in the physics layer. Rockets that are hidden but still
		// attached are ignored.
		return findAll(game.activity.gameScene.getPhysicsLayer(), HomingRocket.class).stream()
				.filter(HomingRocket::isVisible).findFirst().orElse(null);
	}
}
