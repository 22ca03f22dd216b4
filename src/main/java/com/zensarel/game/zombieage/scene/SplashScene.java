/*
 * White splash screen that centres a logo loaded from assets. startCountdown makes it call
 * onSplashEnd three seconds later through SplashListener. onSplashEnd does nothing here, so a
 * subclass has to override it for the countdown to have any effect.
 */
package com.zensarel.game.zombieage.scene;

import org.andengine.entity.modifier.DelayModifier;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.scene.background.Background;
import org.andengine.entity.sprite.Sprite;
import org.andengine.opengl.texture.TextureOptions;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlasTextureRegionFactory;
import org.andengine.opengl.texture.region.TextureRegion;
import org.andengine.ui.activity.BaseGameActivity;

public class SplashScene extends Scene {

	public SplashScene() {
		setBackground(new Background(1, 1, 1));
	}

	protected void onSplashEnd() {

	}

	public void loadLogo(BaseGameActivity activity) {
		// The atlas is 513 by 151, so the logo image must fit that size to be placed at 0,0.
		final BitmapTextureAtlas atlas = new BitmapTextureAtlas(activity.getTextureManager(), 513, 151, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		final TextureRegion region = BitmapTextureAtlasTextureRegionFactory.createFromAsset(atlas, activity, "splash/logo.png", 0, 0);
		atlas.load();
		Sprite logo = new Sprite(0, 0, region, activity.getVertexBufferObjectManager());
		float _camW = activity.getEngine().getCamera().getWidth();
		float _camH = activity.getEngine().getCamera().getHeight();
		// For example, a 513 by 151 logo on an 800 by 480 camera lands at 143.5, 164.5.
		logo.setPosition((_camW - logo.getWidth()) * 0.5f, (_camH - logo.getHeight()) * 0.5f);
		this.attachChild(logo);
	}

	public void startCountdown() {
		// Clearing first stops repeated calls from stacking delays, each of which would fire
		// onSplashEnd.
		clearEntityModifiers();
		registerEntityModifier(new DelayModifier(3, new SplashListener(this)));
	}
}
