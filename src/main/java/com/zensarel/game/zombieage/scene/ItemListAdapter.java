package com.zensarel.game.zombieage.scene;

import org.andengine.entity.shape.RectangularShape;
import org.andengine.opengl.texture.region.TextureRegion;

import com.zensarel.game.zombieage.common.FontCache;
import com.zensarel.game.zombieage.common.TextureCache;
import com.zensarel.game.zombieage.gameplay.GameData;
import com.zensarel.game.zombieage.scroll.ShapeListSource;

class ItemListAdapter extends ShapeListSource {
	final BagScene screen;
	
	ItemListAdapter(BagScene screen) {
		super();
		this.screen = screen;
	}
	
	/**
	 * The list always has nine rows, indices 0 to 8.
	 */
	@Override
	public int getCount() {
		return 9;
	}
	
	@Override
	public RectangularShape getShape(int index) {
		RectangularShape item;
		// Shapes are built on first request and appended. The cache therefore matches indices only
		// if rows are requested in order, starting at the current size.
		if (index > shapes.size - 1) {
			// Texture names come from the index, so index 3 uses item3.png and t_item3.png.
			BagItemSlot itemCard = new BagItemSlot(this, BagScene.shopLibrary.get("bg_item.png"),
					TextureCache.getInstance().createTiledRegion(new TextureRegion[] { BagScene.shopLibrary.get("frame_10.png"), BagScene.shopLibrary.get("frame_11.png") }, "frame_10"),
					TextureCache.getInstance().createTiledRegion(new TextureRegion[] { BagScene.shopLibrary.get("b_buy2.png"), BagScene.shopLibrary.get("b_sold_out_2.png") }, "b_buy2_b_sold_out_2"),
					BagScene.shopLibrary.get("item" + index + ".png"), FontCache.getInstance().getFontByName("font/font24.fnt"), BagScene.shopLibrary.get("t_item" + index + ".png"), screen.activity.getVertexBufferObjectManager(), index);
			item = itemCard;
			shapes.add(item);
			if (screen.itemEquipped.contains(index, true)) {
				itemCard.setRightState(true, GameData.getInstance().getInventory().getItem(index).getOwnedCount());
			} else {
				itemCard.setRightState(false, GameData.getInstance().getInventory().getItem(index).getOwnedCount());
			}
			// A locked item is shown with a price of 0.
			if (GameData.getInstance().getInventory().getItem(index).isLocked())
				itemCard.setLocked(true, 0);
			else
				itemCard.setLocked(false, GameData.getInstance().getInventory().getItem(index).getPrice());
		} else {
			item = shapes.get(index);
		}
		return item;
	}	
}
