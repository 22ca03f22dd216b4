package com.zensarel.game.zombieage.scene;

import static org.junit.Assert.assertTrue;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import org.andengine.audio.music.Music;
import org.andengine.audio.sound.Sound;
import org.andengine.entity.IEntity;
import org.andengine.entity.shape.IShape;
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.text.Text;
import org.andengine.extension.texturepacker.opengl.texture.util.texturepacker.TexturePackLoader;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.texture.region.ITiledTextureRegion;

import org.robolectric.RuntimeEnvironment;

import android.content.Context;
import android.content.SharedPreferences;

import com.zensarel.game.zombieage.GameDriver;
import com.zensarel.game.zombieage.audio.SoundPlayer;

/** Test helper: brings the game to a screen the player's way and finds what the player sees on it. */
class Screens {

	/** Started, through the splash and the title screen, on the main menu. */
	static GameDriver menu() {
		GameDriver game = new GameDriver();
		game.run(5.2);
		game.tap(400, 240);
		return game;
	}

	/** On the base, through New Game on the main menu. */
	static GameDriver base() {
		GameDriver game = menu();
		tap(game, game.activity.gameScene.mainMenu, "sprite.xml", "b_newgame1.png");
		return game;
	}

	/** What a player who has played before has saved: a game on this stage with this cash. */
	static void savedGame(int stage, int cash) {
		RuntimeEnvironment.getApplication().getSharedPreferences("ZOMBIE_AGE", Context.MODE_PRIVATE).edit()
				.putBoolean("FIRST_PLAY", true).putInt("MY_DATA_STAGE", stage)
				.putString("MY_DATA_CASH", Integer.toHexString(cash)).commit();
	}

	static void tap(GameDriver game, IEntity screen, String pack, String region) {
		game.tapOn(find(game, screen, pack, region));
	}

	/** The visible sprite under screen that shows this region of this pack (a button's first tile). */
	static IShape find(GameDriver game, IEntity screen, String pack, String region) {
		return find(game, screen, pack, region, 0);
	}

	/** The n-th such sprite (from 0), in the order the screen holds them. */
	static IShape find(GameDriver game, IEntity screen, String pack, String region, int n) {
		ITextureRegion wanted;
		try {
			wanted = new TexturePackLoader(game.activity.getTextureManager(), "gfx/")
					.loadFromAsset(game.activity.getAssets(), pack).getTexturePackTextureRegionLibrary().get(region);
		} catch (Exception e) {
			throw new AssertionError(e);
		}
		List<IShape> found = new ArrayList<IShape>();
		search(screen, wanted, found);
		assertTrue(region + " is not on the screen", found.size() > n);
		return found.get(n);
	}

	private static void search(IEntity entity, ITextureRegion wanted, List<IShape> found) {
		if (!entity.isVisible()) {
			return;
		}
		if (entity instanceof Sprite) {
			ITextureRegion shown = ((Sprite) entity).getTextureRegion();
			if (shown instanceof ITiledTextureRegion) {
				shown = ((ITiledTextureRegion) shown).getTextureRegion(0);
			}
			if (shown.getTextureX() == wanted.getTextureX() && shown.getTextureY() == wanted.getTextureY()
					&& shown.getWidth() == wanted.getWidth() && shown.getHeight() == wanted.getHeight()) {
				found.add((IShape) entity);
			}
		}
		for (int i = 0; i < entity.getChildCount(); i++) {
			search(entity.getChildByIndex(i), wanted, found);
		}
	}

	/** The strings the Text entities under screen show, in the order the screen holds them. */
	static List<String> texts(IEntity screen) {
		List<String> shown = new ArrayList<String>();
		if (screen instanceof Text) {
			shown.add(String.valueOf(field(Text.class, "mText", screen)));
		}
		for (int i = 0; i < screen.getChildCount(); i++) {
			shown.addAll(texts(screen.getChildByIndex(i)));
		}
		return shown;
	}

	static SharedPreferences prefs(GameDriver game) {
		return game.activity.getSharedPreferences("ZOMBIE_AGE", Context.MODE_PRIVATE);
	}

	static Music music(int track) {
		return ((Music[]) soundPlayerField("musicTracks"))[track];
	}

	static Sound sound(int effect) {
		return ((Sound[]) soundPlayerField("soundEffects"))[effect];
	}

	private static Object soundPlayerField(String name) {
		return field(SoundPlayer.class, name, null);
	}

	private static Object field(Class<?> owner, String name, Object holder) {
		try {
			Field field = owner.getDeclaredField(name);
			field.setAccessible(true);
			return field.get(holder);
		} catch (ReflectiveOperationException e) {
			throw new AssertionError(e);
		}
	}
}
