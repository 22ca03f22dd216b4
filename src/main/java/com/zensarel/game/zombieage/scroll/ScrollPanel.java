/*
 * A scrollable grid of shapes inside a fixed view, with a backdrop and an optional scrollbar track
 * and thumb. A ShapeListSource supplies the shapes, and setSource attaches them to the content
 * entity, lays them out by columns and gaps, and works out the scroll limits. Touches on the
 * transparent touch area reach handleTouch, which feeds a GestureDetector built by initGestures on
 * the UI thread. When the finger lifts, handleTouch eases the content back inside its bounds.
 * Running content and thumb animations are kept in contentMove and thumbMove so that any new touch
 * can cancel them.
 */
package com.zensarel.game.zombieage.scroll;

import android.view.GestureDetector;

import com.badlogic.gdx.math.MathUtils;

import org.andengine.entity.Entity;
import org.andengine.entity.modifier.MoveModifier;
import org.andengine.entity.modifier.RotationModifier;
import org.andengine.entity.primitive.Rectangle;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.shape.RectangularShape;
import org.andengine.entity.sprite.Sprite;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;
import org.andengine.ui.activity.BaseGameActivity;
import org.andengine.util.modifier.ease.EaseSineOut;

public class ScrollPanel extends Entity {

	private static final float SNAP_DURATION = 0.3f;
	public static final int MODE_HORIZONTAL = 0;
	public static final int MODE_VERTICAL = 1;

	/**
	 * Per-gesture flags: GestureHandler sets them, and handleTouch clears all of them when the
	 * finger lifts.
	 */
	boolean flinging = false;
	/**
	 * Running animations, kept so cancelMoves can unregister them. Their listeners set them back
	 * to null when they finish.
	 */
	MoveModifier contentMove;
	MoveModifier thumbMove;

	float contentHeight;
	float contentWidth;
	/**
	 * Vertical scroll limits set in setSource: scrollMin is the lowest content y, and scrollRange
	 * is the distance from topPadding down to it. The thumb position is derived from the content
	 * offset through scrollRange.
	 */
	float scrollMin;
	float scrollRange;

	float viewWidth;
	float viewHeight;
	/**
	 * Last touch point, recorded before the gesture detector sees the event so that tap selection
	 * can test item shapes against it.
	 */
	float touchX;
	float touchY;
	float itemWidth;
	float itemHeight;

	boolean itemPressed = false;
	boolean scrolled = false;
	private float scrollStart;

	public int topPadding;
	public int bottomPadding;
	public int leftPadding;
	public int rightPadding;

	public int columns;
	/**
	 * Counts only full rows and is set by layoutItems. The vertical drag clamps use it to choose
	 * between one row and three rows.
	 */
	public int rowCount;
	public int columnGap;
	public int rowGap;

	public int layout;
	
	int itemCount;
	ShapeListSource source;

	/**
	 * Null until the runnable posted by initGestures has run; until then, handleTouch only records
	 * the touch point.
	 */
	GestureDetector gestureDetector;
	/**
	 * Stays -1 until a tap selects an item.
	 */
	protected int selectedIndex = -1;

	Entity content;

	private Rectangle touchArea;

	private Sprite backdrop;

	private Sprite track;
	Sprite thumb;

	public ScrollPanel() {
	}

	public ScrollPanel(float width, float height, ITextureRegion backdropReg,
			ITextureRegion trackReg, ITextureRegion thumbReg,
			VertexBufferObjectManager pVertexBufferObjectManager) {
		this.viewWidth = width;
		this.viewHeight = height;

		content = new Entity();

		// An invisible rectangle over the whole view receives touches once attachTouchArea
		// registers it with a scene.
		touchArea = new TouchArea(this, 0, 0, width, height,
				pVertexBufferObjectManager);
		touchArea.setAlpha(0);
		this.attachChild(touchArea);
		this.attachChild(content);
		
		backdrop = new BackdropSprite(this, -292, -119, backdropReg,
				pVertexBufferObjectManager);
		this.attachChild(backdrop);

		track = new Sprite(0, 0, trackReg, pVertexBufferObjectManager);
		track.setPosition(width - track.getWidth(), 0);
		track.setHeight(height);
		this.attachChild(track);

		thumb = new Sprite(0, 0, thumbReg, pVertexBufferObjectManager);
		// Centres the thumb on the track: a 20-wide track with a 10-wide thumb puts the thumb 5 in
		// from the track's left edge.
		thumb.setPosition(track.getX() + (track.getWidth() * 0.5f - thumb.getWidth() * 0.5f), 0);
		this.attachChild(thumb);

		// Subclass hook that runs after all children exist. Afterwards the track and thumb are
		// hidden until setTrackVisible(true) is called.
		onInit();

		this.setTrackVisible(false);
	}

	private void attachItems() {
		RectangularShape item;

		// Only shapes without a parent are attached, so calling this again does not attach a shape
		// twice.
		for (int i = 0; i < itemCount; i++) {
			item = source.getShape(i);
			if (!item.hasParent()) {
				content.attachChild(item);
			}
		}
		layoutItems();
	}

	/**
	 * Item size comes from shape 0, so the source needs at least one shape and columns must be
	 * nonzero. Item i goes to column i % columns and row i / columns; with 3 columns, item 4 sits
	 * at column 1, row 1.
	 */
	final void layoutItems() {
		float curX = leftPadding;
		float curY = topPadding;
		RectangularShape item;
		int row;
		int column;
		itemWidth = source.getShapeAt(0).getWidth();
		itemHeight = source.getShapeAt(0).getHeight();
		// Integer division runs first, so 7 items in 3 columns give 2 full rows.
		rowCount = MathUtils.floor(itemCount / columns);
		for (int i = 0; i < itemCount; i++) {
			item = source.getShapeAt(i);
			column = i % columns;
			row = i / columns;
			item.setPosition(curX + column * (item.getWidth() + columnGap),
					curY + row * (item.getHeight() + rowGap));

		}

		switch (layout) {
		case MODE_HORIZONTAL:
			contentWidth = (itemCount / columns + 1) * (itemWidth + columnGap);
			contentHeight = columns * (itemHeight + rowGap) - rowGap;
			break;
		case MODE_VERTICAL:
			contentWidth = columns * (itemWidth + columnGap) - columnGap;
			// The vertical height counts a partial last row. For example, 7 items, 3 columns,
			// itemHeight 100 and rowGap 10 give 3 × 110 = 330.
			if (itemCount % columns == 0) {
				contentHeight = itemCount / columns * (itemHeight + rowGap);
			} else {
				contentHeight = (itemCount / columns + 1)
						* (itemHeight + rowGap);
			}
			break;
		}
		// Every layout moves the content to topPadding while keeping its x.
		content.setPosition(content.getX(), topPadding);
	}

	final void cancelMoves() {
		if (contentMove != null) {
			content.unregisterEntityModifier(contentMove);
			contentMove = null;
		}
		if (thumbMove != null) {
			thumb.unregisterEntityModifier(thumbMove);
			thumbMove = null;
		}
	}

	

	public void onInit() {
	}

	public void setBackdropPosition(float x, float y) {
		backdrop.setPosition(x, y);
	}

	protected void onItemTouched(float x, float y, RectangularShape shape) {
	}

	public void onSelect(int index) {

	}

	/**
	 * Rotates the whole panel over half a second. The content is reset to the origin first, and
	 * LayoutListener lays the items out again as the rotation starts.
	 */
	public void rotateTo(int index, int from, int to) {
		cancelMoves();
		content.setPosition(0, 0);
		this.registerEntityModifier(new RotationModifier(0.5f, from, to,
				new LayoutListener(this)));

	}

	public void setSource(ShapeListSource source) {
		this.source = source;
		itemCount = this.source.getCount();
		attachItems();
		// Must come after attachItems, which sets contentHeight. For example, viewHeight 400,
		// contentHeight 1000 and topPadding 0 give scrollMin -600 and scrollRange 600.
		scrollMin = -contentHeight + viewHeight - topPadding;
		scrollStart = topPadding;
		scrollRange = scrollStart - scrollMin;
	}

	public void attachTouchArea(Scene scene) {
		scene.registerTouchArea(touchArea);
	}

	public void initGestures(BaseGameActivity activity) {
		activity.runOnUiThread(new GestureSetup(this));
	}

	public void setTrackVisible(boolean flag) {
		track.setVisible(flag);
		thumb.setVisible(flag);
	}

	

	

	public boolean handleTouch(TouchEvent event) {
		touchX = event.getX();
		touchY = event.getY();
		if (gestureDetector == null) {
			return true;
		}

		// The detector runs before the flags are cleared, so a fling or tap fired by this release
		// is seen by the check below.
		gestureDetector.onTouchEvent(event.getMotionEvent());

		if (event.isActionUp()) {
			
			
			// On release, snap the content back inside its bounds
			if (!flinging && !itemPressed) {
				float contentX = content.getX();
				float contentY = content.getY();
				float thumbY = thumb.getY();
				float tY = contentY;
				float tthumbY = 0;
				switch (layout) {
				// In horizontal mode the content target is its current position, and the thumb
				// target stays 0.
				case MODE_HORIZONTAL:
					
					break;
				case MODE_VERTICAL:
					// Content pulled down past the top snaps to topPadding. Content whose bottom
					// rises above viewHeight minus bottomPadding snaps its bottom back there, or
					// to the top when the content is shorter than the view.
					if (contentY >= topPadding) {
						tY = topPadding;
					} else if (contentHeight + contentY <= viewHeight
							- bottomPadding) {
						if (contentHeight > viewHeight) {
							tY = -contentHeight + viewHeight - bottomPadding;
						} else {
							tY = topPadding;
						}
					}
					tthumbY = -tY * viewHeight / scrollRange;
					if (tthumbY < 0) {
						tthumbY = 0;
					} else if (tthumbY > viewHeight - thumb.getHeight()) {
						tthumbY = viewHeight - thumb.getHeight();
					}
					break;
				}
				contentMove = new MoveModifier(SNAP_DURATION, contentX,
						contentX, contentY, tY, new ContentMoveListener(this),
						EaseSineOut.getInstance());
				
				content.registerEntityModifier(contentMove);
				thumbMove = new MoveModifier(SNAP_DURATION, thumb.getX(),
						thumb.getX(), thumbY, tthumbY,
						new ThumbMoveListener(this), EaseSineOut.getInstance());
				thumb.registerEntityModifier(thumbMove);
			}
			// Clearing the flags here ends the gesture, so the next touch starts with all three
			// false.
			flinging = false;
			itemPressed = false;
			scrolled = false;
		}
		return true;
	}
}
