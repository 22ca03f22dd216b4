package com.zensarel.game.zombieage.animation;

import org.json.JSONArray;
import org.json.JSONObject;

public class AnimationData
{
	public String name;
	public AnimationFrame[][] frames;

	/**
	 * Frames are indexed [frame][part]. On a JSON error the stack trace is printed and fields
	 * parsed so far remain, so frames may be null or hold null entries.
	 */
	public AnimationData(JSONObject jData)
	{
		try
		{
			name = jData.getString("name");

			JSONArray aFrames = jData.getJSONArray("frames");

			frames = new AnimationFrame[aFrames.length()][];
			for (int i = 0; i < frames.length; i++)
			{
				JSONArray aParts = aFrames.getJSONArray(i);
				frames[i] = new AnimationFrame[aParts.length()];
				for (int j = 0; j < aParts.length(); j++)
				{
					JSONArray aSlot = aParts.getJSONArray(j);

					// Counts the optional values after the index. A slot [index, x, y, rot, sx,
					// sy, alpha] may stop early; missing values default to 0 for position and
					// rotation and 1 for scale and alpha.
					int len = aSlot.length() - 1;

					int index = aSlot.getInt(0);
					float x = 0.f, y = 0.f;
					float sx = 1.f, sy = 1.f;
					float rot = 0.f, alpha = 1.f;

					if (1 <= len)
						x = (float) aSlot.getDouble(1);
					if (2 <= len)
						y = (float) aSlot.getDouble(2);
					if (3 <= len)
						rot = (float) aSlot.getDouble(3);
					if (4 <= len)
						sx = (float) aSlot.getDouble(4);
					if (5 <= len)
						sy = (float) aSlot.getDouble(5);
					if(6 <= len)
						alpha = (float)aSlot.getDouble(6);

					frames[i][j] = new AnimationFrame(index, x, y, rot, sx, sy, alpha);
				}
			}
		}
		catch (Exception ex)
		{
			ex.printStackTrace();
		}
	}
	
}
