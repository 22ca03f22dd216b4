/*
 * Lets the user step through the frames of a tiled texture with a previous and a next button at
 * either end of a horizontal span, and shows the chosen frame in an animated sprite centred
 * between them. Both buttons report clicks to onClicked, which moves the index, shows that frame
 * and notifies the optional IndexListener. attachTo must run before setDisabled, because
 * setDisabled registers and unregisters touch areas on the scene that attachTo stores.
 */
package com.zensarel.game.zombieage.ui;

import com.zensarel.game.zombieage.common.EntityHelper;

import org.andengine.entity.scene.ITouchArea;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.sprite.AnimatedSprite;
import org.andengine.opengl.texture.region.ITiledTextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class ArrowSelector implements TouchButton.ClickListener
{
    private static final int SPAN = 330;

    private AnimatedSprite animation;

    private TouchButton nextButton;
    private TouchButton prevButton;

    private Scene scene;

    private int index;
    private boolean looping;

    /**
     * Number of tiles in the model region, so valid indices run from 0 to count - 1.
     */
    private int count;

    private IndexListener listener;

    public int getIndex()
    {
        return index;
    }

    /**
     * Out-of-range values are ignored, and unlike a button click this does not call the listener.
     */
    public void setIndex(int idx)
    {
        if (idx > -1 && idx < count)
        {
            index = idx;
            animation.setCurrentTileIndex(index);
        }
    }

    public void setListener(IndexListener listener)
    {
        this.listener = listener;
    }

    public ArrowSelector(float x, float y, float span, ITiledTextureRegion pNext, ITiledTextureRegion pPrev,
            ITiledTextureRegion model,
            boolean looping, VertexBufferObjectManager pVertexBufferObjectManager)
    {
        // Right-aligns the next button so its right edge sits at x + span, while the previous
        // button starts at x.
        nextButton = new TouchButton(x + span - pNext.getWidth(), y, pNext,
                pVertexBufferObjectManager);
        prevButton = new TouchButton(x, y, pPrev, pVertexBufferObjectManager);

        animation = new AnimatedSprite(0, y, model, pVertexBufferObjectManager);
        // Centres the frame horizontally in the span and vertically on the next button's height.
        EntityHelper.setCenterAt(animation, span / 2 + x, nextButton.getHeight() / 2 + y);

        this.looping = looping;
        index = 0;
        count = model.getTileCount();

        nextButton.setListener(this);
        prevButton.setListener(this);
    }

    @Override
    public void onClicked(ITouchArea area)
    {
        if (area == nextButton)
        {
            if (looping)
            {
                // Wraps past the end: with count 4, index 3 becomes 0.
                index = ++index % count;
            }
            else
            {
                // Stay on the last frame
                index = index == count -1 ? index : ++index;
            }
        }
        else if (area == prevButton)
        {
            if (looping)
            {
                int mod = count -1;
                // Adding count - 1 steps back by one without a negative remainder: with count 4,
                // index 0 gives 3 % 4 = 3.
                index = (index + mod) % count;
            }
            else
            {
                // Stay on the first frame
                index = index == 0 ? 0 : --index;
            }
        }

        // Runs for every click, so the listener is told even when a non-looping selector is
        // already at an end and the index did not move.
        animation.setCurrentTileIndex(index);
        if (listener != null)
        {
            listener.onIndexChanged(index);
        }
    }

    public void attachTo(Scene scene)
    {
        this.scene = scene;
        scene.registerTouchArea(nextButton);
        scene.registerTouchArea(prevButton);
        scene.attachChild(nextButton);
        scene.attachChild(prevButton);
        scene.attachChild(animation);
    }

    public interface IndexListener
    {
        void onIndexChanged(int idx);
    }
    
    /**
     * Hidden buttons stay attached but stop updating and lose their touch areas, while the frame
     * sprite stays visible.
     */
    public void setDisabled(boolean disabled)
    {
        if(disabled)
        {
            nextButton.setVisible(false);
            nextButton.setIgnoreUpdate(true);
            
            prevButton.setVisible(false);
            prevButton.setIgnoreUpdate(true);
            
            scene.unregisterTouchArea(nextButton);
            scene.unregisterTouchArea(prevButton);
        }
        else
        {
            nextButton.setVisible(true);
            nextButton.setIgnoreUpdate(false);
            
            prevButton.setVisible(true);
            prevButton.setIgnoreUpdate(false);
            
            scene.registerTouchArea(nextButton);
            scene.registerTouchArea(prevButton);
        }
    }
}
