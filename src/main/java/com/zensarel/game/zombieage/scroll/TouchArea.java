/*
 * Invisible rectangle covering the panel; it passes each touch on it to the panel's handleTouch.
 */
package com.zensarel.game.zombieage.scroll;

import org.andengine.entity.primitive.Rectangle;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

class TouchArea extends Rectangle {
	final ScrollPanel panel;
	TouchArea(ScrollPanel panel, float pX, float pY, float pWidth,
			float pHeight,
			VertexBufferObjectManager pVertexBufferObjectManager) {
		super(pX, pY, pWidth, pHeight, pVertexBufferObjectManager);
		this.panel = panel;
	}

	@Override
	public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
			float pTouchAreaLocalX, float pTouchAreaLocalY) {
		panel.handleTouch(pSceneTouchEvent);
		// Returns true whatever handleTouch does, so the scene treats every touch on this area as
		// handled.
		return true;
	}

}
