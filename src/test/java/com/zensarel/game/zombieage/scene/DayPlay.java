package com.zensarel.game.zombieage.scene;

import java.util.function.BooleanSupplier;
import java.util.function.Consumer;

import com.badlogic.gdx.math.MathUtils;
import com.zensarel.game.zombieage.GameDriver;
import com.zensarel.game.zombieage.ZombieAgeActivity;
import com.zensarel.game.zombieage.actor.Zombie;
import com.zensarel.game.zombieage.gameplay.GameData;
import com.zensarel.game.zombieage.pool.EffectManager;

/**
 * Plays the way into a day as a player does: the title, New Game, the base's Ready button. A saved
 * game's state, set through GameData and saved, stands for what the shop would have given.
 */
final class DayPlay {

	private DayPlay() {
	}

	static GameDriver startDay(Consumer<GameData> savedGame) {
		// The game's dice, seeded so every run plays the same day.
		MathUtils.random.setSeed(12);
		GameDriver game = new GameDriver();
		game.run(5.2);
		game.tap(400, 240);
		savedGame.accept(GameData.getInstance());
		GameData.getInstance().saveAll();
		// New Game (b_newgame1, 240x90, right-aligned 134 px above the bottom), then Ready (b_ready,
		// 200x90, 113 px above the bottom).
		game.tap(ZombieAgeActivity.screenWidth - 8 - 120, ZombieAgeActivity.screenHeight - 134 + 45);
		game.tap(ZombieAgeActivity.screenWidth - 8 - 100, ZombieAgeActivity.screenHeight - 113 + 45);
		return game;
	}

	/** Runs the day until the condition holds, at most the given seconds; returns whether it held. */
	static boolean runUntil(GameDriver game, BooleanSupplier condition, double maxSeconds) {
		for (double t = 0; t < maxSeconds; t += 0.1) {
			if (condition.getAsBoolean()) {
				return true;
			}
			game.run(0.1);
		}
		return condition.getAsBoolean();
	}

	/** The leftmost living zombie, or null. */
	static Zombie leftmost() {
		Zombie left = null;
		for (Zombie z : EffectManager.getInstance().getVisibleEffects()) {
			if (left == null || z.getX() < left.getX()) {
				left = z;
			}
		}
		return left;
	}

	/** Waits for a living zombie left of x. */
	static Zombie zombieLeftOf(GameDriver game, float x) {
		runUntil(game, () -> leftmost() != null && leftmost().getX() < x, 90);
		return leftmost();
	}

	/** A child of this entity, or of its children, of the given class. */
	static <T> T find(org.andengine.entity.IEntity parent, Class<T> type) {
		for (int i = 0; i < parent.getChildCount(); i++) {
			org.andengine.entity.IEntity child = parent.getChildByIndex(i);
			if (type.isInstance(child)) {
				return type.cast(child);
			}
			T inner = find(child, type);
			if (inner != null) {
				return inner;
			}
		}
		return null;
	}

	static int health(Zombie zombie) {
		try {
			java.lang.reflect.Field field = Zombie.class.getDeclaredField("health");
			field.setAccessible(true);
			return field.getInt(zombie);
		} catch (ReflectiveOperationException e) {
			throw new AssertionError(e);
		}
	}

	/** The sum of the living zombies' health. */
	static int totalHealth() {
		int total = 0;
		for (Zombie z : EffectManager.getInstance().getVisibleEffects()) {
			total += health(z);
		}
		return total;
	}
}
