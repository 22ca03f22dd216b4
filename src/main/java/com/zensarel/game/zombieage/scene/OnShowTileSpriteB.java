package com.zensarel.game.zombieage.scene;

import com.zensarel.game.zombieage.ui.CountButton;

import org.andengine.opengl.texture.region.ITiledTextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

class OnShowTileSpriteB extends CountButton
{

	final ShopScene owner;

	OnShowTileSpriteB(ShopScene shopScene, ITiledTextureRegion shopItemsTop,
			VertexBufferObjectManager vertexBufferObjectManager)
	{
		super(shopItemsTop, vertexBufferObjectManager);
		owner = shopScene;
	}

	@Override
	protected void onPress()
	{
		super.onPress();
		// Tile 1 stays set after release, because onRelease only calls super.
		this.setCurrentTileIndex(1);
		// Flags the crew for the ShowCrewRunnable check, which runs when the other tab button is
		// pressed.
		owner.crewDirty = true;
		owner.showTab(2);

		//refresh weapon selection
		owner.activity.runOnUiThread(new ShowGearRunnable(this));
	}

	@Override
	protected void onRelease()
	{
		super.onRelease();
	}
}
