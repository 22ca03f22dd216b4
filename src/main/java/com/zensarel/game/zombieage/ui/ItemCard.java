/*
 * A shop card made of three CountButtons: a left one showing the item icon, a middle buy button
 * whose label holds the price, and a right one with an ammo count. It also holds a name label, a
 * count label and a two-tile status icon. Input arrives either through registerTouchAreas, where
 * the buttons call onClicked, or through handleTouch with coordinates. In both cases the result
 * lands in the onLeftClicked, onMiddleClicked and onRightClicked hooks. Tile indices encode each
 * button's state, set by configure, setLocked, setRightState and markSold; configure is the only
 * method that undoes a lock.
 */
package com.zensarel.game.zombieage.ui;

import com.zensarel.game.zombieage.animation.CollisionSprite;
import com.zensarel.game.zombieage.common.EntityHelper;
import com.zensarel.game.zombieage.common.FontCache;
import com.zensarel.game.zombieage.common.TextureCache;
import com.zensarel.game.zombieage.audio.SoundPlayer;
import com.zensarel.game.zombieage.ui.TouchButton.ClickListener;
import com.zensarel.game.zombieage.scene.ShopScene;

import org.andengine.entity.modifier.LoopEntityModifier;
import org.andengine.entity.modifier.ScaleModifier;
import org.andengine.entity.modifier.SequenceEntityModifier;
import org.andengine.entity.scene.ITouchArea;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.sprite.TiledSprite;
import org.andengine.entity.text.Text;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.texture.region.ITiledTextureRegion;
import org.andengine.opengl.texture.region.TextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class ItemCard extends CollisionSprite implements ClickListener
{
    /**
     * Blocks all three actions in handleTouch; only configure clears it.
     */
    private boolean locked;
    private CountButton leftButton;
    private CountButton middleButton;
    private CountButton rightButton;
    private Text nameLabel;
    private Text countLabel;
    private TiledSprite statusIcon;

    private boolean enabled = true;
    /**
     * While true, handleTouch ignores the right button.
     */
    private boolean busy;

    /**
     * A card holds one overlay at a time, shared by showOverlay and showPulseOverlay.
     */
    private Sprite overlay;

    public ItemCard(int type, ITextureRegion bgTexture, ITiledTextureRegion frameTexture, ITiledTextureRegion buyTexture, ITiledTextureRegion itemIconTexture, ITiledTextureRegion ammoTexture,
            VertexBufferObjectManager vbo)
    {
        super(bgTexture, vbo);
        locked = false;
        busy = false;
        overlay = null;

        // The left button uses the tiled-icon constructor with a main label, so its icon can
        // change tiles.
        leftButton = new CountButton(frameTexture, itemIconTexture, FontCache.getInstance().getFontByName("font/font24.fnt"), vbo);
        leftButton.setPosition(7, 8);

        // item types 1, 2, 3 and 7 place their icon slightly higher
        if (type == 1 || type == 2 || type == 3 || type == 7)
        {
            EntityHelper.setCenterAt(leftButton.getIcon(), 65, 25);
        }
        else
        {
            EntityHelper.setCenterAt(leftButton.getIcon(), 65, 30);
        }

        attachChild(leftButton);

        // The middle and right buttons are built without an icon, so nothing here reads their
        // getIcon.
        middleButton = new CountButton(buyTexture, FontCache.getInstance().getFontByName("font/font24.fnt"), vbo);
        middleButton.setPosition(263, 7);
        attachChild(middleButton);

        rightButton = new CountButton(ammoTexture, FontCache.getInstance().getFontByName("font/font24.fnt"), vbo);
        rightButton.setPosition(336, 7);
        attachChild(rightButton);

        // The name and count labels hold at most 20 characters and are drawn at 0.7 scale.
        nameLabel = new Text(0, 0, FontCache.getInstance().getFontByName("font/font24.fnt"), "0", 20, vbo);
        nameLabel.setScale(.7f);

        attachChild(nameLabel);

        countLabel = new Text(0, 0, FontCache.getInstance().getFontByName("font/font24.fnt"), "0", 20, vbo);
         countLabel.setScale(.7f);

        attachChild(countLabel);
        // Tile 0 shows the damage and clip-size image; tile 1 shows the unlock image, used while
        // the card is locked.
        statusIcon = new TiledSprite(141, 14, TextureCache.getInstance().createTiledRegion(//
                new TextureRegion[]
                {//
                        ShopScene.shopLibrary.get("t_damage_clip_size.png"), //
                                ShopScene.shopLibrary.get("t_unlock.png") //
                }, "t_unlock"), vbo);
        attachChild(statusIcon);

    }

    public CountButton getLeftButton()
    {
        return leftButton;
    }

    /**
     * Does nothing while any overlay exists, even one with a different texture; call hideOverlay
     * first to replace it.
     */
    public void showPulseOverlay(float x, float y, ITextureRegion texture)
    {
        if (overlay == null)
        {
            overlay = new Sprite(x, y, texture, getVertexBufferObjectManager());
            attachChild(overlay);

            // Pulses forever, scaling from 1 down to 0.7 and back, one second per cycle.
            overlay.registerEntityModifier(new LoopEntityModifier(new SequenceEntityModifier(new ScaleModifier(0.5f, 1f, .7f), new ScaleModifier(0.5f, .7f, 1f))));
        }
    }

    public void setCountText(int count)
    {
        countLabel.setText(String.valueOf(count));

        // Offsets by minus the unscaled half-width plus the scaled half-width; a 20-wide label
        // gives 223 - 10 + 7 = 220.
        countLabel.setPosition(223 - countLabel.getWidth() / 2 + countLabel.getWidthScaled() / 2, 10);
    }

    public void setLeftButton(CountButton leftButton)
    {
        this.leftButton = leftButton;
    }

    /**
     * Both Boolean arguments are unboxed, so passing null throws a NullPointerException.
     */
    public void configure(Boolean enable, Boolean notBuyAble, String price)
    {
        this.enabled = enable;

        // Resets everything setLocked changed: icon, tiles, labels and the lock overlay.
        locked = false;

        leftButton.getIcon().setVisible(true);
        leftButton.setCurrentTileIndex(0);

        nameLabel.setVisible(true);
        statusIcon.setCurrentTileIndex(0);
        rightButton.setCurrentTileIndex(0);
        rightButton.getLabel().setVisible(true);

        hideOverlay();

        // Middle tiles: 2 when disabled with its label hidden, 1 when enabled with the price
        // shown.
        if (!enable)
        {
            middleButton.getLabel().setVisible(false);
            middleButton.setCurrentTileIndex(2);
        }
        else
        {
            middleButton.getLabel().setText(price);

            middleButton.getLabel().setVisible(true);
            middleButton.setCurrentTileIndex(1);
        }

        // Not buyable forces tile 0 and wins over the enabled choice, but it leaves the price
        // label as set above.
        if (notBuyAble)
        {
            middleButton.setCurrentTileIndex(0);
        }
        middleButton.positionLabelCentered(40, 23);
    }

    public void setNameText(String name)
    {
        nameLabel.setText(name);
        nameLabel.setPosition(230 - nameLabel.getWidth() / 2 + nameLabel.getWidthScaled() / 2, 30);
    }

    /**
     * Reached only after registerTouchAreas makes this card the buttons' listener; a click on the
     * right button is not routed anywhere here.
     */
    @Override
    public void onClicked(ITouchArea area)
    {
        if (area == leftButton)
        {
            onLeftClicked();
        }
        else if (area == middleButton)
        {
            onMiddleClicked();
        }
    }

    public void registerTouchAreas(Scene scene)
    {
        scene.registerTouchArea(leftButton);
        scene.registerTouchArea(middleButton);
        scene.registerTouchArea(rightButton);

        leftButton.setListener(this);
        middleButton.setListener(this);
        rightButton.setListener(this);
    }

    /**
     * Passing false only stores the flag; configure is what restores the unlocked look.
     */
    public void setLocked(boolean locked, int level)
    {
        this.locked = locked;

        if (this.locked)
        {
            middleButton.getLabel().setVisible(false);

            setCountText(level);

            // Moves the level text to x 188, replacing the x 223 that setCountText just set.
            countLabel.setPosition(188 - countLabel.getWidth() / 2 + countLabel.getWidthScaled() / 2, 10);
            nameLabel.setVisible(false);
            middleButton.setCurrentTileIndex(3);
            rightButton.setCurrentTileIndex(2);
            leftButton.getIcon().setVisible(false);
            leftButton.getLabel().setVisible(false);

            rightButton.getLabel().setVisible(false);
            // Does nothing if an overlay is already showing.
            showOverlay(20, 6, ShopScene.shopLibrary.get("lock.png"));

            statusIcon.setCurrentTileIndex(1);
            // Locked tiles are 3 for the middle button, 2 for the right and 1 for the left.
            leftButton.setCurrentTileIndex(1);
        }
    }

    /**
     * The buttons are tested in order left, middle, right and the first one containing the point
     * wins. A locked card blocks all three, the middle button also needs enabled, and the right
     * one also needs busy to be false. Returns false when no action ran.
     */
    public boolean handleTouch(float x, float y)
    {
        boolean touched = true;

        if (leftButton != null && leftButton.contains(x, y) && !locked)
        {
            onLeftClicked();
        }
        else if (middleButton != null && middleButton.contains(x, y) && !locked && enabled)
        {
            onMiddleClicked();
        }
        else if (rightButton.contains(x, y) && !locked && !busy)
        {
            onRightClicked();
        }
        else
        {
            touched = false;
        }

        return touched;
    }

    /**
     * True shows the ammo count on tile 0; false switches to tile 1 and hides the count.
     */
    public void setRightState(boolean ammoOnSale, int ammoCount)
    {
        if (ammoOnSale)
        {
            rightButton.setCurrentTileIndex(0);
            rightButton.setCountLabel(ammoCount);
            rightButton.positionLabelCentered(40, 23);
        }
        else
        {
            rightButton.setCurrentTileIndex(1);
            rightButton.getLabel().setVisible(false);
        }
    }

    /**
     * Static version of showPulseOverlay; it shares the same single-overlay rule.
     */
    public void showOverlay(float x, float y, ITextureRegion texture)
    {
        if (overlay == null)
        {
            overlay = new Sprite(x, y, texture, getVertexBufferObjectManager());
            attachChild(overlay);
        }
    }

    /**
     * Nulling the field lets the next show call create a new overlay.
     */
    public void hideOverlay()
    {
        if (overlay != null)
        {
            detachChild(overlay);
            overlay = null;
        }
    }

    public void setMiddleButton(CountButton middleButton)
    {
        this.middleButton = middleButton;
    }

    public CountButton getMiddleButton()
    {
        return middleButton;
    }

    public boolean isLocked()
    {
        return locked;
    }

    /**
     * Puts the right button on tile 2, the same state setLocked uses.
     */
    public void markSold()
    {
        leftButton.getLabel().setVisible(false);
        rightButton.setCurrentTileIndex(2);
        rightButton.getLabel().setVisible(false);
    }

    /**
     * Each hook only plays sound 0 here.
     */
    protected void onLeftClicked()
    {
        SoundPlayer.getInstance().playSound(0);
    }

    protected void onMiddleClicked()
    {
        SoundPlayer.getInstance().playSound(0);
    }

    protected void onRightClicked()
    {
        SoundPlayer.getInstance().playSound(0);
    }

}
