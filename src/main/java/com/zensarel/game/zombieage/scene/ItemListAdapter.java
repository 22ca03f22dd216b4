/*
 * Supplies the shop's scrolling list with one row per shop item, building each row the first time
 * its index is requested and caching it in the inherited shapes list. New rows take their textures
 * from the shop's library and their button and price state from the equipped set and the
 * inventory.
 */
package com.zensarel.game.zombieage.scene;

import org.andengine.entity.shape.RectangularShape;
import org.andengine.opengl.texture.region.TextureRegion;

import com.zensarel.game.zombieage.common.FontCache;
import com.zensarel.game.zombieage.common.TextureCache;
import com.zensarel.game.zombieage.gameplay.GameData;
import com.zensarel.game.zombieage.scroll.ShapeListSource;

class ItemListAdapter extends ShapeListSource {
	final ShopScene screen;
	
	ItemListAdapter(ShopScene screen) {
		super();
		this.screen = screen;
	}
	
	@Override
	public int getCount() {
		return ShopScene.ITEM_COUNT;
	}
	
	@Override
	public RectangularShape getShape(int index) {
		RectangularShape item;
		// Appending keeps cache positions matching indices only if each new index equals
		// shapes.size, so rows must first be requested in order from 0.
		if (index > shapes.size - 1) {
			// Per-item images are found by index, so index 3 loads item3.png and t_item3.png.
			ItemRow itemCard = new ItemRow(this, ShopScene.shopLibrary.get("bg_item.png"),
					TextureCache.getInstance().createTiledRegion(new TextureRegion[] { ShopScene.shopLibrary.get("frame_10.png"), ShopScene.shopLibrary.get("frame_11.png") }, "frame_10"),
					TextureCache.getInstance().createTiledRegion(new TextureRegion[] { ShopScene.shopLibrary.get("b_buy2.png"), ShopScene.shopLibrary.get("b_sold_out_2.png") }, "b_buy2_b_sold_out_2"),
					ShopScene.shopLibrary.get("item" + index + ".png"), FontCache.getInstance().getFontByName("font/font24.fnt"), ShopScene.shopLibrary.get("t_item" + index + ".png"), screen.activity.getVertexBufferObjectManager(), index);
			item = itemCard;
			shapes.add(item);
			if (screen.itemEquipped.contains(index, true)) {
				itemCard.updateLeftButton(true, GameData.getInstance().getInventory().getItem(index).getProgress());
			} else {
				itemCard.updateLeftButton(false, GameData.getInstance().getInventory().getItem(index).getProgress());
			}
			// A sold-out item (bought to its limit, as ItemRow tests it) is shown with a price of 0.
			if (GameData.getInstance().getInventory().getItem(index).isReached())
				itemCard.updateState(true, 0);
			else
				itemCard.updateState(false, GameData.getInstance().getInventory().getItem(index).getStep());
		} else {
			// A cached row is returned unchanged and is not refreshed from the inventory here.
			item = shapes.get(index);
		}
		return item;
	}	
}
