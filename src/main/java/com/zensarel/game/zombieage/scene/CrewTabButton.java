/*
 * Crew tab button for the shop. A press sets tile 1, flags the crew as changed on the shop and
 * shows TAB_CREW. It then posts a MarkGunsSeenTask through the activity to Android's UI thread, so
 * that task runs there instead of inside the touch handler.
 */
package com.zensarel.game.zombieage.scene;

import com.zensarel.game.zombieage.ui.CountButton;

import org.andengine.opengl.texture.region.ITiledTextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

/** The shop's crew tab button. */
class CrewTabButton extends CountButton
{

	final ShopScene owner;

	CrewTabButton(ShopScene shopScene, ITiledTextureRegion shopItemsTop,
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
		// Flags the crew for the MarkCrewSeenTask check, which runs when the other tab button is
		// pressed.
		owner.crewDirty = true;
		owner.showTab(ShopScene.TAB_CREW);

		//refresh weapon selection
		owner.activity.runOnUiThread(new MarkGunsSeenTask(this));
	}

	@Override
	protected void onRelease()
	{
		super.onRelease();
	}
}
