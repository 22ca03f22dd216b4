/*
 * ScrollPanel subclass whose onInit fills in the inherited layout fields: four paddings, two gaps,
 * a single column and layout 1. The size and the three regions pass straight to ScrollPanel, and
 * owner is only stored.
 */
package com.zensarel.game.zombieage.scene;

import com.zensarel.game.zombieage.scroll.ScrollPanel;

import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

/**
 * Scroll panel layout for the achievement list: one column with fixed padding.
 */
class AchievementListPanel extends ScrollPanel
{
	final AchievementScene owner;
	
	AchievementListPanel(AchievementScene owner, float width, float height,
			ITextureRegion backdropRegion, ITextureRegion trackRegion,
			ITextureRegion thumbRegion,
			VertexBufferObjectManager pVertexBufferObjectManager)
	{
		super(width, height, backdropRegion, trackRegion, thumbRegion,
				pVertexBufferObjectManager);
		this.owner = owner;
	}

	@Override
	public void onInit()
	{
		topPadding = 4;
		bottomPadding = 9;
		leftPadding = 5;
		// Horizontal padding is symmetric.
		rightPadding = leftPadding;
		columnGap = 0;
		// A negative gap makes consecutive badges overlap by 9 px.
		rowGap = -9;
		columns = 1;
		layout = 1;
	}
}
