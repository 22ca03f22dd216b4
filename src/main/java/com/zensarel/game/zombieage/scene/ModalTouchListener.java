/*
 * Scene touch listener that marks every touch as handled by returning true, whatever the scene or
 * event.
 */
package com.zensarel.game.zombieage.scene;

import org.andengine.entity.scene.IOnSceneTouchListener;
import org.andengine.entity.scene.Scene;
import org.andengine.input.touch.TouchEvent;

/**
 * Takes the touches that miss a modal scene's buttons (the shop's confirm panel, the pause screen),
 * so they do not reach the scene underneath.
 */
class ModalTouchListener implements IOnSceneTouchListener {
	@Override
	public boolean onSceneTouchEvent(Scene pScene, TouchEvent pSceneTouchEvent) {
		return true;
	}
}
