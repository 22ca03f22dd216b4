/*
 * Plays whole days through GameDriver under Robolectric and checks how the HUD reacts: the
 * gun-switch tile, pausing and resuming, the blast's screen shake and vibration, the cash label,
 * and slow motion at game over. Each test builds its day with startDay or startDayWithItem, then
 * reads state back from the GameData singleton and the activity's GameScene, so the assertions see
 * the same objects the game changes. Time moves only through game.run and runUntil, which lets the
 * tests measure movement and clock progress over exact spans.
 */
package com.zensarel.game.zombieage.scene;

import static com.zensarel.game.zombieage.GameDriver.find;
import static com.zensarel.game.zombieage.GameDriver.startDay;
import static com.zensarel.game.zombieage.GameDriver.startDayWithItem;
import static com.zensarel.game.zombieage.GameDriver.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import org.andengine.entity.text.Text;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import android.content.Context;
import android.os.Vibrator;

import com.zensarel.game.zombieage.GameDriver;
import com.zensarel.game.zombieage.actor.Zombie;
import com.zensarel.game.zombieage.gameplay.GameData;
import com.zensarel.game.zombieage.gameplay.WeaponManager;
import com.zensarel.game.zombieage.gameplay.item.SpecialItem;
import com.zensarel.game.zombieage.ui.SlotButton;
import com.zensarel.game.zombieage.ui.TappableTile;

/** J58, J59, J69, J71: the gun slot, the pause screen, the shake, slow motion and the money on the HUD. */
@RunWith(RobolectricTestRunner.class)
public class HudJobsTest {

	@Test
	public void j58_theHudGunSlotSwitchesToTheNextEquippedGun() {
		GameDriver game = startDay(data -> {
			// Giving gun 1 a level and putting it in equip slot 1 starts the day with two guns,
			// type 0 and type 1, so the tile has a gun to switch to.
			data.getWeaponManager().getGun(1).setLevel(1);
			data.getWeaponManager().equipGun(1, 1);
		});
		WeaponManager guns = GameData.getInstance().getWeaponManager();
		TappableTile slot = find(game.activity.gameScene.getHud(), TappableTile.class);
		// The first tap makes gun 1 current and the tile shows frame 1. The hero's ammo becomes
		// gun 1's ammo-type timer value rather than staying at the pistol's count.
		game.tapOn(slot);
		assertEquals(1, guns.getCurrentGun().getType());
		assertEquals(1, slot.getCurrentTileIndex());
		assertEquals(guns.getGun(1).getAmmoType().getTimer(), game.activity.gameScene.getHero().getAmmo());
		// With only two guns equipped, a second tap wraps back round to type 0.
		game.tapOn(slot);
		assertEquals(0, guns.getCurrentGun().getType());
	}

	@Test
	public void j59_pauseHoldsTheDayAndResumeGoesOn() {
		GameDriver game = startDay(data -> {
		});
		Zombie zombie = game.zombieLeftOf(900);
		game.tap(35, 36);
		assertEquals(GameScene.STATE_PAUSE, game.state());
		// The zombie's x and the day's clock are read after pausing, so two seconds of paused
		// frames must leave both exactly unchanged (delta 0).
		float x = zombie.getX();
		float elapsed = GameData.getInstance().getGame().getElapsed();
		game.run(2);
		assertEquals(x, zombie.getX(), 0);
		assertEquals(elapsed, GameData.getInstance().getGame().getElapsed(), 0);
		game.tap(400, 240);
		assertEquals(GameScene.STATE_PLAY, game.state());
		// One second after the resume tap is enough for the zombie's x to shrink and the clock to
		// move on.
		game.run(1);
		assertTrue(zombie.getX() < x);
		assertTrue(GameData.getInstance().getGame().getElapsed() > elapsed);
	}

	@Test
	public void j69_j71_aBlastShakesAndVibratesAndItsKillsPayOnTheHud() {
		GameDriver game = startDayWithItem(SpecialItem.DYNAMITE_TYPE, 1);
		game.zombieLeftOf(700);
		// The only SlotButton in the item bar is the single dynamite's slot.
		game.tapOn(find(game.activity.gameScene.getItemBar(), SlotButton.class));
		game.run(2.05);
		Vibrator vibrator = (Vibrator) game.activity.getSystemService(Context.VIBRATOR_SERVICE);
		// The vibrator shadow records the length of the last vibrate call, which must be 100 ms.
		assertEquals(100, shadowOf(vibrator).getMilliseconds());
		// The shake shows as a nonzero offset of the zombie layer, and 0.6 s later the layer's x
		// is back at exactly 0.
		float shakeX = game.activity.gameScene.getZombieLayer().getX();
		float shakeY = game.activity.gameScene.getZombieLayer().getY();
		assertTrue(shakeX != 0 || shakeY != 0);
		game.run(0.6);
		assertEquals(0, game.activity.gameScene.getZombieLayer().getX(), 0);
		int cash = GameData.getInstance().getCash();
		assertTrue(cash > 0);
		Text cashText = null;
		// The cash label is the last HUD child whose class is exactly Text; the == check skips
		// subclasses of Text. Its string must equal the cash the blast's kills earned.
		for (int i = 0; i < game.activity.gameScene.getHud().getChildCount(); i++) {
			if (game.activity.gameScene.getHud().getChildByIndex(i).getClass() == Text.class) {
				cashText = (Text) game.activity.gameScene.getHud().getChildByIndex(i);
			}
		}
		assertEquals(String.valueOf(cash), text(cashText));
	}

	@Test
	public void j69_theDaySlowsAtGameOverAndTheNextRunsAtFullPace() {
		GameDriver game = startDay(data -> {
		});
		// runUntil returns false if game over is not reached within 60 s. Once it is reached, 0.2
		// s of frames must move the clock by less than 0.18 s.
		assertTrue(game.runUntil(() -> game.state() == GameScene.STATE_GAME_OVER, 60));
		assertTrue(clockOver(game, 0.2) < 0.18);
		game.run(4);
		// After 4 s a tap at (400, 240) leaves game over and ready starts the next day. Then, 3.5
		// s in, 0.5 s of frames must move the clock by 0.5 s, give or take 0.03.
		game.tap(400, 240);
		game.ready();
		game.run(3.5);
		assertEquals(0.5, clockOver(game, 0.5), 0.03);
	}

	/** How far the day's clock moves in this many seconds. */
	private static float clockOver(GameDriver game, double seconds) {
		// Reads the shared game's elapsed time before and after the run and returns the
		// difference.
		float start = GameData.getInstance().getGame().getElapsed();
		game.run(seconds);
		return GameData.getInstance().getGame().getElapsed() - start;
	}
}
