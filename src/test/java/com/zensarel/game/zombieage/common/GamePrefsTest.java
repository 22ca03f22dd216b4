/*
 * Round-trips integer lists through GamePrefs, backed by Robolectric's SharedPreferences. One test
 * covers a list with a zero in the middle, the other an empty list.
 */
package com.zensarel.game.zombieage.common;

import static org.junit.Assert.assertEquals;

import com.badlogic.gdx.utils.Array;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class GamePrefsTest {

	@Test
	public void intListIsStoredAndReadBackThroughSharedPreferences() {
		GamePrefs prefs = GamePrefs.init(RuntimeEnvironment.getApplication());
		Array<Integer> values = new Array<Integer>();
		values.add(3);
		values.add(0);
		values.add(12);
		prefs.putIntList("MY_WEAPON_ARRAY_EXTEND", values, true);

		// A second init reads what the first instance wrote. The values must come back as 3, 0,
		// 12, with both order and the zero kept.
		Array<Integer> read = GamePrefs.init(RuntimeEnvironment.getApplication()).getIntList("MY_WEAPON_ARRAY_EXTEND");
		assertEquals(3, read.size);
		assertEquals(Integer.valueOf(3), read.get(0));
		assertEquals(Integer.valueOf(0), read.get(1));
		assertEquals(Integer.valueOf(12), read.get(2));
	}

	@Test
	public void emptyListIsStoredAsEmpty() {
		GamePrefs prefs = GamePrefs.init(RuntimeEnvironment.getApplication());
		prefs.putIntList("MY_ITEMS_ARRAY_EXTEND", new Array<Integer>(), true);
		// Writing an empty list must read back with size 0.
		assertEquals(0, prefs.getIntList("MY_ITEMS_ARRAY_EXTEND").size);
	}
}
