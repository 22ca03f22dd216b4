/*
 * Shows the fence's health from GameData as a count and a fill bar, and owns the pause button
 * placed beside them. The constructor reads the current and max health, builds the bar, button and
 * count, and draws them once through updateCount. Later health changes must come through
 * updateCount. attachTo puts all four entities into one parent. registerTouchScene must run once
 * before registerTouch and unregisterTouch do anything, since both need the stored scene.
 */
package com.zensarel.game.zombieage.ui;

import com.zensarel.game.zombieage.gameplay.GameData;
import com.zensarel.game.zombieage.gameplay.HealthComponent;

import org.andengine.entity.IEntity;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.text.Text;
import org.andengine.entity.text.TextOptions;
import org.andengine.opengl.font.IFont;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;
import org.andengine.util.HorizontalAlign;

/**
 * The energy's health as a bar and a count, with the pause button beside them.
 * The bar, pause button and count are placed beside this sprite in one parent by attachTo, not as
 * its children, so their positions are in the parent's coordinates.
 */
public class LifeBar extends Sprite
{
	private ProgressSprite progressBar;
	private PulseButton pauseButton;
	private Text countText;

	private Scene scene;
	/**
	 * True while pauseButton is a touch area of scene. It keeps registerTouch and unregisterTouch
	 * from adding or removing the button twice.
	 */
	boolean touchRegistered; // save touch state

	/**
	 * Null until setPauseListener is called.
	 */
	PauseListener pauseListener;

	/**
	 * The last max given to updateCount, starting as the fence's max health from the constructor.
	 */
	private int maxCount;

	public LifeBar(float pX, float pY, ITextureRegion pTextureRegion,
			ITextureRegion progressRegion, ITextureRegion pauseRegion,
			IFont pFont, VertexBufferObjectManager pVertexBufferObjectManager)
	{
		super(pX, pY, pTextureRegion, pVertexBufferObjectManager);

		// The bar sits 10 right of and 10 below the panel's own position. A panel at (100, 20)
		// puts the bar at (110, 30).
		progressBar = new ProgressSprite(pX + 10, pY + 10, progressRegion,
				ProgressSprite.DIR_DOWN, ProgressSprite.DIR_DOWN,
				pVertexBufferObjectManager);
		// Unlike the bar and the count, the pause button is placed at a fixed (7, 8) and does not
		// follow pX and pY.
		pauseButton = new PulseButton(7, 8, pauseRegion,
				pVertexBufferObjectManager);
		pauseButton.setListener(new PauseButtonTouchListener(this));

		HealthComponent energy = GameData.getInstance().getFenceHealth();
		int health = energy.getHealth();
		maxCount = energy.getMaxHealth();

		// Runs all ten digits through the text before the real count is set. With a 3-character
		// limit, counts above 999 do not fit.
		countText = new LifeCountText(this, pX + 40, pY + 2, pFont, "012", 3,
				new TextOptions(HorizontalAlign.RIGHT),
				pVertexBufferObjectManager);
		countText.setText("345");
		countText.setText("678");
		countText.setText("9");

		countText.setText(String.valueOf(health));
		// The 0.8 scale is set after the setText calls above, so LifeCountText placed those texts
		// using the unscaled width.
		countText.setScale(0.8f);

		// This runs after the scale, so its setText puts the count in place with the scaled width.
		// It also writes 0 if the starting health is out of range.
		updateCount(health, maxCount);

	}

	/**
	 * The bar fill is count / max, so 30 of 120 gives 0.25. Anything outside (0, 1] shows 0 and an
	 * empty bar. That includes a count above max, a negative count, and max 0, which gives
	 * Infinity or NaN.
	 */
	public void updateCount(int count, int max)
	{
		// maxCount is only stored here; the fill is always computed from the max argument.
		if (max != maxCount)
		{
			maxCount = max;
		}

		// Multiplying by 1.0f makes this a float division. Int division would give 0 for every
		// count below max, such as 30 / 120.
		float progress = count * 1.0f / max;

		if (progress > 0 && progress <= 1)
		{
			countText.setText(String.valueOf(count));
			progressBar.applyProgress(progress);
		}
		else
		{
			countText.setText(String.valueOf(0));
			progressBar.applyProgress(0);
		}
	}

	public void setPauseListener(PauseListener pauseListener)
	{
		this.pauseListener = pauseListener;
	}

	/**
	 * Children draw in attach order, so the panel image covers the bar and button, and the count
	 * is drawn on top of everything.
	 */
	public void attachTo(IEntity entity)
	{
		entity.attachChild(progressBar);
		entity.attachChild(pauseButton);
		entity.attachChild(this);

		entity.attachChild(countText);
	}

	/**
	 * Only the first scene is kept and later calls are ignored. registerTouch and unregisterTouch
	 * do nothing until this has run.
	 */
	public void registerTouchScene(Scene scene)
	{
		if (this.scene == null)
		{
			this.scene = scene;
			scene.registerTouchArea(pauseButton);
			touchRegistered = true;
		}
	}

	public boolean isTouchRegistered()
	{
		return touchRegistered;
	}

	public void unregisterTouch()
	{
		if (touchRegistered && scene != null)
		{
			scene.unregisterTouchArea(pauseButton);
			touchRegistered = false;
		}
	}

	public void registerTouch()
	{
		if (!touchRegistered && scene != null)
		{
			scene.registerTouchArea(pauseButton);
			touchRegistered = true;
		}
	}

	public interface PauseListener
	{
		void onPauseButtonClicked();
	}
}
