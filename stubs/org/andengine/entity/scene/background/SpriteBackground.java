// Stand-in for the AndEngine engine API (no GL): a scene background showing a sprite behind the scene (nothing is drawn here).
package org.andengine.entity.scene.background;

import org.andengine.entity.sprite.Sprite;

public class SpriteBackground extends Background {

	public SpriteBackground(Sprite pSprite) {
		super(0, 0, 0);
	}
}
