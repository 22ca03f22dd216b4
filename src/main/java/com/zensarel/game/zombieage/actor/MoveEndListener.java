/*
 * Brackets the MoveXModifier that ZombieActor.walk registers. On start it halts animation and
 * velocity and clears crawling. On finish it resumes walking, or holds tile 10 if crawling was set
 * again.
 */
package com.zensarel.game.zombieage.actor;

import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.IEntityModifier;
import org.andengine.util.modifier.IModifier;

final class MoveEndListener implements IEntityModifier.IEntityModifierListener {

	final ZombieActor zombie;

	MoveEndListener(ZombieActor zombieActor) {
		super();
		zombie = zombieActor;
	}

	@Override
	public void onModifierStarted(IModifier<IEntity> pModifier, IEntity pItem) {
		onStartMove(pModifier, pItem);
	}

	@Override
	public void onModifierFinished(IModifier<IEntity> pModifier, IEntity pItem) {
		onMoveEnd(pModifier, pItem);
	}

	public void onStartMove(IModifier<IEntity> pModifier, IEntity pItem) {
		zombie.stopAnimation();
		zombie.setVelocity(0, 0);
		// Since the flag is cleared here, onMoveEnd takes the crawling branch only if something
		// sets it during the move.
		zombie.crawling = false;
	}

	public void onMoveEnd(IModifier<IEntity> pModifier, IEntity pItem) {

		if (!zombie.crawling) {
			zombie.startWalk();
		} else {
			zombie.setCurrentTileIndex(10);
		}

	}

}
