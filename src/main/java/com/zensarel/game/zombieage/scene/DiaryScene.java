/*
 * Builds and updates a diary overlay that shows the current stage and the total kills over a
 * dimmed screen. init must run once before refresh, because it loads the diary texture pack into
 * textureLibrary, creates the texts and the page sprite, and wires the close button to a
 * DiaryCloseListener holding the GameScene callback. refresh then rereads GameData, swaps the page
 * picture by stage and recenters it.
 */
package com.zensarel.game.zombieage.scene;

import com.zensarel.game.zombieage.R;
import com.zensarel.game.zombieage.ZombieAgeActivity;
import com.zensarel.game.zombieage.animation.RegionSprite;
import com.zensarel.game.zombieage.common.FontCache;
import com.zensarel.game.zombieage.common.TextureCache;
import com.zensarel.game.zombieage.gameplay.GameData;
import com.zensarel.game.zombieage.ui.PulseButton;

import org.andengine.entity.primitive.Rectangle;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.text.Text;
import org.andengine.extension.texturepacker.opengl.texture.util.texturepacker.TexturePack;
import org.andengine.extension.texturepacker.opengl.texture.util.texturepacker.TexturePackLoader;
import org.andengine.extension.texturepacker.opengl.texture.util.texturepacker.TexturePackTextureRegionLibrary;
import org.andengine.extension.texturepacker.opengl.texture.util.texturepacker.exception.TexturePackParseException;
import org.andengine.opengl.texture.region.ITextureRegion;

public class DiaryScene extends Scene {
    private Rectangle overlay;
    private RegionSprite diaryPage;
    private TexturePackTextureRegionLibrary textureLibrary;
    private Text dayText;
    private Text killsText;
    private PulseButton closeButton;

    public DiaryScene() {
        setBackgroundEnabled(false);
    }

    /**
     * Picks one of four page images from the stage, one page for each seven stages, and centers it
     * horizontally in the band from x 200 to 558 on the backdrop.
     */
    public void refresh() {
        dayText.setText(String.valueOf(GameData.getInstance().getStage()));
        killsText.setText(String.valueOf(GameData.getInstance().getTotalKilled()));

        // Integer division: stage 6 gives page 1, stage 10 gives 10/7+1 = 2, and stage 30 gives 5,
        // which the else branch shows as page 4.
        int page = (GameData.getInstance().getStage() / 7) + 1;
        if (page <= 4) {
            diaryPage.setRegion(textureLibrary.get("t_diary" + page + ".png"));
        } else {
            diaryPage.setRegion(textureLibrary.get("t_diary4.png"));
        }
        // For a 300-wide page, x = 200 + (358 - 300) * 0.5 = 229, while y stays at 146.
        float x = diaryPage.getWidth();
        diaryPage.setPosition(200f + (358 - x) * 0.5f, 146);
    }

    public void init(ZombieAgeActivity activity, GameScene callback) {

        // Load errors are only printed, and init goes on to build the rest of the scene.
        try {

            TexturePackLoader textureLoader = new TexturePackLoader(activity.getTextureManager(), "gfx/");
            TexturePack texturePack = textureLoader.loadFromAsset(activity.getAssets(), "diary.xml");
            textureLibrary = texturePack.getTexturePackTextureRegionLibrary();
            texturePack.loadTexture();
        } catch (TexturePackParseException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }

        // A full-screen black layer at 70% opacity dims whatever is drawn under this scene, whose
        // own background is turned off.
        overlay = new Rectangle(0, 0, ZombieAgeActivity.screenWidth, ZombieAgeActivity.screenHeight,
                activity.getVertexBufferObjectManager());
        overlay.setColor(0, 0, 0);
        overlay.setAlpha(0.7f);
        attachChild(overlay);

        ITextureRegion background = TextureCache.getInstance().loadRegionFromString(R.string.bg_diary);
        // The backdrop is centered on screen, and the texts, page and button below are attached to
        // it, so their coordinates are relative to its corner.
        Sprite mainSprite = new DiaryBackdrop(this, 0, 0, background, activity.getVertexBufferObjectManager());
        mainSprite.setPosition(ZombieAgeActivity.screenWidth * 0.5f - mainSprite.getWidth() * 0.5f,
                ZombieAgeActivity.screenHeight * 0.5f - mainSprite.getHeight() * 0.5f);
        attachChild(mainSprite);

        // KillCountText right-aligns itself. The text holds at most 10 characters.
        killsText = new KillCountText(this, 102, 210,
                FontCache.getInstance().getFontByName("font/money_victory_font.fnt"), "0123456789", 10, activity
                        .getVertexBufferObjectManager());
        killsText.setText(String.valueOf(GameData.getInstance().getTotalKilled()));
        mainSprite.attachChild(killsText);

        // The day text is sized for three characters, so stage numbers up to 999 fit.
        dayText = new Text(370, 58, FontCache.getInstance().getFontByName("font/dayfont.fnt"), "012", 3, activity
                .getVertexBufferObjectManager());
        dayText.setText(String.valueOf(GameData.getInstance().getStage()));
        mainSprite.attachChild(dayText);

        // Starts on the first page; refresh sets the real page and its position.
        diaryPage = new RegionSprite(0, 0, textureLibrary.get("t_diary1.png"), activity.getVertexBufferObjectManager());
        mainSprite.attachChild(diaryPage);

        // Its image comes from ShopScene.shopLibrary, so that library must be loaded before init
        // runs.
        closeButton = new PulseButton(490, 10, ShopScene.shopLibrary.get("b_close.png"), activity
                .getVertexBufferObjectManager());
        // The button must be registered as a touch area of this scene to receive clicks.
        registerTouchArea(closeButton);
        closeButton.setListener(new DiaryCloseListener(this, callback));
        mainSprite.attachChild(closeButton);
    }
}
