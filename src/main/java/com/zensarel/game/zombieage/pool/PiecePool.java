/*
 * Pool for one kind of falling piece. When empty, it creates a piece from the library texture for
 * its index and sets standard alpha blending. It then tags the piece with its kind and registers
 * it with the recycler group.
 */
package com.zensarel.game.zombieage.pool;

import com.badlogic.gdx.utils.Pool;
import com.zensarel.game.zombieage.actor.FallingPiece;
import com.zensarel.game.zombieage.animation.SpriteGroup;

import javax.microedition.khronos.opengles.GL10;

import org.andengine.extension.texturepacker.opengl.texture.util.texturepacker.TexturePackTextureRegionLibrary;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

class PiecePool extends Pool<FallingPiece> {

	final PieceManager owner;
	private final TexturePackTextureRegionLibrary library;
	private final int index;
	private final VertexBufferObjectManager vbo;
	private final SpriteGroup recycler;

	PiecePool(final PieceManager owner, final TexturePackTextureRegionLibrary library, int index, final VertexBufferObjectManager vbo,
			SpriteGroup recycler) {
		this.owner = owner;
		this.index = index;
		this.library = library;
		this.vbo = vbo;
		this.recycler = recycler;
	}

	protected FallingPiece createPiece() {
		// Texture names are one-based: index 0 loads "piece_1.png" and index 10 loads
		// "piece_11.png".
		FallingPiece piece = new FallingPiece(library.get("piece_" + (index + 1) + ".png"), vbo);
		piece.setBlendFunction(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);
		// The kind tag is what `PieceManager.recycle` uses to free the piece back into this same
		// pool.
		piece.setKind(index);
		recycler.register(piece);
		return piece;
	}

	@Override
	protected FallingPiece newObject() {
		return createPiece();
	}

}
