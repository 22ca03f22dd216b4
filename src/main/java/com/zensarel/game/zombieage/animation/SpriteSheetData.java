/*
 * Parses a sprite-sheet description from JSON: scalar settings, the list of bitmap paths, and one
 * AnimationData per entry of "animations". A JSON error is printed and parsing stops, leaving
 * later fields null or zero.
 */
package com.zensarel.game.zombieage.animation;

import org.json.JSONArray;
import org.json.JSONObject;

public class SpriteSheetData
{
	public String name;
	public float fps;
	public int width;
	public int height;
	public float baseWidth;
	public String[] bitmapPaths;
	public AnimationData[] animations;

	public SpriteSheetData(JSONObject jData)
	{
		try
		{
			name = jData.getString("name");
			fps = (float) jData.getDouble("fps");
			width = jData.getInt("width");
			height = jData.getInt("height");
			baseWidth = (float) jData.getDouble("baseWidth");

			JSONArray aBitmap = jData.getJSONArray("bitmap");

			bitmapPaths = new String[aBitmap.length()];
			for (int i = 0; i < bitmapPaths.length; i++)
			{
				bitmapPaths[i] = aBitmap.getString(i);
			}

			JSONArray aAnimation = jData.getJSONArray("animations");

			animations = new AnimationData[aAnimation.length()];
			for (int i = 0; i < animations.length; i++)
			{
				// Each animation parses itself and catches its own parsing errors, so a bad
				// animation does not stop this loop.
				animations[i] = new AnimationData(
						aAnimation.getJSONObject(i));
			}

		}
		catch (Exception ex)
		{
			ex.printStackTrace();
		}
	}

}
