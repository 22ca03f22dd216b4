/*
 * Chooses what a zombie does when a movement modifier ends: idle while its pause timer runs,
 * otherwise resume walking. Type 6 runs instead when it is near the left side.
 */
package com.zensarel.game.zombieage.actor;

import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.IEntityModifier;
import org.andengine.util.modifier.IModifier;

class ZombieWalkEndHandler implements IEntityModifier.IEntityModifierListener {

	final Zombie walker;

	ZombieWalkEndHandler(Zombie zombie) {
		walker = zombie;
	}

	@Override
	public void onModifierStarted(IModifier<IEntity> pModifier, IEntity pItem) {

	}

	@Override
	public void onModifierFinished(IModifier<IEntity> pModifier, IEntity pItem) {
		// Clearing reachedTarget lets ZombieWalkHandler keep it moving after later walk sequences.
		walker.reachedTarget = false;
		if (walker.pauseTimer > 0) {
			walker.setVelocity(0, 0);
			walker.idle();
		} else {
			if (walker.stats.getId() == 6) {
				// The test x - 170 < 250 means x < 420; e.g. at x 400 it runs at speed * 2.5, at x
				// 500 it walks at speed.
				if (pItem.getX() - 170 < 250) {
					walker.speedFactor = 2.5f;
					walker.setVelocity(walker.speed * walker.speedFactor, 0);
					walker.run();
				} else {
					walker.speedFactor = 1.0f;
					walker.setVelocity(walker.speed, 0);
					walker.walk();
				}
			} else {
				walker.setVelocity(walker.speed, 0);
				walker.walk();
			}
		}
	}
}
