/*
 * Runnable that handleTouch's gestures depend on: initGestures runs it on the UI thread to build
 * the detector and store it on the panel.
 */
package com.zensarel.game.zombieage.scroll;

import android.view.GestureDetector;

class GestureSetup implements Runnable {
		final ScrollPanel panel;
		GestureSetup(ScrollPanel panel) {
			this.panel = panel;
		}
		@Override
		public void run() {
			
			panel.gestureDetector = new GestureDetector(
					new GestureHandler(this));

		}
	}
