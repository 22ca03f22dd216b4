/*
 * Ends a timed hold. When its modifier finishes, a standing zombie goes back to walking, and a
 * crawling one is frozen on tile 10 with state set to 7. The start hook does nothing.
 */
package com.zensarel.game.zombieage.actor;

import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.IEntityModifier;
import org.andengine.util.modifier.IModifier;

final class AttackEndListener implements IEntityModifier.IEntityModifierListener {

	final ZombieActor zombie;

	AttackEndListener(ZombieActor zombieActor) {
		zombie = zombieActor;
	}

	@Override
	public void onModifierStarted(IModifier<IEntity> pModifier, IEntity pItem) {
		onStart(pModifier, pItem);
	}

	@Override
	public void onModifierFinished(IModifier<IEntity> pModifier, IEntity pItem) {
		onAttackEnd(pModifier, pItem);
	}

	public void onStart(IModifier<IEntity> pModifier, IEntity pItem) {
	}

	public void onAttackEnd(IModifier<IEntity> pModifier, IEntity pItem) {
		// The crawling flag is read only at finish time, so whatever value it holds then picks the
		// branch.
		if (!zombie.crawling) {
			zombie.startWalk();
		} else {
			zombie.setCurrentTileIndex(10);
			zombie.state = 7;
		}
	}

}
