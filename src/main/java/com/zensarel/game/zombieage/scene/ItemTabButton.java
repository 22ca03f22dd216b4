/*
 * Shop tab button that switches to the item tab. On press it keeps tile 1 shown, has ShopScene
 * show TAB_ITEMS and queues a MarkAllSeenTask on the Android UI thread. Release does nothing
 * beyond CountButton.
 */
package com.zensarel.game.zombieage.scene;

import org.andengine.opengl.texture.region.ITiledTextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

import com.zensarel.game.zombieage.ui.CountButton;

/** The shop's item tab button. */
class ItemTabButton extends CountButton {
	final ShopScene screen;
	
	ItemTabButton(ShopScene screen, ITiledTextureRegion pTiledTextureRegion,
			VertexBufferObjectManager pVertexBufferObjectManager) {
		super(pTiledTextureRegion, pVertexBufferObjectManager);
		this.screen = screen;
	}

	/**
	 * Sets tile 1, shows the item tab and runs MarkAllSeenTask through runOnUiThread.
	 */
	@Override
	protected void onPress() {
		super.onPress();
		setCurrentTileIndex(1);
		screen.showTab(ShopScene.TAB_ITEMS);
		screen.activity.runOnUiThread(new MarkAllSeenTask(this));
	}
	
	@Override
	protected void onRelease() {
		super.onRelease();
	}
}
