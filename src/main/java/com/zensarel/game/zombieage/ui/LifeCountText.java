/*
 * A Text for LifeBar's count that places itself again on every setText, so the digits keep a fixed
 * right edge and grow leftward. The owning LifeBar is stored but not read here.
 */
package com.zensarel.game.zombieage.ui;

import com.zensarel.game.zombieage.ZombieAgeActivity;

import org.andengine.entity.text.Text;
import org.andengine.entity.text.TextOptions;
import org.andengine.opengl.font.IFont;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

class LifeCountText extends Text {

	final LifeBar owner;

	LifeCountText(LifeBar owner, float pX, float pY, IFont pFont,
			CharSequence pText, int pCharactersMaximum,
			TextOptions pTextOptions,
			VertexBufferObjectManager pVertexBufferObjectManager) {
		super(pX, pY, pFont, pText, pCharactersMaximum, pTextOptions,
				pVertexBufferObjectManager);
		this.owner = owner;
	}

	@Override
	public void setText(CharSequence pText) {
		super.setText(pText);
		// Keeps the right edge at 645 plus the camera offset. It uses the scaled width so the 0.8
		// scale counts: a scaled width of 40 gives x = 605 plus the offset.
		setX(645 - getWidthScaled() + ZombieAgeActivity.cameraOffsetX);
	}
}
