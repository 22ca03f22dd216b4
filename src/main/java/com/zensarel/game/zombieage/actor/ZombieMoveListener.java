/*
 * Brackets a zombie's lane-change move. At start it halts the zombie and sets the move state,
 * which stops changeLane from restarting the move. At finish a walker resumes walking, while a
 * crawler shows tile 10 and enters the attack state.
 */
package com.zensarel.game.zombieage.actor;

import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.IEntityModifier;
import org.andengine.util.modifier.IModifier;

class ZombieMoveListener implements IEntityModifier.IEntityModifierListener {
	final AbstractZombie zombie;

	ZombieMoveListener(AbstractZombie zombie) {
		this.zombie = zombie;
	}

	@Override
	public void onModifierStarted(IModifier<IEntity> pModifier, IEntity pItem) {
		zombie.setVelocity(0f, 0f);
		zombie.state = AbstractZombie.STATE_MOVE;
	}

	@Override
	public void onModifierFinished(IModifier<IEntity> pModifier, IEntity pItem) {
		if(!zombie.crawling){
			zombie.startWalk();
		}else{
			zombie.setCurrentTileIndex(10);
			zombie.state = AbstractZombie.STATE_ATTACK;
		}
	}
}
