/*
 * Plays the game-over screen: a darkening overlay, six blood splats and a scaling title, all built
 * once by init and replayed by show. The non-private fields are shared with GameOverScaleListener,
 * BloodSplatListener and GameOverDoneListener, which reveal the sprites and set animationDone as
 * the chained modifiers finish. init must come before show, and callers poll isAnimationDone to
 * learn when the title has settled.
 */
package com.zensarel.game.zombieage.scene;

import com.badlogic.gdx.math.MathUtils;
import com.zensarel.game.zombieage.ZombieAgeActivity;

import javax.microedition.khronos.opengles.GL10;

import org.andengine.entity.modifier.AlphaModifier;
import org.andengine.entity.modifier.DelayModifier;
import org.andengine.entity.primitive.Rectangle;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.sprite.Sprite;
import org.andengine.extension.texturepacker.opengl.texture.util.texturepacker.TexturePackTextureRegionLibrary;
import org.andengine.extension.texturepacker.opengl.texture.util.texturepacker.TexturePackerTextureRegion;
import org.andengine.opengl.texture.region.ITextureRegion;

public class GameOverScene extends Scene {
    Sprite gameOverSprite;
    Sprite[] bloodSprites = new Sprite[6];
    boolean animationDone;
    private Rectangle overlay;

    public GameOverScene() {
        setBackgroundEnabled(false);
    }

    /**
     * Hides and freezes every child, drops their modifiers and the scene's own (the pending splat
     * delays), and clears the done flag, so show replays from a blank state.
     */
    private void reset() {
        overlay.setVisible(false);
        overlay.setIgnoreUpdate(true);
        gameOverSprite.setVisible(false);
        gameOverSprite.setIgnoreUpdate(true);
        for (int i = 0; i < bloodSprites.length; i++) {
            bloodSprites[i].setVisible(false);
            bloodSprites[i].setIgnoreUpdate(true);
            bloodSprites[i].clearEntityModifiers();
        }
        overlay.clearEntityModifiers();
        gameOverSprite.clearEntityModifiers();
        this.clearEntityModifiers();

        animationDone = false;
    }

    public void init(ZombieAgeActivity activity, TexturePackTextureRegionLibrary gameLibrary) {
        overlay = new Rectangle(0, 0, ZombieAgeActivity.screenWidth, ZombieAgeActivity.screenHeight,
                activity.getVertexBufferObjectManager());
        overlay.setColor(0, 0, 0);

        TexturePackerTextureRegion gameOverTextureRegion;
        gameOverTextureRegion = gameLibrary.get("game_over.png");
        gameOverSprite = new Sprite(0, 0, gameOverTextureRegion, activity.getVertexBufferObjectManager());
        gameOverSprite.setPosition(ZombieAgeActivity.screenWidth * 0.5f - gameOverSprite.getWidth() * 0.5f,
                ZombieAgeActivity.screenHeight * 0.5f - gameOverSprite.getHeight() * 0.5f);

        ITextureRegion bloodRegions[] = new ITextureRegion[2];
        bloodRegions[0] = gameLibrary.get("blood_1.png");
        bloodRegions[1] = gameLibrary.get("blood_2.png");
        // Splat positions are fixed and shifted by half the camera offsets; with cameraOffsetX at
        // 80, the first splat's x is 30 + 40 = 70. Each splat picks blood_1 or blood_2 at random,
        // since MathUtils.random(0, 1) includes both ends.
        bloodSprites[0] = new Sprite(30 + ZombieAgeActivity.cameraOffsetX * 0.5f, 30
                + ZombieAgeActivity.cameraOffsetY * 0.5f, bloodRegions[MathUtils.random(0, 1)].deepCopy(), activity
                .getVertexBufferObjectManager());
        bloodSprites[1] = new Sprite(270 + ZombieAgeActivity.cameraOffsetX * 0.5f, 300
                + ZombieAgeActivity.cameraOffsetY * 0.5f, bloodRegions[MathUtils.random(0, 1)].deepCopy(), activity
                .getVertexBufferObjectManager());
        bloodSprites[2] = new Sprite(30 + ZombieAgeActivity.cameraOffsetX * 0.5f, 350
                + ZombieAgeActivity.cameraOffsetY * 0.5f, bloodRegions[MathUtils.random(0, 1)].deepCopy(), activity
                .getVertexBufferObjectManager());
        bloodSprites[3] = new Sprite(700 + ZombieAgeActivity.cameraOffsetX * 0.5f, 50
                + ZombieAgeActivity.cameraOffsetY * 0.5f, bloodRegions[MathUtils.random(0, 1)].deepCopy(), activity
                .getVertexBufferObjectManager());
        bloodSprites[4] = new Sprite(600 + ZombieAgeActivity.cameraOffsetX * 0.5f, 350
                + ZombieAgeActivity.cameraOffsetY * 0.5f, bloodRegions[MathUtils.random(0, 1)].deepCopy(), activity
                .getVertexBufferObjectManager());
        bloodSprites[5] = new Sprite(650 + ZombieAgeActivity.cameraOffsetX * 0.5f, 200
                + ZombieAgeActivity.cameraOffsetY * 0.5f, bloodRegions[MathUtils.random(0, 1)].deepCopy(), activity
                .getVertexBufferObjectManager());

        // Attach order sets draw order: the overlay at the back, then the title, then the splats
        // on top of it.
        this.attachChild(overlay);
        this.attachChild(gameOverSprite);
        for (int i = 0; i < bloodSprites.length; i++) {
            bloodSprites[i].setBlendFunction(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);
            // Each splat gets a fixed opacity between 0.7 and 0.8, chosen once here and kept
            // across replays.
            bloodSprites[i].setAlpha(MathUtils.random(0.7f, 0.8f));
            this.attachChild(bloodSprites[i]);
        }
        // Touches on this scene go to the activity.
        this.setOnSceneTouchListener(activity);
    }

    /**
     * Turns true once the title's scale sequence ends, about 2.5 s after show: the 1.5 s fade plus
     * the 1 s scale.
     */
    public boolean isAnimationDone() {
        return animationDone;
    }

    /**
     * Starts the timeline: the fade raises the overlay from 0 to 0.5 alpha over 1.5 s, the 1 s
     * delay then calls GameOverSoundListener, and the fade's start and end trigger the splats and
     * the title through GameOverScaleListener.
     */
    public void show() {
        reset();
        overlay.setVisible(true);
        overlay.setIgnoreUpdate(false);
        // Alpha is set to zero before the fade, so each replay starts fully clear.
        overlay.setAlpha(0);

        overlay.registerEntityModifier(new DelayModifier(1, new GameOverSoundListener(this)));
        overlay.registerEntityModifier(new AlphaModifier(1.5f, 0, 0.5f, new GameOverScaleListener(this)));
    }

}
