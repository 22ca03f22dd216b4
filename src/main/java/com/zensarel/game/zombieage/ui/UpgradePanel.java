/*
 * Lays out a row with an item CountButton on the left, a count CountButton on the right, a fixed
 * extra sprite and one overlay slot, and routes presses to two hooks. Presses reach the hooks
 * through onClicked once registerButtons has run, or through handleTouch. There the left button
 * reacts whenever hit and the right one only while enabled is false, a flag written by
 * setRightButtonCount and updateState.
 */
package com.zensarel.game.zombieage.ui;

import com.zensarel.game.zombieage.animation.CollisionSprite;
import com.zensarel.game.zombieage.audio.SoundPlayer;

import org.andengine.entity.scene.ITouchArea;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.sprite.Sprite;
import org.andengine.opengl.font.IFont;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.texture.region.ITiledTextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

/**
 * Panel with an item button on the left and a count button on the right. Both click hooks play
 * sound 0.
 */
public class UpgradePanel extends CollisionSprite implements TouchButton.ClickListener {
	private CountButton leftButton;
	private CountButton rightButton;
	/**
	 * False lets right-button touches reach onRightClick; the left button ignores this flag.
	 */
	private boolean enabled = true;
	private Sprite overlay = null;

	public UpgradePanel(ITextureRegion textureRegion,
			ITiledTextureRegion tiledTextureRegion,
			ITiledTextureRegion tiledTextureRegion2,
			ITextureRegion textureRegion2, IFont iFont,
			ITextureRegion textureRegion3,
			VertexBufferObjectManager vertexBufferObjectManager) {
		super(textureRegion, vertexBufferObjectManager);
		leftButton = new CountButton(tiledTextureRegion, textureRegion2, iFont,
				vertexBufferObjectManager);
		leftButton.setPosition(7, 8);
		// Icon and label are placed relative to the left button, the label at (110, 20), which
		// updateLeftButton reuses.
		leftButton.getIcon().setPosition(19, -4);
		leftButton.positionLabel(110, 20);
		attachChild(leftButton);

		rightButton = new CountButton(tiledTextureRegion2, iFont,
				vertexBufferObjectManager);
		rightButton.setPosition(336, 7);
		attachChild(rightButton);

		// Not kept in a field, so it cannot be hidden or replaced later.
		attachChild(new Sprite(145, 14, textureRegion3,
				vertexBufferObjectManager));
	}

	public CountButton getLeftButton() {
		return leftButton;
	}

	public void showOverlay(float x, float y, ITextureRegion content) {
		if (overlay == null) {
			overlay = new Sprite(x, y, content, getVertexBufferObjectManager());
			attachChild(overlay);
		}
	}

	public void setRightButtonCount(int count) {
		// Clears enabled, making right-button touches reach onRightClick, and re-places the label
		// after the text changes its width.
		enabled = false;
		rightButton.getLabel().setText(String.valueOf(count));
		rightButton.positionLabelCentered(40, 25);
	}

	public void setLeftButton(CountButton leftButton) {
		this.leftButton = leftButton;
	}

	protected void onLeftClick() {
		SoundPlayer.getInstance().playSound(0);
	};

	protected void onRightClick() {
		SoundPlayer.getInstance().playSound(0);
	};

	@Override
	public void onClicked(ITouchArea touchArea) {
		if (touchArea == leftButton) {
			onLeftClick();
		} else if (touchArea == rightButton) {
			onRightClick();
		}
	}

	public void registerButtons(Scene menuScene) {
		menuScene.registerTouchArea(leftButton);
		menuScene.registerTouchArea(rightButton);

		leftButton.setListener(this);
		rightButton.setListener(this);

	}

	public void updateState(boolean enabled, int count) {
		// Example: updateState(false, 5) shows "5" on tile 0 and keeps the right button live;
		// updateState(true, 5) hides the label, switches to tile 1 and makes handleTouch ignore
		// that button.
		this.enabled = enabled;
		if (enabled) {
			rightButton.getLabel().setVisible(false);
			rightButton.setCurrentTileIndex(1);
		} else {
			rightButton.getLabel().setVisible(true);
			rightButton.getLabel().setText(String.valueOf(count));
			rightButton.setCurrentTileIndex(0);
			rightButton.positionLabelCentered(40, 25);
		}
	}

	public boolean handleTouch(float x, float y) {
		boolean handled = false;
		// This branch has no enabled check.
		if ((leftButton != null) && leftButton.contains(x, y)) {
			onLeftClick();
			handled = true;
		} else if ((rightButton != null) && rightButton.contains(x, y)
				&& !enabled) {
			onRightClick();
			handled = true;
		}
		return handled;
	}

	public CountButton getRightButton() {
		return rightButton;
	}

	/**
	 * The checkmark is shown when equipped is true, but the else branch leaves it as it was.
	 */
	public void updateLeftButton(boolean equipped, int count) {
		if (equipped) {
			// The label is repositioned after each count change because its width can change with
			// the number of digits.
			leftButton.setCountLabel(count);
			leftButton.positionLabel(110, 20);
			leftButton.showCheckmark();
		} else {
			leftButton.setCountLabel(count);
			leftButton.positionLabel(110, 20);
		}

	}

	public void setRightButton(CountButton rightButton) {
		this.rightButton = rightButton;
	}

	public boolean isEnabled() {
		return enabled;
	}

	public void removeOverlay() {
		if (overlay != null) {
			detachChild(overlay);
			overlay = null;
		}
	}

}
