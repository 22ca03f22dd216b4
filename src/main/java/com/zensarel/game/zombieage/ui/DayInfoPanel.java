/*
 * Day intro panel driven by DelayModifiers registered on the panel itself. show centres the panel,
 * shows the header and stage number, and schedules a sound step at 1 s and the next step at 3 s.
 * Each step calls hideAll, shows its own children and registers a 3 s delay whose listener starts
 * the following step. The reward step leads to ShowNewZombieListener and the new-zombie step to
 * HideListener. close hides and freezes the panel and calls the optional CloseListener. Because
 * the delays live on this sprite, freezing it with setIgnoreUpdate(true) also halts any pending
 * step.
 */
package com.zensarel.game.zombieage.ui;

import com.zensarel.game.zombieage.ZombieAgeActivity;
import com.zensarel.game.zombieage.animation.SpriteAnimation;
import com.zensarel.game.zombieage.animation.SpriteSheetData;
import com.zensarel.game.zombieage.gameplay.ZombieStats;
import com.zensarel.game.zombieage.gameplay.GameData;

import org.andengine.entity.modifier.DelayModifier;
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.sprite.TiledSprite;
import org.andengine.entity.text.Text;
import org.andengine.extension.texturepacker.opengl.texture.util.texturepacker.TexturePackTextureRegionLibrary;
import org.andengine.opengl.font.IFont;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.texture.region.ITiledTextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

/**
 * Timed day intro: show() displays the day number, then ShowNextListener picks the reward step or
 * the new zombie, and each step lasts 3 seconds before the next one or close().
 */
public class DayInfoPanel extends Sprite
{
    private TiledSprite topTile;
    private TiledSprite bottomTile;

    private Sprite header;
    private Sprite rewardLabel;
    private Sprite newZombieLabel;
    private SpriteAnimation[] zombies;
    private Text valueText;

    private CloseListener closeListener;

    public DayInfoPanel(ITextureRegion pBgRegion, ITextureRegion pHeaderRegion,
            ITextureRegion pNewZombieLabel, ITextureRegion pRewardLabel, TexturePackTextureRegionLibrary library,
            SpriteSheetData[] data,
            ITiledTextureRegion pTile, ITiledTextureRegion pTop, ITiledTextureRegion pBottom,
            IFont pFont,
            VertexBufferObjectManager pVertexBufferObjectManager)
    {
        // Starts off-screen and hidden; show() centres it on the screen.
        super(-500, -500, pBgRegion, pVertexBufferObjectManager);

        // Sized from the sheet data, so each sheet becomes one zombie animation.
        zombies = new SpriteAnimation[data.length];

        // The header sits at the top edge, centred on the panel background's width.
        header = new Sprite(0, 0, pHeaderRegion, pVertexBufferObjectManager);
        // centerize
        header.setPosition(getWidth() * 0.5f - header.getWidth() * 0.5f, 0);

        // Capacity is 3 characters, so the stage number can have at most three digits.
        valueText = new Text(50, 50, pFont, "012", 3, pVertexBufferObjectManager);
        // This centring uses the "012" placeholder width; show centres the number again after
        // setting the real stage.
        valueText.setPosition(getWidth() * 0.5f - valueText.getWidth() * 0.5f, 50);

        newZombieLabel = new Sprite(0, 0, pNewZombieLabel, pVertexBufferObjectManager);
        newZombieLabel.setPosition(getWidth() * 0.5f - newZombieLabel.getWidth() * 0.5f, -5);
        // One animation per sprite sheet; a new zombie's id indexes this array, so ids must lie in
        // 0..data.length-1.
        for (int i = 0, count = zombies.length; i < count; ++i)
        {
            zombies[i] = new SpriteAnimation(data[i], library, pVertexBufferObjectManager);
            zombies[i].attachTo(this);
            zombies[i].playRepeat("walk", -1);
            attachChild(zombies[i]);
        }

        rewardLabel = new Sprite(0, 0, pRewardLabel, pVertexBufferObjectManager);
        rewardLabel.setPosition(getWidth() * 0.5f - rewardLabel.getWidth() * 0.5f, -5);

        topTile = new TiledSprite(0, 0, pTop, pVertexBufferObjectManager);
        topTile.setPosition(getWidth() * 0.5f - topTile.getWidth() * 0.5f, 50);

        bottomTile = new TiledSprite(0, 0, pBottom, pVertexBufferObjectManager);
        // This first position is replaced in showReward, which centres each tile by its own width.
        bottomTile.setPosition(getWidth() * 0.5f - topTile.getWidth() * 0.5f, 50);

        attachChild(header);
        attachChild(newZombieLabel);
        attachChild(rewardLabel);

        attachChild(valueText);

        attachChild(topTile);
        attachChild(bottomTile);

        // Hidden until show; its children still exist and have already been laid out.
        setVisible(false);
    }

    void showReward(int index)
    {
        // Each step hides everything first so that only its own elements stay visible.
        hideAll();
        // The reward label and tiles always show together
        rewardLabel.setVisible(true);
        // These elements are drawn but not updated, so their modifiers and animations stay frozen
        // while shown.
        rewardLabel.setIgnoreUpdate(true);

        topTile.setVisible(true);
        topTile.setIgnoreUpdate(true);

        bottomTile.setVisible(true);
        bottomTile.setIgnoreUpdate(true);

        // Both tiles use the same frame index, so they always show the same reward.
        topTile.setCurrentTileIndex(index);
        // Centres the tile in a 250-wide area starting at x=25: a 200-wide tile lands at x=50.
        topTile.setPosition((250 - topTile.getWidth()) * 0.5f + 25, 78);

        bottomTile.setCurrentTileIndex(index);
        // The bottom tile uses the same horizontal centring and sits 90 px below the top tile.
        bottomTile.setPosition((250 - bottomTile.getWidth()) * 0.5f + 25, 168);

        // After 3 seconds ShowNewZombieListener shows the stage's new zombie, or closes the panel.
        registerEntityModifier(new DelayModifier(3f, new ShowNewZombieListener(this)));
    }

    void showNewZombie(ZombieStats newZombie)
    {
        hideAll();
        newZombieLabel.setVisible(true);
        newZombieLabel.setIgnoreUpdate(true);

        // getId() indexes zombies directly.
        zombies[newZombie.getId()].setVisible(true);
        // The chosen zombie appears at (150, 144) in panel coordinates and restarts its walk loop.
        zombies[newZombie.getId()].setPosition(150, 144);
        zombies[newZombie.getId()].playRepeat("walk", -1);
        // After 3 seconds HideListener takes over.
        registerEntityModifier(new DelayModifier(3f, new HideListener(this)));
    }

    /**
     * setIgnoreUpdate stops the panel's modifiers and children from updating until show() clears
     * it.
     */
    final void close()
    {
        setVisible(false);
        // This also stops the panel's children from updating, including the zombie animations.
        setIgnoreUpdate(true);

        // The reward label and tiles are not hidden here. As children of the now hidden panel,
        // they are not drawn either.
        header.setVisible(false);
        newZombieLabel.setVisible(false);

        for (int i = 0, count = zombies.length; i < count; ++i)
        {
            zombies[i].setVisible(false);
        }

        valueText.setVisible(false);
        // The listener is optional, and close works without one.
        if (closeListener != null)
        {
            closeListener.onClosed();
        }
    }

    public void hideAll()
    {
        header.setVisible(false);
        header.setIgnoreUpdate(true);

        valueText.setVisible(false);
        valueText.setIgnoreUpdate(true);

        newZombieLabel.setVisible(false);
        newZombieLabel.setIgnoreUpdate(true);
        // The zombies are only hidden and keep updating, unlike the other elements.
        for (int i = 0, count = zombies.length; i < count; ++i)
        {
            zombies[i].setVisible(false);
        }

        rewardLabel.setVisible(false);
        rewardLabel.setIgnoreUpdate(true);

        topTile.setVisible(false);
        topTile.setIgnoreUpdate(true);

        bottomTile.setVisible(false);
        bottomTile.setIgnoreUpdate(true);
    }

    public interface CloseListener
    {
        void onClosed();
    }

    public void setCloseListener(CloseListener closeListener)
    {
        this.closeListener = closeListener;
    }

    public void show()
    {
        hideAll();
        setVisible(true);
        // Updates must run again, or the delay modifiers registered below would never fire.
        setIgnoreUpdate(false);
        setPosition(ZombieAgeActivity.screenWidth * 0.5f - getWidth() * 0.5f,
                ZombieAgeActivity.screenHeight * 0.5f
                        - getHeight() * 0.5f);

        header.setVisible(true);
        header.setIgnoreUpdate(false);

        // The text is set before positioning because the centring uses the new width.
        valueText.setText(String.valueOf(GameData.getInstance().getStage()));
        valueText.setVisible(true);
        valueText.setIgnoreUpdate(false);
        // Centres the number in the 250x148 box whose top-left corner is (25,70).
        valueText.setPosition(25 + (250 - valueText.getWidth()) * 0.5f,
                70 + (148 - valueText.getHeight()) * 0.5f);

        // Music starts after 1 second; the next step follows at 3 seconds.
        registerEntityModifier(new DelayModifier(3f, new ShowNextListener(this)));
        // Both delays run side by side from this moment, so the sound step fires 2 s before the
        // next step.
        registerEntityModifier(new DelayModifier(1f, new SoundListener(this)));
    }
}
