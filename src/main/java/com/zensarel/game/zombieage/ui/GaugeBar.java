/*
 * Draws a gauge: a background sprite with a fill and an indicator as children; setProgress scales
 * the fill and slides the indicator along with it.
 */
package com.zensarel.game.zombieage.ui;

import com.zensarel.game.zombieage.animation.CollisionSprite;

import org.andengine.entity.sprite.Sprite;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class GaugeBar extends CollisionSprite {

	private CollisionSprite indicator;
	private Sprite fill;
	private float fullWidth;

	public GaugeBar(ITextureRegion bgRegion, ITextureRegion indicatorRegion,
			ITextureRegion fillRegion,
			VertexBufferObjectManager pVertexBufferObjectManager) {
		super(bgRegion, pVertexBufferObjectManager);

		indicator = new CollisionSprite(indicatorRegion,
				pVertexBufferObjectManager);
		fullWidth = getWidth();
		indicator.setPosition(fullWidth - 30, -20);

		fill = new Sprite(0, 0, fillRegion, pVertexBufferObjectManager);
		// Scaling about the right edge makes the fill grow and shrink leftward from its right end.
		fill.setScaleCenterX(fill.getWidth());
		fill.setPosition(9, 10);
	
		attachChild(fill);
		attachChild(indicator);
	}

	public float getContentHeight() {
		return getHeight() > indicator.getHeight() ? getHeight() : indicator
				.getHeight();
	}

	public void setProgress(float current, float max) {
		// Values above max are clamped. For example, fullWidth 200, current 50 and max 100 give
		// ratio 0.5, so the fill is at half scale and the indicator sits at x 200 - 100 - 30 = 70.
		float progress = current >= max ? max : current;
		float ratio = progress / max;
		float currentWidth = fullWidth*ratio;
		
		indicator.setPosition(fullWidth - currentWidth - 30, -20);
		fill.setScaleX(ratio);
	}

}
