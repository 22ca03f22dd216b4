/*
 * Main menu: a full-screen background, a logo that jitters, and pulsing rate, options, new-game
 * and resume buttons on the right. firstPlay, read from preferences, decides the layout. Once
 * NewGameListener has set it true, the new-game button moves up and a resume button sits below it.
 * init builds the menu and must run before refreshButtons or any frame update. refreshButtons lays
 * the buttons out again after firstPlay changes and plays the menu music after one second.
 */
package com.zensarel.game.zombieage.scene;

import com.badlogic.gdx.math.MathUtils;
import com.zensarel.game.zombieage.ZombieAgeActivity;
import com.zensarel.game.zombieage.common.GamePrefs;
import com.zensarel.game.zombieage.common.TextureCache;
import com.zensarel.game.zombieage.ui.PulseButton;

import org.andengine.entity.modifier.DelayModifier;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.sprite.Sprite;
import org.andengine.extension.texturepacker.opengl.texture.util.texturepacker.TexturePackTextureRegionLibrary;

public class MainMenuScene extends Scene {
	private static final String FIRST_PLAY_KEY = "FIRST_PLAY";
	private TexturePackTextureRegionLibrary textureLibrary;
	GameScene controller;
	ZombieAgeActivity activity;
	private Sprite logoSprite;
	/**
	 * Defaults to false when no value is saved. NewGameListener sets it true and saves it on the
	 * first new-game press.
	 */
	boolean firstPlay = GamePrefs.getInstance().getBoolean(FIRST_PLAY_KEY,
			false);
	private PulseButton rateButton;
	private PulseButton optionButton;
	private PulseButton newGameButton;
	private PulseButton resumeButton;
	private boolean animating;
	private float initialX;
	private float initialY;
	private float moveInterval;
	private float moveScale;
	private float elapsed;

	public MainMenuScene() {
		// Binds a touch to the area it started on, so move events keep going to that button as the
		// finger slides.
		setTouchAreaBindingOnActionDownEnabled(true);
		setTouchAreaBindingOnActionMoveEnabled(true);
	}

	public void init(ZombieAgeActivity activity, GameScene controller,
			TexturePackTextureRegionLibrary textureLibrary) {
		this.textureLibrary = textureLibrary;
		this.controller = controller;
		this.activity = activity;

		Sprite bg = new Sprite(0, 0, TextureCache.getInstance()
				.loadRegion("game/bg_menu", 800, 480),
				this.activity.getVertexBufferObjectManager());
		attachChild(bg);

		logoSprite = new Sprite(-7, -6,
				textureLibrary.get("zombie_age_logo.png"),
				this.activity.getVertexBufferObjectManager());
		attachChild(logoSprite);

		rateButton = new PulseButton(13, ZombieAgeActivity.screenHeight - 86,
				textureLibrary.get("b_rate.png"),
				activity.getVertexBufferObjectManager());
		registerTouchArea(rateButton);
		attachChild(rateButton);
		rateButton.setListener(new RateButtonListener(this, activity));

		// Made at (0, 0) first because its width is needed to right-align it with an 8 px margin.
		optionButton = new PulseButton(0, 0,
				textureLibrary.get("b_option.png"),
				activity.getVertexBufferObjectManager());
		optionButton.setPosition(ZombieAgeActivity.screenWidth
				- optionButton.getWidth() - 8, 10);
		registerTouchArea(optionButton);
		attachChild(optionButton);
		optionButton.setListener(new OptionsButtonListener(this, controller));

		// With a 480 px screen, new game goes at y 240 when firstPlay is true, leaving y 346 for
		// resume. Otherwise it sits alone at y 346.
		if (firstPlay) {
			newGameButton = new PulseButton(0,
					ZombieAgeActivity.screenHeight - 240,
					textureLibrary.get("b_newgame2.png"),
					activity.getVertexBufferObjectManager());
			newGameButton.setPosition(ZombieAgeActivity.screenWidth
					- newGameButton.getWidth() - 8, newGameButton.getY());
		} else {
			newGameButton = new PulseButton(0,
					ZombieAgeActivity.screenHeight - 134,
					textureLibrary.get("b_newgame1.png"),
					activity.getVertexBufferObjectManager());
			newGameButton.setPosition(ZombieAgeActivity.screenWidth
					- newGameButton.getWidth() - 8, newGameButton.getY());
		}
		attachChild(newGameButton);
		registerTouchArea(newGameButton);
		newGameButton.setListener(new NewGameListener(this, controller));

		// The resume button exists only when firstPlay is true. refreshButtons creates it later if
		// needed.
		if (firstPlay) {
			resumeButton = new PulseButton(0,
					ZombieAgeActivity.screenHeight - 134,
					textureLibrary.get("b_resume.png"),
					activity.getVertexBufferObjectManager());
			resumeButton.setPosition(ZombieAgeActivity.screenWidth
					- resumeButton.getWidth() - 8, resumeButton.getY());
			attachChild(resumeButton);
			registerTouchArea(resumeButton);
			resumeButton.setListener(new ResumeListener(this, controller));
		}

		initialX = this.getX();
		initialY = this.getY();
		// The logo jitter runs every frame; a new jitter size is picked every 0.5 s, starting at
		// 1.
		this.animating = true;// random move
		this.moveInterval = 0.5F;
		this.moveScale = 1.f;
		this.elapsed = 0.f;
	}

	public boolean isNotFirstPlay() {
		// True while no new game has been started, as firstPlay is still false.
		return !firstPlay;
	}

	public void refreshButtons() {

		if (this.firstPlay) {
			// Made here when firstPlay turned true after init. The temporary position is replaced
			// a few lines below.
			if (resumeButton == null) {
				resumeButton = new PulseButton(303, 272,
						textureLibrary.get("b_resume.png"),
						activity.getVertexBufferObjectManager());
				attachChild(resumeButton);
				registerTouchArea(resumeButton);
				// This resume button uses LateResumeListener. Like ResumeListener, it restores
				// difficulty and switches to scene 9.
				resumeButton.setListener(new LateResumeListener(this));
			}
			newGameButton.setRegion(textureLibrary
					.get("b_newgame2.png"));
			newGameButton
					.setPosition(ZombieAgeActivity.screenWidth
							- newGameButton.getWidth() - 8,
							ZombieAgeActivity.screenHeight - 240);
			resumeButton.setPosition(ZombieAgeActivity.screenWidth
					- resumeButton.getWidth() - 8,
					ZombieAgeActivity.screenHeight - 134);
		} else {
			newGameButton.setRegion(textureLibrary
					.get("b_newgame1.png"));
			newGameButton
					.setPosition(ZombieAgeActivity.screenWidth
							- newGameButton.getWidth() - 8,
							ZombieAgeActivity.screenHeight - 134);
		}

		// Clears any earlier delay so that repeated calls do not queue up more music starts.
		clearEntityModifiers();

		registerEntityModifier(new DelayModifier(1.f, new TitleMusicListener(
				this)));
	}

	

	@Override
	protected void onManagedUpdate(float secondsElapsed) {
		super.onManagedUpdate(secondsElapsed);

		if (animating) {
			elapsed += secondsElapsed;

			// On the frame the 0.5 s passes, only a new size in [0.7, 1.5] is picked and the logo
			// does not move.
			if (elapsed > moveInterval) {
				elapsed = 0.f;
				moveScale = MathUtils.random(0.7f, 1.5f);
			} else {

				int signX = Math.random() < 0.5 ? -1 : 1;
				int signY = Math.random() < 0.5 ? -1 : 1;

				// The offset is added to this scene's position, not the logo's. With the scene at
				// (0, 0), moveScale 1.2, a random value of 0.5 and sign -1, x = -0.6.
				float x = (float) (this.getX() + Math.random() * moveScale
						* signX);
				float y = (float) (this.getY() + Math.random() * moveScale
						* signY);

				// Keeps the logo within x -14..7 and y -12..6, around its start at (-7, -6).
				if (x > 7)
					x = 7;

				if (x < -14)
					x = -14;

				if (y > 6)
					y = 6;

				if (y < -12)
					y = -12;

				logoSprite.setPosition(x, y);
			}

		}
	}

}
