/*
 * Credits screen with no background of its own. show puts a credits image in the middle of the
 * screen and attaches a pulsing close button to that image, with a listener that gets both this
 * scene and the controller.
 */
package com.zensarel.game.zombieage.scene;

import com.zensarel.game.zombieage.R;
import com.zensarel.game.zombieage.ZombieAgeActivity;
import com.zensarel.game.zombieage.common.TextureCache;
import com.zensarel.game.zombieage.ui.PulseButton;

import org.andengine.entity.scene.Scene;
import org.andengine.entity.sprite.Sprite;

public class CreditsScene extends Scene {

    private PulseButton closeButton;

    public CreditsScene() {
        // With the background off, only the attached sprites are drawn.
        setBackgroundEnabled(false);
    }

    public void show(ZombieAgeActivity activity, GameScene controller) {
        Sprite backdrop = new CreditsBackdrop(this, 0, 0, TextureCache.getInstance()
                .loadRegionFromString(R.string.bg_credits), activity.getVertexBufferObjectManager());

        // Centres the image: for an 800 px wide screen and a 600 px wide image, x = 400 - 300 =
        // 100.
        backdrop.setPosition(ZombieAgeActivity.screenWidth * 0.5f - backdrop.getWidth() * 0.5f,
                ZombieAgeActivity.screenHeight * 0.5f - backdrop.getHeight() * 0.5f);
        attachChild(backdrop);

        // (502, 15) is relative to backdrop, because the button is attached to it. The touch
        // area is still registered on this scene.
        closeButton = new PulseButton(502, 15, ShopScene.shopLibrary.get("b_close.png"),
                activity.getVertexBufferObjectManager());
        registerTouchArea(closeButton);
        // The close listener gets this scene and the controller, so it can act on both.
        closeButton.setListener(new CreditsCloseListener(this, controller));
        backdrop.attachChild(closeButton);
    }
}
