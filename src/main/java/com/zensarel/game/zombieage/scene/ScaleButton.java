/*
 * Shop button that grows to 1.2 scale while pressed and goes back to 1 on release. A tap starts a
 * billing purchase and hands it a CashUpdater, which reaches the ShopScene through owner.
 */
package com.zensarel.game.zombieage.scene;

import com.zensarel.game.zombieage.common.BillingManager;
import com.zensarel.game.zombieage.ui.CountButton;
import org.andengine.opengl.texture.region.ITiledTextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

class ScaleButton extends CountButton {
	final ShopScene owner;
	private final int index;

	ScaleButton(ShopScene holder, ITiledTextureRegion cartBtn, ITiledTextureRegion smallBtn,
			VertexBufferObjectManager vertexBufferObjectManager, int index) {
		super(cartBtn, smallBtn, vertexBufferObjectManager);
		owner = holder;
		this.index = index;
	}

	@Override
	protected void onPress() {
		super.onPress();
		this.setScale(1.2f);
	}

	@Override
	protected void onRelease() {
		super.onRelease();
		this.setScale(1f);
	}

	@Override
	protected void onTap() {
		super.onTap();
		// purchase in game
		BillingManager.getInstance().purchaseByIndex(this.index, new CashUpdater(this, index));
	}

}
