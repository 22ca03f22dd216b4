/*
 * Shows a mission's progress as a card made of a two-tile frame, a tilted badge, a "best/target"
 * count and an icon, all attached as children of the background sprite. It registers itself as the
 * mission's listener. The constructor and onChanged both set the text and choose the frame tile
 * and the badge visibility from whether the mission is completed.
 */
package com.zensarel.game.zombieage.ui;

import com.zensarel.game.zombieage.animation.CollisionSprite;
import com.zensarel.game.zombieage.common.FontCache;
import com.zensarel.game.zombieage.common.TextureCache;
import com.zensarel.game.zombieage.gameplay.Mission;
import com.zensarel.game.zombieage.scene.ShopScene;

import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.sprite.TiledSprite;
import org.andengine.entity.text.Text;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.texture.region.TextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class CountBadge extends CollisionSprite implements Mission.MissionListener
{
    private Mission counter;
    private Text countText;

    private TiledSprite frames;
    private CollisionSprite badge;

    public CountBadge(ITextureRegion pBackgroundRegion, ITextureRegion pBadgeRegion, ITextureRegion icon,
            Mission counter, VertexBufferObjectManager pVertexBufferObjectManager)
    {
        super(pBackgroundRegion, pVertexBufferObjectManager);

        this.counter = counter;
        this.counter.setListener(this);

        // Tile 0 of this frame marks a completed mission and tile 1 an open one.
        frames = new TiledSprite(10, 8, TextureCache.getInstance().createTiledRegion(
                new TextureRegion[] {
                        ShopScene.shopLibrary.get("frame_10.png"),
                        ShopScene.shopLibrary.get("frame_11.png")
                }, "frame_10"), pVertexBufferObjectManager);
        attachChild(frames);

        badge = new CollisionSprite(pBadgeRegion, pVertexBufferObjectManager);
        badge.setPosition(11, 3);
        badge.setRotation(-30);
        attachChild(badge);

        // The text is created with room for 15 characters, so the best/target string must stay
        // within that length.
        countText = new Text(480, 48, FontCache.getInstance().getFontByName("font/font24.fnt"), "0123",
                15,
                pVertexBufferObjectManager);
        countText.setText(counter.getBest() + "/" + counter.getTarget());
        countText.setScale(0.6f);
        // The x offset depends on the text width, so it must be worked out after setText: with an
        // unscaled width of 100 it is 125 - 50 - 30 = 45.
        countText.setPosition(125 - countText.getWidth() * 0.5f - countText.getWidthScaled() * 0.5f, 28);
        attachChild(countText);
        attachChild(new Sprite(146, 14, icon, pVertexBufferObjectManager));

        if (this.counter.isCompleted())
        {
            badge.setVisible(true);
            frames.setCurrentTileIndex(0);
        }
        else
        {
            badge.setVisible(false);
            frames.setCurrentTileIndex(1);
        }
    }

    @Override
    public void onChanged()
    {
        // Repositions after every text change because the width changes with the number of digits.
        countText.setText(counter.getBest() + "/" + counter.getTarget());
        countText.setPosition(125 - countText.getWidth() * 0.5f - countText.getWidthScaled() * 0.5f, 28);

        if (this.counter.isCompleted())
        {
            badge.setVisible(true);
            frames.setCurrentTileIndex(0);
        }
        else
        {
            badge.setVisible(false);
            frames.setCurrentTileIndex(1);
        }
    }

}
