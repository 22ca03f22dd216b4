/*
 * A button sprite that grows to 1.2 scale while held. When a touch that went down on it is
 * released without first leaving its bounds, it plays sound 0 and reports a click to its
 * ClickListener. It can also place a pulsing highlight sprite next to itself in its parent.
 */
package com.zensarel.game.zombieage.ui;

import com.zensarel.game.zombieage.animation.RegionSprite;
import com.zensarel.game.zombieage.audio.SoundPlayer;

import org.andengine.entity.modifier.LoopEntityModifier;
import org.andengine.entity.modifier.ScaleModifier;
import org.andengine.entity.modifier.SequenceEntityModifier;
import org.andengine.entity.scene.ITouchArea;
import org.andengine.entity.sprite.Sprite;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class PulseButton extends RegionSprite
{
    private ClickListener mListener;
    private boolean pressed;

    public PulseButton(float pX, float pY, ITextureRegion pTiledTextureRegion,
            VertexBufferObjectManager pVertexBufferObjectManager)
    {
        super(pX, pY, pTiledTextureRegion, pVertexBufferObjectManager);
    }

    private boolean isOutside(float exactX, float exactY)
    {
        // True when the local touch point lies outside the sprite's bounds
        return (exactX < 0 || exactX > getWidth() || exactY < 0 || exactY > getHeight());
    }

    private void press()
    {
        setScale(1.2f);
    }

    private void release()
    {
        setScale(1);
    }

    /**
     * Null whenever no highlight is shown, which keeps addHighlight from adding a second one.
     */
    private Sprite highlight = null;

    public void removeHighlight()
    {
        if (highlight != null)
        {
            // The highlight was attached to the parent, not to this button, so it is detached from
            // there, and the button must still have a parent.
            getParent().detachChild(highlight);
            highlight = null;
        }
    }

    public void addHighlight(float x, float y, ITextureRegion pRegion)
    {
        if (highlight == null)
        {
            // mX and mY are this button's position in the parent, so x and y are offsets from it.
            highlight = new Sprite(mX + x, mY + y, pRegion,
                    getVertexBufferObjectManager());
            // Each cycle shrinks from 1 to 0.7 and back over one second, and the loop repeats.
            highlight.registerEntityModifier(new LoopEntityModifier(
                    new SequenceEntityModifier(new ScaleModifier(0.5f, 1f, 0.7f),
                            new ScaleModifier(0.5f, 0.7f, 1f))));
            // The highlight is a sibling of the button, placed relative to its position
            getParent().attachChild(highlight);
        }
    }

    public void setListener(ClickListener listener)
    {
        mListener = listener;
    }

    @Override
    public boolean onAreaTouched(TouchEvent event, float exactX, float exactY)
    {
        if (!isVisible())
        {
            // Returning false while hidden leaves the touch unhandled, so a hidden button does not
            // react.
            return false;
        }

        if (event.getAction() == TouchEvent.ACTION_DOWN)
        {
            press();
            pressed = true;
        }
        else if (event.getAction() == TouchEvent.ACTION_UP)
        {
            release();
            if (pressed && mListener != null)
            {
                SoundPlayer.getInstance().playSound(0);
                mListener.onClicked(this);
            }
            pressed = false;
        }
        else if (event.getAction() == TouchEvent.ACTION_MOVE)
        {
            // Dragging off the button cancels the press, so the later touch-up triggers no click.
            if (isOutside(exactX, exactY))
            {
                release();
                pressed = false;
            }
        }
        // Any touch on a visible button is consumed, whatever its action.
        return true;
    }

    static public interface ClickListener
    {
        void onClicked(ITouchArea area);
    }
}
