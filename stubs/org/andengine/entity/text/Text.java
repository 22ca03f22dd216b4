// Stand-in for the AndEngine engine API (no GL): a string in a font, at most a fixed number of characters, sized by the font's metrics.
package org.andengine.entity.text;

import org.andengine.entity.shape.RectangularShape;
import org.andengine.opengl.font.IFont;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class Text extends RectangularShape {

	private final IFont mFont;
	private final int mCharactersMaximum;
	private CharSequence mText;

	public Text(float pX, float pY, IFont pFont, CharSequence pText, int pCharactersMaximum,
			VertexBufferObjectManager pVertexBufferObjectManager) {
		this(pX, pY, pFont, pText, pCharactersMaximum, null, pVertexBufferObjectManager);
	}

	public Text(float pX, float pY, IFont pFont, CharSequence pText, int pCharactersMaximum, TextOptions pTextOptions,
			VertexBufferObjectManager pVertexBufferObjectManager) {
		// pTextOptions is ignored in this stub, unlike AndEngine, which uses it for alignment and
		// wrapping.
		super(pX, pY, 0, 0, pVertexBufferObjectManager);
		mFont = pFont;
		mCharactersMaximum = pCharactersMaximum;
		// Not setText: subclasses override it and are not built yet here.
		mText = fit(pText);
		float[] size = measure(mText);
		resize(size[0], size[1]);
	}

	/**
	 * Shows the new string. Only the first pCharactersMaximum characters (the number given to the
	 * constructor) fit; the rest is cut off. The size follows the font: the widest line by
	 * IFont.measureText, the line count times IFont.getLineHeight.
	 */
	public void setText(CharSequence pText) {
		mText = fit(pText);
		float[] size = measure(mText);
		resize(size[0], size[1]);
	}

	private CharSequence fit(CharSequence pText) {
		// Longer text is cut to the maximum in this stub, unlike AndEngine, whose setText throws
		// OutOfCharactersException.
		if (pText.length() > mCharactersMaximum) {
			return pText.subSequence(0, Math.max(0, mCharactersMaximum));
		}
		return pText;
	}

	private float[] measure(CharSequence pText) {
		String[] lines = pText.toString().split("\n", -1);
		float width = 0;
		for (String line : lines) {
			width = Math.max(width, mFont.measureText(line));
		}
		return new float[] { width, lines.length * mFont.getLineHeight() };
	}
}
