/*
 * Shop tab button that switches to the weapons tab. On press it keeps tile 1 shown, sets the
 * ShopScene's weaponsDirty flag, shows TAB_WEAPONS and queues a MarkCrewSeenTask on the activity's
 * UI thread.
 */
package com.zensarel.game.zombieage.scene;

import com.zensarel.game.zombieage.ui.CountButton;

import org.andengine.opengl.texture.region.ITiledTextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

/** The shop's gun tab button. */
class GunTabButton extends CountButton
{

	final ShopScene owner;

	GunTabButton(ShopScene shopScene, ITiledTextureRegion shopItemsTop,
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
		// Flags the weapons for the MarkGunsSeenTask check, which runs when the other tab button
		// is pressed.
		owner.weaponsDirty = true;
		owner.showTab(ShopScene.TAB_WEAPONS);

		//refresh crew cards
		owner.activity.runOnUiThread(new MarkCrewSeenTask(this));
	}

	@Override
	protected void onRelease()
	{
		super.onRelease();
	}
}
