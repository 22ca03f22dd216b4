/*
 * Promo banner image. Touching it closes the promo scene and shows the promoted app's store link
 * as a toast.
 */
package com.zensarel.game.zombieage.scene;

import com.zensarel.game.zombieage.animation.RegionSprite;

import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.shader.ShaderProgram;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

class PromoBanner extends RegionSprite {

	final PromoScene promo;

	PromoBanner(PromoScene promo, float pX, float pY,
			ITextureRegion pTextureRegion,
			VertexBufferObjectManager pVertexBufferObjectManager,
			ShaderProgram pShaderProgram) {
		super(pX, pY, pTextureRegion, pVertexBufferObjectManager,
				pShaderProgram);

		this.promo = promo;
	}

	@Override
	public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
			float pTouchAreaLocalX, float pTouchAreaLocalY) {
		if (pSceneTouchEvent.isActionDown()) {
			// back() runs first and calls the close callback. It does not clear marketUrl, so the
			// toast still gets the link.
			promo.back();

			promo.activity.showToast(promo.marketUrl);
		}
		// Returning false leaves the touch unconsumed.
		return false;
	}
}
