/*
 * Supplies a scrolling list with fourteen achievement badges. Each badge is built on request from
 * the shared game data's achievement at that position, using the owning scene's texture library
 * and vertex buffer manager.
 */
package com.zensarel.game.zombieage.scene;

import com.zensarel.game.zombieage.gameplay.GameData;
import com.zensarel.game.zombieage.gameplay.Mission;
import com.zensarel.game.zombieage.scroll.ShapeListSource;
import com.zensarel.game.zombieage.ui.CountBadge;

import org.andengine.entity.shape.RectangularShape;

class AchievementItemFactory extends ShapeListSource
{
	final AchievementScene owner;
	
	AchievementItemFactory(AchievementScene owner)
	{
		this.owner = owner;
	}

	@Override
	public int getCount()
	{
		return 14;
	}

	@Override
	public RectangularShape getShape(int position)
	{
		Mission mission = GameData.getInstance().getAchievements()
				.getAchievement(position);
		// Position 0 pairs achievement 0 with t_achievement1.png. Each call creates a new badge
		// and appends it to the inherited shapes list.
		CountBadge badge = new CountBadge(
				owner.textureLibrary.get("achieve_item.png"),
				owner.textureLibrary.get("cup.png"), owner.textureLibrary
				.get("t_achievement" + (position + 1) + ".png"),
				mission, owner.activity.getVertexBufferObjectManager());
		shapes.add(badge);
		return badge;
	}

}
