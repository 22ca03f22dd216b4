/*
 * Saves a gun's level and ammo count through WeaponManager, overwrites both, then checks that load
 * restores them onto the same Weapon object. GamePrefs is initialised first, since the manager
 * stores through it.
 */
package com.zensarel.game.zombieage.gameplay;

import static org.junit.Assert.assertEquals;

import com.zensarel.game.zombieage.common.GamePrefs;
import com.zensarel.game.zombieage.gameplay.weapon.Weapon;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class GunInfoTest {

	@Test
	public void clipAndReserveAreSavedAndRestored() {
		GamePrefs.init(RuntimeEnvironment.getApplication());
		WeaponManager guns = new WeaponManager();
		Weapon gun = guns.getGun(1);
		gun.setLevel(2);
		gun.getAmmoType().setCount(37);
		// The clip size is read at level 2. The equality after load shows that the restored level
		// brings the same clip size back.
		int clip = gun.getAmmoType().getMaxCount();
		guns.save(true);

		gun.setLevel(1);
		gun.getAmmoType().setCount(0);
		guns.load();

		assertEquals(2, gun.getLevel());
		assertEquals(clip, gun.getAmmoType().getMaxCount());
		assertEquals(37, gun.getAmmoType().getCount());
	}
}
