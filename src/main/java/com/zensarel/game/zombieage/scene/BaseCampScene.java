/*
 * Base menu scene. init builds its background and seven pulse buttons, registers them for touch
 * and loads the four child scenes, while showChildScene shows one child over it by key. The child
 * scenes are created in the constructor but loaded only in init, so init must run before any is
 * shown. Button listeners receive this scene, and the shop button is kept so updateNotification
 * can set its new-items badge.
 */
package com.zensarel.game.zombieage.scene;

import com.zensarel.game.zombieage.R;
import com.zensarel.game.zombieage.ZombieAgeActivity;
import com.zensarel.game.zombieage.common.TextureCache;
import com.zensarel.game.zombieage.ui.PulseButton;

import org.andengine.entity.modifier.DelayModifier;
import org.andengine.entity.modifier.LoopEntityModifier;
import org.andengine.entity.modifier.ScaleModifier;
import org.andengine.entity.modifier.SequenceEntityModifier;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.scene.background.SpriteBackground;
import org.andengine.entity.sprite.Sprite;
import org.andengine.extension.texturepacker.opengl.texture.util.texturepacker.TexturePackTextureRegionLibrary;
import org.andengine.opengl.texture.region.ITextureRegion;

/**
 * The base between days (state 9). It owns the shop, achievement, credits and diary child scenes.
 * Its buttons go through GameScene.switchScene using numeric ids.
 */
public class BaseCampScene extends Scene {

    /**
     * The only button kept in a field, because updateNotification changes its badge after init.
     */
    private PulseButton shopButton;
    private ShopScene shopScene;
    private AchievementScene achievementScene;
    private CreditsScene creditScene;
    private DiaryScene diaryScene;
    /**
     * Package-visible; the listeners are given this scene rather than the GameScene.
     */
    GameScene sceneController;
    /**
     * Null until init runs.
     */
    private ZombieAgeActivity activity;

    public BaseCampScene(GameScene gameScene) {
        this.sceneController = gameScene;
        // Binding on down and move keeps touch events going to the button first pressed, even
        // after the finger slides off it.
        this.setTouchAreaBindingOnActionDownEnabled(true);
        this.setTouchAreaBindingOnActionMoveEnabled(true);

        // The child scenes are created here, but they get their textures only in init().
        achievementScene = new AchievementScene();
        creditScene = new CreditsScene();
        diaryScene = new DiaryScene();
        // Built as a BaseCampShopScene around this scene but used only through the ShopScene type.
        shopScene = new BaseCampShopScene(this);
    }

    public CreditsScene getCreditScene() {
        return creditScene;
    }

    /**
     * Keys 12, 13, 14 and 1 open achievements, credits, diary and shop; any other key does
     * nothing. Only the shop is modal-draw, so the menu is not drawn behind it. The other scenes
     * let the menu show through.
     */
    public void showChildScene(int key, TexturePackTextureRegionLibrary menu_library) {
        // All four calls pass true for modal update and modal touch, so while a child is shown
        // this scene's buttons get no touches and its pulse loops pause.
        if (key == GameScene.STATE_ACHIEVEMENTS) {
            setChildScene(achievementScene, false, true, true);
        } else if (key == GameScene.STATE_CREDITS) {
            setChildScene(creditScene, false, true, true);
        } else if (key == GameScene.STATE_DIARY) {
            // Refreshed before attaching, so the diary shows the current stage and kill total.
            diaryScene.refresh();
            setChildScene(diaryScene, false, true, true);
        } else if (key == GameScene.STATE_SHOP) {
            // The shop alone is drawn modally, and unlike the diary it is refreshed after
            // attaching rather than before.
            setChildScene(shopScene, true, true, true);
            shopScene.refreshAll(menu_library);
        }
    }

    /**
     * Each call attaches and registers a new set of seven buttons and loads the child scenes
     * again.
     */
    public void init(ZombieAgeActivity activity, TexturePackTextureRegionLibrary zombie_library,
                     TexturePackTextureRegionLibrary hero_library, TexturePackTextureRegionLibrary crew_library,
                     TexturePackTextureRegionLibrary button_library, TexturePackTextureRegionLibrary menu_library) {
        this.activity = activity;

        // Background
        ITextureRegion mainMenuBackgroundTextureRegion = TextureCache.getInstance().loadRegionFromString(
                R.string.menuBackground);
        Sprite mainMenuBackgroundSprite = new Sprite(0, 0, mainMenuBackgroundTextureRegion,
                activity.getVertexBufferObjectManager());
        // Shifted by half the camera offset. The positioned buttons below use the same shift.
        mainMenuBackgroundSprite.setPosition(ZombieAgeActivity.cameraOffsetX * 0.5f, ZombieAgeActivity.cameraOffsetY
                * 0.5f);
        // As a SpriteBackground the image draws behind every attached child and is never a touch
        // area.
        this.setBackground(new SpriteBackground(mainMenuBackgroundSprite));

        // Credits sits at a fixed (15, 11) with no camera shift, like the exit button.
        PulseButton creditButton = new PulseButton(15, 11, button_library.get("b_credit.png"),
                activity.getVertexBufferObjectManager());
        creditButton.setListener(new OpenCreditListener(this));
        this.attachChild(creditButton);

        // Example: with camera offsets of 100 and 40 this lands at (90, 240); shop, diary and
        // options follow the same half-offset pattern.
        PulseButton achievementButton = new PulseButton(40 + ZombieAgeActivity.cameraOffsetX * 0.5f, 220
                + ZombieAgeActivity.cameraOffsetY * 0.5f, menu_library.get("b_achievement.png"),
                activity.getVertexBufferObjectManager());
        achievementButton.setListener(new OpenAchievementListener(this));
        this.attachChild(achievementButton);

        shopButton = new PulseButton(210 + ZombieAgeActivity.cameraOffsetX * 0.5f, 100
                + ZombieAgeActivity.cameraOffsetY * 0.5f, menu_library.get("b_shop.png"),
                activity.getVertexBufferObjectManager());
        // Tilted 20 degrees; the pulse scaling below runs on top of this rotation.
        shopButton.setRotation(20f);
        shopButton.setListener(new OpenShopListener(this));
        this.attachChild(shopButton);

        // Anchored bottom-right: 113 px above the bottom edge, and 8 px from the right edge once
        // its width is known.
        PulseButton startButton = new PulseButton(0, ZombieAgeActivity.screenHeight - 113,
                button_library.get("b_ready.png"), activity.getVertexBufferObjectManager());
        // Example: a 120-wide button on an 800-wide screen ends at x 672; the width is known only
        // once the button is built, hence the second placement.
        startButton.setPosition(ZombieAgeActivity.screenWidth - startButton.getWidth() - 8, startButton.getY());
        // This listener also gets the activity, unlike the others, which get only this scene.
        startButton.setListener(new StartGameListener(this, activity));
        this.attachChild(startButton);

        // Left-anchored 86 above the bottom, without the camera shift.
        PulseButton exitButton = new PulseButton(15, ZombieAgeActivity.screenHeight - 86,
                button_library.get("b_exit.png"), activity.getVertexBufferObjectManager());
        // This button saves all data and switches to scene 0 through ExitToMenuListener.
        exitButton.setListener(new ExitToMenuListener(this));
        this.attachChild(exitButton);

        PulseButton diary = new PulseButton(160 + ZombieAgeActivity.cameraOffsetX * 0.5f, 350
                + ZombieAgeActivity.cameraOffsetY * 0.5f, menu_library.get("b_diary.png"),
                activity.getVertexBufferObjectManager());
        diary.setListener(new OpenDiaryListener(this));
        this.attachChild(diary);

        PulseButton optionButton = new PulseButton(430 + ZombieAgeActivity.cameraOffsetX * 0.5f, 275
                + ZombieAgeActivity.cameraOffsetY * 0.5f, menu_library.get("b_option.png"),
                activity.getVertexBufferObjectManager());
        optionButton.setListener(new OpenOptionsListener(this));
        this.attachChild(optionButton);

        // A button gets touches only once it is registered here, so each new button needs a line.
        registerTouchArea(creditButton);
        registerTouchArea(achievementButton);
        registerTouchArea(shopButton);
        registerTouchArea(startButton);
        registerTouchArea(exitButton);
        registerTouchArea(diary);
        registerTouchArea(optionButton);

        // One pulse cycle: wait 1.5 s, grow to 1.1 over 0.5 s, shrink back over 0.5 s, for 2.5 s
        // per loop. All four loops start together and stay in sync.
        achievementButton.registerEntityModifier(new LoopEntityModifier(new SequenceEntityModifier(new DelayModifier(
                1.5f), new ScaleModifier(0.5f, 1f, 1.1f), new ScaleModifier(0.5f, 1.1f, 1f))));
        diary.registerEntityModifier(new LoopEntityModifier(new SequenceEntityModifier(new DelayModifier(1.5f),
                new ScaleModifier(0.5f, 1f, 1.1f), new ScaleModifier(0.5f, 1.1f, 1f))));
        optionButton.registerEntityModifier(new LoopEntityModifier(new SequenceEntityModifier(new DelayModifier(1.5f),
                new ScaleModifier(0.5f, 1f, 1.1f), new ScaleModifier(0.5f, 1.1f, 1f))));
        shopButton.registerEntityModifier(new LoopEntityModifier(new SequenceEntityModifier(new DelayModifier(1.5f),
                new ScaleModifier(0.5f, 1f, 1.1f), new ScaleModifier(0.5f, 1.1f, 1f))));

        // The shop must load before diaryScene.init, because the diary's close button reads
        // ShopScene.shopLibrary.
        shopScene.load(activity, zombie_library, hero_library, crew_library, menu_library);
        // The achievement, credits and diary scenes all receive the GameScene held in
        // sceneController.
        achievementScene.load(activity, sceneController);
        creditScene.show(activity, sceneController);
        diaryScene.init(activity, sceneController);
    }

    /**
     * Shows the new-notification badge at offset (50, 20) on the shop button while the shop has
     * unsaved changes, and removes it otherwise.
     */
    public void updateNotification(TexturePackTextureRegionLibrary menu_library) {
        // Nothing in this class calls updateNotification, so the badge changes only when other
        // code does.
        if (shopScene.hasUnsavedChanges()) {
            shopButton.addHighlight(50, 20, menu_library.get("new_notification.png"));
        } else {
            shopButton.removeHighlight();
        }
    }

    public ShopScene getShopScene() {
        return shopScene;
    }

    public AchievementScene getAchievementScene() {
        return achievementScene;
    }

    public DiaryScene getDiaryScene() {
        return diaryScene;
    }
}
