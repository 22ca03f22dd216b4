/*
 * Runnable that builds a GestureDetector listening to the given TapToPlayScene.GestureHandler and
 * stores it in that handler's detector field.
 */
package com.zensarel.game.zombieage.scene;

import android.view.GestureDetector;

class GestureDetectorInitTask implements Runnable
{

	final TapToPlayScene.GestureHandler owner;

	GestureDetectorInitTask(TapToPlayScene.GestureHandler gestureHandler)
	{
		owner = gestureHandler;
	}

	@Override
	public void run()
	{
		owner.detector = new GestureDetector(owner);
	}

}
