/*
 * Settings overlay with four arrow selectors, for difficulty, music, sound and vibration, plus a
 * close button. populate builds every entity once. refresh loads the saved preferences into the
 * selectors, and it must follow populate because it uses the selectors populate creates. A
 * selector change reaches GamePrefs through its listener class, and the close button calls
 * onClose, an empty hook for a subclass.
 */
package com.zensarel.game.zombieage.scene;

import com.zensarel.game.zombieage.ZombieAgeActivity;
import com.zensarel.game.zombieage.common.GamePrefs;
import com.zensarel.game.zombieage.common.TextureCache;
import com.zensarel.game.zombieage.ui.ArrowSelector;
import com.zensarel.game.zombieage.ui.TouchButton;

import org.andengine.entity.primitive.Rectangle;
import org.andengine.entity.scene.ITouchArea;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.sprite.Sprite;
import org.andengine.extension.texturepacker.opengl.texture.util.texturepacker.TexturePackTextureRegionLibrary;
import org.andengine.opengl.texture.region.TextureRegion;

/**
 * The scene acts as its own click listener for the close button.
 */
public class SettingsScene extends Scene implements TouchButton.ClickListener {

	private ArrowSelector difficultySelector;
	private ArrowSelector musicSelector;
	private ArrowSelector soundSelector;
	private ArrowSelector vibrationSelector;

	private TouchButton backButton;

	public SettingsScene() {
		super();
		this.setBackgroundEnabled(false);

		// Binding keeps move and up events on the area that took the down, so a finger that drags
		// off an arrow still reaches that arrow.
		this.setTouchAreaBindingOnActionDownEnabled(true);
		this.setTouchAreaBindingOnActionMoveEnabled(true);
	}

	public void populate(ZombieAgeActivity activity, TexturePackTextureRegionLibrary library) {
		// Every row shifts by half the camera offset. With cameraOffsetX 80, offsetX is 40 and x
		// is 410.
		final float offsetX = ZombieAgeActivity.cameraOffsetX * 0.5f;
		final float offsetY = ZombieAgeActivity.cameraOffsetY * 0.5f;

		// x is the right edge of the row titles. The selectors start 5 pixels to its right, at 375
		// plus the offset.
		final float x = 370F + offsetX;

		Rectangle backDrop = new Rectangle(0, 0, ZombieAgeActivity.screenWidth, ZombieAgeActivity.screenHeight,
				activity.getVertexBufferObjectManager());
		backDrop.setColor(0, 0, 0, 0.8F);
		attachChild(backDrop);

		final Sprite bg = new SettingsBackdrop(this, 0, 0, library.get("bg_setting.png"),
				activity.getVertexBufferObjectManager());
		// Centers the panel. On an 800-wide screen, a 600-wide panel goes to x 100.
		bg.setPosition(ZombieAgeActivity.screenWidth * 0.5f - bg.getWidth() * 0.5f,
				ZombieAgeActivity.screenHeight * 0.5f - bg.getHeight() * 0.5f);
		attachChild(bg);

		Sprite diffTitle = new Sprite(0, 0, library.get("t_difficulty.png"), activity.getVertexBufferObjectManager());
		// Subtracting the width right-aligns the title to x. A 120-wide title with x at 410 starts
		// at 290.
		diffTitle.setPosition(x - diffTitle.getWidth(), 176F + offsetY);
		attachChild(diffTitle);

		// Each arrow tile repeats one image for both frames. The value tiles set the order, index
		// 0 normal and 1 insane, which DifficultyListener saves as is.
		difficultySelector = new ArrowSelector(375F + offsetX, 168F + offsetY, 245,
				TextureCache.getInstance().createTiledRegion(
						new TextureRegion[] { library.get("b_next.png"), library.get("b_next.png") }, "b_next"),
				TextureCache.getInstance().createTiledRegion(
						new TextureRegion[] { library.get("b_previous.png"), library.get("b_previous.png") },
						"b_previous"),
				TextureCache.getInstance().createTiledRegion(
						new TextureRegion[] { library.get("t_normal.png"), library.get("t_insane.png") }, "diff_tile"),
				true, activity.getVertexBufferObjectManager());
		difficultySelector.attachTo(this);
		difficultySelector.setListener(new DifficultyListener(this));

		Sprite musicTitle = new Sprite(0, 0, library.get("t_music.png"), activity.getVertexBufferObjectManager());
		musicTitle.setPosition(x - musicTitle.getWidth(), 229F + offsetY);
		attachChild(musicTitle);

		// The value tiles run yes then no, so index 0 means on, as in refresh and
		// MusicToggleListener.
		musicSelector = new ArrowSelector(375F + offsetX, 221F + offsetY, 245,
				TextureCache.getInstance().createTiledRegion(
						new TextureRegion[] { library.get("b_next.png"), library.get("b_next.png") }, "b_next"),
				TextureCache.getInstance().createTiledRegion(
						new TextureRegion[] { library.get("b_previous.png"), library.get("b_previous.png") },
						"b_previous"),
				TextureCache.getInstance().createTiledRegion(
						new TextureRegion[] { library.get("t_yes.png"), library.get("t_no.png") }, "on_off"), true,
				activity.getVertexBufferObjectManager());
		musicSelector.attachTo(this);
		musicSelector.setListener(new MusicToggleListener(this));

		Sprite soundTitle = new Sprite(0, 0, library.get("t_sound.png"), activity.getVertexBufferObjectManager());
		soundTitle.setPosition(x - soundTitle.getWidth(), 281F + offsetY);
		attachChild(soundTitle);

		soundSelector = new ArrowSelector(375F + offsetX, 274F + offsetY, 245,
				TextureCache.getInstance().createTiledRegion(
						new TextureRegion[] { library.get("b_next.png"), library.get("b_next.png") }, "b_next"),
				TextureCache.getInstance().createTiledRegion(
						new TextureRegion[] { library.get("b_previous.png"), library.get("b_previous.png") },
						"b_previous"),
				TextureCache.getInstance().createTiledRegion(
						new TextureRegion[] { library.get("t_yes.png"), library.get("t_no.png") }, "on_off"), true,
				activity.getVertexBufferObjectManager());
		soundSelector.attachTo(this);
		soundSelector.setListener(new SoundToggleListener(this));

		Sprite vibrationTitle = new Sprite(0, 0, library.get("t_vibration.png"), activity.getVertexBufferObjectManager());
		vibrationTitle.setPosition(x - vibrationTitle.getWidth(), 334F + offsetY);
		attachChild(vibrationTitle);

		vibrationSelector = new ArrowSelector(375F + offsetX, 329F + offsetY, 245,
				TextureCache.getInstance().createTiledRegion(
						new TextureRegion[] { library.get("b_next.png"), library.get("b_next.png") }, "b_next"),
				TextureCache.getInstance().createTiledRegion(
						new TextureRegion[] { library.get("b_previous.png"), library.get("b_previous.png") },
						"b_previous"),
				TextureCache.getInstance().createTiledRegion(
						new TextureRegion[] { library.get("t_yes.png"), library.get("t_no.png") }, "on_off"), true,
				activity.getVertexBufferObjectManager());
		vibrationSelector.attachTo(this);
		vibrationSelector.setListener(new VibrationToggleListener(this));

		// The close image comes from ShopScene.shopLibrary, a static field that must already hold
		// b_close.png when this runs.
		backButton = new TouchButton(580 + offsetX, 69 + offsetY, TextureCache.getInstance().createTiledRegion(
				new TextureRegion[] { ShopScene.shopLibrary.get("b_close.png"),
						ShopScene.shopLibrary.get("b_close.png") }, "b_close"),
				activity.getVertexBufferObjectManager());
		this.attachChild(backButton);

		backButton.setListener(this);

		registerTouchArea(backButton);

		this.setTouchAreaBindingOnActionDownEnabled(true);
		this.setTouchAreaBindingOnActionMoveEnabled(true);
	}

	/**
	 * Called when the close button is clicked. It is empty here.
	 */
	protected void onClose() {

	}

	/**
	 * Shows the saved preferences on the selectors, mapping each on/off flag to index 0 for on and
	 * 1 for off. A null enableDifficulty fails when it is unboxed.
	 */
	public void refresh(Boolean enableDifficulty) {
		int diffIndex = GamePrefs.getInstance().getDifficulty();
		difficultySelector.setIndex(diffIndex);

		boolean soundOn = GamePrefs.getInstance().isSoundOn();
		soundSelector.setIndex(soundOn ? 0 : 1);

		boolean vibOn = GamePrefs.getInstance().isVibrationOn();
		vibrationSelector.setIndex(vibOn ? 0 : 1);

		boolean musicOn = GamePrefs.getInstance().isMusicOn();
		musicSelector.setIndex(musicOn ? 0 : 1);

		// Only the difficulty selector can be locked. The three toggles stay usable.
		difficultySelector.setDisabled(!enableDifficulty.booleanValue());
	}

	@Override
	public void onClicked(ITouchArea buttonTouch) {
		// Identity check against the stored button. Any other touch area is ignored.
		if (buttonTouch == backButton) {
			onClose();
		}
	}
}
