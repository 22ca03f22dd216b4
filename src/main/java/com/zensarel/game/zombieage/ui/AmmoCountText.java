/*
 * Ammo counter text for WeaponHud. It re-aligns on every setText so its right edge stays at x =
 * 230 however many digits the count has. The owner reference is only stored.
 */
package com.zensarel.game.zombieage.ui;

import org.andengine.entity.text.Text;
import org.andengine.opengl.font.IFont;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

    class AmmoCountText extends Text
	{
	    final WeaponHud owner;

	    AmmoCountText(WeaponHud owner, float pX, float pY, IFont pFont, CharSequence pText,
		    int pCharactersMaximum, VertexBufferObjectManager pVertexBufferObjectManager)
	    {
		super(pX, pY, pFont, pText, pCharactersMaximum, pVertexBufferObjectManager);
		this.owner = owner;
	    }

	    @Override
	    public void setText(CharSequence pText)
	    {
		super.setText(pText);
		// Right-aligns to x = 230 in the parent using the unscaled width, since ammoText is never
		// scaled. A width of 30 gives x = 200.
		setX(230 - getWidth());
	    }
	}
