/*
 * Shows a full-screen promotion for another app as a child scene, one at a time. The constructor
 * preloads every banner. tryShowPromo keeps only the apps that are not installed and have fewer
 * than maxShows recorded shows, picks one by weight, and passes it to showPromo. showPromo hides
 * the banner and fades in the backdrop, and back runs the close callback and clears the shown
 * flag.
 */
package com.zensarel.game.zombieage.scene;

import com.badlogic.gdx.math.MathUtils;
import com.zensarel.game.zombieage.ZombieAgeActivity;
import com.zensarel.game.zombieage.animation.RegionSprite;
import com.zensarel.game.zombieage.common.EntityHelper;
import com.zensarel.game.zombieage.common.GamePrefs;
import com.zensarel.game.zombieage.common.TextureCache;
import com.zensarel.game.zombieage.ui.TouchButton;

import org.andengine.entity.modifier.AlphaModifier;
import org.andengine.entity.primitive.Rectangle;
import org.andengine.entity.scene.Scene;
import org.andengine.opengl.shader.PositionTextureCoordinatesShaderProgram;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.texture.region.TiledTextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;
import org.andengine.util.call.Callback;

public class PromoScene extends Scene {

    /**
     * PromoBanner and PromoFadeListener read the package-visible fields.
     */
    ZombieAgeActivity activity;
    RegionSprite promoImage;
    TouchButton closeButton;
    private Rectangle backdrop;
    private Callback<Void> onCloseCallback;
    /**
     * True from showPromo until back. It blocks a second promo while one is on screen.
     */
    private boolean shown;
    /**
     * Store link of the app on display, read by PromoBanner for its toast.
     */
    String marketUrl;
    /**
     * Each row holds the preference key for the show count, the banner file under apppromote2/,
     * the package id, and the pick weight as a decimal string.
     */
    static private String promoApps[][] = new String[][] {
            { "pandarun", "pandarun_650x440.png", "com.zensarel.game.panda", "50" },
            { "zombie", "zombie_age2_740x500.png", "com.zensarel.game.zombie", "25" },
            { "ninjarevenge", "ninja_revenge_598x440.png", "com.zensarel.game.ninja", "15" },
            { "pandajumpseason", "pandajumpseasons_634x440.png", "com.zensarel.game.jump2", "5" },
            { "mythofpirate", "mythofpirates_598x440.png", "com.zensarel.game.gmop", "5" } };
    private final static int maxShows = 3;

    private final static String buildMarketUrl(String pkg) {
        return "market://details?id=" + pkg;
    }

    public PromoScene(ZombieAgeActivity activity) {
        this.activity = activity;
        this.setBackgroundEnabled(false);

        VertexBufferObjectManager vbom = this.activity.getVertexBufferObjectManager();

        shown = false;

        backdrop = new Rectangle(0F, 0F, this.activity.getEngine().getCamera().getWidth(), this.activity.getEngine()
                .getCamera().getHeight(), vbom);
        backdrop.setColor(0F, 0F, 0F);
        backdrop.setAlpha(0.5f);
        attachChild(backdrop);

        // Loading every banner here lets showPromo fetch the chosen one with
        // TextureCache.getRegion.
        TextureCache.loadRegionFromAssets(this.activity, "apppromote2/close_btn.png", true);

        for (int i = 0; i < promoApps.length; i++) {
            TextureCache.loadRegionFromAssets(this.activity, "apppromote2/" + promoApps[i][1], true);
        }

        // showPromo replaces this region with setRegion before the banner is revealed.
        promoImage = new PromoBanner(this, 0, 0, TextureCache.loadRegionFromAssets(this.activity,
                "apppromote2/cosmos_598x440.png", true), vbom, PositionTextureCoordinatesShaderProgram.getInstance());

        ITextureRegion t = TextureCache.getRegion("apppromote2/close_btn.png");
        // Both tiles are the same region, so the button looks the same in every tile state.
        closeButton = new TouchButton(0, 0, new TiledTextureRegion(t.getTexture(), t, t), vbom);
        closeButton.setListener(new PromoCloseListener(this));

        attachChild(promoImage);
        registerTouchArea(promoImage);

        attachChild(closeButton);
        registerTouchArea(closeButton);
    }

    private boolean showPromo(Scene scene, String imageAssetPath, String clickedUrl, Callback<Void> onClose) {

        if (shown) {
            return false; // neu da hien roi thi thoi di
        }

        shown = true;

        // The last flag makes touch modal, so the parent scene gets no touches while the promo is
        // up.
        scene.setChildScene(this, false, false, true);

        this.marketUrl = clickedUrl;
        this.onCloseCallback = onClose;
        promoImage.setRegion(TextureCache.getRegion(imageAssetPath));

        EntityHelper.centerShape(promoImage, this.activity.getEngine().getCamera().getWidth(), this.activity.getEngine()
                .getCamera().getHeight());

        // close button sits at the banner's top-right corner
        closeButton.setPosition(
                promoImage.getX() + promoImage.getWidth() - closeButton.getWidth() * .5F - 10,
                promoImage.getY() - closeButton.getHeight() * .5F + 10);

        // The banner and button stay hidden and frozen until PromoFadeListener restores them when
        // the fade ends.
        promoImage.setVisible(false);
        promoImage.setIgnoreUpdate(true);

        closeButton.setVisible(false);
        closeButton.setIgnoreUpdate(true);

        backdrop.setAlpha(0F);
        // Fades the backdrop from 0 to 0.6 alpha over half a second.
        backdrop.registerEntityModifier(new AlphaModifier(0.5F, 0F, 0.6F, new PromoFadeListener(this)));

        return true;
    }

    public boolean tryShowPromo(Scene scene) {
        if (GamePrefs.getInstance().isAdFree()) {
            return false;
        }

        int candidatesTotalWeight = 0;
        // Indices into promoApps of the eligible apps. Only the first candidatesLength entries are
        // filled.
        int candidates[] = new int[promoApps.length];
        int candidatesLength = 0;

        for (int i = 0; i < candidates.length; i++) {
            candidates[i] = -1;
        }

        // candidates: apps not installed and shown fewer than maxShows times
        for (int i = 0; i < promoApps.length; i++) {
            // Skips apps already on the device. The show count is 0 when no preference exists.
            if (!EntityHelper.isAppInstalled(promoApps[i][2], this.activity)) {
                int showCount = GamePrefs.getInstance().getInt(promoApps[i][0], 0);
                if (showCount < maxShows) {
                    candidates[candidatesLength++] = i;
                    candidatesTotalWeight += Integer.parseInt(promoApps[i][3]);
                }
            }
        }

        // weighted random pick among the candidates
        int rand = MathUtils.random(0, candidatesTotalWeight);
        // Walks the running weight total until rand falls inside one app's range. With all five
        // eligible, the total is 100 and rand runs from 0 to 100: rand 60 passes panda (up to 50)
        // and stops at zombie, since 60 <= 75.
        int prefix = 0;
        for (int i = 0; i < candidatesLength; i++) {
            int weight = Integer.parseInt(promoApps[candidates[i]][3]);
            if (rand <= weight + prefix) {
                final String showCountKey = promoApps[candidates[i]][0];
                // The close callback is built with the chosen app's show-count key.
                Callback<Void> onClose = new PromoCloseCallback(this, showCountKey);
                return showPromo(scene, "apppromote2/" + promoApps[candidates[i]][1],
                        buildMarketUrl(promoApps[candidates[i]][2]), onClose);
            }
            prefix += weight;
        }
        // Reached only when no app is eligible, because the total weight is then 0 and the loop
        // does not run.
        return false;
    }

    @Override
    public void back() {
        // onCloseCallback is null until the first showPromo.
        if (onCloseCallback != null) {
            onCloseCallback.onCallback(null);
        }

        super.back();
        // Cleared after super.back() so that the next tryShowPromo can show a promo again.
        shown = false;
    }
}
