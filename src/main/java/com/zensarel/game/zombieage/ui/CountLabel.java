/*
 * Keeps the count label's right edge at a fixed spot on its owning slot button, however many
 * characters the text has.
 */
package com.zensarel.game.zombieage.ui;

import org.andengine.entity.text.Text;
import org.andengine.opengl.font.IFont;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

    class CountLabel extends Text
	{
	    final SlotButton owner;

	    CountLabel(SlotButton owner, float pX, float pY, IFont pFont, CharSequence pText, int pCharactersMaximum,
		    VertexBufferObjectManager pVertexBufferObjectManager)
	    {
		super(pX, pY, pFont, pText, pCharactersMaximum, pVertexBufferObjectManager);
		this.owner = owner;
	    }

	    @Override
	    public void setText(CharSequence pText)
	    {
		super.setText(pText);
		// This runs after every text change, so wider text grows leftwards. For example, owner x
		// 100 and scaled width 20 give x 141.
		setX(owner.getX() + 61 - getWidthScaled());
	    }
	}
