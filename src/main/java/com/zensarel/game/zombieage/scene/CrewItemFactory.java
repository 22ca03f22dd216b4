/*
 * Supplies the crew list's cards on demand: getCount fixes the list length at
 * ShopScene.CREW_COUNT, and getShape builds each CrewCard on first request and keeps it in the
 * inherited shapes array for later calls.
 */
package com.zensarel.game.zombieage.scene;

import com.zensarel.game.zombieage.scroll.ShapeListSource;
import com.zensarel.game.zombieage.ui.CrewCardPanel;

import org.andengine.entity.shape.RectangularShape;
import org.andengine.extension.texturepacker.opengl.texture.util.texturepacker.TexturePackTextureRegionLibrary;

class CrewItemFactory extends ShapeListSource
{

	private final TexturePackTextureRegionLibrary library;
	final ShopScene owner;

	CrewItemFactory(ShopScene shopScene, TexturePackTextureRegionLibrary shopItemsLibrary)
	{
		owner = shopScene;
		library = shopItemsLibrary;
	}

	@Override
	public int getCount()
	{
		return ShopScene.CREW_COUNT;
	}

	@Override
	public RectangularShape getShape(int pIndex)
	{
		// With shapes empty, size - 1 is -1, so index 0 builds a card; new cards are appended, so
		// one lands at pIndex only when every lower index was already built.
		if (pIndex > shapes.size - 1)
		{
			CrewCardPanel card = new CrewCard(this, pIndex + 1, library, owner.activity.getVertexBufferObjectManager(),
					pIndex, library);
			shapes.add(card);
			return card;
		}
		else
		{
			return shapes.get(pIndex);
		}
	}

}
