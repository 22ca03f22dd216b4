/*
 * Listener on the delay-and-fade sequence that FallingPiece.launch registers. Its finish hands the
 * piece to PieceManager, and its start does nothing.
 */
package com.zensarel.game.zombieage.actor;

import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.IEntityModifier;
import org.andengine.util.modifier.IModifier;

import com.zensarel.game.zombieage.pool.PieceManager;

class PieceRecycleListener implements IEntityModifier.IEntityModifierListener {

	/**
	 * The piece it was built for. The recycle uses the modifier's entity argument, which is that
	 * same piece.
	 */
	final FallingPiece owner;

	PieceRecycleListener(FallingPiece mEntity) {
		owner = mEntity;
	}

	@Override
	public void onModifierStarted(IModifier<IEntity> pModifier, IEntity pItem) {

	}

	/**
	 * Runs after the delay-and-fade sequence ends. The cast means this listener may only be
	 * attached to a FallingPiece.
	 */
	@Override
	public void onModifierFinished(IModifier<IEntity> pModifier, IEntity pItem) {
		PieceManager.getInstance().recycle((FallingPiece) pItem);
	}
}
