/*
 * Pool that builds a touchable tiled button sprite only when no freed one is waiting. When the
 * libGDX `Pool` is empty it calls `newObject`, which delegates to `createButton`. That method
 * builds a sprite with its own copy of the tiled region, gives it the shared listener, attaches it
 * under `parent` and the scene's gun layer, and registers it as a touch area. Nothing here
 * detaches or unregisters a sprite when it is freed, so a reused sprite keeps that setup.
 */
package com.zensarel.game.zombieage.pool;

import com.badlogic.gdx.utils.Pool;
import com.zensarel.game.zombieage.scene.GameScene;
import com.zensarel.game.zombieage.sprites.TouchTileSprite;

import org.andengine.entity.IEntity;
import org.andengine.opengl.font.IFont;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.texture.region.ITiledTextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

class ButtonPool extends Pool<TouchTileSprite> {

	final TextEntityPoolManager owner;
	private final ITiledTextureRegion tiledRegion;
	private final ITextureRegion textureRegion;
	private final IFont font;
	private final VertexBufferObjectManager bufferManager;
	private final TouchTileSprite.PickListener attachment;
	private final IEntity parent;
	private final GameScene scene;

	ButtonPool(final TextEntityPoolManager owner, final ITiledTextureRegion tiledRegion, final ITextureRegion textureRegion,
			final IFont font, final VertexBufferObjectManager bufferManager, final TouchTileSprite.PickListener attachment,
			final IEntity parent, final GameScene scene) {
		this.owner = owner;
		this.tiledRegion = tiledRegion;
		this.textureRegion = textureRegion;
		this.font = font;
		this.bufferManager = bufferManager;
		this.attachment = attachment;
		this.parent = parent;
		this.scene = scene;
	}

	protected TouchTileSprite createButton() {
		// Each button gets a separate deep copy of the tiled region instead of sharing one
		// instance. The plain texture region, font and buffer manager are shared by all buttons.
		TouchTileSprite sprite = new TouchTileSprite(tiledRegion.deepCopy(), textureRegion, font, bufferManager);
		sprite.setListener(attachment);
		sprite.attachTo(parent, scene.getGunLayer());
		// Registering the touch area at creation means each button is registered once for its
		// lifetime, not once per `obtain`.
		scene.registerTouchArea(sprite);
		return sprite;
	}

	@Override
	protected TouchTileSprite newObject() {
		return createButton();
	}

}
