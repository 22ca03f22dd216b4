/*
 * Turns Android gesture callbacks into panel motion. A down stops any running animation, and a
 * scroll drags the content directly within clamped bounds while moving the scrollbar thumb to
 * match. A fling starts half-second eased moves for both content and thumb, and a tap on a still
 * panel selects the first item whose shape contains the last touch point. All state lives on the
 * panel, reached through setup. The flinging, scrolled and itemPressed flags set here are read and
 * cleared by the panel's handleTouch when the finger lifts.
 */
package com.zensarel.game.zombieage.scroll;

import android.view.GestureDetector;
import android.view.MotionEvent;

import org.andengine.entity.modifier.MoveModifier;
import org.andengine.util.modifier.ease.EaseSineOut;

class GestureHandler implements GestureDetector.OnGestureListener {
		final GestureSetup setup;

		GestureHandler(GestureSetup setup) {
			this.setup = setup;
		}

		@Override
		public boolean onDown(MotionEvent arg0) {
			setup.panel.cancelMoves();
			return true;
		}

		@Override
		public boolean onFling(MotionEvent arg0, MotionEvent arg1,
				float velocityX, float velocityY) {
			float contentX = setup.panel.content.getX();
			float contentY = setup.panel.content.getY();
			float thumbY = setup.panel.thumb.getY();
			// The fling target is the current spot plus 0.3 times the velocity. For example,
			// content at -100 with velocityX 500 aims for 50, which is then clamped below.
			float tX = contentX + 0.3f * velocityX;
			float tY = contentY + 0.3f * velocityY;
			float tthumbY = 0;
			
			switch(setup.panel.layout){
			case ScrollPanel.MODE_HORIZONTAL:
				// Moving right stops at leftPadding, and moving left stops where the content's
				// right edge sits rightPadding inside the view.
				if (velocityX > 0) {
					if (tX > setup.panel.leftPadding) {
						tX = setup.panel.leftPadding;
					}
				} else if (tX < -setup.panel.contentWidth + setup.panel.viewWidth
						- setup.panel.rightPadding) {
					tX = -setup.panel.contentWidth + setup.panel.viewWidth
							- setup.panel.rightPadding;
				}
				tY = contentY;
				break;
			case ScrollPanel.MODE_VERTICAL:
				if (velocityY > 0) {
					if (tY > setup.panel.topPadding) {
						tY = setup.panel.topPadding;
					}
					// The thumb offset scales with the content offset: with viewHeight 400 and
					// scrollRange 600, tY -300 puts the thumb at 200.
					tthumbY = -tY * setup.panel.viewHeight / setup.panel.scrollRange;
					if (tthumbY < 0) {
						tthumbY = 0;
					}
				} else if (setup.panel.scrollMin > tY) {
					if (setup.panel.contentHeight > setup.panel.viewHeight) {
						tY = setup.panel.scrollMin;
					} else {
						tY = setup.panel.topPadding;
					}

					tthumbY = setup.panel.viewHeight - setup.panel.thumb.getHeight();
				} else {
					tthumbY = -tY * setup.panel.viewHeight / setup.panel.scrollRange;
					if (tthumbY > setup.panel.viewHeight - setup.panel.thumb.getHeight()) {
						tthumbY = setup.panel.viewHeight - setup.panel.thumb.getHeight();
					}
				}
				tX = contentX;
				break;
			}

			
			// Both moves are stored on the panel so a later down or tap can cancel them; each
			// listener clears its own field when its move ends.
			setup.panel.contentMove = new MoveModifier(0.5f, contentX, tX, contentY, tY,
					new FlingContentListener(this), EaseSineOut
							.getInstance());
			setup.panel.content.registerEntityModifier(setup.panel.contentMove);

			setup.panel.thumbMove = new MoveModifier(0.5f, setup.panel.thumb.getX(),
					setup.panel.thumb.getX(), thumbY, tthumbY,
					new FlingThumbListener(this), EaseSineOut
							.getInstance());
			setup.panel.thumb.registerEntityModifier(setup.panel.thumbMove);
			// Marks the gesture so that handleTouch skips its snap-back on release and the tap
			// path ignores it.
			setup.panel.flinging = true;
			return true;
		}

		@Override
		public void onLongPress(MotionEvent arg0) {
		}

		@Override
		public boolean onScroll(MotionEvent arg0, MotionEvent arg1,
				float distanceX, float distanceY) {
			float contentX = setup.panel.content.getX();
			float contentY = setup.panel.content.getY();
			float tX = contentX;
			float tY = contentY;
			float tthumbY = 0;
			switch(setup.panel.layout){
			case ScrollPanel.MODE_HORIZONTAL:
				tX = contentX - distanceX;
				// Limits how far the content can be dragged past each side. For example, viewWidth
				// 480, rightPadding 20 and itemWidth 100 give maxTX 360.
				float minTX = -setup.panel.contentWidth + setup.panel.leftPadding + setup.panel.itemWidth;
				float maxTX = setup.panel.viewWidth - setup.panel.rightPadding - setup.panel.itemWidth;
				if (tX > maxTX) {
					tX = maxTX;
				}
				if (tX < minTX) {
					tX = minTX;
				}
				setup.panel.content.setPosition(tX, contentY);
				break;
			case ScrollPanel.MODE_VERTICAL:
				tY = contentY - distanceY;
				float minTY = 0;
				float maxTY = 0;
				// Keep at least one row (or three rows when there are enough) inside the view
				if (setup.panel.rowCount < 3) {
					maxTY = setup.panel.viewHeight - (setup.panel.bottomPadding + setup.panel.itemHeight);
					minTY = -setup.panel.contentHeight + (setup.panel.topPadding + setup.panel.itemHeight);

				} else if (setup.panel.rowCount >= 3) {
					maxTY = setup.panel.viewHeight
							- setup.panel.bottomPadding
							- (setup.panel.itemHeight + setup.panel.rowGap)
							* 3f;
					minTY = -setup.panel.contentHeight
							+ setup.panel.topPadding
							+ (setup.panel.itemHeight + setup.panel.rowGap)
							* 3f;
				}

				if (tY >= maxTY) {
					tY = maxTY;
				}
				if (tY < minTY) {
					tY = minTY;
				}

				// The thumb uses the same ratio as a fling and is kept on the track, between 0 and
				// viewHeight minus its own height.
				tthumbY = -tY * setup.panel.viewHeight / setup.panel.scrollRange;
				if (tthumbY < 0) {
					tthumbY = 0;
				} else if (tthumbY > setup.panel.viewHeight - setup.panel.thumb.getHeight()) {
					tthumbY = setup.panel.viewHeight - setup.panel.thumb.getHeight();
				}
				setup.panel.thumb.setPosition(setup.panel.thumb.getX(), tthumbY);
				setup.panel.content.setPosition(setup.panel.content.getX(), tY);
				break;
			}
			// Flags the gesture as a drag so the release is not taken as an item tap.
			setup.panel.scrolled = true;
			return true;
		}

		@Override
		public void onShowPress(MotionEvent arg0) {
		}

		@Override
		public boolean onSingleTapUp(MotionEvent arg0) {
			// A tap selects only when this gesture has neither flung, scrolled nor already pressed
			// an item.
			setup.panel.cancelMoves();
			if (!setup.panel.flinging && !setup.panel.itemPressed && !setup.panel.scrolled) {
				for (int i = 0; i < setup.panel.itemCount; i++) {
					// Tests the point that handleTouch stored before the detector ran. The lowest
					// matching index wins, and setting itemPressed makes handleTouch skip the
					// snap-back on release.
					if (setup.panel.source.getShapeAt(i).contains(setup.panel.touchX, setup.panel.touchY)) {
						setup.panel.selectedIndex = i;
						setup.panel.onItemTouched(setup.panel.touchX, setup.panel.touchY,
								setup.panel.source.getShapeAt(i));
						setup.panel.itemPressed = true;
						return true;
					}
				}
			}
			return true;
		}
	}
