/*
 * Clears the "new" state of guns and crew in two separate passes, reaching the shop screen through
 * its ItemTabButton owner's screen field. Each pass is guarded by that screen's dirty flag. It
 * updates GameData's manager before the card at the same index. Nothing here resets either flag,
 * so a second run walks both lists again.
 */
package com.zensarel.game.zombieage.scene;

import java.util.Iterator;

import com.zensarel.game.zombieage.gameplay.GameData;
import com.zensarel.game.zombieage.ui.CrewCardPanel;
import com.zensarel.game.zombieage.ui.ItemCard;

/**
 * Applies pending results to both lists. Guns unlockable by rank get setUnlocked(1) and their card
 * overlay hidden. Crews that can unlock get setUnlocked(1) and their crew card overlay removed. Each
 * id is also the row index of its card.
 */
class MarkAllSeenTask implements Runnable {
	final ItemTabButton owner;

	MarkAllSeenTask(ItemTabButton owner) {
		this.owner = owner;
	}

	@Override
	public void run() {
		// The gun pass needs weaponList to hold a card at every id that getGunIds yields.
		if (owner.screen.weaponsDirty) {
			Iterator iterator = GameData.getInstance().getWeaponManager().getGunIds();
			while (iterator.hasNext()) {
				// Elements of the raw iterator are unboxed, so each one must be a non-null
				// Integer.
				int id = (Integer)iterator.next();
				if (GameData.getInstance().getWeaponManager().getGun(id).canUnlockByRank()) {
					GameData.getInstance().getWeaponManager().getGun(id).setUnlocked(1);
					((ItemCard) owner.screen.weaponList.getShapeAt(id)).hideOverlay();
				}
			}
		}

		// The crew pass does not depend on the gun pass, so one run can update both lists.
		if (owner.screen.crewDirty) {
			Iterator iterator = GameData.getInstance().getCrewManager().getCrewIds();
			while (iterator.hasNext()) {
				int id = (Integer)iterator.next();
				if (GameData.getInstance().getCrewManager().getCrew(id).canUnlock()) {
					GameData.getInstance().getCrewManager().getCrew(id).setUnlocked(1);
					CrewCardPanel crewCard = (CrewCardPanel) owner.screen.crewList
							.getShapeAt(id);
					crewCard.removeOverlay();
				}
			}
		}
	}
}
