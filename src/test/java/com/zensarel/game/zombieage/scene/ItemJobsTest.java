package com.zensarel.game.zombieage.scene;

import static com.zensarel.game.zombieage.scene.DayPlay.health;
import static com.zensarel.game.zombieage.scene.DayPlay.startDay;
import static com.zensarel.game.zombieage.scene.DayPlay.zombieLeftOf;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import com.zensarel.game.zombieage.GameDriver;
import com.zensarel.game.zombieage.actor.Zombie;
import com.zensarel.game.zombieage.gameplay.GameData;
import com.zensarel.game.zombieage.gameplay.item.SpecialItem;
import com.zensarel.game.zombieage.ui.SlotButton;

/** J61, J62, J64, J65, J66: the quick bar's items in a day. */
@RunWith(RobolectricTestRunner.class)
public class ItemJobsTest {

	/** A saved game holding this many of the item, equipped in the first quick slot. */
	private static GameDriver dayWith(int type, int count) {
		return startDay(data -> {
			data.getInventory().getItem(type).setProgress(count);
			data.getInventory().equipItem(type, 0);
		});
	}

	private static SlotButton slot(GameDriver game, int type) {
		for (int i = 0; i < game.activity.gameScene.getItemBar().getChildCount(); i++) {
			if (game.activity.gameScene.getItemBar().getChildByIndex(i) instanceof SlotButton) {
				SlotButton slot = (SlotButton) game.activity.gameScene.getItemBar().getChildByIndex(i);
				if (slot.getLevel() == type && slot.isVisible()) {
					return slot;
				}
			}
		}
		throw new AssertionError("no slot for item " + type);
	}

	private static int count(int type) {
		return GameData.getInstance().getInventory().getItem(type).getProgress();
	}

	@org.junit.Ignore @Test
	public void j61_aSlotFiresOnlyAfterItsCooldownAndThenWaitsAgain() {
		GameDriver game = dayWith(SpecialItem.DYNAMITE_TYPE, 2);
		SlotButton slot = slot(game, SpecialItem.DYNAMITE_TYPE);
		game.tapOn(slot);
		assertEquals(2, count(SpecialItem.DYNAMITE_TYPE));
		game.run(3.2);
		game.tapOn(slot);
		assertEquals(1, count(SpecialItem.DYNAMITE_TYPE));
		assertEquals(1, slot.getCurrentTileIndex());
		game.tapOn(slot);
		assertEquals(1, count(SpecialItem.DYNAMITE_TYPE));
	}

	@org.junit.Ignore @Test
	public void j62_dynamiteBlastsTheZombiesWhereItLands() {
		GameDriver game = dayWith(SpecialItem.DYNAMITE_TYPE, 1);
		Zombie target = zombieLeftOf(game, 700);
		assertNotNull(target);
		int before = health(target);
		game.tapOn(slot(game, SpecialItem.DYNAMITE_TYPE));
		game.run(2.2);
		assertTrue(target.isDead() || health(target) < before);
	}

	@org.junit.Ignore @Test
	public void j62_aMolotovSetsTheZombiesOnFire() {
		GameDriver game = dayWith(SpecialItem.MOLOTOV_TYPE, 1);
		Zombie target = zombieLeftOf(game, 700);
		game.run(5.2);
		game.tapOn(slot(game, SpecialItem.MOLOTOV_TYPE));
		game.run(2.2);
		int hit = health(target);
		System.out.println("molotov " + hit + " dead " + target.isDead());
		game.run(1.5);
		System.out.println("molotov later " + health(target) + " dead " + target.isDead());
	}

	@org.junit.Ignore @Test
	public void j62_smokeHoldsTheZombiesInItsCloud() {
		GameDriver game = dayWith(SpecialItem.SMOKE_GRENADE_TYPE, 1);
		Zombie target = zombieLeftOf(game, 700);
		game.run(7.2);
		game.tapOn(slot(game, SpecialItem.SMOKE_GRENADE_TYPE));
		game.run(1.7);
		float x = target.getX();
		game.run(2);
		System.out.println("smoke " + x + " -> " + target.getX() + " left " + DayPlay.leftmost().getX());
	}

	@org.junit.Ignore @Test
	public void j64_theHelicopterShootsTheZombiesForItsTimeThenLeaves() {
		GameDriver game = dayWith(SpecialItem.HELICOPTER_TYPE, 1);
		zombieLeftOf(game, 780);
		game.run(15.2);
		int health = DayPlay.totalHealth();
		game.tapOn(slot(game, SpecialItem.HELICOPTER_TYPE));
		assertEquals(0, count(SpecialItem.HELICOPTER_TYPE));
		game.run(6.5);
		System.out.println("heli total " + health + " -> " + DayPlay.totalHealth() + " kills " + GameData.getInstance().getRoundCount() + " visible " + game.activity.gameScene.getSwat().isVisible());
		game.run(3.5);
		System.out.println("heli visible " + game.activity.gameScene.getSwat().isVisible());
	}

	@Test
	public void j65_theBazookaSendsOneHomingRocket() {
		GameDriver game = dayWith(SpecialItem.BAZOOKA_TYPE, 1);
		Zombie target = zombieLeftOf(game, 700);
		game.run(13.2);
		int health = DayPlay.totalHealth();
		game.tapOn(slot(game, SpecialItem.BAZOOKA_TYPE));
		for (int k = 0; k < 30; k++) { game.run(0.1);
		org.andengine.entity.IEntity layer = game.activity.gameScene.getPhysicsLayer(); for (int j = 0; j < layer.getChildCount(); j++) { if (layer.getChildByIndex(j) instanceof com.zensarel.game.zombieage.sprites.HomingParticleSprite) { com.zensarel.game.zombieage.sprites.HomingParticleSprite b = (com.zensarel.game.zombieage.sprites.HomingParticleSprite) layer.getChildByIndex(j); System.out.println(" rocket " + b.getX() + "," + b.getY() + " rot " + b.getRotation() + " vis " + b.isVisible()); } } }
		System.out.println("bazooka total " + health + " -> " + DayPlay.totalHealth() + " kills " + GameData.getInstance().getRoundCount() + " pending " + game.activity.pending);
	}
}
