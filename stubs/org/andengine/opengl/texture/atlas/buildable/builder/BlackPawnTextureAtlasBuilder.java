// Stand-in for the AndEngine engine API (no GL): packs images into an atlas by recursive splitting of free space.
package org.andengine.opengl.texture.atlas.buildable.builder;

import java.util.Arrays;
import java.util.Comparator;

/** S and A (source and atlas types) only name what the builder is used with. */
public class BlackPawnTextureAtlasBuilder<S, A> {
	private final int mBorderSpacing;
	private final int mSourceSpacing;
	private final int mSourcePadding;

	/**
	 * pBorderSpacing: free pixels along the atlas edges; pSourceSpacing: free pixels between two images;
	 * pSourcePadding: pixels around each image that belong to it (an image of w x h takes w+2p x h+2p).
	 */
	public BlackPawnTextureAtlasBuilder(final int pBorderSpacing, final int pSourceSpacing, final int pSourcePadding) {
		mBorderSpacing = pBorderSpacing;
		mSourceSpacing = pSourceSpacing;
		mSourcePadding = pSourcePadding;
	}

	/**
	 * Places images of the given sizes ({width, height} each), largest first, and returns for each (in the given
	 * order) the {x, y} of the image itself in the atlas. Throws IllegalStateException when one does not fit.
	 */
	public int[][] pack(final int pAtlasWidth, final int pAtlasHeight, final int[][] pSizes) {
		final Integer[] order = new Integer[pSizes.length];
		for (int i = 0; i < order.length; i++) {
			order[i] = i;
		}
		Arrays.sort(order, Comparator.comparingInt((Integer i) -> -pSizes[i][0] * pSizes[i][1]));

		/* The spacing is added to the free area once, so the last image in a row or column needs none after it. */
		final Node root = new Node(mBorderSpacing, mBorderSpacing, pAtlasWidth - 2 * mBorderSpacing + mSourceSpacing,
				pAtlasHeight - 2 * mBorderSpacing + mSourceSpacing);
		final int[][] places = new int[pSizes.length][];
		for (final int index : order) {
			final int width = pSizes[index][0] + 2 * mSourcePadding + mSourceSpacing;
			final int height = pSizes[index][1] + 2 * mSourcePadding + mSourceSpacing;
			final Node node = root.insert(width, height);
			if (node == null) {
				throw new IllegalStateException("Image " + index + " (" + pSizes[index][0] + "x" + pSizes[index][1]
						+ ") does not fit into the " + pAtlasWidth + "x" + pAtlasHeight + " atlas");
			}
			places[index] = new int[] { node.mX + mSourcePadding, node.mY + mSourcePadding };
		}
		return places;
	}

	private static final class Node {
		final int mX;
		final int mY;
		final int mWidth;
		final int mHeight;
		Node mFirst;
		Node mSecond;
		boolean mUsed;

		Node(final int pX, final int pY, final int pWidth, final int pHeight) {
			mX = pX;
			mY = pY;
			mWidth = pWidth;
			mHeight = pHeight;
		}

		Node insert(final int pWidth, final int pHeight) {
			if (mFirst != null) {
				final Node node = mFirst.insert(pWidth, pHeight);
				return node != null ? node : mSecond.insert(pWidth, pHeight);
			}
			if (mUsed || pWidth > mWidth || pHeight > mHeight) {
				return null;
			}
			if (pWidth == mWidth && pHeight == mHeight) {
				mUsed = true;
				return this;
			}
			if (mWidth - pWidth > mHeight - pHeight) {
				mFirst = new Node(mX, mY, pWidth, mHeight);
				mSecond = new Node(mX + pWidth, mY, mWidth - pWidth, mHeight);
			} else {
				mFirst = new Node(mX, mY, mWidth, pHeight);
				mSecond = new Node(mX, mY + pHeight, mWidth, mHeight - pHeight);
			}
			return mFirst.insert(pWidth, pHeight);
		}
	}
}
