package com.zensarel.game.zombieage.play;

import com.badlogic.gdx.math.MathUtils;
import com.zensarel.game.zombieage.GameDriver;
import com.zensarel.game.zombieage.ZombieAgeActivity;
import com.zensarel.game.zombieage.actor.Zombie;
import com.zensarel.game.zombieage.gameplay.GameData;
import com.zensarel.game.zombieage.pool.EffectManager;
import com.zensarel.game.zombieage.spawn.ZombieSpawner;

/** The way into a day as a player takes it, and what the play tests read of the field. */
final class Play {

	static GameDriver startDay() {
		return startDay(1);
	}

	/**
	 * Launches the game on a new game (whatever earlier tests left in the guns' shared state) at
	 * the stage, as a saved game has it, then taps the title, New Game and, at the base, Ready.
	 */
	static GameDriver startDay(int stage) {
		GameDriver game = new GameDriver();
		MathUtils.random.setSeed(7);
		GameData.getInstance().resetProgress();
		GameData.getInstance().setStage(stage);
		game.run(5.2);
		game.tap(400, 240);
		// New Game (240x90) sits 8 px from the right edge, 134 px above the bottom.
		game.tap(ZombieAgeActivity.screenWidth - 128, ZombieAgeActivity.screenHeight - 89);
		ready(game);
		return game;
	}

	/** Taps the base's Ready (200x90, 8 px from the right edge, 113 px above the bottom). */
	static void ready(GameDriver game) {
		game.tap(ZombieAgeActivity.screenWidth - 108, ZombieAgeActivity.screenHeight - 68);
	}

	/** A zombie of the type entering on a lane at x, as the day's spawner sends one in. */
	static Zombie send(int type, float x, int lane) {
		Zombie zombie = EffectManager.getInstance().obtain(type);
		zombie.setPosition(x, ZombieSpawner.laneY[lane]);
		zombie.setZIndex(Math.round(zombie.getFrameHeight() * 0.5f + ZombieSpawner.laneY[lane]));
		zombie.setSpeed(-zombie.getData().computeDamage());
		return zombie;
	}

	/** The living zombie nearest the wall that has come onto the screen, or null. */
	static Zombie nearest() {
		Zombie nearest = null;
		for (Zombie zombie : EffectManager.getInstance().getVisibleEffects()) {
			if (zombie.getX() < ZombieAgeActivity.screenWidth - 20 && (nearest == null || zombie.getX() < nearest.getX())) {
				nearest = zombie;
			}
		}
		return nearest;
	}

	static int health(Zombie zombie) {
		try {
			java.lang.reflect.Field health = Zombie.class.getDeclaredField("health");
			health.setAccessible(true);
			return health.getInt(zombie);
		} catch (ReflectiveOperationException e) {
			throw new AssertionError(e);
		}
	}

	static int wall() {
		return GameData.getInstance().getEnergy().getHealth();
	}
}
