/*
 * Static helpers for AndEngine entities. They pick or apply colours from a fixed palette and
 * position shapes and text within a bounding size. They also toggle visibility with or without
 * pausing updates, and check whether another package has a launchable activity.
 */
package com.zensarel.game.zombieage.common;

import java.util.List;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Color;

import org.andengine.entity.Entity;
import org.andengine.entity.IEntity;
import org.andengine.entity.primitive.Rectangle;
import org.andengine.entity.shape.RectangularShape;
import org.andengine.entity.text.Text;
import org.andengine.util.math.MathUtils;

public class EntityHelper {
	/**
	 * 0xFF000000 is black, 0xFF00FF00 is green, and 0xFF0000FF is blue
	 */
	public static final int[] PALETTE = { 0xFF000000, 0xFFFF0000, 0xFFFF00FF,
			0xFF00FF00, 0xFF0000FF, 0xFF800000, 0xFF800080, 0xFF008000,
			0xFF808000, 0xFF000080, 0xFF008080, 0xFFFF6600, 0xFFFF3300,
			0xFFFF0066, 0xFFFF9900, 0xFF009933, 0xFFC0C0C0, 0xFF808080 };

	public static void setRandomColor(Entity item) {
		// AndEngine's MathUtils.random treats the upper bound as inclusive, so every palette entry
		// can be picked.
		int color = PALETTE[MathUtils.random(0, PALETTE.length - 1)];

		setColorFromInt(item, color);
	}

	public static void setCenterAt(RectangularShape entity, float x, float y) {
		// Converts a centre point to a top-left position; e.g. a 40x20 shape centred at (100, 50)
		// is placed at (80, 40).
		entity.setPosition(x - entity.getWidth() / 2.0F, y
				- entity.getHeight() / 2.0F);
	}

	public static void setColorFromInt(Entity item, int color) {
		// Only the RGB channels are applied, each scaled from 0-255 to 0-1, and the alpha byte is
		// ignored; e.g. 0xFF800000 gives red 128/255, about 0.502.
		item.setColor(Color.red(color) / 255.0F, Color.green(color) / 255.0F,
				Color.blue(color) / 255.0F);
	}

	public static void setColorByIndex(Entity entity, int paletteIndex) {
		setColorFromInt(entity, PALETTE[paletteIndex]);
	}

	public static void centerInRectangle(Rectangle entity, int boundingWidth,
			int boundingHeight) {
		entity.setPosition(
				(boundingWidth - entity.getWidth()) / 2.0F,
				(boundingHeight - entity.getHeight()) / 2.0F);
	}

	public static void centerShape(RectangularShape entity, float boundingWidth,
			float boundingHeight) {
		entity.setPosition((boundingWidth - entity.getWidth()) / 2.0F,
				(boundingHeight - entity.getHeight()) / 2.0F);
	}

	public static void centerX(RectangularShape entity, float boundingWidth) {
		alignX(0.0F, entity, boundingWidth);
	}

	public static void centerText(Text entity, float boundingWidth) {
		alignX(0.0F, entity, boundingWidth);
	}

	public static void alignX(float position, RectangularShape entity,
			float boundingWidth) {
		// Centres within a span of boundingWidth starting at position and keeps Y; e.g. position
		// 10, boundingWidth 200 and entity width 50 give x = 85.
		entity.setPosition(
				position + (boundingWidth - entity.getWidth()) / 2.0F,
				entity.getY());
	}

	public static void alignX(float position, Text entity, float boundingWidth) {
		entity.setPosition(
				position + (boundingWidth - entity.getWidth()) / 2.0F,
				entity.getY());
	}

	public static void show(IEntity entity) {
		entity.setVisible(true);
	}

	public static void showActive(IEntity entity) {
		show(entity);

		// Also resumes per-frame updates, while show only changes visibility.
		entity.setIgnoreUpdate(false);
	}

	public static void hide(IEntity entity) {
		entity.setVisible(false);
	}

	public static void hideInactive(IEntity entity) {
		hide(entity);

		entity.setIgnoreUpdate(true);
	}

	public static boolean isAppInstalled(String packageName, Context context) {
		try {

			boolean appInstalled = false;
			PackageManager pm = context.getPackageManager();
			// Null when the package has no launch activity, which counts as not installed.
			Intent launchIntent = pm.getLaunchIntentForPackage(packageName);

			if (launchIntent != null) {

				List<ResolveInfo> list = pm.queryIntentActivities(launchIntent,
						PackageManager.MATCH_DEFAULT_ONLY);

				if (list.size() > 0) {
					appInstalled = true;
				}
			}
			return appInstalled;

		} catch (Exception e) {

		}

		// Reached only when a lookup throws; any exception counts as not installed.
		return false;
	}
}
