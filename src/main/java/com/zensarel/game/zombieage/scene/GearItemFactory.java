/*
 * Builds and caches the gun cards for the shop's gun list. getCount fixes the length at
 * ShopScene.GUN_COUNT. getShape fetches the Weapon at pIndex from the GameData weapon manager and,
 * on the first request for an index, builds a GunCard. The card is built from shop texture-library
 * images, the gun icon at the same index and both full icon arrays. The card is then kept in the
 * inherited shapes array, and later calls for that index return it.
 */
package com.zensarel.game.zombieage.scene;

import com.badlogic.gdx.utils.Array;

import com.zensarel.game.zombieage.common.TextureCache;
import com.zensarel.game.zombieage.gameplay.GameData;
import com.zensarel.game.zombieage.gameplay.weapon.Weapon;
import com.zensarel.game.zombieage.scroll.ShapeListSource;

import org.andengine.entity.shape.RectangularShape;
import org.andengine.opengl.texture.region.ITiledTextureRegion;
import org.andengine.opengl.texture.region.TextureRegion;

class GearItemFactory extends ShapeListSource
{

	private final Array gunIcons;
	final ShopScene owner;
	private final Array ammoIcons;

	GearItemFactory(ShopScene shopScene, com.badlogic.gdx.utils.Array gunIcons,
			Array ammoIcons)
	{
		owner = shopScene;
		this.gunIcons = gunIcons;
		this.ammoIcons = ammoIcons;
	}

	@Override
	public int getCount()
	{
		return ShopScene.GUN_COUNT;
	}

	@Override
	public RectangularShape getShape(int pIndex)
	{
		// The gun at pIndex is looked up on every call, but it is only passed on when a new
		// card is built.
		Weapon wp = GameData.getInstance().getWeaponManager().getGun(pIndex);
		// Cards are appended, so a cached card sits at pIndex only when all lower indices were
		// built first; an empty array gives -1 here, so index 0 builds.
		if (pIndex > shapes.size - 1)
		{

			// Three tiled regions group shop images as frames: two for the card frame, four for
			// the action button and three for the ammo button. Each is passed the name of its
			// first image. gunIcons needs an ITiledTextureRegion at every index up to GUN_COUNT -
			// 1, or the cast or lookup fails.
			GunCard card =
					new GunCard(this, pIndex, ShopScene.shopLibrary.get("bg_item.png"),
							TextureCache.getInstance().createTiledRegion(new TextureRegion[]{
									ShopScene.shopLibrary.get("frame_10.png"),
									ShopScene.shopLibrary.get("frame_11.png")
							}, "frame_10"),
							TextureCache.getInstance().createTiledRegion(new TextureRegion[]{
									ShopScene.shopLibrary.get("b_buy2.png"),
									ShopScene.shopLibrary.get("b_upgrade2.png"),
									ShopScene.shopLibrary.get("b_max_upgrade2.png"),
									ShopScene.shopLibrary.get("b_lock2.png")
							}, "b_buy2"),
							(ITiledTextureRegion) gunIcons.get(pIndex),
							TextureCache.getInstance().createTiledRegion(
									new TextureRegion[]{
											ShopScene.shopLibrary.get("b_ammo2.png"),
											ShopScene.shopLibrary.get("b_sold_out_2.png"),
											ShopScene.shopLibrary.get("b_lock2.png")
									}, "b_ammo2"),
							owner.activity.getVertexBufferObjectManager(), wp, pIndex, gunIcons, ammoIcons);
			shapes.add(card);
			return card;
		}
		else
		{
			return shapes.get(pIndex);
		}
	}
}
