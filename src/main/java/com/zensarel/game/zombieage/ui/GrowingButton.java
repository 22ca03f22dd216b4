/*
 * A CountButton that also remembers the ItemSlot it was built for in slot. It gives press feedback
 * by changing its own scale.
 */
package com.zensarel.game.zombieage.ui;

import org.andengine.opengl.texture.region.ITiledTextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

/**
 * Grows to 1.2x while pressed and returns to normal size on release, as press feedback.
 */
class GrowingButton extends CountButton {

	final ItemSlot slot;

	GrowingButton(ItemSlot slot, ITiledTextureRegion textureRegion,
			VertexBufferObjectManager pVertexBufferObjectManager) {
		super(textureRegion, pVertexBufferObjectManager);
		this.slot = slot;
	}

	@Override
	protected void onPress() {
		super.onPress();
		// The scale is set after CountButton's own press handling has run.
		setScale(1.2f);
	}

	@Override
	protected void onRelease() {
		super.onRelease();
		setScale(1);
	}

}
