/*
 * Button in the shop's equipped-crew area that unequips its crew member when tapped. A tap clears
 * the member's position in CrewManager and in the shop's crewEquipped list, unticks the member's
 * card in crewList, and then redraws the two slot positions the same way CrewCard does after an
 * unequip. It shares crewEquipped, crewSlots and crewList with CrewCard, so both sides must keep
 * them in step.
 */
package com.zensarel.game.zombieage.scene;

import com.zensarel.game.zombieage.gameplay.GameData;
import com.zensarel.game.zombieage.ui.CountButton;
import com.zensarel.game.zombieage.ui.CrewCardPanel;

import org.andengine.opengl.font.IFont;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.texture.region.ITiledTextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

/**
 * Button for one equipped crew member. Here slotIndex is a character id, not a position.
 */
class CrewSlotButton extends CountButton
{

	/**
	 * Also used as the crewList shape index, so a character id has to match its card's place in
	 * the list.
	 */
	private final int slotIndex;
	final ShopScene owner;

	CrewSlotButton(ShopScene shopScene, float appearX, float appearY, ITiledTextureRegion item, ITextureRegion lock,
			IFont font, VertexBufferObjectManager vertexBufferObjectManager, int slotIndex)
	{
		super(appearX, appearY, item, lock, font, vertexBufferObjectManager);
		owner = shopScene;
		this.slotIndex = slotIndex;
	}

	@Override
	protected void onTap()
	{

		// The base tap handling runs before the unequip.
		super.onTap();

		// The position holding this id is cleared to -1, so later positions keep their index.
		int removeIndex = owner.crewEquipped.indexOf(slotIndex, true);
		// The id is expected to be in crewEquipped, because the index found for it is used as a
		// position in CrewManager and in the list without a check. Example: [1, 3] and a tap on
		// the button for id 3 give position 1 and leave [1, -1].
		GameData.getInstance().getCrewManager().unequipSlot(removeIndex);
		owner.crewEquipped.set(removeIndex, -1);
		((CrewCardPanel) owner.crewList.getShapeAt(slotIndex)).setCheckmarkVisible(false);

		// All five buttons are hidden, and then the two on-screen positions are rebuilt. Equipped
		// members get their own enabled button, and empty positions get a disabled free button.
		for (int i = 0; i < ShopScene.CREW_COUNT; i++)
		{
			owner.crewSlots.get(i).setVisible(false);
		}

		int equipped = owner.crewEquipped.size;
		int maxSlots = 2;

		for (int i = 0; i < maxSlots; i++)
		{
			if (i < equipped)
			{
				if (owner.crewEquipped.get(i) != -1)
				{
					// The stored id selects the button, so an equipped member always shows its own
					// button.
					CountButton button = owner.crewSlots.get(owner.crewEquipped.get(i));
					// x = SLOT_ORIGIN_X + (i % 2) * 109 and y = SLOT_ORIGIN_Y + (i / 2) * 62. With
					// two positions, both sit on one row.
					button.setPosition(ShopScene.SLOT_ORIGIN_X + (i % 2) * 109.0F, ShopScene.SLOT_ORIGIN_Y
							+ (i / 2) * 62.0F);
					button.setVisible(true);
					button.setDisabled(false);
					button.getLabel().setVisible(false);
				}
				else
				{
					// The button index comes from findFreeSlot with the limit 2, and the button is
					// shown disabled.
					CountButton button = owner.crewSlots.get(owner.findFreeSlot(owner.crewSlots, owner.crewEquipped, 2));
					button.setPosition(ShopScene.SLOT_ORIGIN_X + (i % 2) * 109.0F, ShopScene.SLOT_ORIGIN_Y
							+ (i / 2) * 62.0F);
					button.setVisible(true);
					button.setDisabled(true);
					button.getLabel().setVisible(false);
				}
			}
			else
			{
				CountButton button = owner.crewSlots.get(owner.findFreeSlot(owner.crewSlots, owner.crewEquipped, 2));
				button.setPosition(ShopScene.SLOT_ORIGIN_X + (i % 2) * 109.0F, ShopScene.SLOT_ORIGIN_Y
						+ (i / 2) * 62.0F);
				button.setVisible(true);
				button.setDisabled(true);
				button.getLabel().setVisible(false);
			}

		}
	}
}
