/*
 * Builds and shows the end-of-stage results panel. build creates a dim rectangle, a centered
 * backdrop, label sprites and number texts once. show applies the stage rewards, fills in the
 * numbers and fades the panel in. It also advances item progress, drains crew energy, grants cash
 * and updates stage-based achievements, then advances the stage and saves, so each call commits
 * one victory. build must run before show or hide, since both use the entities it creates. Touches
 * go to the activity, which is registered as the scene's touch listener.
 */
package com.zensarel.game.zombieage.scene;

import static com.zensarel.game.zombieage.ZombieAgeActivity.cameraOffsetX;
import static com.zensarel.game.zombieage.ZombieAgeActivity.cameraOffsetY;
import static com.zensarel.game.zombieage.ZombieAgeActivity.screenHeight;
import static com.zensarel.game.zombieage.ZombieAgeActivity.screenWidth;

import com.badlogic.gdx.utils.Array;
import com.zensarel.game.zombieage.ZombieAgeActivity;
import com.zensarel.game.zombieage.common.FontCache;
import com.zensarel.game.zombieage.common.GamePrefs;
import com.zensarel.game.zombieage.gameplay.CrewManager;
import com.zensarel.game.zombieage.gameplay.GameData;
import com.zensarel.game.zombieage.gameplay.Inventory;
import com.zensarel.game.zombieage.gameplay.survivor.Survivor;
import com.zensarel.game.zombieage.gameplay.item.SpecialItem;

import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.AlphaModifier;
import org.andengine.entity.primitive.Rectangle;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.text.Text;
import org.andengine.entity.text.TextOptions;
import org.andengine.extension.texturepacker.opengl.texture.util.texturepacker.TexturePackTextureRegionLibrary;
import org.andengine.extension.texturepacker.opengl.texture.util.texturepacker.TexturePackerTextureRegion;
import org.andengine.opengl.font.IFont;
import org.andengine.util.HorizontalAlign;

public class VictoryScene extends Scene
{
	private Rectangle dimBackground;
	private Text killsText, percentText, coinsText, bonusText, totalText;
	/**
	 * Label sprites sit at indexes 0-3 and their values at 4-7; they are shown, hidden and
	 * re-enabled together.
	 */
	IEntity[] rowEntities;
	/**
	 * Set by VictoryFadeListener once the fade ends; cleared by hide.
	 */
	boolean animationDone;
	Sprite background;

	public VictoryScene()
	{
		setBackgroundEnabled(false);
	}

	/**
	 * Hides everything and stops updates, removing any unfinished fade so its listener cannot
	 * reveal the panel later.
	 */
	private void hide()
	{
		dimBackground.setVisible(false);
		dimBackground.setIgnoreUpdate(true);
		background.setVisible(false);
		background.setIgnoreUpdate(true);
		for (int i = 0; i < rowEntities.length; i++)
		{
			rowEntities[i].setVisible(false);
			rowEntities[i].setIgnoreUpdate(true);
		}
		dimBackground.clearEntityModifiers();
		animationDone = false;
	}

	public void build(ZombieAgeActivity context,
			TexturePackTextureRegionLibrary textureLibrary)
	{
		dimBackground = new Rectangle(0, 0, screenWidth, screenHeight,
				context.getVertexBufferObjectManager());
		dimBackground.setColor(0, 0, 0);

		TexturePackerTextureRegion bgTexture = textureLibrary
				.get("bg_victory.png");
		background = new VictoryBackgroundSprite(this, 0, 0, bgTexture,
				context.getVertexBufferObjectManager());
		// Centers the backdrop on the screen using its texture size.
		background.setPosition(
				screenWidth * 0.5f - background.getWidth() * 0.5f,
				screenHeight * 0.5f - background.getHeight() * 0.5f);

		rowEntities = new IEntity[8];
		TexturePackerTextureRegion kTexture = textureLibrary
				.get("t_kills.png"), cTexture = textureLibrary
				.get("t_cash.png"), bTexture = textureLibrary
				.get("t_bonus.png"), tTexture = textureLibrary
				.get("t_total.png");
		Sprite k = new Sprite(259 + cameraOffsetX * 0.5f, 174 + cameraOffsetY * 0.5f, kTexture, context.getVertexBufferObjectManager()), c = new Sprite(
				259 + cameraOffsetX * 0.5f, 216 + cameraOffsetY * 0.5f, cTexture, context.getVertexBufferObjectManager()), b = new Sprite(
				259 + cameraOffsetX * 0.5f, 259 + cameraOffsetY * 0.5f, bTexture, context.getVertexBufferObjectManager()), t = new Sprite(
				259 + cameraOffsetX * 0.5f, 302 + cameraOffsetY * 0.5f, tTexture, context.getVertexBufferObjectManager());

		IFont font = FontCache.getInstance().getFontByName(
				"font/money_victory_font.fnt");

		// The digit string is only the initial content, which show replaces; 10 sets how many
		// characters the text can hold.
		killsText = new Text(400 + cameraOffsetX * 0.5f, 171 + cameraOffsetY * 0.5f, font, "0123456789",
				10, new TextOptions(HorizontalAlign.RIGHT),
				context.getVertexBufferObjectManager());

		percentText = new Text(400 + cameraOffsetX * 0.5f, 213 + cameraOffsetY * 0.5f, font,
				"0123456789", 10, new TextOptions(HorizontalAlign.RIGHT),
				context.getVertexBufferObjectManager());
		
		coinsText = new Text(400 + cameraOffsetX * 0.5f, 213 + cameraOffsetY * 0.5f, font,
				"0123456789", 10, new TextOptions(HorizontalAlign.RIGHT),
				context.getVertexBufferObjectManager());

		bonusText = new Text(400 + cameraOffsetX * 0.5f, 258 + cameraOffsetY * 0.5f, font,
				"0123456789", 10, new TextOptions(HorizontalAlign.RIGHT),
				context.getVertexBufferObjectManager());

		totalText = new Text(400 + cameraOffsetX * 0.5f, 302 + cameraOffsetY * 0.5f, font, "0123456789",
				10, new TextOptions(HorizontalAlign.RIGHT),
				context.getVertexBufferObjectManager());

		rowEntities[0] = k;
		rowEntities[1] = c;
		rowEntities[2] = b;
		rowEntities[3] = t;
		rowEntities[4] = killsText;
		rowEntities[5] = coinsText;
		rowEntities[6] = bonusText;
		rowEntities[7] = totalText;

		attachChild(dimBackground);
		attachChild(background);

		for (int i = 0; i < rowEntities.length; i++)
		{
			attachChild(rowEntities[i]);
		}

		setOnSceneTouchListener(context);
	}

	public boolean isAnimationDone()
	{
		return animationDone;
	}

	public void show()
	{
		hide();

		GameData gameData = GameData.getInstance();
		int currentPackIndex = gameData.getCurrentLevelIndex();
		// An index of -1 or lower skips item progress. Otherwise the item's progress rises by one,
		// and on its first completion (progress was 0) the item is equipped into a free slot if
		// one exists.
		if (currentPackIndex > -1)
		{
			Inventory inventory = gameData.getInventory();
			SpecialItem item = inventory.getItem(currentPackIndex);
			int level = item.getProgress();
			item.setProgress(level + 1);
			int slot = inventory.findFreeSlot();
			if (level == 0 && slot > -1)
			{
				inventory.equipItem(currentPackIndex, slot);
			}
		}

		CrewManager crewMgr = gameData.getCrewManager();
		Array<Survivor> equipedSurvivors = crewMgr.getEquippedCrews();
		for (int i = 0, l = equipedSurvivors.size; i < l; i++)
		{
			Survivor s = equipedSurvivors.get(i);
			// Each equipped survivor spends energy; any whose useEnergy result is zero or less is
			// removed from the crew and its sign.
			if (s.useEnergy() <= 0)
			{
				crewMgr.removeCrew(s.getCharacterId());
				crewMgr.removeSign(s.getCharacterId());
			}
		}

		dimBackground.setVisible(true);
		dimBackground.setIgnoreUpdate(false);

		killsText.setText(String.valueOf(gameData.getRoundCount()));

		// Fence health as a whole percentage; for example, 45 of 60 gives 75.
		int percent = Math.round(gameData.getFenceHealth().getHealth() * 100
				/ gameData.getFenceHealth().getMaxHealth());
		percentText.setText(String.valueOf(percent));

		int gems = gameData.getGems();
		coinsText.setText(String.valueOf(gems));

		int cash, stage = gameData.getStage();
		// Difficulty 1 pays less. At stage 5 with 80 percent, (100+20)*0.8 = 96 plus 10 gives 106,
		// while the other branch gives (150+30)*0.8 = 144 plus 20, which is 164.
		if (GamePrefs.getInstance().getDifficulty() == 1)
		{
			cash = Math.round((100 + 4 * stage) * percent / 100f) + stage * 2;
		} else
		{
			cash = Math.round((150 + 6 * stage) * percent / 100f) + stage * 4;
		}
		gameData.setCash(gameData.getCash() + cash);

		bonusText.setText(String.valueOf(cash));

		// The total adds the cash bonus to the gems count, but only the cash part is added to the
		// saved cash.
		int total = cash + gems;
		totalText.setText(String.valueOf(total));

		// Right-aligns each value so its right edge sits at x 540 plus half the camera offset,
		// whatever its digit count.
		killsText.setX(540 - killsText.getWidth() + cameraOffsetX * 0.5f);

		coinsText.setX(540 - coinsText.getWidth() + cameraOffsetX * 0.5f);
		
		bonusText.setX(540 - bonusText.getWidth() + cameraOffsetX * 0.5f);

		totalText.setX(540 - totalText.getWidth() + cameraOffsetX * 0.5f);

		// Starts fully transparent and fades to half-opacity black over 1.5 s; the listener then
		// reveals the panel.
		dimBackground.setAlpha(0);
		dimBackground.registerEntityModifier(new AlphaModifier(1.5f, 0, 0.5f,
				new VictoryFadeListener(this)));

		// Stage-capped achievements record the stage just cleared, because advanceStage runs only
		// afterwards. For example, at stage 10 achievement 0 is no longer updated but achievements
		// 1 and 2 are.
		if (stage <= 7)
		{
			gameData.getAchievements().getAchievement(0).setProgress(
					gameData.getStage());
		}
		if (stage <= 49)
		{
			gameData.getAchievements().getAchievement(1).setProgress(
					gameData.getStage());
		}
		if (stage <= 98)
		{
			gameData.getAchievements().getAchievement(2).setProgress(
					gameData.getStage());
		}
		// These three achievements only progress while fewer than 7 retries have been counted.
		if (gameData.getTotalRetry() < 7)
		{
			if (stage <= 14)
			{
				gameData.getAchievements().getAchievement(10).setProgress(
						stage);
			}
			if (stage <= 28)
			{
				gameData.getAchievements().getAchievement(11).setProgress(
						stage);
			}
			if (stage <= 49)
			{
				gameData.getAchievements().getAchievement(12).setProgress(
						stage);
			}
		}
		// A perfect fence at stage 21 or below adds one to achievement 13 rather than setting a
		// value.
		if (percent == 100)
		{
			if (stage <= 21)
			{
				gameData.getAchievements().getAchievement(13).addProgress(
						1);
			}
		}

		// Advancing and saving come last, so the stage number used above is the one just won, and
		// all rewards persist together.
		gameData.advanceStage();
		gameData.saveAll();
	}
}
