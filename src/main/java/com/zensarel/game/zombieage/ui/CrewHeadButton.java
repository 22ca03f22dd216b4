/*
 * Head button of a CrewCardPanel that handles its own touches instead of going through a click
 * listener, calling back into its owner.
 */
package com.zensarel.game.zombieage.ui;

import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.texture.region.ITiledTextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

class CrewHeadButton extends CountButton {
	final CrewCardPanel owner;
	CrewHeadButton(CrewCardPanel owner, ITiledTextureRegion frameRegion,
			ITextureRegion icon, ITiledTextureRegion badge,
			VertexBufferObjectManager vertexBufferObjectManager) {
		super(frameRegion, icon, badge, vertexBufferObjectManager);
		this.owner = owner;
	}

	@Override
	public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
			float pTouchAreaLocalX, float pTouchAreaLocalY) {
		// Fires onCrewClick on a down event only while the owner is hireable and unlocked;
		// otherwise it returns false.
		if (pSceneTouchEvent.isActionDown() && owner.canHire && !owner.locked) {
			owner.onCrewClick();
			return true;
		}
		return false;
	}
}
