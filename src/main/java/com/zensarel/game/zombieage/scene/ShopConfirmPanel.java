/*
 * Confirm panel for one shop offer, built by ShopScene.buildConfirm and shown on its child scene.
 * onPurchased lets ItemSlot finish first, then redraws guns, items and crew through the owner.
 * ShopScene also calls onPurchased for the back key and for short cash, so every close path
 * refreshes the lists.
 */
package com.zensarel.game.zombieage.scene;

import com.zensarel.game.zombieage.ui.ItemSlot;

import org.andengine.extension.texturepacker.opengl.texture.util.texturepacker.TexturePackTextureRegionLibrary;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.texture.region.ITiledTextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

/**
 * The shop's confirm panel for one offer; once something is bought the lists are refreshed and
 * the panel closes.
 */
class ShopConfirmPanel extends ItemSlot
{

	final ShopScene owner;
	/**
	 * ShopScene hands in its menu library, which holds the "new" badge that the refreshes put on
	 * unseen cards.
	 */
	private final TexturePackTextureRegionLibrary library;

	ShopConfirmPanel(ShopScene shopScene, float x, float y,
			ITextureRegion panelRegion,
			ITiledTextureRegion closeRegion,
			ITiledTextureRegion mainRegion,
			VertexBufferObjectManager vertexBufferObjectManager,
			TexturePackTextureRegionLibrary library)
	{
		super(x, y, panelRegion, closeRegion, mainRegion, vertexBufferObjectManager);
		owner = shopScene;
		this.library = library;
	}

	@Override
	public void onPurchased()
	{
		super.onPurchased();
		// Weapons, items and crew are all refreshed from the same library after a purchase.
		owner.refreshWeapons(library);
		owner.refreshItems(library);
		owner.refreshCrew(library);

		// The child scene is cleared only after the lists are up to date.
		owner.clearChildScene();
	}

}
