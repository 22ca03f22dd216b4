/*
 * Builds the achievement screen. load() reads the achievement texture pack, then adds a backdrop,
 * a scrolling list fed by an item factory, and a close button wired back to the game scene. The
 * constructor only sets touch and background flags, so the scene stays empty until load() runs.
 * Positions add half the camera offset on each axis.
 */
package com.zensarel.game.zombieage.scene;

import com.zensarel.game.zombieage.R;
import com.zensarel.game.zombieage.ZombieAgeActivity;
import com.zensarel.game.zombieage.common.TextureCache;
import com.zensarel.game.zombieage.scroll.ScrollPanel;
import com.zensarel.game.zombieage.ui.TouchButton;

import org.andengine.entity.scene.Scene;
import org.andengine.extension.texturepacker.opengl.texture.util.texturepacker.TexturePack;
import org.andengine.extension.texturepacker.opengl.texture.util.texturepacker.TexturePackLoader;
import org.andengine.extension.texturepacker.opengl.texture.util.texturepacker.TexturePackTextureRegionLibrary;
import org.andengine.extension.texturepacker.opengl.texture.util.texturepacker.exception.TexturePackParseException;
import org.andengine.opengl.texture.region.TextureRegion;

public class AchievementScene extends Scene {
	ZombieAgeActivity activity;

	private TouchButton closeButton;

	TexturePackTextureRegionLibrary textureLibrary;

	public AchievementScene() {
		// Binding on down and move keeps a drag going to the touch area it started on, even after
		// the finger leaves that area's bounds.
		this.setTouchAreaBindingOnActionMoveEnabled(true);
		this.setTouchAreaBindingOnActionDownEnabled(true);
		setBackgroundEnabled(false);
	}

	public void load(ZombieAgeActivity activity, GameScene gameScene) {
		this.activity = activity;

		// A parse or load failure is only printed. textureLibrary then stays null and the rest of
		// the screen is still built.
		try {
			// Load the TexturePack from assets using the TexturePackLoader.
			final TexturePackLoader texturePackLoader = new TexturePackLoader(activity.getTextureManager(), "gfx/");
			final TexturePack texturePack = texturePackLoader.loadFromAsset(activity.getAssets(), "achievement.xml");

			// Obtain the TexturePackTextureRegionLibrary
			textureLibrary = texturePack.getTexturePackTextureRegionLibrary();
			activity.getEngine().getTextureManager().loadTexture(texturePack.getTexture());

		} catch (final TexturePackParseException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		}

		// For example, with cameraOffsetX at 100 the backdrop's x is 98 + 100 * 0.5 = 148. The
		// list below uses the same 98/117 base.
		attachChild(new AchievementBackdrop(this, 98 + ZombieAgeActivity.cameraOffsetX * 0.5f, 117 + ZombieAgeActivity.cameraOffsetY * 0.5f,
				TextureCache.getInstance().loadRegionFromString(R.string.bg_achievement2), activity.getVertexBufferObjectManager()));

		AchievementItemFactory source = new AchievementItemFactory(this);

		ScrollPanel achievementList = new AchievementListPanel(this, 602, 294,
				TextureCache.getInstance().loadRegionFromString(R.string.bg_achievement),
				TextureCache.getInstance().loadRegionFromString(R.string.barGrid),
				TextureCache.getInstance().loadRegionFromString(R.string.scroll), activity.getVertexBufferObjectManager());
		// The backdrop offset is the negative of the list's 98/117 base position.
		achievementList.setBackdropPosition(-98, -117);
		achievementList.setPosition(ZombieAgeActivity.cameraOffsetX * 0.5f + 98, ZombieAgeActivity.cameraOffsetY * 0.5f + 117);
		achievementList.attachTouchArea(this);
		achievementList.setSource(source);
		achievementList.initGestures(activity);

		attachChild(achievementList);

		// Both tiles use the same region, so the pressed look matches the normal one. The region
		// comes from ShopScene's static library, which must already be loaded when load() runs.
		closeButton = new TouchButton(677 + ZombieAgeActivity.cameraOffsetX * 0.5f, 36, TextureCache.getInstance()
				.createTiledRegion(new TextureRegion[] { ShopScene.shopLibrary.get("b_close.png"), ShopScene.shopLibrary.get("b_close.png") },
						"b_close"),
				activity.getVertexBufferObjectManager());
		// Without this registration the button would be drawn but would get no touches.
		this.registerTouchArea(closeButton);
		closeButton.setListener(new AchievementCloseListener(this, gameScene));

		this.attachChild(closeButton);
	}
}
