package com.zensarel.game.zombieage.scene;

import com.zensarel.game.zombieage.gameplay.GameData;
import com.zensarel.game.zombieage.ui.CrewCardPanel;

import java.util.Iterator;

class ShowCrewRunnable implements Runnable
{
	final OnShowTileSprite owner;

	ShowCrewRunnable(OnShowTileSprite onShowTileSprite)
	{
		owner = onShowTileSprite;
	}

	@Override
	public void run()
	{

		// This runs only once the crew tab button has set crewDirty. Every mission that can unlock
		// is then unlocked, and its card overlay is removed.
		if (owner.owner.crewDirty) // check tab crew
		{
			Iterator<Integer> it = GameData.getInstance().getCrewManager().getCrewIds();
			while (it.hasNext())
			{
				int pair = it.next();
				// The card is looked up in crewList under the same key as its mission.
				if (GameData.getInstance().getCrewManager().getCrew(pair).canUnlock())
				{
					GameData.getInstance().getCrewManager().getCrew(pair).setUnlocked(1);
					((CrewCardPanel) owner.owner.crewList.getShapeAt(pair)).removeOverlay();
				}
			}

		}

	}
}
