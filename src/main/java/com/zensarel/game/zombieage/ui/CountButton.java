/*
 * A tiled-sprite button that can carry an icon, a main text label, a smaller hidden sub label, a
 * badge and a checkmark overlay; each constructor creates a different subset of these children,
 * and methods that use a child only work on buttons built with it. Touches go through
 * onAreaTouched, which uses the pressed flag to turn a down followed by an up into one click. The
 * click goes to the listener if one is set, otherwise to onAltClick or onTap depending on altMode.
 * The count is stored on its own and written to the label only by setCountLabel and addCount;
 * addCount shows the checkmark once the count drops to zero or below.
 */
package com.zensarel.game.zombieage.ui;

import com.zensarel.game.zombieage.animation.CollisionSprite;
import com.zensarel.game.zombieage.animation.CollisionTiledSprite;
import com.zensarel.game.zombieage.audio.SoundPlayer;
import com.zensarel.game.zombieage.common.EntityHelper;
import com.zensarel.game.zombieage.common.FontCache;
import com.zensarel.game.zombieage.ui.TouchButton.ClickListener;
import com.zensarel.game.zombieage.scene.ShopScene;

import org.andengine.entity.scene.Scene;
import org.andengine.entity.shape.RectangularShape;
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.sprite.TiledSprite;
import org.andengine.entity.text.Text;
import org.andengine.entity.text.TextOptions;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.font.IFont;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.texture.region.ITiledTextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;
import org.andengine.util.HorizontalAlign;

public class CountButton extends CollisionTiledSprite
{
    /**
     * Set on ACTION_DOWN and cleared on ACTION_UP or when a move leaves the bounds; a click fires
     * only if it is still set when the finger lifts.
     */
    private boolean pressed;

    private Text subLabel;
    private Text label;
    private RectangularShape icon;
    private RectangularShape badge;
    private RectangularShape checkmark;
    /**
     * Held separately from the label text; setCount changes it without touching the label.
     */
    private int count;
    private boolean disabled = false;
    /**
     * When no listener is set, chooses onAltClick over onTap; written by setLabelText and
     * showSubLabel.
     */
    private boolean altMode = false;
    /**
     * When set, it receives every click and the onAltClick and onTap hooks are skipped.
     */
    private ClickListener listener = null;

    /**
     * Icon layout: a plain icon centred on the button, a 0.7-scaled main label holding up to 50
     * characters, a hidden sub label in font24 and a hidden checkmark at (-5, -5) over the
     * top-left corner.
     */
    public CountButton(float x, float y, ITiledTextureRegion textureRegion, ITextureRegion itemIconRegion, IFont font, VertexBufferObjectManager vbo)
    {
        super(textureRegion, vbo);
        setPosition(x, y);

        icon = new CollisionSprite(itemIconRegion, vbo);
        EntityHelper.centerShape(icon, getWidth(), getHeight());
        attachChild(icon);

        label = new Text(0, 0, font, "0", 50, new TextOptions(HorizontalAlign.CENTER), vbo);
        attachChild(label);
        label.setScale(.7f);

        count = 0;

        subLabel = new Text(0, 0, FontCache.getInstance().getFontByName("font/font24.fnt"), "0", 50, new TextOptions(HorizontalAlign.CENTER), vbo);
        attachChild(subLabel);
        subLabel.setScale(.7f);
        subLabel.setVisible(false);

        // The checkmark texture comes from the static ShopScene.shopLibrary, so that library must
        // be filled before any button with a checkmark is built.
        checkmark = new Sprite(-5, -5, ShopScene.shopLibrary.get("t_equiped.png"), vbo);
        attachChild(checkmark);
        checkmark.setVisible(false);
    }

    /**
     * Same layout as the constructor above, but the icon is a TiledSprite, which setIconTile
     * needs.
     */
    public CountButton(float x, float y, ITiledTextureRegion textureRegion, ITiledTextureRegion itemIconRegion, IFont font, VertexBufferObjectManager vbo)
    {
        super(textureRegion, vbo);
        setPosition(x, y);

        icon = new TiledSprite(0, 0, itemIconRegion, vbo);
        EntityHelper.centerShape(icon, getWidth(), getHeight());
        attachChild(icon);

        label = new Text(0, 0, font, "0", 50, new TextOptions(HorizontalAlign.CENTER), vbo);
        attachChild(label);
        label.setScale(.7f);

        count = 0;

        subLabel = new Text(0, 0, FontCache.getInstance().getFontByName("font/font24.fnt"), "0", 50, new TextOptions(HorizontalAlign.CENTER), vbo);
        attachChild(subLabel);
        subLabel.setScale(.7f);
        subLabel.setVisible(false);

        checkmark = new Sprite(-5, -5, ShopScene.shopLibrary.get("t_equiped.png"), vbo);
        attachChild(checkmark);
        checkmark.setVisible(false);
    }

    /**
     * Leaves icon null; setDisabled checks for that, but showSubLabel, setIconPosition and
     * setIconTile use the icon without checking and need a constructor that makes one.
     */
    public CountButton(ITiledTextureRegion textureRegion, IFont font, VertexBufferObjectManager vbo)
    {
        super(textureRegion, vbo);

        label = new Text(0, 0, font, "0", 50, new TextOptions(HorizontalAlign.CENTER), vbo);
        attachChild(label);
        label.setScale(.7f);

        count = 0;

        subLabel = new Text(0, 0, FontCache.getInstance().getFontByName("font/font24.fnt"), "0", 50, new TextOptions(HorizontalAlign.CENTER), vbo);
        attachChild(subLabel);
        subLabel.setVisible(false);
        subLabel.setScale(.7f);

        checkmark = new Sprite(-5, -5, ShopScene.shopLibrary.get("t_equiped.png"), vbo);
        attachChild(checkmark);
        checkmark.setVisible(false);
    }

    public CountButton(ITiledTextureRegion textureRegion, ITextureRegion itemIconRegion, IFont font, VertexBufferObjectManager vbo)
    {
        super(textureRegion, vbo);

        icon = new CollisionSprite(itemIconRegion, vbo);
        EntityHelper.centerShape(icon, getWidth(), getHeight());
        attachChild(icon);

        label = new Text(0, 0, font, "0", 50, new TextOptions(HorizontalAlign.CENTER), vbo);
        attachChild(label);
        label.setScale(.7f);

        count = 0;

        subLabel = new Text(0, 0, FontCache.getInstance().getFontByName("font/font24.fnt"), "0", 50, new TextOptions(HorizontalAlign.CENTER), vbo);
        attachChild(subLabel);
        subLabel.setVisible(false);
        subLabel.setScale(.7f);

        checkmark = new Sprite(-5, -5, ShopScene.shopLibrary.get("t_equiped.png"), vbo);
        attachChild(checkmark);
        checkmark.setVisible(false);
    }

    /**
     * Badge layout with no main label or sub label, so only icon, badge, checkmark and touch
     * methods apply. The icon's right edge is put at x 66 (a 30-wide icon lands at x 36, y -3),
     * and the badge starts at that same x.
     */
    public CountButton(ITiledTextureRegion pTiledTextureRegion, ITextureRegion pIconRegion, ITiledTextureRegion pBadgeRegion, VertexBufferObjectManager pVertexBufferObjectManager)
    {
        super(pTiledTextureRegion, pVertexBufferObjectManager);

        icon = new Sprite(8, -5, pIconRegion, pVertexBufferObjectManager);
        icon.setPosition(66 - icon.getWidth(), -3);
        attachChild(icon);

        badge = new TiledSprite(66, 16, pBadgeRegion, pVertexBufferObjectManager);
        attachChild(badge);

        checkmark = new Sprite(-5, -5, ShopScene.shopLibrary.get("t_equiped.png"), pVertexBufferObjectManager);
        attachChild(checkmark);
        checkmark.setVisible(false);
    }

    /**
     * Tiled icon at (0, 0) and a sub label but no main label, so label-based methods need another
     * constructor.
     */
    public CountButton(ITiledTextureRegion textureRegion, ITiledTextureRegion itemIconRegion, VertexBufferObjectManager vbo)
    {
        super(textureRegion, vbo);

        icon = new TiledSprite(0, 0, itemIconRegion, vbo);
        attachChild(icon);

        count = 0;

        subLabel = new Text(0, 0, FontCache.getInstance().getFontByName("font/font24.fnt"), "0", 50, new TextOptions(HorizontalAlign.CENTER), vbo);
        attachChild(subLabel);
        subLabel.setVisible(false);
        subLabel.setScale(.7f);

        checkmark = new Sprite(-5, -5, ShopScene.shopLibrary.get("t_equiped.png"), vbo);
        attachChild(checkmark);
        checkmark.setVisible(false);
    }

    /**
     * Creates no children, so only the count, listener and touch methods apply.
     */
    public CountButton(ITiledTextureRegion textureRegion, VertexBufferObjectManager vbo)
    {
        super(textureRegion, vbo);

        count = 0;
    }

    /**
     * Works in the button's local coordinates; points exactly on an edge count as inside.
     */
    private boolean isOutside(float localX, float localY)
    {
        return localX < 0 || localX > this.getWidth() || localY < 0 || localY > this.getHeight();
    }

    public RectangularShape getIcon()
    {
        return icon;
    }

    public void setIconPosition(float x, float y)
    {
        EntityHelper.setCenterAt(icon, x, y);
    }

    public void setCount(int count)
    {
        this.count = count;
    }

    public void setListener(ClickListener listener)
    {
        this.listener = listener;
    }

    /**
     * Switches to plain-text mode: it hides the checkmark and sub label, resets the count to 0 and
     * centres the label. The disabled flag is stored without hiding the label or icon and without
     * changing the tile, unlike setDisabled.
     */
    public void setLabelText(String text, boolean disabled, boolean altMode)
    {
        checkmark.setVisible(false);
        label.setVisible(true);
        subLabel.setVisible(false);
        label.setText(text);
        this.disabled = disabled;
        this.altMode = altMode;
        count = 0;
        EntityHelper.centerShape(label, getWidth(), getHeight());
    }

    public void registerTouch(Scene scene)
    {
         scene.registerTouchArea(this);
    }

    /**
     * Both branches show tile 0; only label and icon visibility differ. The stored flag also makes
     * onAreaTouched ignore touches while the button is disabled.
     */
    public void setDisabled(boolean disabled)
    {
        checkmark.setVisible(false);
        this.disabled = disabled;

        if (this.disabled)
        {
            setCurrentTileIndex(0);
            label.setVisible(false);
            if (icon != null)
            {
                icon.setVisible(false);
            }
        }
        else
        {
            setCurrentTileIndex(0);
            label.setVisible(true);
            if (icon != null)
            {
                icon.setVisible(true);
            }
        }
    }

    /**
     * First restores the default state (label and icon shown, sub label and checkmark hidden).
     * With isShow it switches to tile 2, hides the label and icon, shows the sub label centred at
     * (50, 40) and loads subCount into the count. With isShow false, altMode becomes false and the
     * tile is left as it was.
     */
    public void showSubLabel(boolean isShow, String text, int subCount)
    {
        checkmark.setVisible(false);
        label.setVisible(true);
        subLabel.setVisible(false);

        altMode = isShow;
        icon.setVisible(true);

        if (isShow)
        {
            label.setVisible(false);
            subLabel.setVisible(true);
            this.count = subCount;
            icon.setVisible(false);
            setCurrentTileIndex(2);
            subLabel.setText(text);

            EntityHelper.setCenterAt(subLabel, 50, 40);
        }
    }

    public RectangularShape getBadge()
    {
        return badge;
    }

    /**
     * Offsets by the unscaled half-width plus the scaled half-width; for x 100 and a 40-wide label
     * at 0.7 scale, the position is 100 - 20 - 14 = 66.
     */
    public void positionLabel(float x, float y)
    {
        label.setPosition(x - label.getWidth() / 2 - label.getWidthScaled() / 2, y);
    }

    /**
     * Puts the label near the right edge at y 20; on an 80-wide button with a 20-wide label the x
     * is 80 - 19 - 10 - 7 = 44.
     */
    public void setCountLabel(int count)
    {
        checkmark.setVisible(false);
        this.count = count;
        subLabel.setVisible(false);
        label.setVisible(true);

        label.setText(String.valueOf(count));

        label.setPosition(getWidth() - 19 - label.getWidth() / 2 - label.getWidthScaled() / 2, 20);
    }

    public Text getLabel()
    {
        return label;
    }

    /**
     * Centres on x using only the unscaled width, which ignores the 0.7 scale applied at
     * construction.
     */
    public void positionLabelCentered(float x, float y)
    {
        label.setPosition(x - label.getWidth() / 2, y);
    }

    /**
     * The icon must be a TiledSprite, from a constructor taking a tiled icon region; a plain
     * Sprite icon makes the cast throw ClassCastException.
     */
    public void setIconTile(int tileIdx)
    {
        ((TiledSprite) icon).setCurrentTileIndex(tileIdx);
    }

    /**
     * Adds the delta; for example a count of 2 with add -2 becomes 0, which shows the checkmark
     * and leaves the label text as it was. A positive result rewrites the label at y 25, five
     * pixels lower than setCountLabel puts it.
     */
    public void addCount(int add)
    {
        this.count += add;
        if (count <= 0)
        {
            showCheckmark();
        }
        else
        {
            label.setText(String.valueOf(this.count));
            label.setPosition(getWidth() - 19 - label.getWidth() / 2 - label.getWidthScaled() / 2, 25);
        }
    }

    public boolean isDisabled()
    {
        return disabled;
    }

    public int getCount()
    {
        return count;
    }

    @Override
    public boolean onAreaTouched(TouchEvent sceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY)
    {
        boolean touched = true;

        if (isVisible() && !disabled)
        {
            if (sceneTouchEvent.getAction() == TouchEvent.ACTION_DOWN)
            {
                // Plays sound index 0 on every accepted press, before the onPress hook runs.
                SoundPlayer.getInstance().playSound(0);
                onPress();
                pressed = true;
            }
            else if (sceneTouchEvent.getAction() == TouchEvent.ACTION_UP)
            {
                onRelease();
                // A click fires only when the down landed on this button and no later move left
                // its bounds.
                if (pressed)
                {
                    if (listener != null)
                    {
                        listener.onClicked(this);
                    }
                    else if (altMode)
                    {
                        onAltClick();
                    }
                    else
                    {
                        onTap();
                    }
                }
                // Cleared after every up so that each click needs a fresh down.
                pressed = false;
            }
            else if (sceneTouchEvent.getAction() == TouchEvent.ACTION_MOVE)
            {
                // dragging off the button cancels the press
                if (isOutside(pTouchAreaLocalX, pTouchAreaLocalY))
                {
                    onRelease();
                    pressed = false;
                }
            }
        }
        else
        {
            touched = false;
        }

        return touched;
    }

    /**
     * The badge exists only on buttons from the badge constructor; on any other button it is null.
     */
    public void setBadgeTile(int tileIdx)
    {
        ((TiledSprite) badge).setCurrentTileIndex(tileIdx);
    }

    /**
     * Drawn over the button without hiding the main label.
     */
    public void showCheckmark()
    {
        checkmark.setVisible(true);
        subLabel.setVisible(false);
    }

    public RectangularShape getCheckmark()
    {
        return checkmark;
    }

    public boolean isAltMode()
    {
        return altMode;
    }

    /**
     * Called on each accepted down; empty here and meant to be overridden.
     */
    protected void onPress()
    {
    }

    /**
     * Called on each up and when a move leaves the bounds, so it also runs for a press that gets
     * cancelled.
     */
    protected void onRelease()
    {
    }

    /**
     * Runs on a click when no listener is set and altMode is false.
     */
    protected void onTap()
    {
    }

    /**
     * Runs on a click when no listener is set and altMode is true.
     */
    protected void onAltClick()
    {
    }

}
