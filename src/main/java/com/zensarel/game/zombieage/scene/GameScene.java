/*
 * Runs the main game screen and the sub-screens laid over it. The constructor attaches eight layer
 * entities, indexed by the LAYER_ constants, creates the sub-scenes and starts the splash.
 * buildScene must run afterwards: it loads texture packs and sprite-sheet JSON, creates the hero,
 * crews, pools, HUD widgets and the physics floor, wires the health, cash and strike listeners,
 * and then initializes the sub-scenes with the loaded atlases. switchScene applies a STATE_ value:
 * it records previousState, swaps the child scene and shows a banner, and it may start slow
 * motion, save progress or schedule music, while handleBackKey maps the back key onto it. During
 * play, fence health drives the life bar and fence tile, hero strikes start a screen shake, and
 * onManagedUpdate applies slow motion and the shake every frame.
 */
package com.zensarel.game.zombieage.scene;

import android.content.Context;
import android.content.res.AssetManager;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.badlogic.gdx.math.MathUtils;
import com.zensarel.game.zombieage.R;
import com.zensarel.game.zombieage.ZombieAgeActivity;
import com.zensarel.game.zombieage.actor.CrewTurret;
import com.zensarel.game.zombieage.actor.PlayerState;
import com.zensarel.game.zombieage.actor.FenceSprite;
import com.zensarel.game.zombieage.animation.CollisionSprite;
import com.zensarel.game.zombieage.animation.SpriteGroup;
import com.zensarel.game.zombieage.animation.SpriteSheetData;
import com.zensarel.game.zombieage.audio.SoundPlayer;
import com.zensarel.game.zombieage.common.AdController;
import com.zensarel.game.zombieage.common.FontCache;
import com.zensarel.game.zombieage.common.GamePrefs;
import com.zensarel.game.zombieage.common.TextureCache;
import com.zensarel.game.zombieage.gameplay.GameData;
import com.zensarel.game.zombieage.gameplay.HealthComponent;
import com.zensarel.game.zombieage.gameplay.survivor.Survivor;
import com.zensarel.game.zombieage.pool.ZombieManager;
import com.zensarel.game.zombieage.pool.EffectManager;
import com.zensarel.game.zombieage.pool.EffectPool;
import com.zensarel.game.zombieage.pool.PieceManager;
import com.zensarel.game.zombieage.pool.SimpleEntityPoolManager;
import com.zensarel.game.zombieage.pool.SpritePoolManager;
import com.zensarel.game.zombieage.pool.ProjectilePoolManager;
import com.zensarel.game.zombieage.pool.TextEntityPoolManager;
import com.zensarel.game.zombieage.sprites.SwatHelicopter;
import com.zensarel.game.zombieage.sprites.StrikeSprite;
import com.zensarel.game.zombieage.ui.GaugeBar;
import com.zensarel.game.zombieage.ui.ItemGrid;
import com.zensarel.game.zombieage.ui.LifeBar;
import com.zensarel.game.zombieage.ui.DayInfoPanel;
import com.zensarel.game.zombieage.ui.SlotButton;
import com.zensarel.game.zombieage.ui.WeaponHud;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.util.Hashtable;

import org.andengine.entity.Entity;
import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.DelayModifier;
import org.andengine.entity.modifier.ScaleModifier;
import org.andengine.entity.primitive.Rectangle;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.sprite.Sprite;
import org.andengine.extension.physics.box2d.FixedStepPhysicsWorld;
import org.andengine.extension.physics.box2d.PhysicsFactory;
import org.andengine.extension.physics.box2d.PhysicsWorld;
import org.andengine.extension.texturepacker.opengl.texture.util.texturepacker.TexturePack;
import org.andengine.extension.texturepacker.opengl.texture.util.texturepacker.TexturePackLoader;
import org.andengine.extension.texturepacker.opengl.texture.util.texturepacker.TexturePackTextureRegionLibrary;
import org.andengine.extension.texturepacker.opengl.texture.util.texturepacker.TexturePackerTextureRegion;
import org.andengine.extension.texturepacker.opengl.texture.util.texturepacker.exception.TexturePackParseException;
import org.andengine.opengl.font.IFont;
import org.andengine.opengl.texture.ITexture;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.texture.region.ITiledTextureRegion;
import org.json.JSONObject;

/**
 * Serves as the fence health listener (onHealthChanged, onDead) and as the hero's strike listener
 * (onStrike); buildScene registers it for both.
 */
public class GameScene extends Scene implements HealthComponent.HealthListener, StrikeSprite.OnStrikeListener
{

	/**
	 * Indexes into the eight entities the constructor attaches, in that order. Children are drawn
	 * in attach order, so the background is drawn first and the overlay layer, which holds the
	 * HUD, last.
	 */
	public static final int LAYER_BACKGROUND = 0;
	public static final int LAYER_FENCE = 1;
	public static final int LAYER_HERO = 2;
	public static final int LAYER_ZOMBIE = 3;
	public static final int LAYER_EFFECT = 4;
	public static final int LAYER_PHYSICS = 5;
	public static final int LAYER_GUN = 6;
	public static final int LAYER_OVERLAY = 7;

	/**
	 * Values stored in currentState and previousState and branched on by switchScene and
	 * handleBackKey. STATE_SHOP, STATE_ACHIEVEMENTS, STATE_CREDITS and STATE_DIARY are also passed
	 * to baseCampScene.showChildScene as the sub-screen id.
	 */
	public static final int STATE_MAIN_MENU = 0;
	public static final int STATE_SHOP = 1;
	public static final int STATE_GAME_OVER = 2;
	public static final int STATE_VICTORY = 3;
	public static final int STATE_PLAY = 4;
	public static final int STATE_PAUSE = 5;
	public static final int STATE_BACKDROP = 6;
	public static final int STATE_SETTINGS = 7;
	public static final int STATE_NEW_GAME_DIALOG = 8;
	public static final int STATE_BASE = 9;
	public static final int STATE_TITLE = 10;
	public static final int STATE_SPLASH = 11;
	public static final int STATE_ACHIEVEMENTS = 12;
	public static final int STATE_CREDITS = 13;
	public static final int STATE_DIARY = 14;

	// physics constants
	public static final short CATEGORY_FLOOR = 1;
	/**
	 * MASK_FLOOR_AND_BOMB is 3, which is CATEGORY_FLOOR | CATEGORY_BOMB, so a mask of
	 * MASK_FLOOR_AND_BOMB collides with both categories.
	 */
	public static final short CATEGORY_BOMB = 2;
	public static final short MASK_FLOOR_AND_BOMB = 3;
	/**
	 * Category bit given to the invisible floor fixture in buildScene.
	 */
	public static final short FILTER_BASE = 1;
	/**
	 * Static and replaced on each buildScene call. It is created there with 50 fixed steps per
	 * second, gravity (0, 10) pointing down the screen, sleeping off, 3 velocity iterations and 2
	 * position iterations.
	 */
	public static PhysicsWorld physicsWorld;
	/**
	 * Parsed sprite-sheet JSON keyed by file name. Being static, it outlives a GameScene, so
	 * mc.json, crew1–5.json and zombie1–7.json are read and parsed once per process.
	 * explosion.json is not stored here and is re-read on every build.
	 */
	public static Hashtable<String, SpriteSheetData> dataCache = new Hashtable<String, SpriteSheetData>();

	/**
	 * Created in buildScene from the zombie pack's texture; the zombie, effect, piece and text
	 * pool managers all receive this same group.
	 */
	private SpriteGroup zombies;
	private PlayerState hero;
	private FenceSprite fence;
	private SwatHelicopter swat;
	private ItemGrid itemBar;
	private WeaponHud hud;
	private LifeBar lifeBar;
	private GaugeBar stageProgress;
	private CollisionSprite overlay;
	private DayInfoPanel dayInfo;
	private final Panel toolbar = new Panel();
	private final Panel menuPanel = new Panel();

	//상태
	private boolean shaking;
	/**
	 * Seconds of real frame time. shakeElapsed grows by the unscaled frame time, so slow motion
	 * does not lengthen a shake.
	 */
	private float shakeDuration;
	private float shakeAmplitude;
	private float shakeElapsed;

	/**
	 * The Scene's own position when the shake started. The layers are put back here when the shake
	 * ends.
	 */
	private float shakeOriginX;
	private float shakeOriginY;

	/**
	 * Set by STATE_GAME_OVER and STATE_VICTORY and cleared only by STATE_PLAY. slowMotionTime
	 * counts real seconds since it was set and stops growing at about 0.25.
	 */
	boolean slowMotion;
	private float slowMotionTime;
	/**
	 * Region libraries filled by buildScene, one per texture pack. Each stays null if its pack
	 * fails to parse or load.
	 */
	private TexturePackTextureRegionLibrary zombieAtlas;
	private TexturePackTextureRegionLibrary heroAtlas;
	private TexturePackTextureRegionLibrary crewAtlas;

	private TexturePackTextureRegionLibrary spriteAtlas;
	/**
	 * Passed on to the base camp, help and settings screens, and to every base-camp sub-screen
	 * switch.
	 */
	TexturePackTextureRegionLibrary settingAtlas;

	int resultAdsShown;
	/**
	 * Counts interstitials or promos actually shown. tryShowAd stops showing at five.
	 */
	private int adsShown;
	ZombieAgeActivity activity;

	/**
	 * Both setCurrentState and switchScene move the old value into previousState before writing
	 * the new one.
	 */
	private int currentState;
	int previousState;

	/**
	 * Created by the constructor, shown as child scenes by switchScene, and given their atlases by
	 * the init, build, prepare and populate calls at the end of buildScene.
	 */
	private OverlayScene backdropScene;
	GameOverScene gameOverScene;
	private PauseScene pauseScene;
	VictoryScene victoryScene;
	private TapToPlayScene titleScene;
	private SplashScene introScene;
	MainMenuScene mainMenu;
	private SettingsScene settingsScene;
	BaseCampScene baseCampScene;

	private NewGameDialog newGameDialog;
	/**
	 * The GameData singleton, cached here. buildScene and switchScene read the inventory,
	 * managers, fence health and spawner game from it.
	 */
	GameData gameData;
	private PromoScene promoScene;

	public GameScene(ZombieAgeActivity ctx)
	{
		// These eight empty entities become the layers that getChildByIndex reaches through the
		// LAYER_ constants. They must be the first children and stay in this order, or every layer
		// getter returns the wrong entity.
		for (int i = 0; i < 8; i++)
		{
			attachChild(new Entity());
		}

		// Touch areas are tested front to back. An area hit on ACTION_DOWN stays bound and gets
		// the rest of that gesture; binding on ACTION_MOVE is off, so sliding a finger onto an
		// area does not bind it.
		setOnAreaTouchTraversalFrontToBack();
		setTouchAreaBindingOnActionDownEnabled(true);
		setTouchAreaBindingOnActionMoveEnabled(false);
		activity = ctx;

		// These are overwritten at once by switchScene(STATE_SPLASH) below, which leaves
		// previousState = STATE_PLAY and currentState = STATE_SPLASH.
		currentState = STATE_PLAY;
		previousState = STATE_PLAY;

		// Only titleScene and introScene take this scene or the activity at construction. The
		// intro logo is loaded before the switch to STATE_SPLASH below.
		backdropScene = new OverlayScene();
		gameOverScene = new GameOverScene();
		pauseScene = new PauseScene();
		victoryScene = new VictoryScene();
		titleScene = new TitleScene(this, ctx, ZombieAgeActivity.screenWidth, ZombieAgeActivity.screenHeight, 0, true);
		introScene = new IntroSplashScene(this);
		introScene.loadLogo(activity);

		// This runs before mainMenu, settingsScene, baseCampScene and newGameDialog are assigned.
		// STATE_SPLASH only touches introScene, which already exists. Other targets here would
		// reach fields that are still null.
		switchScene(STATE_SPLASH);

		// These sub-scenes are only constructed here. They receive their atlases from buildScene,
		// so no switch to their states may happen before that runs.
		mainMenu = new MainMenuScene();
		settingsScene = new MenuSettingsScene(this);
		baseCampScene = new BaseCampScene(this);

		newGameDialog = new StartNewGameDialog(this);
		gameData = GameData.getInstance();

		// Used only by tryShowAd.
		promoScene = new PromoScene(ctx);
	}

	/**
	 * Reads a UTF-8 text asset from the "gfx/" folder. A failure to open throws to the caller. A
	 * failure while reading is only printed, and whatever was read so far is returned.
	 */
	public static String readAsset(Context mContext, String fileName) throws Exception
	{
		// The "gfx/" prefix is added here, so callers pass names relative to it: "mc.json" opens
		// gfx/mc.json.
		AssetManager am = mContext.getAssets();
		InputStream is = am.open("gfx/" + fileName);
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		try
		{
			int c = -1;
			// Reads one byte per call until read returns -1 at end of stream.
			while ((c = is.read()) != -1)
				baos.write(c);
		} catch (Exception e)
		{
			e.printStackTrace();
		} finally
		{
			is.close();
		}
		// The bytes are decoded only after all of them are collected, so a multi-byte UTF-8
		// character is never split.
		return baos.toString("UTF-8");
	}

	/**
	 * Routes the back key by currentState. STATE_BACKDROP and STATE_SPLASH ignore it. STATE_TITLE
	 * closes the activity only when the title scene reports it has nothing left to go back from.
	 */
	public void handleBackKey() {
        // Each branch either hands the key to the visible sub-scene or calls switchScene. Most
        // branches play SOUND_0 before acting.
        switch (currentState) {
            case STATE_MAIN_MENU:
                // A child of the main menu, such as a dialog, is closed first. Only a bare main
                // menu finishes the activity.
                if (mainMenu.hasChildScene()) {
                    mainMenu.getChildScene().back();
                } else {
                    activity.finish();
                }

                break;
            case STATE_SHOP:
                baseCampScene.getShopScene().handleBack();
                break;
            case STATE_GAME_OVER: // dead scene
                // Battle music is paused before the return to the base camp.
                SoundPlayer.getInstance().pauseMusic(SoundPlayer.MUSIC_BATTLE);
                switchScene(STATE_BASE);

                break;
            case STATE_VICTORY:
                // The victory scene's own back runs before the state switch to the base camp.
                victoryScene.back();

                SoundPlayer.getInstance().pauseMusic(SoundPlayer.MUSIC_BATTLE);
                switchScene(STATE_BASE);
                break;
            case STATE_PLAY:
                SoundPlayer.getInstance().playSound(SoundPlayer.SOUND_0);
                // In play the key pauses the game; pressed again in STATE_PAUSE, it resumes
                // through STATE_PLAY.
                switchScene(STATE_PAUSE);
                break;
            case STATE_PAUSE:
                SoundPlayer.getInstance().playSound(SoundPlayer.SOUND_0);

                switchScene(STATE_PLAY);
                break;
            case STATE_BACKDROP:
                break;
            case STATE_SETTINGS:
                SoundPlayer.getInstance().playSound(SoundPlayer.SOUND_0);

                // No switch is made here; the settings scene's onClose decides where to go.
                settingsScene.onClose();
                break;
            case STATE_NEW_GAME_DIALOG:
                SoundPlayer.getInstance().playSound(SoundPlayer.SOUND_0);
                // The main menu's child is cleared, then the menu is shown again without its
                // child.
                mainMenu.clearChildScene();
                switchScene(STATE_MAIN_MENU);
                break;
            case STATE_BASE:
                SoundPlayer.getInstance().playSound(SoundPlayer.SOUND_0);
                // Progress is saved through GameData.saveAll before the menu appears.
                // switchScene(STATE_BASE) itself only writes stage and cash.
                GameData.getInstance().saveAll();
                switchScene(STATE_MAIN_MENU);
                // A chance of 100 always passes the random check in tryShowAd, so only ad-free
                // mode or the cap of five can stop it here.
                tryShowAd(100);
                break;
            case STATE_TITLE:
                if (getTitleScene().onBack()) {
                    activity.finish();
                }
                break;
            case STATE_ACHIEVEMENTS:
                // Returns to the base camp without playing SOUND_0, unlike credits and diary.
                switchScene(STATE_BASE);
                break;
            case STATE_CREDITS:
                SoundPlayer.getInstance().playSound(SoundPlayer.SOUND_0);
                switchScene(STATE_BASE);
                break;
            case STATE_DIARY:
                SoundPlayer.getInstance().playSound(SoundPlayer.SOUND_0);
                switchScene(STATE_BASE);
                break;
            default:
                break;

        }
    }

	@Override
	public void onDead()
	{
		// Called when the fence health runs out. gameData.onRetry runs before the game-over switch
		// starts slow motion and the delayed panel.
		gameData.onRetry();
		switchScene(STATE_GAME_OVER);
	}

	/**
	 * Skipped entirely in ad-free mode. Otherwise it is capped at five successful shows per
	 * GameScene; adsShown is only ever incremented. chance acts as a percentage: random(0,
	 * 99) above it returns early, so 100 never returns and 30 passes about three times in ten.
	 */
	public void tryShowAd(float chance)
	{

		if (GamePrefs.getInstance().isAdFree())
		{
			return;
		}
		if (adsShown < 5)
		{

			if (MathUtils.random(0, 99) > chance)
			{
				return;
			}
		} else
		{
			return;
		}

		// This is a 50/50 split. One half tries promoScene first and falls back to an
		// interstitial. The other half goes straight to an interstitial. The count rises only when
		// something is actually shown.
		if (MathUtils.random(0, 99) < 50)
		{
			// promoScene is handed mainMenu as its parent. If no promo shows, the interstitial is
			// tried instead, and adsShown rises at most once per call.
			if (promoScene.tryShowPromo(mainMenu))
			{
				adsShown++;
			} else if (AdController.showInterstitial())
			{
				adsShown++;
			}
		} else
		{
			if (AdController.showInterstitial())
			{
				adsShown++;
			}
		}
	}

	public void startShake(float duration, float amplitude)
	{
		// getX and getY read the Scene's own position, which the overridden setPosition never
		// changes. Calling this during a shake restarts the timer with the new duration and
		// amplitude.
		shakeOriginX = getX();
		shakeOriginY = getY();

		shaking = true;
		shakeDuration = duration;
		shakeAmplitude = amplitude;
		shakeElapsed = 0;

		// The 100 ms vibration runs once per shake start, and only when the vibration setting is
		// on.
		if (GamePrefs.getInstance().isVibrationOn())
		{
			activity.getEngine().vibrate(100);
		}
	}

	public void setCurrentState(int current)
	{
		// Records the new state with none of switchScene's side effects: no child scene, banner,
		// slow motion or saving.
		previousState = currentState;
		currentState = current;
	}

	@Override
	public void onHealthChanged(int current, int total)
	{
		// lifeBar and fence are both created in buildScene before this listener is attached, so
		// the callback depends on buildScene having run.
		lifeBar.updateCount(current, total);

		// Picks a fence tile by band. For example, 40 of 100 gives 0.4 and tile 1, 50 of 100 gives
		// tile 0, and 0 of 100 gives tile 2. With total 0 and current 0, the result is NaN, which
		// fails both tests and selects tile 2.
		float percent = ((float) current) / ((float) total);
		// Each tile is set only when it changes, so repeated calls in the same band leave the
		// fence alone.
		int indexOld = fence.getCurrentTileIndex();
		if (percent >= 0.5f)
		{
			// show fence 1
			if (indexOld != 0)
			{
				fence.setCurrentTileIndex(0);
			}
		} else if (percent > 0)
		{
			// 2
			if (indexOld != 1)
			{
				fence.setCurrentTileIndex(1);
			}
		} else
		{
			// 3
			if (indexOld != 2)
			{
				fence.setCurrentTileIndex(2);
			}
		}
	}

	public SettingsScene getSettingsScene()
	{
		return settingsScene;
	}

	public void switchScene(int target) {
        // previousState takes the old value even when target equals the current state, so
        // switching to the same state erases the real previous one.
        previousState = currentState;
        currentState = target;
        switch (target) {
            case STATE_MAIN_MENU:
                clearChildScene();
                // setChildScene's flags are modal draw, update and touch. With draw false, the
                // game stays drawn behind the menu; with update and touch true, it is frozen and
                // receives no touches.
                setChildScene(mainMenu, false, true, true);
                mainMenu.refreshButtons();

                // The main menu and base camp show the banner top-left; the shop, pause, settings
                // and base sub-screens show it top-center.
                activity.showBanner(AdController.POSITION_TOP_LEFT);
                break;
            case STATE_SHOP:
                // STATE_SHOP, STATE_ACHIEVEMENTS, STATE_CREDITS and STATE_DIARY do not clear the
                // current child scene. They ask the base camp to show the sub-screen of the same id.
                baseCampScene.showChildScene(STATE_SHOP, settingAtlas);
                activity.showBanner(AdController.POSITION_TOP_CENTER);
                break;
            case STATE_GAME_OVER: // dead scene
                clearChildScene();
                // slowMotionTime restarts at 0, so the time scale starts at 1 and falls toward
                // about 0.5.
                slowMotion = true;
                slowMotionTime = 0;

                // The delay is on this scene, so it runs on slowed time. Game time grows as t − t²
                // and reaches about 0.1875 s at t = 0.25, then half speed covers the rest, so the
                // panel appears after about 0.375 s of real time.
                registerEntityModifier(new DelayModifier(0.25f, new ShowGameOverListener(this)));
                break;
            case STATE_VICTORY:
                clearChildScene();
                slowMotion = true;
                slowMotionTime = 0;

                registerEntityModifier(new DelayModifier(0.25f, new ShowVictoryListener(this)));
                break;
            case STATE_PLAY:
                // This cancels any pending 0.25 s panel delay left by STATE_GAME_OVER or STATE_VICTORY,
                // and it ends slow motion.
                clearEntityModifiers();
                // Clearing the child scene lets this scene update and take touches again; the life
                // bar then re-registers its touch area.
                clearChildScene();
                lifeBar.registerTouch();
                slowMotion = false;
                // The activity is told last, once slow motion is off and the child scene is gone.
                activity.onPlayStateEntered();
                break;
            case STATE_PAUSE:
                clearChildScene();
                // The pause scene is drawn over the frozen game and refreshed each time it opens.
                setChildScene(pauseScene, false, true, true);
                pauseScene.refresh();

                activity.showBanner(AdController.POSITION_TOP_CENTER);
                break;
            case STATE_BACKDROP:
                clearChildScene();
                // Backdrop shows no banner and, in handleBackKey, ignores the back key.
                setChildScene(backdropScene, false, true, true);
                break;
            case STATE_SETTINGS:
                clearChildScene();
                setChildScene(settingsScene, false, true, true);

                activity.showBanner(AdController.POSITION_TOP_CENTER);
                break;

            case STATE_NEW_GAME_DIALOG:
                // Only the current child scene is removed; nothing new is shown here.
                clearChildScene();
                break;
            case STATE_BASE:
                clearChildScene();
                // The base camp's own sub-screen is cleared first, so it always opens on its main
                // view.
                baseCampScene.clearChildScene();

                // Modal draw is true here, so the game layers are not drawn behind the base camp.
                setChildScene(baseCampScene, true, true, true);
                // Stage and cash are written to preferences and committed together on every
                // arrival at the base camp.
                GamePrefs.getInstance().putInt("MY_DATA_STAGE", GameData.getInstance().getStage(), false);
                GamePrefs.getInstance().putInt("MY_DATA_CASH", GameData.getInstance().getCash(), false);
                GamePrefs.getInstance().commit();

                // Empty slots are removed before itemBar.refresh, so the bar shows the compacted
                // inventory.
                gameData.getInventory().removeEmptySlots();
                itemBar.refresh();
                // The weapon and crew managers are re-applied, so the hero matches the current
                // game data before the next day.
                hero.applyData(gameData.getWeaponManager(), gameData.getCrewManager());
                baseCampScene.updateNotification(settingAtlas);

                baseCampScene.clearEntityModifiers();
                // The base camp's modifiers are cleared first, so repeated visits do not stack more than
                // one 1 s music delay.
                baseCampScene.registerEntityModifier(new DelayModifier(1, new GameMusicListener(this)));
                activity.showBanner(AdController.POSITION_TOP_LEFT);
                // HelpScene must exist, which buildScene ensures through createInstance.
                HelpScene.getInstance().showHelp1(baseCampScene, settingAtlas);
                HelpScene.getInstance().showHelp3(baseCampScene, settingAtlas);
                break;
            case STATE_TITLE:
                clearChildScene();
                setChildScene(titleScene, true, true, true);
                break;
            case STATE_SPLASH:
                // The splash does not clear an existing child scene, unlike most other states.
                setChildScene(introScene, false, true, true);
                introScene.startCountdown();
                break;
            case STATE_ACHIEVEMENTS:
                // Same pattern as STATE_SHOP: a base-camp sub-screen, a top-center banner and no
                // child clearing.
                baseCampScene.showChildScene(STATE_ACHIEVEMENTS, settingAtlas);
                activity.showBanner(AdController.POSITION_TOP_CENTER);
                break;
            case STATE_CREDITS:
                baseCampScene.showChildScene(STATE_CREDITS, settingAtlas);
                activity.showBanner(AdController.POSITION_TOP_CENTER);
                break;
            case STATE_DIARY:
                baseCampScene.showChildScene(STATE_DIARY, settingAtlas);
                activity.showBanner(AdController.POSITION_TOP_CENTER);
                break;
            default:
                break;
        }

    }

	public NewGameDialog getNewGameDialog()
	{
		return newGameDialog;
	}

	public boolean isBeforeFirstPlay()
	{
		// Returns mainMenu.isNotFirstPlay() as is, so mainMenu must already exist.
		return mainMenu.isNotFirstPlay();
	}

	@Override
	public void onStrike()
	{
		// Half a second of shake, up to 1 unit per axis each frame.
		startShake(0.5f, 1.0f);
	}

	public TapToPlayScene getTitleScene()
	{
		return titleScene;
	}

	public int getCurrentState()
	{
		return currentState;
	}

	public PlayerState getHero()
	{
		return hero;
	}

	public FenceSprite getFence()
	{
		return fence;
	}

	public WeaponHud getHud()
	{
		return hud;
	}

	public GaugeBar getStageProgress()
	{
		return stageProgress;
	}

	/**
	 * What the activity's toggle listeners and the loading batch show and hide, or mark active:
	 * shown is its visibility, and active lets it update. The code gives the toggled panels no
	 * content and no place on screen, so they are not attached; the loading batch's is the title
	 * screen's prompt.
	 */
	public static class Panel extends Entity
	{
		public void setShown(boolean shown)
		{
			setVisible(shown);
		}

		public void setActive(boolean active)
		{
			setIgnoreUpdate(!active);
		}
	}

	public Panel getToolbar()
	{
		return toolbar;
	}

	public Panel getMenuPanel()
	{
		return menuPanel;
	}

	public Panel getTitlePrompt()
	{
		// Reads titleScene's prompt field; the loading batch shows and hides this panel.
		return titleScene.prompt;
	}

	/**
	 * Puts the day's spawner into the given ZombieSpawner state; 3 is STATE_SPAWNING, which the
	 * spawner waits for after STATE_PREPARE.
	 */
	public void setSpawnerState(int state)
	{
		gameData.getGame().setState(state);
	}

	public SwatHelicopter getSwat()
	{
		return swat;
	}

	public DayInfoPanel getDayInfo()
	{
		return dayInfo;
	}

	public ItemGrid getItemBar()
	{
		return itemBar;
	}

	public LifeBar getLifeBar()
	{
		return lifeBar;
	}

	/**
	 * Slow motion scales the time passed to children, update handlers (the game logic and the
	 * physics world) and modifiers by 1 - 2t, where t rises until it reaches at least 0.25. For
	 * example, at t = 0.1 a 16 ms frame advances the game by 12.8 ms. The last step can overshoot,
	 * so the floor is a bit under 0.5. Slow motion stays on until STATE_PLAY switches it off.
	 */
	@Override
	protected void onManagedUpdate(float secondsElapsed)
	{
		if (slowMotion)
		{
			super.onManagedUpdate((1.0f - slowMotionTime * 2) * secondsElapsed);
			// The growth stops once slowMotionTime reaches 0.25, and the factor then stays fixed
			// until STATE_PLAY clears slowMotion.
			if (slowMotionTime < 0.25)
			{
				slowMotionTime += secondsElapsed;
			}
		} else
		{
			super.onManagedUpdate(secondsElapsed);
		}

		if (shaking)
		{
			// Uses the unscaled secondsElapsed, so a shake lasts its full real duration even in
			// slow motion.
			shakeElapsed += secondsElapsed;
			if (shakeElapsed > shakeDuration)
			{
				shaking = false;
				shakeElapsed = 0;

				// revert position
				setPosition(shakeOriginX, shakeOriginY);
			} else
			{
				// Each axis gets an offset in [0, amplitude) with its own random sign. getX and
				// getY never change, so offsets never add up: with amplitude 1, every frame lands
				// within 1 unit of the origin.
				int sgn1 = 1;
				int sgn2 = 1;
				if (Math.random() < 0.5)
				{
					sgn1 = -1;
				}

				if (Math.random() < 0.5)
				{
					sgn2 = -1;
				}

				setPosition((float) (getX() + Math.random() * shakeAmplitude * sgn1), (float) (getY()
						+ Math.random() * shakeAmplitude * sgn2));
			}
		}
	}

	/**
	 * Each layer getter depends on the constructor's attach order; another child added before the
	 * layers would shift every index.
	 */
	public IEntity getBackgroundLayer()
	{
		return getChildByIndex(LAYER_BACKGROUND);
	}

	public IEntity getFenceLayer()
	{
		return getChildByIndex(LAYER_FENCE);
	}

	public IEntity getHeroLayer()
	{
		return getChildByIndex(LAYER_HERO);
	}

	public IEntity getZombieLayer()
	{
		return getChildByIndex(LAYER_ZOMBIE);
	}

	/**
	 * Moves six of the eight layers. The effect and overlay layers and the Scene itself stay put,
	 * so the HUD does not shake, and getX and getY keep the old position.
	 */
	@Override
	public void setPosition(float pX, float pY)
	{
		getBackgroundLayer().setPosition(pX, pY);
		getFenceLayer().setPosition(pX, pY);
		getHeroLayer().setPosition(pX, pY);
		getZombieLayer().setPosition(pX, pY);
		getPhysicsLayer().setPosition(pX, pY);
		getGunLayer().setPosition(pX, pY);
	}

	public IEntity getEffectLayer()
	{
		return getChildByIndex(LAYER_EFFECT);
	}

	public IEntity getPhysicsLayer()
	{
		return getChildByIndex(LAYER_PHYSICS);
	}

	public IEntity getGunLayer()
	{
		return getChildByIndex(LAYER_GUN);
	}

	public IEntity getOverlayLayer()
	{
		return getChildByIndex(LAYER_OVERLAY);
	}

	public void buildScene()
	{
		// hero's stuff
		SpriteSheetData heroData = null;
		try
		{
			// The hero pack's region library goes to heroAtlas, and its texture is loaded through
			// the engine's texture manager.
			TexturePackLoader texturePackLoader = new TexturePackLoader(activity.getTextureManager(), "gfx/");
			TexturePack texturePack = texturePackLoader.loadFromAsset(activity.getAssets(), "hero.xml");
			ITexture texture = texturePack.getTexture();
			heroAtlas = texturePack.getTexturePackTextureRegionLibrary();
			activity.getEngine().getTextureManager().loadTexture(texture);

			// A cached mc.json is reused; otherwise it is read, parsed and cached for later
			// builds.
			if (dataCache.get("mc.json") != null)
			{
				heroData = dataCache.get("mc.json");
			} else
			{
				String contents = readAsset(activity, "mc.json");
				heroData = new SpriteSheetData(new JSONObject(contents));
				dataCache.put("mc.json", heroData);
			}

		} catch (TexturePackParseException e)
		{
			e.printStackTrace();
		} catch (Exception e)
		{
			e.printStackTrace();
		}

		// If hero.xml or mc.json failed above, the null heroData or heroAtlas is passed on
		// unchanged.
		hero = new PlayerState(heroData, heroAtlas, activity.getVertexBufferObjectManager());
		getHeroLayer().attachChild(hero);
		hero.attachTo(getHeroLayer());
		// The Z index is the rounded middle of the body: y 200 with body height 61 gives 230.5,
		// rounded to 231.
		hero.setZIndex(Math.round(hero.getY() + hero.getBodyHeight() * 0.5f));
		// Strikes reach onStrike here and start a shake; the activity gets the hero's other
		// events.
		hero.setOnStrikeListener(this);
		hero.setListener(activity);

		// physics thing
		physicsWorld = new FixedStepPhysicsWorld(50, new Vector2(0, 10), false, 3, 2);
		
		// An invisible strip two units high at y 300, as wide as the screen. Once turned into a
		// static box body, it serves as the physics floor.
		Rectangle rectangle = new Rectangle(0, 300, ZombieAgeActivity.screenWidth, 2, activity.getVertexBufferObjectManager());
		rectangle.setVisible(false);
		// Density 0, elasticity 0.4, friction 0.5, not a sensor. Its category is FILTER_BASE and
		// its mask is MASK_FLOOR_AND_BOMB, so it collides with categories 1 and 2.
		FixtureDef FIXTURE_DEF = PhysicsFactory.createFixtureDef(0, 0.4f, 0.5f, false, FILTER_BASE, MASK_FLOOR_AND_BOMB, (short) 0);
		PhysicsFactory.createBoxBody(physicsWorld, rectangle, BodyDef.BodyType.StaticBody, FIXTURE_DEF);
		getPhysicsLayer().attachChild(rectangle);
		// The world steps as part of the physics layer's update. A modal child scene stops it, and
		// slow motion slows it.
		getPhysicsLayer().registerUpdateHandler(physicsWorld);

		// system things
		Sprite bg = new Sprite(0, ZombieAgeActivity.cameraOffsetY * 0.5f, TextureCache.getInstance().loadRegion("game/background",
				800, 480), activity.getVertexBufferObjectManager());
		// The background sits at x 0 and at half the camera's vertical offset, from an 800 by 480
		// region.
		getBackgroundLayer().attachChild(bg);

		// crew's stuff
		try
		{
			TexturePackLoader texturePackLoader = new TexturePackLoader(activity.getTextureManager(), "gfx/");
			TexturePack texturePack = texturePackLoader.loadFromAsset(activity.getAssets(), "crew.xml");
			ITexture texture = texturePack.getTexture();
			crewAtlas = texturePack.getTexturePackTextureRegionLibrary();
			activity.getEngine().getTextureManager().loadTexture(texture);

			// Index i from 0 to 4 picks crew1.json to crew5.json and BUDD, BRIDE, ELLE, OREN and
			// BILL in turn. An exception ends the loop, and crews added before it stay on the
			// hero.
			for (int i = 0; i < 5; i++)
			{
				CrewTurret crew = null;
				SpriteSheetData data = null;
				String filename = "crew" + (i + 1) + ".json";
				if (dataCache.get(filename) != null)
				{
					data = dataCache.get(filename);
				} else
				{
					String contents2 = readAsset(activity, filename);
					data = new SpriteSheetData(new JSONObject(contents2));
					dataCache.put(filename, data);
				}

				switch (i)
				{
				case 0:
					crew = new CrewTurret(Survivor.BUDD, data, crewAtlas, activity.getVertexBufferObjectManager());
					break;
				case 1:
					crew = new CrewTurret(Survivor.BRIDE, data, crewAtlas, activity.getVertexBufferObjectManager());
					break;
				case 2:
					crew = new CrewTurret(Survivor.ELLE, data, crewAtlas, activity.getVertexBufferObjectManager());
					break;
				case 3:
					crew = new CrewTurret(Survivor.OREN, data, crewAtlas, activity.getVertexBufferObjectManager());
					break;
				case 4:
					crew = new CrewTurret(Survivor.BILL, data, crewAtlas, activity.getVertexBufferObjectManager());
					break;

				default:
					crew = new CrewTurret(Survivor.BUDD, data, crewAtlas, activity.getVertexBufferObjectManager());

				}

				// Each crew is attached to the hero layer and also linked to it through attachTo,
				// then handed to the hero.
				getHeroLayer().attachChild(crew);
				crew.attachTo(getHeroLayer());
				hero.addCrew(crew);
			}

		} catch (TexturePackParseException e)
		{
			e.printStackTrace();
		} catch (Exception e)
		{
			e.printStackTrace();
		}

		// The weapon and crew managers are applied after all crews are added.
		hero.applyData(gameData.getWeaponManager(), gameData.getCrewManager());

		TexturePackerTextureRegion fx_region_01 = heroAtlas.get("shell1.png");
		TexturePackerTextureRegion fx_region_02 = heroAtlas.get("shell2.png");
		TexturePackerTextureRegion fx_region_03 = heroAtlas.get("shell3.png");
		TexturePackerTextureRegion fx_region_04 = heroAtlas.get("shell4.png");
		TexturePackerTextureRegion fx_region_05 = heroAtlas.get("shell5.png");

		// The shell regions go to the pool in the order passed, with shell1 and shell3 each given
		// twice.
		SpritePoolManager.createWithRegions(getHeroLayer(), fx_region_01, fx_region_01, fx_region_02, fx_region_03, fx_region_04, fx_region_03,
				fx_region_05, activity.getVertexBufferObjectManager());

		// zombie's stuff
		SpriteSheetData[] sprites = new SpriteSheetData[7];
		// texture2 stays null if zombie.xml fails to load, and that null goes to the
		// SpriteGroup.
		ITexture texture2 = null;
		try
		{
			TexturePackLoader texturePackLoader = new TexturePackLoader(activity.getTextureManager(), "gfx/");
			TexturePack texturePack = texturePackLoader.loadFromAsset(activity.getAssets(), "zombie.xml");
			texture2 = texturePack.getTexture();
			zombieAtlas = texturePack.getTexturePackTextureRegionLibrary();
			activity.getEngine().getTextureManager().loadTexture(texture2);

		} catch (TexturePackParseException e)
		{
			e.printStackTrace();
		} catch (Exception e)
		{
			e.printStackTrace();
		}
		try
		{
			// zombie1..zombie7.json fill sprites[0..6]. An exception stops the loop, so later
			// entries stay null. The same array is passed on to DitheredDayInfoPanel.
			for (int i = 0; i < sprites.length; i++)
			{
				String filename = "zombie" + (i + 1) + ".json";
				if (dataCache.get(filename) != null)
				{
					sprites[i] = dataCache.get(filename);
				} else
				{
					String contents = readAsset(activity, filename);
					sprites[i] = new SpriteSheetData(new JSONObject(contents));
					dataCache.put(filename, sprites[i]);
				}
			}
		} catch (Exception e)
		{
			e.printStackTrace();
		}

		// texture2 is null here if zombie.xml failed.
		zombies = new SpriteGroup(texture2, 2000, activity.getVertexBufferObjectManager());
		getZombieLayer().attachChild(zombies);

		// From here on, these two variables hold the zombie life piece and frame instead of shell4
		// and shell5. ZombieManager takes the frame first.
		fx_region_04 = zombieAtlas.get("enemy_life_piece.png");
		fx_region_05 = zombieAtlas.get("enemy_life_frame.png");

		ZombieManager.create(this, zombies, zombieAtlas, sprites, fx_region_05, fx_region_04, activity.getVertexBufferObjectManager());

		// explosion.json is not cached, so it is read and parsed again on each build.
		SpriteSheetData sheetData = null;
		try
		{
			String content = readAsset(activity, "explosion.json");
			sheetData = new SpriteSheetData(new JSONObject(content));
		} catch (Exception e)
		{
			e.printStackTrace();
		}
		// Effect sprites are placed on the background layer, which the shake moves.
		EffectPool.init(getBackgroundLayer(), zombies, zombieAtlas, sheetData, activity.getVertexBufferObjectManager());

		// Each call registers a two- or three-frame tiled region in TextureCache under the given
		// name.
		ITiledTextureRegion fx_exp_gun_region = TextureCache.getInstance().createTiledRegion( new ITextureRegion[] {
		// gun
				heroAtlas.get("exp_gun_0.png"), heroAtlas.get("exp_gun_1.png") }, "exp_gun");

		ITiledTextureRegion fx_exp_shotgun_region = TextureCache.getInstance().createTiledRegion( new ITextureRegion[] {
				// shotgun
				heroAtlas.get("exp_shotgun_0.png"), heroAtlas.get("exp_shotgun_1.png") }, "exp_shotgun");

		ITiledTextureRegion fx_exp_smg_region = TextureCache.getInstance().createTiledRegion(  new ITextureRegion[] {
		// smg
				heroAtlas.get("exp_smg_0.png"), heroAtlas.get("exp_smg_1.png") }, "exp_smg");

		ITiledTextureRegion fx_flame_region = TextureCache.getInstance().createTiledRegion( new ITextureRegion[] {
		// flame
				heroAtlas.get("flame_0.png"), heroAtlas.get("flame_1.png"), heroAtlas.get("flame_2.png"), }, "flame");

		// Effects go on the physics layer; the shotgun region is passed for every slot after smg.
		EffectManager.create(getPhysicsLayer(), zombies, fx_exp_gun_region, fx_exp_shotgun_region, fx_exp_smg_region, fx_exp_shotgun_region,
				fx_exp_shotgun_region, fx_exp_shotgun_region, fx_exp_shotgun_region, zombieAtlas, activity.getVertexBufferObjectManager());

		// loads other sprite files
		try
		{
			TexturePackLoader texturePackLoader = new TexturePackLoader(activity.getTextureManager(), "gfx/");
			TexturePack texturePack = texturePackLoader.loadFromAsset(activity.getAssets(), "sprite.xml");
			// sprite.xml's texture is loaded through loadTexture on the pack itself, not through
			// the engine's texture manager.
			texturePack.loadTexture();
			spriteAtlas = texturePack.getTexturePackTextureRegionLibrary();
		} catch (TexturePackParseException e)
		{
			e.printStackTrace();
		} catch (Exception e)
		{
			e.printStackTrace();
		}
		try
		{
			TexturePackLoader texturePackLoader = new TexturePackLoader(activity.getTextureManager(), "gfx/");
			TexturePack texturePack = texturePackLoader.loadFromAsset(activity.getAssets(), "setting.xml");
			settingAtlas = texturePack.getTexturePackTextureRegionLibrary();
			texturePack.loadTexture();
		} catch (TexturePackParseException e)
		{
			e.printStackTrace();
		} catch (Exception e)
		{
			e.printStackTrace();
		}

		// Grenade
		TexturePackerTextureRegion texGrenade = spriteAtlas.get("grenade.png");
		TexturePackerTextureRegion texFire = spriteAtlas.get("incendiary.png");
		TexturePackerTextureRegion smoke = spriteAtlas.get("smoke.png");

		// This scene owns the grenade, incendiary and smoke pool; the smoke region fills two
		// slots.
		SimpleEntityPoolManager.create(this, texGrenade, texFire, smoke, smoke, spriteAtlas.get("e4.png"), activity.getVertexBufferObjectManager());

		// Rocket
		texGrenade = spriteAtlas.get("missile.png");
		// texGrenade now holds the missile region and, two lines on, fx_region_03 holds the
		// zombie4 weapon; the variables are reused.
		TexturePackerTextureRegion texTrail = spriteAtlas.get("smoke2.png");
		fx_region_03 = zombieAtlas.get("zombie4_weapon.png");

		ProjectilePoolManager.create(getPhysicsLayer(), texGrenade, texTrail, fx_region_03, fx_flame_region, activity.getVertexBufferObjectManager());

		PieceManager.create(zombies, zombieAtlas, activity.getVertexBufferObjectManager());

		// Nine tiles: gun00 to gun70 at indices 0 to 7 and cash at index 8.
		ITiledTextureRegion itemTiles = TextureCache.getInstance().createTiledRegion( new ITextureRegion[] {
				zombieAtlas.get("gun00.png"), zombieAtlas.get("gun10.png"), zombieAtlas.get("gun20.png"), zombieAtlas.get("gun30.png"),
				zombieAtlas.get("gun40.png"), zombieAtlas.get("gun50.png"), zombieAtlas.get("gun60.png"), zombieAtlas.get("gun70.png"),
				// cash
				zombieAtlas.get("cash.png") }, "item_to_collect");
		TexturePackerTextureRegion boundary_text = zombieAtlas.get("item_boundary.png");

		IFont cashFont = FontCache.getInstance().getFontByName("font/font24.fnt");

		TextEntityPoolManager.create(this, zombies, itemTiles, boundary_text, cashFont, activity, activity.getVertexBufferObjectManager());

		// ItemGrid
		IFont font24 = FontCache.getInstance().getFontByName("font/font24.fnt");
		// Each slot gets a two-tile icon, item{N}0 and item{N}1, plus the shared cover and font24.
		// It is registered as a touch area of this scene and reports to the activity; slot N is
		// later added at grid index N.
		itemTiles = TextureCache.getInstance()
				.createTiledRegion( new ITextureRegion[] {
				spriteAtlas.get("item00.png"), spriteAtlas.get("item01.png") }, "icon_item_grenade");
		TexturePackerTextureRegion itemCover = spriteAtlas.get("item_cover.png");
		SlotButton slot0 = new SlotButton(itemTiles, itemCover, font24, activity.getVertexBufferObjectManager());
		registerTouchArea(slot0);
		slot0.setSlotFiredListener(activity);

		itemTiles = TextureCache.getInstance()
				.createTiledRegion( new ITextureRegion[] {
				spriteAtlas.get("item10.png"), spriteAtlas.get("item11.png") }, "icon_item_incendiary");
		SlotButton slot1 = new SlotButton(itemTiles, itemCover, font24, activity.getVertexBufferObjectManager());
		registerTouchArea(slot1);
		slot1.setSlotFiredListener(activity);

		itemTiles = TextureCache.getInstance()
				.createTiledRegion( new ITextureRegion[] {
				spriteAtlas.get("item20.png"), spriteAtlas.get("item21.png") }, "icon_item_smoke");
		SlotButton slot2 = new SlotButton(itemTiles, itemCover, font24, activity.getVertexBufferObjectManager());
		registerTouchArea(slot2);
		slot2.setSlotFiredListener(activity);

		itemTiles = TextureCache.getInstance()
				.createTiledRegion( new ITextureRegion[] {
				spriteAtlas.get("item30.png"), spriteAtlas.get("item31.png") }, "icon_item_powerup");
		SlotButton slot3 = new SlotButton(itemTiles, itemCover, font24, activity.getVertexBufferObjectManager());
		registerTouchArea(slot3);
		slot3.setSlotFiredListener(activity);

		itemTiles = TextureCache.getInstance()
				.createTiledRegion( new ITextureRegion[] {
				spriteAtlas.get("item40.png"), spriteAtlas.get("item41.png") }, "icon_item_hammer");
		SlotButton slot4 = new SlotButton(itemTiles, itemCover, font24, activity.getVertexBufferObjectManager());
		registerTouchArea(slot4);
		slot4.setSlotFiredListener(activity);

		itemTiles = TextureCache.getInstance()
				.createTiledRegion( new ITextureRegion[] {
				spriteAtlas.get("item50.png"), spriteAtlas.get("item51.png") }, "icon_item_iron_bullet");
		SlotButton slot5 = new SlotButton(itemTiles, itemCover, font24, activity.getVertexBufferObjectManager());
		registerTouchArea(slot5);
		slot5.setSlotFiredListener(activity);

		itemTiles = TextureCache.getInstance()
				.createTiledRegion( new ITextureRegion[] {
				spriteAtlas.get("item60.png"), spriteAtlas.get("item61.png") }, "icon_item_bazooka");
		SlotButton slot6 = new SlotButton(itemTiles, itemCover, font24, activity.getVertexBufferObjectManager());
		registerTouchArea(slot6);
		slot6.setSlotFiredListener(activity);

		itemTiles = TextureCache.getInstance()
				.createTiledRegion( new ITextureRegion[] {
				spriteAtlas.get("item70.png"), spriteAtlas.get("item71.png") }, "icon_item_swat");
		SlotButton slot7 = new SlotButton(itemTiles, itemCover, font24, activity.getVertexBufferObjectManager());
		registerTouchArea(slot7);
		slot7.setSlotFiredListener(activity);

		// The grid reads the inventory; it sits on the overlay layer, which the shake does not
		// move.
		itemBar = new ItemGrid(gameData.getInventory());
		itemBar.addItemView(slot0, 0);
		itemBar.addItemView(slot1, 1);
		itemBar.addItemView(slot2, 2);
		itemBar.addItemView(slot3, 3);
		itemBar.addItemView(slot4, 4);
		itemBar.addItemView(slot5, 5);
		itemBar.addItemView(slot6, 6);
		itemBar.addItemView(slot7, 7);

		getOverlayLayer().attachChild(itemBar);

		// fence - hp
		ITiledTextureRegion fenceTiledRegion = TextureCache.getInstance().loadTiledRegionFromString(R.string.fence_front);

		TexturePackerTextureRegion fenceRegion = spriteAtlas.get("fence_right.png");

		// The fence tile follows the fence health through onHealthChanged.
		fence = new FenceSprite(fenceTiledRegion, activity.getVertexBufferObjectManager());
		// setEnergy hands the fence its health before this scene becomes that health's listener
		// below.
		fence.setPosition(78, 58);
		fence.setEnergy(gameData.getFenceHealth());

		Sprite fenceRight = new Sprite(0, 0, fenceRegion, activity.getVertexBufferObjectManager());
		// Bottom-aligned: a screen 480 high and a region 120 high give y 360. It goes on the
		// zombie layer, not the fence layer.
		fenceRight.setPosition(0, ZombieAgeActivity.screenHeight - fenceRight.getHeight());

		getFenceLayer().attachChild(fence);
		getZombieLayer().attachChild(fenceRight);

		// hud:
		TexturePackerTextureRegion field = zombieAtlas.get("cash.png");
		ITextureRegion plater = spriteAtlas.get("weapon_life_hud.png");

		// Sixteen tiles: gunN0 for N 0 to 7 at indices 0 to 7, then gunN1 at 8 to 15.
		ITiledTextureRegion hud_bullet = TextureCache.getInstance().createTiledRegion( new ITextureRegion[] {
				zombieAtlas.get("gun00.png"), zombieAtlas.get("gun10.png"), zombieAtlas.get("gun20.png"), zombieAtlas.get("gun30.png"),
				zombieAtlas.get("gun40.png"), zombieAtlas.get("gun50.png"), zombieAtlas.get("gun60.png"), zombieAtlas.get("gun70.png"),
				zombieAtlas.get("gun01.png"), zombieAtlas.get("gun11.png"), zombieAtlas.get("gun21.png"), zombieAtlas.get("gun31.png"),
				zombieAtlas.get("gun41.png"), zombieAtlas.get("gun51.png"), zombieAtlas.get("gun61.png"), zombieAtlas.get("gun71.png") }, "hud_bullet");

		// Right-aligned with a 5-unit margin: an 800-wide screen and a 200-wide plate give x 595,
		// at y 8.
		hud = new WeaponHud(ZombieAgeActivity.screenWidth - plater.getWidth() - 5, 8, plater, hud_bullet, field,
				FontCache.getInstance().getFontByName("font/font24.fnt"), FontCache.getInstance().getFontByName("font/money_victory_font.fnt"),
				hero, activity.getVertexBufferObjectManager());
		getOverlayLayer().attachChild(hud);
		hud.registerTouchScene(this);

		// life bar
		TexturePackerTextureRegion life_bar = spriteAtlas.get("life_frame.png");
		TexturePackerTextureRegion life_bar_inner = spriteAtlas.get("life_bar.png");
		TexturePackerTextureRegion pauseButton = spriteAtlas.get("btn_pause.png");

		// Placed 2 right and 10 down from the HUD, so the HUD must exist first.
		lifeBar = new LifeBar(hud.getX() + 2, hud.getY() + 10, life_bar, life_bar_inner, pauseButton,
				FontCache.getInstance().getFontByName("font/font24.fnt"), activity.getVertexBufferObjectManager());
		// The pause button on the life bar reports to this scene through PauseButtonListener.
		lifeBar.setPauseListener(new PauseButtonListener(this));
		lifeBar.attachTo(getOverlayLayer());
		lifeBar.registerTouchScene(this);

		// Cash changes reach the HUD, and fence health changes reach onHealthChanged and onDead;
		// both are wired only after those widgets exist.
		gameData.setCashListener(hud);
		gameData.getFenceHealth().setListener(this);

		// stage progress
		TexturePackerTextureRegion stage_progress_frame = spriteAtlas.get("stage_frame.png");
		TexturePackerTextureRegion stage_progress_icon = zombieAtlas.get("zombie6_head.png");
		TexturePackerTextureRegion stage_progress = spriteAtlas.get("stage_progress.png");
		stageProgress = new GaugeBar(stage_progress_frame, stage_progress_icon, stage_progress, activity.getVertexBufferObjectManager());
		getOverlayLayer().attachChild(stageProgress);
		// The progress bar sits 34 from the left and 50 above the bottom edge.
		stageProgress.setPosition(34, ZombieAgeActivity.screenHeight - 50);

		// day info stuffs
		TexturePackerTextureRegion l_day_region = spriteAtlas.get("l_day.png");
		TexturePackerTextureRegion l_new_zomie = spriteAtlas.get("l_new_zombie.png");
		TexturePackerTextureRegion l_reward = spriteAtlas.get("l_reward.png");

		TexturePackerTextureRegion stageInfoBg = settingAtlas.get("bg_stage_info.png");
		// t_day_1.png to t_day_7.png become tiles 0 to 6 of the "day" region.
		ITextureRegion[] textures = new ITextureRegion[7];
		for (int i = 0; i < textures.length; i++)
		{
			textures[i] = spriteAtlas.get("t_day_" + (i + 1) + ".png");
		}

		ITiledTextureRegion t_day_region = TextureCache.getInstance().createTiledRegion( textures, "day");

		// items
		ITiledTextureRegion t_item_region = TextureCache.getInstance()
				.createTiledRegion( new ITextureRegion[] {
				// 8 items
				spriteAtlas.get("reward0.png"),

				spriteAtlas.get("reward1.png"), spriteAtlas.get("reward2.png"), spriteAtlas.get("reward3.png"), spriteAtlas.get("reward4.png"),
						spriteAtlas.get("reward5.png"), spriteAtlas.get("reward6.png"), spriteAtlas.get("reward7.png"), }, "item_reward");

		// t_reward0.png to t_reward7.png become the eight text tiles that match reward0 to
		// reward7.
		ITextureRegion[] itemTxt = new ITextureRegion[8];
		for (int i = 0; i < itemTxt.length; i++)
		{
			itemTxt[i] = spriteAtlas.get("t_reward" + i + ".png");
		}

		ITiledTextureRegion t_itemTxt_region = TextureCache.getInstance().createTiledRegion( itemTxt, "item_reward_text");

		// The panel gets the same zombie sheet array as ZombieManager, including any entries left
		// null.
		dayInfo = new DitheredDayInfoPanel(this, stageInfoBg, l_day_region, l_new_zomie, l_reward, zombieAtlas, sprites, t_day_region, t_item_region,
				t_itemTxt_region, FontCache.getInstance().getFontByName("font/dayfont.fnt"), activity.getVertexBufferObjectManager());

		// Closing the panel reports to this scene through ResultCallback.
		dayInfo.setCloseListener(new ResultCallback(this));

		getOverlayLayer().attachChild(dayInfo);

		// The spawner game runs in this scene's update pass, so it stops under a modal child and
		// slows in slow motion.
		registerUpdateHandler(gameData.getGame());

		// swat

		// ground swat
		TexturePackerTextureRegion r2 = spriteAtlas.get("swat.png");
		swat = new SwatHelicopter(r2, activity.getVertexBufferObjectManager());
		getPhysicsLayer().attachChild(swat);

		// SoundPlayer is created here, so the back-key sounds in handleBackKey need buildScene to
		// have run.
		SoundPlayer.create(activity);

		// HelpScene is created before any switch to STATE_BASE can call its getInstance.
		HelpScene.createInstance(activity, settingAtlas);
		// settings
		backdropScene.addBackdrop(activity);
		// Sub-scenes are set up last because they need the sprite and setting atlases loaded
		// above.
		gameOverScene.init(activity, spriteAtlas);
		pauseScene.init(activity, this, spriteAtlas);
		victoryScene.build(activity, spriteAtlas);
		titleScene.prepare();

		mainMenu.init(activity, this, spriteAtlas);
		baseCampScene.init(activity, zombieAtlas, heroAtlas, crewAtlas, spriteAtlas, settingAtlas);

		settingsScene.populate(activity, settingAtlas);
		newGameDialog.populate(activity, spriteAtlas);
	}

	public void showOverlay()
	{
		overlay.setVisible(true);
		overlay.setIgnoreUpdate(false);

		overlay.setPosition(ZombieAgeActivity.screenWidth * 0.5f - overlay.getWidth() * 0.5f, ZombieAgeActivity.screenHeight * 0.5f
				- overlay.getHeight() * 0.5f);

		// Over 1 second the vertical scale grows from 0 to 1 while the width stays at 1;
		// FadeListener gets the modifier's events.
		overlay.registerEntityModifier(new ScaleModifier(1, 1, 1, 0, 1, new FadeListener(this)));
	}

	public void hideOverlay()
	{
		// The overlay is moved off-screen, hidden and excluded from updates until showOverlay
		// re-centers it.
		overlay.setPosition(-500, -500);
		overlay.setVisible(false);
		overlay.setIgnoreUpdate(true);
	}

}
