/*
 * Day info panel that differs from DayInfoPanel only in drawing: every preDraw enables GL
 * dithering before the panel's normal preDraw. All constructor arguments except the first pass
 * straight through to DayInfoPanel, and the GameScene reference is only stored.
 */
package com.zensarel.game.zombieage.scene;

import com.zensarel.game.zombieage.animation.SpriteSheetData;
import com.zensarel.game.zombieage.ui.DayInfoPanel;

import org.andengine.engine.camera.Camera;
import org.andengine.extension.texturepacker.opengl.texture.util.texturepacker.TexturePackTextureRegionLibrary;
import org.andengine.opengl.font.IFont;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.texture.region.ITiledTextureRegion;
import org.andengine.opengl.util.GLState;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

/** A DayInfoPanel that turns on GL dithering before it draws. */
class DitheredDayInfoPanel extends DayInfoPanel {

    /**
     * GameScene that built the panel; it is not read in this class.
     */
    final GameScene owner;

    DitheredDayInfoPanel(GameScene owner, ITextureRegion headerRegion,
            ITextureRegion shadowRegion, ITextureRegion footerRegion, ITextureRegion valueRegion,
            TexturePackTextureRegionLibrary textureLibrary, SpriteSheetData[] spriteSheets,
            ITiledTextureRegion itemsRegion, ITiledTextureRegion topTileRegion,
            ITiledTextureRegion bottomTileRegion, IFont font, VertexBufferObjectManager vboManager) {
        super(headerRegion, shadowRegion, footerRegion, valueRegion, textureLibrary, spriteSheets,
                itemsRegion, topTileRegion, bottomTileRegion, font, vboManager);
        this.owner = owner;
    }

    @Override
    protected void preDraw(GLState pGLState, Camera pCamera) {
        // The call changes the shared GLState rather than this panel alone, and nothing here
        // switches dithering back off.
        pGLState.enableDither();
        super.preDraw(pGLState, pCamera);
    }
}
