/*
 * Scrolling shop list for item rows. onInit fixes the layout. Touches that reach a row go to
 * ScrollPanel first and then to that row's UpgradePanel. Selecting a row is ignored.
 */
package com.zensarel.game.zombieage.scene;

import com.zensarel.game.zombieage.scroll.ScrollPanel;
import com.zensarel.game.zombieage.ui.UpgradePanel;
import org.andengine.entity.shape.RectangularShape;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

/**
 * A one-column scrolling list whose rows are UpgradePanel instances.
 */
class ItemListPanel extends ScrollPanel {
	/**
	 * The owning shop scene. It is stored here but not read anywhere in this class.
	 */
	final ShopScene owner;

	ItemListPanel(ShopScene holder, float width, float height, ITextureRegion backdropRegion, ITextureRegion trackRegion, ITextureRegion thumbRegion,
			VertexBufferObjectManager manager) {
		super(width, height, backdropRegion, trackRegion, thumbRegion, manager);
		this.owner = holder;
	}

	@Override
	public void onInit() {
		topPadding = 2;
		bottomPadding = 11;
		leftPadding = 3;
		// Right padding copies the left padding, so changing leftPadding keeps both sides equal.
		rightPadding = leftPadding;
		columnGap = 0;
		// A negative row gap makes neighbouring rows overlap by 9 pixels.
		rowGap = -9;
		columns = 1;
		// These are the same layout values GunListPanel uses, so the two tabs' lists line up.
		layout = 1;
	}

	@Override
	protected void onItemTouched(float pX, float pY, RectangularShape child) {
		// The touch is forwarded so the row's own buttons handle it. Every child must be an
		// UpgradePanel or the cast fails.
		super.onItemTouched(pX, pY, child);
		((UpgradePanel) child).handleTouch(pX, pY);
	}

	/**
	 * Selecting a row does nothing. Actions come only from the row's buttons.
	 */
	@Override
	public void onSelect(int index) {

	}

}
