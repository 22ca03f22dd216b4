/*
 * Scroll panel that lists crew cards in a single column; it ignores selection and routes each item
 * touch to the touched card, which works out from the coordinates what was hit. onInit only sets
 * the padding, gap, column and layout fields inherited from ScrollPanel.
 */
package com.zensarel.game.zombieage.scene;

import com.zensarel.game.zombieage.scroll.ScrollPanel;
import com.zensarel.game.zombieage.ui.CrewCardPanel;

import org.andengine.entity.shape.RectangularShape;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

class CrewListPanel extends ScrollPanel
{

	/**
	 * Shop scene that owns the list; it is stored but not read here.
	 */
	final ShopScene owner;

	CrewListPanel(ShopScene shopScene, float width, float height, ITextureRegion backdropRegion, ITextureRegion trackRegion,
			ITextureRegion thumbRegion, VertexBufferObjectManager vbo)
	{
		super(width, height, backdropRegion, trackRegion, thumbRegion, vbo);
		owner = shopScene;
	}

	@Override
	public void onSelect(int index)
	{

	}

	/**
	 * Settings for one column of crew cards. A rowGap of -9 makes neighbouring cards overlap by 9.
	 */
	@Override
	public void onInit()
	{
		topPadding = 2;
		bottomPadding = 11;
		leftPadding = 3;
		// Side padding stays symmetric.
		rightPadding = leftPadding;

		columnGap = 0;
		rowGap = -9;
		columns = 1;

		layout = 1;
	}

	@Override
	protected void onItemTouched(float x, float y, RectangularShape shp)
	{
		// The base touch handling runs before the card gets the same coordinates.
		super.onItemTouched(x, y, shp);
		// Every item in this panel must be a CrewCardPanel, otherwise the cast throws
		// ClassCastException.
		CrewCardPanel card = (CrewCardPanel) shp;
		card.handleTouch(x, y);

	}

}
