/*
 * Scene whose touch areas are checked front to back, with touch binding on down and move so the
 * area that takes a press keeps receiving its moves. The no-argument form also disables its own
 * background, so whatever is drawn behind shows through. addBackdrop can dim it with a
 * half-transparent black rectangle.
 */
package com.zensarel.game.zombieage.scene;

import com.zensarel.game.zombieage.ZombieAgeActivity;
import com.zensarel.game.zombieage.ui.TouchButton;

import org.andengine.entity.primitive.Rectangle;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.sprite.Sprite;

public class OverlayScene extends Scene
{
	public interface IndexListener
	{
		void onIndexSelected(int pIndex);
	}

	public OverlayScene(Rectangle bar, Sprite indexIcon, TouchButton next, TouchButton retry, TouchButton back)
	{
		super();

		setOnAreaTouchTraversalFrontToBack();

		setTouchAreaBindingOnActionDownEnabled(true);
		setTouchAreaBindingOnActionMoveEnabled(true);

	}

	public OverlayScene()
	{
		super();

		setBackgroundEnabled(false);

		setOnAreaTouchTraversalFrontToBack();

		setTouchAreaBindingOnActionDownEnabled(true);
		setTouchAreaBindingOnActionMoveEnabled(true);

	}

	public void addBackdrop(ZombieAgeActivity activity)
	{
		// The rectangle spans the full screen from the origin; children draw in attach order, so
		// it stays behind other content only if added before it.
		final Rectangle rect = new Rectangle(0, 0, ZombieAgeActivity.screenWidth, ZombieAgeActivity.screenHeight, activity.getVertexBufferObjectManager());
		rect.setColor(0f, 0f, 0f);
		rect.setAlpha(0.5f);
		attachChild(rect);

	}
}
