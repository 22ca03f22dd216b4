/*
 * Pickup tile that shows a type frame above a glow sprite, with a hidden value label, bobs in
 * place and reports its type and amount to a PickListener when tapped. spawnAt chooses the type
 * and amount, places the three entities and starts their animations. A tap or a five-second
 * timeout clears the interactive flag, which gates both touch handling and the idle timer.
 * attachTo has to run before spawnAt, because spawnAt sorts the parent's children. The alpha,
 * position, visibility and z-index overrides carry those changes over to the glow and the label.
 */
package com.zensarel.game.zombieage.sprites;

import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.math.MathUtils;
import com.zensarel.game.zombieage.ZombieAgeActivity;
import com.zensarel.game.zombieage.common.GamePrefs;
import com.zensarel.game.zombieage.gameplay.GameData;
import com.zensarel.game.zombieage.gameplay.weapon.Weapon;

import javax.microedition.khronos.opengles.GL10;

import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.AlphaModifier;
import org.andengine.entity.modifier.DelayModifier;
import org.andengine.entity.modifier.LoopEntityModifier;
import org.andengine.entity.modifier.MoveModifier;
import org.andengine.entity.modifier.MoveYModifier;
import org.andengine.entity.modifier.ParallelEntityModifier;
import org.andengine.entity.modifier.ScaleModifier;
import org.andengine.entity.modifier.SequenceEntityModifier;
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.sprite.TiledSprite;
import org.andengine.entity.text.Text;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.font.IFont;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.texture.region.ITiledTextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;
import org.andengine.util.modifier.ease.EaseQuadIn;
import org.andengine.util.modifier.ease.EaseQuadOut;

public class TouchTileSprite extends TiledSprite
{
    /**
     * True while the tile can be picked and its idle timer runs; a pick with a listener or the
     * timeout clears it, and spawnAt sets it again.
     */
    private boolean interactive;
    /**
     * Set by a touch down and cleared on up or when a move leaves the tile, so a pick needs both
     * down and up inside the bounds.
     */
    private boolean pressed;
    private int tileIndex;
    /**
     * Amount reported with a pick, drawn from a range in spawnAt.
     */
    private int value;

    private float idleTime;
    private Sprite glow;
    private Text valueText;
    public PickListener listener;

    public TouchTileSprite(ITiledTextureRegion pTextureRegion, ITextureRegion pGlowRegion, IFont font,
            VertexBufferObjectManager pVertexBufferObjectManager)
    {
        super(-500, -500, pTextureRegion, pVertexBufferObjectManager);
        glow = new Sprite(-500, -500, pGlowRegion, pVertexBufferObjectManager);
        // The four-character initial text sizes the label for up to four characters; the label
        // stays hidden and skips updates until popValue.
        valueText = new Text(30, 30, font, "0123", 4, pVertexBufferObjectManager);
        // Standard alpha blending, so the alpha fades on the tile and the label show through.
        setBlendFunction(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);
        valueText.setBlendFunction(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);
        valueText.setVisible(false);
        valueText.setIgnoreUpdate(true);

        interactive = true;
    }

    /**
     * Takes touch-local coordinates, so the bounds run from 0 to the unscaled width and height.
     */
    private boolean isOutside(float pX, float pY)
    {
        if (pX < 0 || pX > mWidth)
        {
            return true;
        }
        if (pY < 0 || pY > mHeight)
        {
            return true;
        }

        return false;
    }

    private void enlarge()
    {
        setScale(1.2f);
    }

    private void shrink()
    {
        setScale(1f);
    }

    public int getTileIndex()
    {
        return tileIndex;
    }

    public void spawnAt(float pX, float pY)
    {
        // The glow is centred on pX with its bottom edge at pY; only its right edge is held inside
        // the screen width.
        float left = pX - glow.getWidth() / 2;
        float top = pY - glow.getHeight();

        if (left > ZombieAgeActivity.screenWidth - glow.getWidth())
        {
            left = ZombieAgeActivity.screenWidth - glow.getWidth();
        }

        interactive = true;
        idleTime = 0;
        Array<Weapon> list = GameData.getInstance().getWeaponManager().getOwnedGuns();
        // libGDX MathUtils.random(int,int) includes both ends, so an index equal to list.size
        // picks the fallback branch with one chance in size+1; with no owned guns that branch is
        // always taken.
        int index = MathUtils.random(0, list.size);
        int diff = GamePrefs.getInstance().getDifficulty();
        if (index < list.size)
        {
            tileIndex = list.get(index).getType();
            int cap = list.get(index).getAmmoType().getMaxCount();
            // Difficulty 1 draws from a third to two thirds of the cap, any other difficulty from
            // two thirds to the full cap, using integer division.
            if(diff == 1) {
                value = MathUtils.random(cap / 3, cap * 2 / 3);
            } else
            {
                value = MathUtils.random(cap * 2 / 3, cap);
            }
        }
        else
        {
            tileIndex = 8;
            // Example: at stage 5 the cap is 115, which gives 38 to 76 on difficulty 1 and 76 to
            // 115 otherwise.
            int cap = GameData.getInstance().getStage() * 3 + 100;
            if(diff == 1) {
                value = MathUtils.random(cap / 3, cap * 2 / 3);
            } else
            {
                value = MathUtils.random(cap * 2 / 3, cap);
            }
        }

        setCurrentTileIndex(tileIndex);

        glow.setVisible(true);
        glow.setIgnoreUpdate(false);
        glow.clearEntityModifiers();
        // Clears modifiers left by an earlier spawn, pop or fade before new ones are added; the
        // alpha is reset because a fade leaves it at 0.
        clearEntityModifiers();
        setAlpha(1f);
        glow.setPosition(left, top);
        // The tile sits 4 px right of and 20 px below the glow's corner.
        setPosition(left + 4, top + 20);

        // getY() is read after setPosition, so the loop sinks 5 px over 0.5 s and rises back over
        // 0.3 s around the new spot.
        SequenceEntityModifier seq = new SequenceEntityModifier(new MoveYModifier(.5f, getY(), getY() + 5f,
                EaseQuadIn.getInstance()), new MoveYModifier(.3f, getY() + 5f, getY(), EaseQuadOut.getInstance()));

        registerEntityModifier(new LoopEntityModifier(seq));
        // The glow opens horizontally from zero width to full width over 0.2 s.
        glow.setScaleX(0f);
        glow.registerEntityModifier(new ScaleModifier(.2f, 0f, 1f, 1f, 1f, new ShowOnFinishListener(this)));

        // Sorting by the tile's bottom edge draws lower tiles in front; getParent() is null until
        // attachTo has run.
        setZIndex(Math.round(getY() + getHeight()));
        getParent().sortChildren();
    }

    public void setTileIndex(int index)
    {
        tileIndex = index;
        setCurrentTileIndex(tileIndex);
    }

    public void setListener(PickListener listener)
    {
        this.listener = listener;
    }

    /**
     * The tile and the glow share the first layer, and the label goes on the second.
     */
    public void attachTo(IEntity layer, IEntity layer2)
    {
        layer.attachChild(this);
        layer.attachChild(glow);
        layer2.attachChild(valueText);
    }

    public int getValue()
    {
        return value;
    }

    public void popValue()
    {
        // Stops the bobbing loop so the rise starts from the current spot; the glow collapses
        // horizontally over 0.2 s.
        clearEntityModifiers();

        glow.registerEntityModifier(new ScaleModifier(.2f, 1, 0, 1, 1));
        valueText.setText(String.valueOf(value));
        valueText.setVisible(true);
        valueText.setIgnoreUpdate(false);
        // The label rises 150 px over 1.5 s and fades during the last 0.5 s.
        // PopReturnListener runs when both of these are done.
        registerEntityModifier(new ParallelEntityModifier(new PopReturnListener(this), new MoveModifier(1.5f,
                getX(), getX(), getY(), getY() - 150f), new SequenceEntityModifier(new DelayModifier(1f), new AlphaModifier(
                .5f, 1f, 0f))));
    }

    @Override
    public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY)
    {
        // A tile that is not interactive returns false and leaves the touch to other areas.
        if (interactive)
        {
            if (pSceneTouchEvent.getAction() == TouchEvent.ACTION_DOWN)
            {
                enlarge();
                pressed = true;
            }
            else if (pSceneTouchEvent.getAction() == TouchEvent.ACTION_UP)
            {
                shrink();
                if (pressed)
                {
                    // Without a listener the value still pops, but interactive stays true.
                    if (listener != null)
                    {
                        listener.onPick(tileIndex, value);
                        interactive = false;
                    }

                    popValue();
                }
                pressed = false;
            }
            else if (pSceneTouchEvent.getAction() == TouchEvent.ACTION_MOVE)
            {
                // Dragging off the tile cancels the press, so the later up does not pick.
                if (isOutside(pTouchAreaLocalX, pTouchAreaLocalY))
                {
                    shrink();
                    pressed = false;
                }
            }

            return true;
        }

        return false;
    }

    @Override
    protected void onManagedUpdate(float pSecondsElapsed)
    {
        super.onManagedUpdate(pSecondsElapsed);

        if (interactive)
        {
            // The timer runs only while interactive, and spawnAt resets it.
            idleTime += pSecondsElapsed;

            // After more than 5 seconds without a pick, the tile fades and FadeReturnListener
            // runs. Clearing interactive stops further touches and keeps this from firing again.
            if (idleTime > 5f)
            {
                glow.registerEntityModifier(new ScaleModifier(.3f, 1f, 0f, 1f, 1f));
                registerEntityModifier(new AlphaModifier(.2f, 1f, 0f, new FadeReturnListener(this)));
                idleTime = 0f;
                interactive = false;
            }
        }
    }

    @Override
    public void setAlpha(float pAlpha)
    {
        // Keeps the label's alpha tied to the tile, so fades act on both.
        super.setAlpha(pAlpha);
        valueText.setAlpha(pAlpha);
    }

    @Override
    public void setPosition(float pX, float pY)
    {
        super.setPosition(pX, pY);
        // The label stays 30 px right of and below the tile's corner.
        valueText.setPosition(pX + 30, pY + 30);
    }

    @Override
    public void setVisible(boolean visible)
    {
        super.setVisible(visible);
        setIgnoreUpdate(!visible);
        // Hiding also hides the glow and the label and stops their updates; showing acts only on
        // the tile itself.
        if (!visible)
        {
            glow.setVisible(visible);
            glow.setIgnoreUpdate(!visible);
            valueText.setVisible(visible);
            valueText.setIgnoreUpdate(!visible);
        }
    }

    @Override
    public void setZIndex(int mZIndex)
    {
        // The glow shares the tile's z index, so the two sort together on their shared layer.
        super.setZIndex(mZIndex);
        glow.setZIndex(mZIndex);
    }

    public interface PickListener
    {
        /**
         * Receives the tile index and its value when a pick completes.
         */
        public void onPick(int type, int value);
    }
}
