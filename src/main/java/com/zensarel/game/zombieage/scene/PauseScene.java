/*
 * init builds a dimmed full-screen overlay with the day label, the day number and a resume button,
 * and refresh keeps that number current. init must run once before refresh, since refresh writes
 * into the Text that init creates. The resume listener reaches back to the GameScene given to init
 * to switch state.
 */
package com.zensarel.game.zombieage.scene;

import com.zensarel.game.zombieage.ZombieAgeActivity;
import com.zensarel.game.zombieage.common.FontCache;
import com.zensarel.game.zombieage.gameplay.GameData;
import com.zensarel.game.zombieage.ui.PulseButton;

import org.andengine.entity.primitive.Rectangle;
import org.andengine.entity.scene.ITouchArea;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.text.Text;
import org.andengine.extension.texturepacker.opengl.texture.util.texturepacker.TexturePackTextureRegionLibrary;

/**
 * The pause screen of a day (state 5): the battle shows dimmed behind the current day and a
 * resume button. Resume, like the back key, goes back to play (state 4).
 */
public class PauseScene extends Scene {
	private GameScene controller;
	private Text dayText;

	public PauseScene() {
		// The battle stays visible behind the dimming.
		setBackgroundEnabled(false);
		setTouchAreaBindingOnActionDownEnabled(true);
	}

	/**
	 * Builds the screen from the sprite pack (GameScene's spriteAtlas).
	 */
	public void init(ZombieAgeActivity activity, GameScene gameScene, TexturePackTextureRegionLibrary spriteAtlas) {
		controller = gameScene;

		Rectangle overlay = new Rectangle(0, 0, ZombieAgeActivity.screenWidth, ZombieAgeActivity.screenHeight,
				activity.getVertexBufferObjectManager());
		overlay.setColor(0, 0, 0);
		overlay.setAlpha(0.6f);
		attachChild(overlay);

		// The day, centred in the upper part of the screen.
		Sprite dayLabel = new Sprite(0, 0, spriteAtlas.get("l_day.png"), activity.getVertexBufferObjectManager());
		// Centred across and placed 150 above the vertical centre; with a screen 800 wide and a
		// label 100 wide, x = 400 - 50 = 350.
		dayLabel.setPosition(ZombieAgeActivity.screenWidth * 0.5f - dayLabel.getWidth() * 0.5f,
				ZombieAgeActivity.screenHeight * 0.5f - 150);
		attachChild(dayLabel);

		// At most 3 digits, as in the diary.
		dayText = new Text(0, 0, FontCache.getInstance().getFontByName("font/dayfont.fnt"), "012", 3,
				activity.getVertexBufferObjectManager());
		// Sits 10 to the right of the label, with the same top edge.
		dayText.setPosition(dayLabel.getX() + dayLabel.getWidth() + 10, dayLabel.getY());
		attachChild(dayText);

		PulseButton resumeButton = new PulseButton(0, 0, spriteAtlas.get("b_resume.png"),
				activity.getVertexBufferObjectManager());
		resumeButton.setPosition(ZombieAgeActivity.screenWidth * 0.5f - resumeButton.getWidth() * 0.5f,
				ZombieAgeActivity.screenHeight * 0.5f - resumeButton.getHeight() * 0.5f);
		resumeButton.setListener(new ResumeButtonListener(this));
		attachChild(resumeButton);
		// Registering the area is what routes taps to the button; attaching it only draws it.
		registerTouchArea(resumeButton);

		// Touches that miss the button stay here and do not reach the paused battle.
		setOnSceneTouchListener(new ModalTouchListener());
	}

	/** Called each time the pause screen is shown. */
	public void refresh() {
		// Reads the stage on every call, so the screen shows the day at the moment of pausing.
		dayText.setText(String.valueOf(GameData.getInstance().getStage()));
	}

	/** Resume: the same as the back key in state 5 (the button plays the click sound). */
	static class ResumeButtonListener implements PulseButton.ClickListener {
		final PauseScene owner;

		ResumeButtonListener(PauseScene owner) {
			this.owner = owner;
		}

		@Override
		public void onClicked(ITouchArea area) {
			// Goes through switchScene with STATE_PLAY, the same path the back key takes.
			owner.controller.switchScene(GameScene.STATE_PLAY);
		}
	}
}
