/*
 * A Text for WeaponHud's reserve count that places itself again after every setText, so its right
 * edge stays put as the number of digits changes. The edge is in WeaponHud's coordinates, because
 * WeaponHud attaches the text as its child.
 */
package com.zensarel.game.zombieage.ui;

import org.andengine.entity.text.Text;
import org.andengine.opengl.font.IFont;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

    class ReserveCountText extends Text
	{
	    final WeaponHud owner;

	    ReserveCountText(WeaponHud owner, float pX, float pY, IFont pFont, CharSequence pText,
		    int pCharactersMaximum, VertexBufferObjectManager pVertexBufferObjectManager)
	    {
		super(pX, pY, pFont, pText, pCharactersMaximum, pVertexBufferObjectManager);
		this.owner = owner;
	    }

	    @Override
	    public void setText(CharSequence pText)
	    {
		super.setText(pText);
		// Right-aligns to x = 137 using the scaled width, which matches the 0.7 scale on
		// reserveText. A width of 40 scales to 28, giving x = 109.
		setX(137 - getWidthScaled());
	    }
	}
