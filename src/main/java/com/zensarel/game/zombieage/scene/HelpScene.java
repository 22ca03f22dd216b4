/*
 * Shows one-time tutorial overlays as a child scene of a game scene, reusing one instance that
 * holds a hint sprite and an arrow sprite. Each showHelp method checks game state and a persisted
 * flag, then records the flag so the hint never repeats. It then attaches itself to the given
 * parent, swaps the hint image and starts a looping bob animation. dismiss detaches it, fading out
 * first only for the second hint, and HelpFadeListener finishes that fade path. getInstance
 * returns null until createInstance has run.
 */
package com.zensarel.game.zombieage.scene;

import static com.zensarel.game.zombieage.ZombieAgeActivity.cameraOffsetX;
import static com.zensarel.game.zombieage.ZombieAgeActivity.cameraOffsetY;

import com.zensarel.game.zombieage.animation.RegionSprite;
import com.zensarel.game.zombieage.common.GamePrefs;
import com.zensarel.game.zombieage.gameplay.GameData;

import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.AlphaModifier;
import org.andengine.entity.modifier.LoopEntityModifier;
import org.andengine.entity.modifier.MoveYModifier;
import org.andengine.entity.modifier.QuadraticBezierCurveMoveModifier;
import org.andengine.entity.modifier.SequenceEntityModifier;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.sprite.Sprite;
import org.andengine.extension.texturepacker.opengl.texture.util.texturepacker.TexturePackTextureRegionLibrary;
import org.andengine.ui.activity.BaseGameActivity;
import org.andengine.util.modifier.ease.EaseSineOut;

public class HelpScene extends Scene
{
	/**
	 * Values of currentHelp; -1 means this instance has shown no hint yet.
	 */
	private final static int STATE_HELP_1 = 0, STATE_HELP_2 = 1, STATE_HELP_3 = 2,
			STATE_HELP_4 = 3;
	private static HelpScene instance;
	private int currentHelp;

	Scene parentScene;
	/**
	 * Set by dismiss and cleared by attachTo, so repeated dismiss calls between shows do nothing.
	 */
	private boolean dismissing;
	RegionSprite helpHint;
	Sprite arrowSprite;

	private HelpScene(BaseGameActivity act,
			TexturePackTextureRegionLibrary textureLibrary)
	{
		setBackgroundEnabled(false);
		helpHint = new RegionSprite(0, 0, textureLibrary.get("help_1.png"),
				act.getVertexBufferObjectManager());
		arrowSprite = new Sprite(0, 0, textureLibrary.get("help_5.png"),
				act.getVertexBufferObjectManager());
		attachChild(helpHint);
		attachChild(arrowSprite);
		currentHelp = -1;
		dismissing = false;
	}

	public static HelpScene getInstance()
	{
		return instance;
	}

	public static HelpScene createInstance(BaseGameActivity act,
			TexturePackTextureRegionLibrary textureLibrary)
	{
		// Replaces any earlier instance; callers that still hold the old one keep using it.
		instance = new HelpScene(act, textureLibrary);
		return instance;
	}

	private void attachTo(Scene parent)
	{
		dismissing = false;
		// Restores full opacity after a previous fade-out left the children at zero.
		setAlpha(1f);
		parentScene = parent;
		parentScene.setChildScene(this);
		// Stops the previous hint's bob loop before a new one is registered.
		helpHint.clearEntityModifiers();
	}

	public void showHelp1(Scene parent,
			TexturePackTextureRegionLibrary textureLibrary)
	{
		if (GameData.getInstance().getStage() == 1
				&& currentHelp != STATE_HELP_1)
		{
			// Writing the flag before showing means the hint appears once per saved preferences,
			// even if it is never dismissed.
			if (GamePrefs.getInstance().getBoolean("SHOW_HELP_1",
					false))
			{
				return;
			}
			GamePrefs.getInstance().putBoolean("SHOW_HELP_1", true,
					true);
			currentHelp = STATE_HELP_1;
			attachTo(parent);
			arrowSprite.setVisible(false);
			helpHint.setRegion(textureLibrary.get("help_1.png"));
			helpHint.setPosition(594 + cameraOffsetX * 0.5f, 263 + cameraOffsetY * 0.5f);
			// Bobs the hint between y 263 and 256, plus half the camera offset, for half a second
			// each way, looping until cleared.
			helpHint.registerEntityModifier(
					new LoopEntityModifier(new SequenceEntityModifier(
							new MoveYModifier(0.5f, 263 + cameraOffsetY * 0.5f, 256 + cameraOffsetY * 0.5f, EaseSineOut.getInstance()),
							new MoveYModifier(0.5f, 256 + cameraOffsetY * 0.5f, 263 + cameraOffsetY * 0.5f, EaseSineOut.getInstance())
					))
					);
		}
	}

	public void dismiss()
	{
		if (!dismissing)
		{
			dismissing = true;
			if (parentScene != null)
			{
				clearEntityModifiers();
				// Only the second hint fades. The scene's alpha goes from 1 to 0 over 0.8 s
				// through the setAlpha override, and the listener detaches the scene when the fade
				// ends.
				if (currentHelp == STATE_HELP_2)
				{
					registerEntityModifier(new AlphaModifier(0.8f, 1f, 0,
							new HelpFadeListener(this)));
				} else
				{
					// Other hints detach at once, with the same cleanup the fade listener
					// performs.
					helpHint.clearEntityModifiers();
					arrowSprite.clearEntityModifiers();
					parentScene.clearChildScene();
					parentScene = null;
				}
			}
		}

	}

	public void showHelp3(Scene parent,
			TexturePackTextureRegionLibrary textureLibrary)
	{
		// Requires currentHelp above STATE_HELP_1, so this instance must already have shown the
		// second or fourth hint. At the initial -1, or right after hint one, it is skipped.
		if (currentHelp > STATE_HELP_1
				&& GameData.getInstance().getStage() == 2
				&& currentHelp != STATE_HELP_3)
		{
			if (GamePrefs.getInstance().getBoolean("SHOW_HELP_3",
					false))
			{
				return;
			}
			GamePrefs.getInstance().putBoolean("SHOW_HELP_3", true,
					true);
			currentHelp = STATE_HELP_3;
			attachTo(parent);
			arrowSprite.setVisible(false);
			helpHint.setRegion(textureLibrary.get("help_3.png"));
			helpHint.setPosition(247 + cameraOffsetX * 0.5f, 40 + cameraOffsetY * 0.5f);
			helpHint.registerEntityModifier(
					new LoopEntityModifier(new SequenceEntityModifier(
							new MoveYModifier(0.5f, 40 + cameraOffsetY * 0.5f, 45 + cameraOffsetY * 0.5f, EaseSineOut.getInstance()),
							new MoveYModifier(0.5f, 45 + cameraOffsetY * 0.5f, 40 + cameraOffsetY * 0.5f, EaseSineOut.getInstance())
					))
					);
		}
	}

	public void showHelp2(Scene parent,
			TexturePackTextureRegionLibrary textureLibrary)
	{
		// Unlike hint one, this also shows at stage 0 or below.
		if (GameData.getInstance().getStage() <= 1
				&& currentHelp != STATE_HELP_2)
		{
			if (GamePrefs.getInstance().getBoolean("SHOW_HELP_2",
					false))
			{
				return;
			}
			GamePrefs.getInstance().putBoolean("SHOW_HELP_2", true,
					true);
			currentHelp = STATE_HELP_2;
			attachTo(parent);
			arrowSprite.setVisible(true);
			helpHint.setRegion(textureLibrary.get("help_2.png"));
			helpHint.setPosition(360 + cameraOffsetX * 0.5f, 180 + cameraOffsetY * 0.5f);
			arrowSprite.setPosition(494 + cameraOffsetX * 0.5f, -10 + cameraOffsetY * 0.5f);
			// Moves the arrow along a curve from (494,15) through control point (650,214) to
			// (500,400) over 1.5 s and then back. All points are shifted by half the camera
			// offset.
			arrowSprite.registerEntityModifier(
					new LoopEntityModifier(new SequenceEntityModifier(
							new QuadraticBezierCurveMoveModifier(1.5f, 494 + cameraOffsetX * 0.5f, 15 + cameraOffsetY * 0.5f,
									650 + cameraOffsetX * 0.5f, 214 + cameraOffsetY * 0.5f,
									500 + cameraOffsetX * 0.5f, 400 + cameraOffsetY * 0.5f,
									EaseSineOut.getInstance()),
							new QuadraticBezierCurveMoveModifier(1.5f, 500 + cameraOffsetX * 0.5f, 400 + cameraOffsetY * 0.5f,
									650 + cameraOffsetX * 0.5f, 214 + cameraOffsetY * 0.5f,
									494 + cameraOffsetX * 0.5f, 15 + cameraOffsetY * 0.5f,
									EaseSineOut.getInstance())
					))
					);
		}
	}

	public void showHelp4(Scene parent,
			TexturePackTextureRegionLibrary textureLibrary)
	{
		// Shown at any stage once the weapon manager reports two guns and the flag is unset.
		if (GameData.getInstance().getWeaponManager().hasTwoGuns()
				&& !GamePrefs.getInstance().getBoolean("SHOW_HELP_4",
						false) && currentHelp != STATE_HELP_4)
		{
			GamePrefs.getInstance().putBoolean("SHOW_HELP_4", true,
					true);
			currentHelp = STATE_HELP_4;
			attachTo(parent);
			arrowSprite.setVisible(false);
			helpHint.setRegion(textureLibrary.get("help_4.png"));
			helpHint.setPosition(589 + cameraOffsetX * 0.5f, 76 + cameraOffsetY * 0.5f);
			helpHint.registerEntityModifier(
					new LoopEntityModifier(new SequenceEntityModifier(
							new MoveYModifier(0.5f, 76 + cameraOffsetY * 0.5f, 82 + cameraOffsetY * 0.5f, EaseSineOut.getInstance()),
							new MoveYModifier(0.5f, 82 + cameraOffsetY * 0.5f, 76 + cameraOffsetY * 0.5f, EaseSineOut.getInstance())
					))
					);
		}
	}
	/**
	 * Applies alpha to each child instead of to the scene itself. This is what lets the
	 * AlphaModifier in dismiss fade the hint and arrow.
	 */
	@Override
	public void setAlpha(float pAlpha)
	{
		int c = getChildCount();
		for (int i = 0; i < c; i++)
		{
			IEntity e = getChildByIndex(i);
			e.setAlpha(pAlpha);
		}
	}
}
