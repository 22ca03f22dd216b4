/*
 * Singleton that caps live falling pieces at 30 across eleven kind-specific pools. `obtain` draws
 * from the pool for the given kind and tracks the piece, or returns null once the cap is reached.
 * `recycle` moves the piece to (-500, -500), hides it, frees it to the pool matching its kind and
 * lowers the count.
 */
package com.zensarel.game.zombieage.pool;

import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.Pool;
import com.zensarel.game.zombieage.actor.FallingPiece;
import com.zensarel.game.zombieage.animation.SpriteGroup;

import org.andengine.extension.texturepacker.opengl.texture.util.texturepacker.TexturePackTextureRegionLibrary;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class PieceManager {

	private static PieceManager instance;

	/**
	 * A raw array is used because Java cannot create generic arrays, which is why the constructor
	 * suppresses unchecked warnings. Valid indexes are 0–10; any other index throws
	 * `ArrayIndexOutOfBoundsException` in `obtain`.
	 */
	private Pool<FallingPiece>[] pools = new Pool[11];

	private Array<FallingPiece> activePieces;
	private int activeCount;

	private static final int MAX_PIECES = 30;

	@SuppressWarnings("unchecked")
	private PieceManager(SpriteGroup recycler, final TexturePackTextureRegionLibrary library, final VertexBufferObjectManager vbo) {
		// Initial capacity 40 is `MAX_PIECES` plus 10, so the array never needs to grow while the
		// cap holds.
		activePieces = new Array<FallingPiece>(false, MAX_PIECES + 10);

		for (int i = 0, l = pools.length; i < l; i++) {
			pools[i] = new PiecePool(this, library, i, vbo, recycler);
		}

		activeCount = 0;
	}

	public static PieceManager getInstance() {
		return instance;
	}

	public static PieceManager create(SpriteGroup recycler, final TexturePackTextureRegionLibrary library,
			final VertexBufferObjectManager vbo) {
		instance = new PieceManager(recycler, library, vbo);
		return instance;
	}

	public FallingPiece obtain(int index) {
		FallingPiece piece = null;

		// With 30 pieces live, this returns null without touching any pool, so callers must handle
		// a null piece.
		if (activeCount < MAX_PIECES) {
			piece = pools[index].obtain();

			piece.setVisible(true);

			activePieces.add(piece);
			activeCount++;
		}

		return piece;
	}

	public void recycle(FallingPiece piece) {
		piece.setPosition(-500, -500);
		piece.setVisible(false);
		pools[piece.getKind()].free(piece);

		activePieces.removeValue(piece, true);
		activeCount--;
	}

	public void recycleAll() {
		for (int i = activePieces.size - 1; i >= 0; i--) {
			recycle(activePieces.get(i));
		}
	}

}
