/*
 * Text that stays right-aligned. After every setText it moves its x so that the right edge sits at
 * 182, however wide the new text is.
 */
package com.zensarel.game.zombieage.scene;

import org.andengine.entity.text.Text;
import org.andengine.opengl.font.IFont;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

class KillCountText extends Text {
	/**
	 * The owning diary scene. It is stored here but not read anywhere in this class.
	 */
	final DiaryScene scene;

	KillCountText(DiaryScene diaryScene, float pX, float pY, IFont pFont,
			CharSequence pText, int pCharactersMaximum,
			VertexBufferObjectManager pVertexBufferObjectManager) {
		super(pX, pY, pFont, pText, pCharactersMaximum,
				pVertexBufferObjectManager);
		scene = diaryScene;
	}

	@Override
	public void setText(CharSequence pText) {
		super.setText(pText);
		// Keeps the right edge fixed at x=182. For example, a width of 40 gives x=142.
		setX(182 - getWidth());
	}
}
