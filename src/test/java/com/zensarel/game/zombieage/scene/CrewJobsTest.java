/*
 * Checks the crew and pooled effects during play. A hired crew member shoots zombies and gains
 * progress, while an unhired crew fires nothing. A tapped drop pays ammo or cash and updates the
 * HUD. Drops and explosions go back to their pools and are handed out again as the same objects.
 * Days start through startDay or startDayWithItem with a setup lambda.
 */
package com.zensarel.game.zombieage.scene;

import static com.zensarel.game.zombieage.GameDriver.child;
import static com.zensarel.game.zombieage.GameDriver.field;
import static com.zensarel.game.zombieage.GameDriver.find;
import static com.zensarel.game.zombieage.GameDriver.findAll;
import static com.zensarel.game.zombieage.GameDriver.health;
import static com.zensarel.game.zombieage.GameDriver.hire;
import static com.zensarel.game.zombieage.GameDriver.startDay;
import static com.zensarel.game.zombieage.GameDriver.startDayWithItem;
import static com.zensarel.game.zombieage.GameDriver.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.List;

import org.andengine.entity.shape.IShape;
import org.andengine.entity.text.Text;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import com.zensarel.game.zombieage.GameDriver;
import com.zensarel.game.zombieage.ZombieAgeActivity;
import com.zensarel.game.zombieage.actor.Zombie;
import com.zensarel.game.zombieage.gameplay.GameData;
import com.zensarel.game.zombieage.gameplay.item.SpecialItem;
import com.zensarel.game.zombieage.gameplay.survivor.Survivor;
import com.zensarel.game.zombieage.pool.TextEntityPoolManager;
import com.zensarel.game.zombieage.sprites.ExplosionSprite;
import com.zensarel.game.zombieage.sprites.TouchTileSprite;
import com.zensarel.game.zombieage.ui.SlotButton;
import com.zensarel.game.zombieage.ui.WeaponHud;

/** J67, J63, J68: the crew on duty, the drops they leave (shown on the HUD once picked up), the pooled effects. */
@RunWith(RobolectricTestRunner.class)
public class CrewJobsTest {

	/** A saved game with Budd hired (crew 0, as the shop's hire does). */
	private static GameDriver dayWithBudd() {
		// The hire uses BUDD's maximum value.
		return startDay(data -> hire(data, Survivor.BUDD, Survivor.BUDD.getMaxValue()));
	}

	@Test
	public void j67_theCrewOnDutyShootsTheZombiesByItself() {
		GameDriver game = dayWithBudd();
		Survivor budd = GameData.getInstance().getCrewManager().getCrew(0);
		Zombie zombie = game.zombieLeftOf(780);
		int before = health(zombie);
		// runUntil returns whether the condition held within 2 s, so the crew's first hit must
		// land that soon.
		assertTrue(game.runUntil(() -> health(zombie) < before, 2));
		game.run(10);
		assertTrue(GameData.getInstance().getRoundCount() > 0);
		assertTrue(budd.getProgress() > 0);
		// The hero and each crew member on duty stand on the screen, behind the wall.
		assertTrue(behindTheWall(game.find(game.activity.gameScene, "hero.xml", "mc_body.png")));
		for (Survivor crew : GameData.getInstance().getCrewManager().getEquippedCrews()) {
			// Crew body sprites are named by characterId + 1, so crew 0 uses crew1_body.png.
			assertTrue(behindTheWall(game.find(game.activity.gameScene, "crew.xml", "crew" + (crew.getCharacterId() + 1) + "_body.png")));
		}
	}

	/** Whether the body lies on the screen, left of the wall (the fence spans x 78-178). */
	private static boolean behindTheWall(IShape body) {
		// Both corners are converted to scene coordinates. The body must lie inside the screen and
		// end at or left of x 78, where the fence begins.
		float[] topLeft = body.convertLocalToSceneCoordinates(0, 0);
		float[] bottomRight = body.convertLocalToSceneCoordinates(body.getWidth(), body.getHeight());
		return topLeft[0] >= 0 && topLeft[1] >= 0 && bottomRight[0] <= 78 && bottomRight[1] <= ZombieAgeActivity.screenHeight;
	}

	@Test
	public void j67_crewNotHiredDoNotShoot() {
		GameDriver game = startDay(data -> {
		});
		Zombie zombie = game.zombieLeftOf(780);
		int before = health(zombie);
		game.run(10);
		// With no crew hired, 10 s pass with no damage and no kills.
		assertEquals(before, health(zombie));
		assertEquals(0, GameData.getInstance().getRoundCount());
	}

	@Test
	public void j63_aDropTappedPaysItsValue() {
		GameDriver game = dayWithBudd();
		// Waits up to 200 s for a drop, then 0.3 s before the tap.
		assertTrue(game.runUntil(() -> TextEntityPoolManager.getInstance().getActiveEntities().size > 0, 200));
		TouchTileSprite drop = TextEntityPoolManager.getInstance().getActiveEntities().get(0);
		game.run(0.3);
		int cash = GameData.getInstance().getCash();
		int kind = drop.getTileIndex();
		// A tile index below 8 is the ammo of the gun with that index, read before the tap. Index
		// 8 is cash.
		int ammo = kind < 8 ? GameData.getInstance().getWeaponManager().getGun(kind).getAmmoType().getCount() : 0;
		game.tapOn(drop);
		// The HUD's texts: the reserve first, the cash third.
		WeaponHud hud = game.activity.gameScene.getHud();
		if (kind == 8) {
			// The check is at least, not equal, since kills in the meantime may add cash too.
			assertTrue(GameData.getInstance().getCash() >= cash + drop.getValue());
			assertEquals(String.valueOf(GameData.getInstance().getCash()), text(child(hud, Text.class, 2)));
		} else {
			assertEquals(ammo + drop.getValue(), GameData.getInstance().getWeaponManager().getGun(kind).getAmmoType().getCount());
			assertEquals(String.valueOf(game.activity.gameScene.getHero().getReserve()), text(child(hud, Text.class, 0)));
		}
		game.run(2);
		// 2 s after pickup the drop is hidden, back in the pool.
		assertTrue(!drop.isVisible());
		// The pool hands the same drop out again: a touch that went down off it (a shot in the air)
		// and lifts on it picks nothing.
		assertTrue(game.runUntil(drop::isVisible, 200));
		// The press lands at 400, 30 and lifts on the drop. Its interactive field, read by
		// reflection, must still be true, which means nothing was picked.
		game.releaseOn(drop, 400, 30);
		assertTrue((Boolean) field(TouchTileSprite.class, "interactive", drop));
	}

	@Test
	public void j68_anExplosionPlaysAndGoesBackToItsPoolForTheNext() {
		// A day started with 2 dynamite in the item bar.
		GameDriver game = startDayWithItem(SpecialItem.DYNAMITE_TYPE, 2);
		game.zombieLeftOf(700);
		SlotButton slot = find(game.activity.gameScene.getItemBar(), SlotButton.class);
		game.tapOn(slot);
		// 2.05 s after the tap, exactly one explosion is on the scene and visible, and 3 s later
		// it is hidden.
		game.run(2.05);
		List<ExplosionSprite> blasts = findAll(game.activity.gameScene, ExplosionSprite.class);
		assertEquals(1, blasts.size());
		ExplosionSprite blast = blasts.get(0);
		assertTrue(blast.isVisible());
		game.run(3);
		assertTrue(!blast.isVisible());
		game.tapOn(slot);
		game.run(2.05);
		// After the second use the list holds the same single sprite, now visible again, so the
		// pool reused it rather than adding a new one.
		assertEquals(blasts, findAll(game.activity.gameScene, ExplosionSprite.class));
		assertTrue(blast.isVisible());
	}
}
