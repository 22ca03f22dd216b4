/*
 * Hosts the whole game in one activity. The camera size and offsets are public statics set in
 * onCreateEngineOptions, so nothing should read them before the engine options are built.
 * Resources come next: prefs, texture and font caches, then GameData with its spawner, then
 * billing and ads. onCreateScene returns the root GameScene at once, while the loading batch
 * builds its content. The activity also listens for touches, special items, pickups, strikes, the
 * hero's weapon and the spawner, and passes each event into GameScene, its HUD or GameData.
 */
package com.zensarel.game.zombieage;

import org.andengine.engine.camera.Camera;
import org.andengine.engine.options.EngineOptions;
import org.andengine.entity.scene.IOnSceneTouchListener;
import org.andengine.entity.scene.Scene;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlasTextureRegionFactory;

import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.widget.Toast;

import com.google.ads.AdSize;
import com.zensarel.game.activity.RGame;
import com.zensarel.game.zombieage.actor.PlayerState;
import com.zensarel.game.zombieage.audio.SoundPlayer;
import com.zensarel.game.zombieage.common.AdController;
import com.zensarel.game.zombieage.common.BillingManager;
import com.zensarel.game.zombieage.common.FontCache;
import com.zensarel.game.zombieage.common.GamePrefs;
import com.zensarel.game.zombieage.common.IntervalUpdateHandler;
import com.zensarel.game.zombieage.common.TaskBatchRunner;
import com.zensarel.game.zombieage.common.TextureCache;
import com.zensarel.game.zombieage.gameplay.GameData;
import com.zensarel.game.zombieage.gameplay.item.HelicopterItem;
import com.zensarel.game.zombieage.gameplay.item.IronBulletItem;
import com.zensarel.game.zombieage.gameplay.item.PowerUpItem;
import com.zensarel.game.zombieage.gameplay.item.SpecialItem;
import com.zensarel.game.zombieage.gameplay.weapon.Weapon;
import com.zensarel.game.zombieage.pool.ZombieManager;
import com.zensarel.game.zombieage.pool.EffectManager;
import com.zensarel.game.zombieage.pool.EffectPool;
import com.zensarel.game.zombieage.pool.PieceManager;
import com.zensarel.game.zombieage.pool.SimpleEntityPoolManager;
import com.zensarel.game.zombieage.pool.SpritePoolManager;
import com.zensarel.game.zombieage.pool.ProjectilePoolManager;
import com.zensarel.game.zombieage.pool.TextEntityPoolManager;
import com.zensarel.game.zombieage.scene.GameOverScene;
import com.zensarel.game.zombieage.scene.GameScene;
import com.zensarel.game.zombieage.scene.VictoryScene;
import com.zensarel.game.zombieage.spawn.ZombieSpawner;
import com.zensarel.game.zombieage.sprites.Bomb;
import com.zensarel.game.zombieage.sprites.StrikeSprite;
import com.zensarel.game.zombieage.sprites.TouchTileSprite;
import com.zensarel.game.zombieage.ui.SlotButton;

/**
 * The launcher. It sizes the camera to the screen around an 800x480 layout, creates the
 * singletons in the order the game reads them, builds the root GameScene through the loading
 * batch, and answers the game's touch, item, pickup, strike, hero and wave events.
 */
public class ZombieAgeActivity extends RGame implements IOnSceneTouchListener, SlotButton.SlotFiredListener,
		StrikeSprite.OnStrikeListener, TouchTileSprite.PickListener, PlayerState.Listener, ZombieSpawner.SpawnListener {

	/**
	 * The design size every layout value assumes; the camera keeps one side of it and grows the
	 * other to match the screen.
	 */
	private static final int LAYOUT_WIDTH = 800;
	private static final int LAYOUT_HEIGHT = 480;

	/** The camera size: the 800x480 layout widened or heightened to the screen's shape. */
	public static int screenWidth = LAYOUT_WIDTH;
	public static int screenHeight = LAYOUT_HEIGHT;
	/** The room the camera has beyond the 800x480 layout. */
	public static int cameraOffsetX;
	public static int cameraOffsetY;

	/** The runner of the current loading batch. */
	public static TaskBatchRunner loadingRunner;

	/** The AdMob unit ids are not part of the game's code. */
	static final String BANNER_UNIT_ID = "";
	static final String INTERSTITIAL_UNIT_ID = "";

	/**
	 * Null until onCreateScene runs; onKeyDown checks for that.
	 */
	public GameScene gameScene;
	public GameData gameManager;
	/** While set, each interval tick launches a homing rocket (the bazooka). */
	public boolean rocketPending;
	/** The music track that was playing when the app went away, or -1. */
	private int pausedTrack = -1;

	@Override
	public EngineOptions onCreateEngineOptions() {
		DisplayMetrics metrics = getResources().getDisplayMetrics();
		// Takes the long side as width, so portrait metrics still give a landscape camera.
		float width = Math.max(metrics.widthPixels, metrics.heightPixels);
		float height = Math.min(metrics.widthPixels, metrics.heightPixels);
		// A screen at least as wide as 5:3 keeps height 480: 1920x1080 gives 1920*480 >= 1080*800,
		// so width = round(480*1920/1080) = 853 and cameraOffsetX = 53. A 1024x768 screen keeps
		// width 800 and gets height round(800*768/1024) = 600, so cameraOffsetY = 120.
		if (width * LAYOUT_HEIGHT >= height * LAYOUT_WIDTH) {
			screenHeight = LAYOUT_HEIGHT;
			screenWidth = Math.round(LAYOUT_HEIGHT * width / height);
		} else {
			screenWidth = LAYOUT_WIDTH;
			screenHeight = Math.round(LAYOUT_WIDTH * height / width);
		}
		cameraOffsetX = screenWidth - LAYOUT_WIDTH;
		cameraOffsetY = screenHeight - LAYOUT_HEIGHT;
		return new EngineOptions(new Camera(0, 0, screenWidth, screenHeight));
	}

	@Override
	public void onCreateResources() {
		// Prefs and the texture and font caches are set up before GameData, billing and ads are
		// created. The asset base path applies to texture regions loaded from assets after this
		// call.
		GamePrefs.init(this);
		TextureCache.init(this);
		FontCache.init(this);
		BitmapTextureAtlasTextureRegionFactory.setAssetBasePath("gfx/");

		// The spawner gets its listener before it is handed to GameData, so wave events reach this
		// activity from the first wave.
		ZombieSpawner spawner = new ZombieSpawner(1);
		spawner.setListener(this);
		gameManager = GameData.create(spawner);
		gameManager.loadAll();
		// The FPS logger runs as an engine update handler on every frame.
		getEngine().registerUpdateHandler(gameManager.getFpsLogger());

		BillingManager.create(this);
		AdController.createBanner(this, AdSize.BANNER, BANNER_UNIT_ID, INTERSTITIAL_UNIT_ID);
	}

	@Override
	public Scene onCreateScene() {
		gameScene = new GameScene(this);
		gameScene.setOnSceneTouchListener(this);
		// Polls rocketPending through RocketLaunchListener, so a bazooka shot waits until the next
		// interval before its rocket launches.
		gameScene.registerUpdateHandler(new IntervalUpdateHandler(1, true, new RocketLaunchListener(this)));
		// The loading batch starts on the UI thread, and the scene is returned before it finishes;
		// buildGameScene fills it in later.
		runOnUiThread(new AsyncTaskStarter(this, new LoadCallbackListener(this)));
		return gameScene;
	}

	/**
	 * The loading batch's heavy step: builds all gameplay content of the root scene.
	 */
	public void buildGameScene() {
		gameScene.buildScene();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back is consumed and routed to the scene once the scene exists; earlier presses fall
		// through to the default handling.
		if (keyCode == KeyEvent.KEYCODE_BACK && gameScene != null) {
			gameScene.handleBackKey();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Resumes only the track recorded at pause. A value of -1 means none was playing, so music
		// stays off.
		if (pausedTrack >= 0) {
			SoundPlayer.getInstance().playMusic(pausedTrack, true);
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		// Skipped when SoundPlayer has no instance, and pausedTrack then keeps its previous value.
		// The menu track is checked first, so it wins if both are playing.
		if (SoundPlayer.getInstance() != null) {
			pausedTrack = SoundPlayer.getInstance().isMusicPlaying(SoundPlayer.MUSIC_MENU) ? SoundPlayer.MUSIC_MENU
					: SoundPlayer.getInstance().isMusicPlaying(SoundPlayer.MUSIC_BATTLE) ? SoundPlayer.MUSIC_BATTLE : -1;
			SoundPlayer.getInstance().pauseMusic(SoundPlayer.MUSIC_MENU);
			SoundPlayer.getInstance().pauseMusic(SoundPlayer.MUSIC_BATTLE);
		}
		runOnUiThread(new SaveGameTask(this));
	}

	/**
	 * Shows the banner at the given AdController position, unless the player has bought the game
	 * free of ads.
	 */
	public void showBanner(int position) {
		if (GamePrefs.getInstance().isAdFree()) {
			AdController.hideBanner();
		} else {
			AdController.setBannerPosition(position);
		}
	}

	/**
	 * Play shows no banner.
	 */
	public void onPlayStateEntered() {
		AdController.hideBanner();
	}

	public boolean showInterstitial() {
		return AdController.showInterstitial();
	}

	public void showToast(final String text) {
		// Toasts must be made on the UI thread; posting here lets game-thread code call showToast.
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				Toast.makeText(ZombieAgeActivity.this, text, Toast.LENGTH_SHORT).show();
			}
		});
	}

	/**
	 * Starts a new day: the field is cleared of what the last day left, the wall is mended, the
	 * day's kills and coins start from 0 and the HUD shows the gun again; then the wave starts,
	 * the day panel shows, and the wave's spawning begins when the panel closes.
	 */
	public void resetGame() {
		// Cleared first, so a rocket queued in the old day does not launch into the new one.
		rocketPending = false;
		// Every pool gives back its live objects before the new day: zombies, effects, pieces,
		// bombs and other simple entities, sprites, projectiles and floating text.
		ZombieManager.getInstance().recycleAll();
		EffectManager.getInstance().recycleAll();
		EffectPool.getInstance().freeAll();
		PieceManager.getInstance().recycleAll();
		SimpleEntityPoolManager.getInstance().releaseAll();
		SpritePoolManager.getInstance().recycleAll();
		ProjectilePoolManager.getInstance().recycleAll();
		TextEntityPoolManager.getInstance().releaseAll();
		// setEnergy refills the fence to full health and stops any shake, and the hammer's repair
		// from the last day is switched off.
		gameScene.getFence().setEnergy(gameManager.getFenceHealth());
		gameScene.getFence().setAutoRepair(false);
		gameManager.setRoundCount(0);
		gameManager.setGems(0);
		gameScene.getHud().reset();
		gameManager.getGame().start();
		gameScene.getDayInfo().show();
	}

	@Override
	public boolean onSceneTouchEvent(Scene pScene, TouchEvent pSceneTouchEvent) {
		// The game-over and victory screens continue on a tap once their animation is done.
		if (pScene instanceof GameOverScene && ((GameOverScene) pScene).isAnimationDone()
				|| pScene instanceof VictoryScene && ((VictoryScene) pScene).isAnimationDone()) {
			if (pSceneTouchEvent.isActionUp()) {
				gameScene.handleBackKey();
			}
			return true;
		}
		// In play a touch on the field fires the hero's gun.
		if (pScene == gameScene && gameScene.getCurrentState() == GameScene.STATE_PLAY && pSceneTouchEvent.isActionDown()) {
			gameScene.getHero().fire(pSceneTouchEvent.getX(), pSceneTouchEvent.getY());
			return true;
		}
		return false;
	}

	@Override
	public void onUnitFired(SpecialItem pItem) {
		// Types not listed here do nothing. Dynamite, molotov and smoke each come from the bomb
		// pool keyed by item type and launch with this activity as listener. The bazooka only sets
		// rocketPending, and the next RocketLaunchListener tick consumes it.
		switch (pItem.getItemType()) {
		case SpecialItem.DYNAMITE_TYPE:
		case SpecialItem.MOLOTOV_TYPE:
		case SpecialItem.SMOKE_GRENADE_TYPE:
			Bomb bomb = SimpleEntityPoolManager.getInstance().obtain(pItem.getItemType());
			bomb.setData(pItem);
			bomb.setListener(this);
			bomb.launch();
			break;
		case SpecialItem.HELICOPTER_TYPE:
			// begin hands the item to the SWAT unit before enter brings it on screen.
			gameScene.getSwat().begin((HelicopterItem) pItem);
			gameScene.getSwat().enter();
			break;
		case SpecialItem.BAZOOKA_TYPE:
			rocketPending = true;
			break;
		case SpecialItem.IRON_BULLET_TYPE:
			gameScene.getHero().loadIronBullets((IronBulletItem) pItem);
			break;
		case SpecialItem.HAMMER_TYPE:
			gameScene.getFence().setAutoRepair(true);
			break;
		case SpecialItem.POWER_UP_TYPE:
			gameScene.getHero().powerUp((PowerUpItem) pItem);
			break;
		}
	}

	@Override
	public void onPick(int type, int value) {
		// Types 0 to 7 are gun indices whose ammo grows by value; any other type is cash. A pick
		// of type 3 with value 20 adds 20 rounds to gun 3's ammo type, while type 8 with value 20
		// adds 20 cash. The HUD slots refresh either way.
		if (type < 8) {
			gameManager.getWeaponManager().getGun(type).getAmmoType().addCount(value);
		} else {
			gameManager.addCash(value);
		}
		gameScene.getHud().refreshSlots();
	}

	@Override
	public void onStrike() {
		gameScene.onStrike();
	}

	@Override
	public void onShot(Weapon weapon) {
		gameScene.getHud().refreshSlots();
	}

	/** Clip and reserve are empty: the gun's slot waits for ammo. */
	@Override
	public void onLastShot(Weapon weapon) {
		gameScene.getHud().markSlotPending(weapon);
	}

	/** The reserve is gone; the clip still has rounds. */
	@Override
	public void onOutOfAmmo(Weapon weapon) {
		gameScene.getHud().refreshSlots();
	}

	@Override
	public void onWaveStart() {
	}

	/**
	 * The wave is over and the field is clear: the day is won.
	 */
	@Override
	public void onWaveEnd() {
		// A pending bazooka shot is dropped, so no rocket launches over the victory screen.
		rocketPending = false;
		gameScene.switchScene(GameScene.STATE_VICTORY);
	}

	@Override
	public void onWaveCleared() {
	}

	@Override
	public void onProgress(float elapsed, float duration) {
		// Forwards the spawner's wave timing to the stage progress bar each time it reports.
		gameScene.getStageProgress().setProgress(elapsed, duration);
	}
}
