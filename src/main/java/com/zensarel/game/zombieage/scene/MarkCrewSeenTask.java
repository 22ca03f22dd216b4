/*
 * Crew half of the seen pass, run from the gun tab button. It reaches the shop screen through
 * owner.owner for both crewDirty and crewList. The crew manager is updated before the card, and
 * crewDirty is only read here, never cleared.
 */
package com.zensarel.game.zombieage.scene;

import com.zensarel.game.zombieage.gameplay.GameData;
import com.zensarel.game.zombieage.ui.CrewCardPanel;

import java.util.Iterator;

/**
 * Once the crew tab has been shown, marks each newly unlocked crew member as seen and takes the
 * "new" badge off its card.
 */
class MarkCrewSeenTask implements Runnable
{
	final GunTabButton owner;

	MarkCrewSeenTask(GunTabButton gunTabButton)
	{
		owner = gunTabButton;
	}

	@Override
	public void run()
	{

		// This runs only once the crew tab button has set crewDirty. Every crew member that can
		// unlock is then marked seen, and its card overlay is removed.
		if (owner.owner.crewDirty) // check tab crew
		{
			Iterator<Integer> it = GameData.getInstance().getCrewManager().getCrewIds();
			while (it.hasNext())
			{
				// Unboxing the Integer id means the iterator must never yield null.
				int pair = it.next();
				// The card is looked up in crewList under the same key as its crew member.
				if (GameData.getInstance().getCrewManager().getCrew(pair).canUnlock())
				{
					GameData.getInstance().getCrewManager().getCrew(pair).setUnlocked(1);
					((CrewCardPanel) owner.owner.crewList.getShapeAt(pair)).removeOverlay();
				}
			}

		}

	}
}
