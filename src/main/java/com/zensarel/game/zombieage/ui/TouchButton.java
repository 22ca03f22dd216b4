/*
 * A two-tile button sprite that shows tile 0 at scale 1 when idle and tile 1 at scale 1.2 while
 * held. A touch that goes down on it and comes up without leaving its bounds plays sound 0 and
 * calls its ClickListener. An optional highlight sprite can be attached to it as a child.
 */
package com.zensarel.game.zombieage.ui;

import com.zensarel.game.zombieage.audio.SoundPlayer;

import org.andengine.entity.scene.ITouchArea;
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.sprite.TiledSprite;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.texture.region.ITiledTextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class TouchButton extends TiledSprite
{
    private ClickListener mListener;
    private boolean pressed;

    public TouchButton(float pX, float pY, ITiledTextureRegion pTiledTextureRegion,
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
        // The tiled region needs at least two tiles, since pressing shows tile 1.
        setCurrentTileIndex(1);
        setScale(1.2f);
    }

    private void release()
    {
        setCurrentTileIndex(0);
        setScale(1);
    }

    /**
     * Null when no highlight is attached, so addHighlight adds at most one until removeHighlight
     * clears it.
     */
    private Sprite highlight = null;

    public void removeHighlight()
    {
        if (highlight != null)
        {
            detachChild(highlight);
            highlight = null;
        }
    }

    public void addHighlight(float x, float y, ITextureRegion pRegion)
    {
        if (highlight == null)
        {
            // x and y are in this button's local coordinates, so the highlight moves and scales
            // with it.
            highlight = new Sprite(x, y, pRegion, getVertexBufferObjectManager());
            attachChild(highlight);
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
            // A hidden button leaves the touch unhandled.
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
            // A click needs a down on this button with no move outside since; the move branch
            // and every release clear pressed.
            if (pressed && mListener != null)
            {
                SoundPlayer.getInstance().playSound(0);
                mListener.onClicked(this);
            }
            pressed = false;
        }
        else if (event.getAction() == TouchEvent.ACTION_MOVE)
        {
            // Local coordinates outside 0 to width or 0 to height mean the finger has left the
            // button.
            if (isOutside(exactX, exactY))
            {
                release();
                pressed = false;
            }
        }
        // Any touch on a visible button is consumed.
        return true;
    }

    static public interface ClickListener
    {
        void onClicked(ITouchArea area);
    }
}
