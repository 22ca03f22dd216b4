/*
 * Builds a card sprite with a head button (frame, portrait from crewIndex, star badge), a
 * three-tile hire button, two icons, level and cost texts, and one overlay slot. setLocked and
 * setHireable switch the card's look and write the package-private locked and canHire flags.
 * handleTouch and the CrewHeadButton and HireButton children read those flags to decide which
 * protected hook a press reaches. The children call those hooks on this panel, so subclasses
 * change click behaviour by overriding onCrewClick, onHireClick or onExtendClick.
 */
package com.zensarel.game.zombieage.ui;

import com.badlogic.gdx.utils.Array;
import com.zensarel.game.zombieage.animation.CollisionSprite;
import com.zensarel.game.zombieage.audio.SoundPlayer;
import com.zensarel.game.zombieage.common.FontCache;
import com.zensarel.game.zombieage.common.TextureCache;
import com.zensarel.game.zombieage.scene.ShopScene;

import org.andengine.entity.modifier.LoopEntityModifier;
import org.andengine.entity.modifier.ScaleModifier;
import org.andengine.entity.modifier.SequenceEntityModifier;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.sprite.TiledSprite;
import org.andengine.entity.text.Text;
import org.andengine.extension.texturepacker.opengl.texture.util.texturepacker.TexturePackTextureRegionLibrary;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.texture.region.TextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class CrewCardPanel extends Sprite {
	private CountButton crewHead;
	private CountButton hireButton;
	/**
	 * Shared by addOverlay, playPulseOverlay and the lock image of setLocked, so at most one
	 * overlay sprite is held.
	 */
	private Sprite overlay = null;

	boolean canHire = true;
	private Text levelText;
	private Text costText;
	private Sprite dayIcon;
	private Sprite contractIcon;
	boolean locked = false;

	public CrewCardPanel(int crewIndex, TexturePackTextureRegionLibrary pack,
			VertexBufferObjectManager vertexBufferObjectManager) {
		super(0, 0, ShopScene.shopLibrary.get("bg_item.png"),
				vertexBufferObjectManager);

		// The frame region has two tiles that setLocked switches between, and the star badge has
		// four (indices 0 to 3) picked by setStarLevel; crewIndex 3, for example, loads
		// "crew3_head.png".
		crewHead = new CrewHeadButton(this, TextureCache.getInstance()
				.createTiledRegion(
						new TextureRegion[] {
								ShopScene.shopLibrary.get("frame_10.png"),
								ShopScene.shopLibrary.get("frame_11.png") },
						"frame_10"), pack.get("crew" + crewIndex + "_head.png"),
				TextureCache
						.getInstance()
						.createTiledRegion(
								new TextureRegion[] {
										ShopScene.shopLibrary
												.get("star_0.png"),
										ShopScene.shopLibrary
												.get("star_1.png"),
										ShopScene.shopLibrary
												.get("star_2.png"),
										ShopScene.shopLibrary
												.get("star_3.png") }, "star"),
				vertexBufferObjectManager);
		crewHead.setPosition(7, 8);
		attachChild(crewHead);

		// Tile order matters: index 0 is b_lock2, 1 is b_hire2 and 2 is b_extend2, which
		// setHireable selects by number.
		hireButton = new HireButton(this, TextureCache
				.getInstance()
				.createTiledRegion(
						new TextureRegion[] {
								ShopScene.shopLibrary.get("b_lock2.png"),
								ShopScene.shopLibrary.get("b_hire2.png"),
								ShopScene.shopLibrary.get("b_extend2.png") },
						"b_lock2_b_hire2_b_extend2"),
				FontCache.getInstance().getFontByName("font/font24.fnt"),
				vertexBufferObjectManager);
		hireButton.setPosition(336, 7);
		attachChild(hireButton);

		contractIcon = new Sprite(141, 14, ShopScene.shopLibrary
				.get("t_damage_contract.png"), vertexBufferObjectManager);
		attachChild(contractIcon);
		dayIcon = new Sprite(141, 25, ShopScene.shopLibrary.get("t_day_to_unlock2.png"),
				vertexBufferObjectManager);
		attachChild(dayIcon);

		// Level text holds at most 10 characters and cost text 20; both are drawn at 0.7 scale.
		levelText = new Text(215, 20,
				FontCache.getInstance().getFontByName("font/font24.fnt"), "0",
				10, vertexBufferObjectManager);
		levelText.setScale(0.7f);
		attachChild(levelText);

		costText = new Text(230, 42, FontCache.getInstance().getFontByName(
				"font/font24.fnt"), "0", 20, vertexBufferObjectManager);
		costText.setScale(0.7f);
		attachChild(costText);

	}

	public Sprite getDayIcon() {
		return dayIcon;
	}

	public void setLevelPosition(float x, float y) {
		// Centers on x using the unscaled width, so a width of 40 puts the text at x - 20.
		levelText.setPosition(x - levelText.getWidth() / 2, y);
	}

	public void playPulseOverlay(float x, float y, ITextureRegion content) {
		if (overlay != null) {
			detachChild(overlay);
			overlay = null;
		}

		if (overlay == null) {
			overlay = new Sprite(x, y, content, getVertexBufferObjectManager());
			attachChild(overlay);
			// Loops forever: shrink from 1 to 0.7 over 0.5 s, then grow back over 0.5 s, giving a
			// one-second pulse.
			overlay.registerEntityModifier(new LoopEntityModifier(
					new SequenceEntityModifier(new ScaleModifier(0.5f, 1f,
							0.7f), new ScaleModifier(0.5f, 0.7f, 1f))));
		}
	}

	public void setStarLevel(int level) {
		crewHead.setBadgeTile(level);
	}

	public void onCrewListChanged(Array<CollisionSprite> crewList) {
	}

	public void setLevelText(String level) {
		levelText.setText(level);
	}

	protected void onHireClick() {
		SoundPlayer.getInstance().playSound(0);
	}

	protected void onCrewClick() {
		SoundPlayer.getInstance().playSound(0);
	}

	protected void onExtendClick() {
		SoundPlayer.getInstance().playSound(0);
	}

	/**
	 * Only the two buttons are registered, and no listener is set because their own onAreaTouched
	 * overrides call this panel's hooks.
	 */
	public void registerButtons(Scene menuScene) {
		menuScene.registerTouchArea(crewHead);
		menuScene.registerTouchArea(hireButton);

	}

	/**
	 * Swaps the field only; the new sprite is not attached here, but later setLocked calls toggle
	 * its visibility.
	 */
	public void setDayIcon(TiledSprite dayToUnlockBG) {
		this.dayIcon = dayToUnlockBG;
	}

	public void setCheckmarkVisible(boolean checked) {
		crewHead.getCheckmark().setVisible(checked);
	}

	public void setHireable(boolean hireable, String costText) {
		// setLocked(false) restores the unlocked look and moves the level text before the hire
		// state is applied.
		setLocked(false);
		this.canHire = hireable;
		locked = false;
		hireButton.getLabel().setText(costText);
		// Example: setHireable(false, "500") shows "500" on tile 1 and leaves canHire false, so a
		// hire-button touch reaches onHireClick; setHireable(true, ...) picks tile 2 and that
		// touch goes to onExtendClick through handleTouch.
		hireButton.positionLabelCentered(40, 25);
		if (hireable)
			hireButton.setCurrentTileIndex(2);
		else
			hireButton.setCurrentTileIndex(1);
	}

	public Text getLevelText() {
		return levelText;
	}

	public void setLevelPositionCentered(float x, float y) {
		// Subtracts half of both widths: width 40 at 0.7 scale gives widthScaled 28, so x - 20 -
		// 14 = x - 34.
		levelText.setPosition(x - levelText.getWidth() / 2
				- levelText.getWidthScaled() / 2, y);
	}

	public void addOverlay(float x, float y, ITextureRegion content) {
		// Does nothing while any overlay is present, so setLocked(true) shows no lock image if a
		// pulse overlay is already attached.
		if (overlay == null) {
			overlay = new Sprite(x, y, content, getVertexBufferObjectManager());
			attachChild(overlay);
		}
	}

	public void setCostText(String cost) {
		costText.setText(cost);
	}

	public void setLocked(boolean value) {
		locked = value;
		if (value) {
			crewHead.setCurrentTileIndex(1);
			crewHead.getIcon().setVisible(false);
			crewHead.getBadge().setVisible(false);
			addOverlay(20, 5, ShopScene.shopLibrary.get("lock.png"));
			hireButton.setDisabled(true);
			costText.setVisible(false);
			contractIcon.setVisible(false);
			dayIcon.setVisible(true);
			levelText.setPosition(185 - levelText.getWidth() / 2, 20);
		} else {
			crewHead.setCurrentTileIndex(0);
			crewHead.getIcon().setVisible(true);
			crewHead.getBadge().setVisible(true);
			hireButton.setDisabled(false);
			costText.setVisible(true);
			contractIcon.setVisible(true);
			dayIcon.setVisible(false);
			levelText.setPosition(185 - levelText.getWidth() / 2, 15);
		}
	}

	public Text getCostText() {
		return costText;
	}

	public void setCostPosition(float x, float y) {
		costText.setPosition(x - costText.getWidth() / 2, y);
	}

	public void setCostPositionScaled(float x, float y) {
		costText.setPosition(x - costText.getWidth() / 2
				- costText.getWidthScaled() / 2, y);
	}

	public boolean isHireable() {
		return canHire;
	}

	public boolean isLocked() {
		return locked;
	}

	public boolean handleTouch(float x, float y) {
		boolean handled = false;
		// A locked card ignores every touch; otherwise the head reacts only while canHire is true,
		// and the hire button calls onHireClick when canHire is false and onExtendClick when it is
		// true.
		if (crewHead.contains(x, y) && canHire && !locked) {
			onCrewClick();
			handled = true;
		} else if (hireButton.contains(x, y) && !locked && !canHire) {
			onHireClick();
			handled = true;
		} else if (hireButton.contains(x, y) && !locked && canHire) {
			onExtendClick();
			handled = true;
		}
		return handled;
	}

	@Override
	public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
			float pTouchAreaLocalX, float pTouchAreaLocalY) {
		if (pSceneTouchEvent.isActionDown()) {
			// every down event is consumed, whether or not a button was hit
			handleTouch(pTouchAreaLocalX, pTouchAreaLocalY);
			return true;
		}
		return false;
	}

	public void removeOverlay() {
		if (overlay != null) {
			detachChild(overlay);
			overlay = null;
		}
	}
}
