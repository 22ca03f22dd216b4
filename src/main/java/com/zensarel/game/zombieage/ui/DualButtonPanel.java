/*
 * Panel with two CountButtons, title, subtitle and footer texts, and one overlay slot, whose
 * protected hooks onLeftClick and onRightClick are empty here. Presses reach the hooks through
 * onClicked after registerButtons, or through handleTouch, which gates each button on the enabled
 * flag. setRightButtonState and updateState both write that flag and the right button's label.
 */
package com.zensarel.game.zombieage.ui;

import com.zensarel.game.zombieage.animation.CollisionSprite;
import com.zensarel.game.zombieage.common.EntityHelper;

import org.andengine.entity.scene.ITouchArea;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.text.Text;
import org.andengine.opengl.font.IFont;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.texture.region.ITiledTextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class DualButtonPanel extends CollisionSprite implements TouchButton.ClickListener {
	private CountButton leftButton;
	private CountButton rightButton;
	/**
	 * True lets left-button touches through handleTouch; false lets right-button touches through.
	 */
	private boolean enabled = true;
	private Sprite overlay = null;
	private Text titleText;
	private Text subtitleText;
	private Text footerText;

	public DualButtonPanel(ITextureRegion textureRegion,
			ITiledTextureRegion tiledTextureRegion,
			ITiledTextureRegion tiledTextureRegion2,
			ITextureRegion textureRegion2, IFont iFont,
			VertexBufferObjectManager vertexBufferObjectManager) {
		super(textureRegion, vertexBufferObjectManager);
		leftButton = new CountButton(tiledTextureRegion, textureRegion2, iFont,
				vertexBufferObjectManager);
		leftButton.setPosition(23, 13);
		attachChild(leftButton);

		// This constructor gives the right button no icon region and places both buttons at fixed
		// offsets, while the other leaves them at the origin.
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

	public DualButtonPanel(ITextureRegion textureRegion,
			ITiledTextureRegion tiledTextureRegion,
			ITiledTextureRegion tiledTextureRegion2,
			ITextureRegion textureRegion2, ITextureRegion textureRegion3,
			IFont iFont, VertexBufferObjectManager vertexBufferObjectManager) {
		super(textureRegion, vertexBufferObjectManager);
		leftButton = new CountButton(tiledTextureRegion, textureRegion2, iFont,
				vertexBufferObjectManager);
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

	public void showOverlay(float x, float y, ITextureRegion content) {
		// Ignored while an overlay exists; removeOverlay must run first to show a different one.
		if (overlay == null) {
			overlay = new Sprite(x, y, content, getVertexBufferObjectManager());
			attachChild(overlay);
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
		// Inverts the flag: sold out makes enabled false, so handleTouch then routes right-button
		// touches to onRightClick; a null Boolean throws NullPointerException on unboxing.
		enabled = !isSoldOut;
		rightButton.getLabel().setText(price);
		EntityHelper.centerShape(rightButton.getLabel(),
				rightButton.getWidth(), rightButton.getHeight());
	}

	public void setTitle(String title) {
		titleText.setText(title);
		titleText.setPosition(0, 10);
		EntityHelper.centerText(titleText, mWidth);
	}

	protected void onLeftClick() {

	};

	protected void onRightClick() {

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
	 * Must run for onClicked to be reached: it registers the current buttons with the scene and
	 * sets this panel as their listener.
	 */
	public void registerButtons(Scene menuScene) {
		menuScene.registerTouchArea(leftButton);
		menuScene.registerTouchArea(rightButton);

		leftButton.setListener(this);
		rightButton.setListener(this);

	}

	public void updateState(boolean enabled, String count) {
		// With enabled true the label reads SOLD OUT, with false it shows count; both branches
		// re-centre it inside the right button's width and height.
		this.enabled = enabled;
		if (enabled) {
			rightButton.getLabel().setText("SOLD OUT");
			EntityHelper.centerShape(rightButton.getLabel(),
					rightButton.getWidth(), rightButton.getHeight());
		} else {
			rightButton.getLabel().setText(count);
			EntityHelper.centerShape(rightButton.getLabel(),
					rightButton.getWidth(), rightButton.getHeight());
		}
	}

	/**
	 * Example: updateState(false, "3") leaves enabled false, so a touch inside the right button
	 * calls onRightClick and returns true, while a left-button touch returns false.
	 */
	public boolean handleTouch(float x, float y) {
		boolean handled = false;
		if ((leftButton != null) && leftButton.contains(x, y) && enabled) {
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

	public void setRightButton(CountButton rightButton) {
		this.rightButton = rightButton;
	}

	public void setSubtitle(String subtitle) {
		subtitleText.setText(subtitle);
		// Subtitle and footer use a fixed x of 110 with no centering, 20 units apart vertically.
		subtitleText.setPosition(110, 30);
	}

	public void setFooter(String footer) {
		footerText.setText(footer);
		footerText.setPosition(110, 50);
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
