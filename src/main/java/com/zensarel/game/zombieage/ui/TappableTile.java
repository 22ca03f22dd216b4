/*
 * A tiled sprite that asks its GunSwitcher for the next weapon on each touch-down. When a weapon
 * comes back, it plays sound 0 and gives a short scale bounce. The switcher is set from outside
 * and may be absent.
 */
package com.zensarel.game.zombieage.ui;

import com.zensarel.game.zombieage.gameplay.weapon.Weapon;
import com.zensarel.game.zombieage.audio.SoundPlayer;

import org.andengine.entity.modifier.ScaleModifier;
import org.andengine.entity.sprite.TiledSprite;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.texture.region.ITiledTextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class TappableTile extends TiledSprite
{
    /**
     * Null until setGunSwitcher is called, and touches do nothing while it is null.
     */
    private GunSwitcher gunSwitcher;

    public TappableTile(float pX, float pY, ITiledTextureRegion pTiledTextureRegion,
            VertexBufferObjectManager pVertexBufferObjectManager)
    {
        super(pX, pY, pTiledTextureRegion, pVertexBufferObjectManager);
    }

    public void bounce(int index)
    {
        // Grows from 1.0 to 1.3 over 0.2 seconds, and ScaleResetListener then returns the scale to
        // 1.
        registerEntityModifier(new ScaleModifier(0.2f, 1.0f, 1.3f,
                new ScaleResetListener(this)));
    }

    public void setGunSwitcher(GunSwitcher gunSwitcher)
    {
        this.gunSwitcher = gunSwitcher;
    }

    public interface GunSwitcher
    {
        Weapon nextGun();
    }

    @Override
    public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX,
            float pTouchAreaLocalY)
    {
        // Only touch-down reacts, and nothing happens without a gun switcher or when it yields no
        // weapon.
        if(pSceneTouchEvent.getAction() == TouchEvent.ACTION_DOWN)
        {
            if(gunSwitcher != null)
            {
                Weapon weapon = gunSwitcher.nextGun();
                if(weapon != null)
                {
                    bounce(weapon.getType());
                    SoundPlayer.getInstance().playSound (0);
                }
            }
        }
        // Every touch is consumed, including moves and touch-ups that do nothing.
        return true;
    }
}
