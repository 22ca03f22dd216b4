/*
 * Shows the shop's guns as a scrolling one-column list of ItemCard rows. onInit fixes the layout.
 * Each touch that reaches a row goes to ScrollPanel's own handling first and then to that row's
 * card, so the card's buttons can react.
 */
package com.zensarel.game.zombieage.scene;

import org.andengine.entity.shape.RectangularShape;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

import com.zensarel.game.zombieage.scroll.ScrollPanel;
import com.zensarel.game.zombieage.ui.ItemCard;

class GunListPanel extends ScrollPanel {
	/**
	 * The owning shop scene. It is stored here but not read anywhere in this class.
	 */
	final ShopScene screen;
	
	GunListPanel(ShopScene screen, float width, float height, ITextureRegion backdropRegion, ITextureRegion trackRegion, ITextureRegion thumbRegion, VertexBufferObjectManager vbo) {
		// Size and the three textures go straight to ScrollPanel, so this class adds only the
		// scene reference.
		super(width, height, backdropRegion, trackRegion, thumbRegion, vbo);
		this.screen = screen;
	}
	
	/**
	 * Single-column list. The negative row gap makes each row overlap the one before it by 9.
	 */
	@Override
	public void onInit() {
		topPadding = 2;
		bottomPadding = 11;
		leftPadding = 3;
		rightPadding = leftPadding;
		columnGap = 0;
		rowGap = -9;
		columns = 1;
		layout = 1;
	}
	
	/**
	 * Every shape in this panel must be an ItemCard, or the cast throws.
	 */
	@Override
	protected void onItemTouched(float x, float y, RectangularShape shape) {
		super.onItemTouched(x, y, shape);
		((ItemCard) shape).handleTouch(x, y);
	}
};
