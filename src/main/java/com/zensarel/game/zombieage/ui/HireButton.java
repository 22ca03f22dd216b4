/*
 * Hire button of a CrewCardPanel that handles its own touches by reading the owner's flags and
 * calling the owner's hook.
 */
package com.zensarel.game.zombieage.ui;

import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.font.IFont;
import org.andengine.opengl.texture.region.ITiledTextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

class HireButton extends CountButton {

	final CrewCardPanel owner;
	HireButton(CrewCardPanel owner, ITiledTextureRegion tiledTextureRegion2,
			IFont iFont, VertexBufferObjectManager vertexBufferObjectManager) {
		super(tiledTextureRegion2, iFont, vertexBufferObjectManager);
		this.owner = owner;
	}
	
	@Override
	public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
			float pTouchAreaLocalX, float pTouchAreaLocalY) {
		// Only an unlocked, not-hireable owner gets onHireClick; the hireable case is left to the
		// owner's handleTouch.
		if (pSceneTouchEvent.isActionDown() && !owner.locked && !owner.canHire) {
			owner.onHireClick();
			return true;
		}
		return false;
	}
}
