/*
 * Builds a panel sprite holding two CountButtons, three text lines and one optional overlay, and
 * routes presses to two protected hooks. Presses reach the hooks through onClicked once
 * registerButtons has registered the buttons and set this panel as their listener. They can also
 * arrive through handleTouch, which gates each button on the enabled flag that setRightButtonState
 * writes. showOverlay fills the single overlay slot and removeOverlay empties it.
 */
package com.zensarel.game.zombieage.ui;

import com.zensarel.game.zombieage.animation.CollisionSprite;
import com.zensarel.game.zombieage.audio.SoundPlayer;
import com.zensarel.game.zombieage.common.EntityHelper;

import org.andengine.entity.scene.ITouchArea;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.shape.RectangularShape;
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.sprite.TiledSprite;
import org.andengine.entity.text.Text;
import org.andengine.opengl.font.IFont;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.texture.region.ITiledTextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class ActionPanel extends CollisionSprite implements TouchButton.ClickListener {
	private CountButton leftButton;
	private CountButton rightButton;
	private boolean enabled = true;
	/**
	 * Typed as RectangularShape so it can hold either the TiledSprite or the Sprite that
	 * showOverlay makes; null means nothing is attached.
	 */
	private RectangularShape overlay = null;
	private Text titleText;
	private Text subtitleText;
	private Text footerText;

	public ActionPanel(ITextureRegion textureRegion,
			ITiledTextureRegion tiledTextureRegion,
			ITiledTextureRegion tiledTextureRegion2,
			ITextureRegion textureRegion2, IFont iFont,
			VertexBufferObjectManager vertexBufferObjectManager) {
		super(textureRegion, vertexBufferObjectManager);
		leftButton = new CountButton(tiledTextureRegion, textureRegion2, iFont,
				vertexBufferObjectManager);
		leftButton.setPosition(23, 13);
		attachChild(leftButton);

		rightButton = new CountButton(tiledTextureRegion2, iFont,
				vertexBufferObjectManager);
		rightButton.setPosition(182, 13);
		attachChild(rightButton);

		// Each text starts empty with room for 20 characters.
		titleText = new Text(0, 0, iFont, "", 20, vertexBufferObjectManager);
		attachChild(titleText);

		subtitleText = new Text(0, 0, iFont, "", 20, vertexBufferObjectManager);
		attachChild(subtitleText);

		footerText = new Text(0, 0, iFont, "", 20, vertexBufferObjectManager);
		attachChild(footerText);
	}

	public ActionPanel(ITextureRegion textureRegion,
			ITiledTextureRegion tiledTextureRegion,
			ITiledTextureRegion tiledTextureRegion2,
			ITextureRegion textureRegion2, ITextureRegion textureRegion3,
			IFont iFont, VertexBufferObjectManager vertexBufferObjectManager) {
		super(textureRegion, vertexBufferObjectManager);
		leftButton = new CountButton(tiledTextureRegion, textureRegion2, iFont,
				vertexBufferObjectManager);
		// This constructor leaves both buttons at the panel origin for the caller to place, and
		// gives the right button its own icon region.
		leftButton.setPosition(0, 0);
		attachChild(leftButton);

		rightButton = new CountButton(tiledTextureRegion2, textureRegion3,
				iFont, vertexBufferObjectManager);
		rightButton.setPosition(0, 0);
		attachChild(rightButton);

		titleText = new Text(0, 0, iFont, "", 20, vertexBufferObjectManager);
		attachChild(titleText);

		subtitleText = new Text(0, 0, iFont, "", 20, vertexBufferObjectManager);
		attachChild(subtitleText);

		footerText = new Text(0, 0, iFont, "", 20, vertexBufferObjectManager);
		attachChild(footerText);
	}

	public CountButton getLeftButton() {
		return leftButton;
	}

	public void showOverlay(float x, float y, Object textureRegion, int tileIndex) {
		if (overlay == null) {
			// The tiled check must come first because an ITiledTextureRegion is also an
			// ITextureRegion; any other object leaves overlay null and adds nothing.
			if (textureRegion instanceof ITiledTextureRegion) {
				overlay = new TiledSprite(x, y,
						(ITiledTextureRegion) textureRegion,
						getVertexBufferObjectManager());
				((TiledSprite) overlay).setCurrentTileIndex(tileIndex);
				attachChild(overlay);
			} else if (textureRegion instanceof ITextureRegion) {
				overlay = new Sprite(x, y, (ITextureRegion) textureRegion,
						getVertexBufferObjectManager());
				attachChild(overlay);
			}
		}
	}

	/**
	 * Only the field changes; attaching, touch registration and listener wiring stay with the
	 * caller.
	 */
	public void setLeftButton(CountButton leftButton) {
		this.leftButton = leftButton;
	}

	public void setRightButtonState(Boolean isSoldOut, String price) {
		// Copies isSoldOut as is, so true makes handleTouch consume left-button touches and false
		// routes right-button touches to onRightClick; a null Boolean throws NullPointerException
		// on unboxing.
		enabled = isSoldOut;
		rightButton.getLabel().setText(price);
		EntityHelper.centerShape(rightButton.getLabel(),
				rightButton.getWidth(), rightButton.getHeight());
	}

	public void setTitle(String title) {
		titleText.setText(title);
		titleText.setPosition(0, 20);
		EntityHelper.centerText(titleText, mWidth);
	}

	/**
	 * Protected so subclasses can override them; here both hooks only play sound 0.
	 */
	protected void onLeftClick() {
		SoundPlayer.getInstance().playSound(0);
	};

	protected void onRightClick() {
		SoundPlayer.getInstance().playSound(0);
	};

	@Override
	public void onClicked(ITouchArea touchArea) {
		// Compares references with the current fields; a touch area matching neither is ignored.
		if (touchArea == leftButton) {
			onLeftClick();
		} else if (touchArea == rightButton) {
			onRightClick();
		}
	}

	/**
	 * Registers whatever objects the button fields hold at call time, so buttons swapped in
	 * through the setters must be in place before this runs.
	 */
	public void registerButtons(Scene menuScene) {
		menuScene.registerTouchArea(leftButton);
		menuScene.registerTouchArea(rightButton);

		leftButton.setListener(this);
		rightButton.setListener(this);

	}

	/**
	 * Example: after setRightButtonState(false, "10"), a touch inside the right button plays sound
	 * 0 and returns true, while one on the left returns false.
	 */
	public boolean handleTouch(float x, float y) {
		boolean handled = false;
		if ((leftButton != null) && leftButton.contains(x, y) && enabled) {
			// a touch on the enabled left button is consumed without a callback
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
