// Stand-in for the AndEngine engine API (no GL): how a text lays out its lines.
package org.andengine.entity.text;

import org.andengine.util.HorizontalAlign;

/** The alignment is not kept: nothing is drawn here. */
public class TextOptions {

	public TextOptions(HorizontalAlign pHorizontalAlign) {
	}
}
