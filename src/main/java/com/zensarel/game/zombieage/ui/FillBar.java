/*
 * A bar built from a track sprite and a fill sprite whose width is a fraction of the track's
 * width. The sprites are attached to some other entity through attachTo. The FillBar entity passes
 * position, colour, alpha, z index and visibility on to them and runs the fade timer itself.
 * Showing the bar holds it at full alpha for one second, fades it out over the next second, and
 * then FillBarListener hides it.
 */
package com.zensarel.game.zombieage.ui;

import org.andengine.entity.Entity;
import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.AlphaModifier;
import org.andengine.entity.modifier.DelayModifier;
import org.andengine.entity.modifier.IEntityModifier;
import org.andengine.entity.modifier.SequenceEntityModifier;
import org.andengine.entity.sprite.Sprite;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class FillBar extends Entity
{
    private Sprite fillSprite;
    private Sprite trackSprite;

    public FillBar(float pX, float pY, ITextureRegion pTrackTexture, ITextureRegion pFillTexture, VertexBufferObjectManager pVertexBufferObjectManager)
    {
        // Both sprites start at the same point; the FillBar entity's own position is not moved.
        this.fillSprite = new Sprite(pX, pY, pFillTexture, pVertexBufferObjectManager);
        this.trackSprite = new Sprite(pX, pY, pTrackTexture, pVertexBufferObjectManager);

        // Starts full, so the fill is as wide as the track.
        setFillRatio(1);
    }

    /**
     * Ratios in (0, 1] scale the track width, so a 200-wide track at 0.25 gives a 50-wide fill; 0,
     * negative values and anything above 1 (1.5, say) give an empty fill rather than a full one.
     */
    public void setFillRatio(float ratio)
    {
        if (ratio > 0 && ratio <= 1)
        {
            fillSprite.setWidth(trackSprite.getWidth() * ratio);
        }
        else
        {
            fillSprite.setWidth(0);
        }
    }

    public void attachTo(IEntity entity)
    {
        // The fill is attached first, ahead of the track in the parent's child order.
        entity.attachChild(fillSprite);
        entity.attachChild(trackSprite);
    }

    @Override
    public void setAlpha(float alpha)
    {
        super.setAlpha(alpha);
        this.fillSprite.setAlpha(alpha);
        this.trackSprite.setAlpha(alpha);
    }

    @Override
    public void setColor(float r, float g, float b)
    {
        super.setColor(r, g, b);
        this.fillSprite.setColor(r, g, b);
        this.trackSprite.setColor(r, g, b);
    }

    /**
     * Does not call super, so only the sprites move and the entity itself keeps its position.
     */
    @Override
    public void setPosition(float pX, float pY)
    {
        this.trackSprite.setPosition(pX, pY);
        this.fillSprite.setPosition(pX, pY);
    }

    @Override
    public void setVisible(boolean pVisible)
    {
        // The AlphaModifier changes this entity's alpha through the overridden setAlpha, which is
        // how the sprites fade with it. Clearing earlier modifiers and resetting alpha to 1
        // restarts the full two-second cycle on a repeated show.
        if (pVisible)
        {
            this.setIgnoreUpdate(false);
            super.setVisible(true);
            this.clearEntityModifiers();
            this.setAlpha(1);

            // stay shown for a second, then fade out and hide
            IEntityModifier entityModifier = new SequenceEntityModifier(new DelayModifier(1), new AlphaModifier(1, 1, 0, new FillBarListener(this)));
            this.registerEntityModifier(entityModifier);
        }
        else
        {
            // Ignoring updates also freezes any fade still running until the bar is shown again.
            this.setIgnoreUpdate(true);
           super.setVisible(false);
        }

        trackSprite.setVisible(pVisible);
        trackSprite.setIgnoreUpdate(!pVisible);

        fillSprite.setVisible(pVisible);
        fillSprite.setIgnoreUpdate(!pVisible);
    }

    @Override
    public void setZIndex(int zIndex)
    {
        // Both sprites get the same z of zIndex + 2, and the entity's own z index is left
        // unchanged.
        this.fillSprite.setZIndex(zIndex + 2);
        this.trackSprite.setZIndex(zIndex + 2);
    }
}
