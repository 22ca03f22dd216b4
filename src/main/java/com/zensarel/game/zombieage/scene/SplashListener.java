/*
 * Listener for the splash delay modifier. Start events go to the empty onStart hook. Finish events
 * call onSplashEnd on the scene given to the constructor.
 */
package com.zensarel.game.zombieage.scene;

import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.IEntityModifier;
import org.andengine.util.modifier.IModifier;

class SplashListener implements IEntityModifier.IEntityModifierListener {
	final SplashScene scene;

	SplashListener(SplashScene scene) {
		this.scene = scene;
	}

	@Override
	public void onModifierStarted(final IModifier<IEntity> arg0, final IEntity arg1) {
		onStart(arg0, arg1);
	}

	@Override
	public void onModifierFinished(final IModifier<IEntity> arg0, final IEntity arg1) {
		onFinish(arg0, arg1);
	}

	public void onStart(final IModifier<IEntity> arg0, final IEntity arg1) {
	}

	public void onFinish(final IModifier<IEntity> arg0, final IEntity arg1) {
		scene.onSplashEnd();
	}
}
