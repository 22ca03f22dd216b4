/*
 * Crew card in the shop list. Hire and extend clicks open the shop's confirm dialog with the
 * member's head art and minimum value, while a card click toggles whether the member is equipped.
 * A toggle writes CrewManager first, then makes the shop's crewEquipped list mirror it, and
 * finally redraws the two on-screen crew slot buttons from crewEquipped. CrewSlotButton shares
 * crewEquipped, crewSlots and crewList and performs the same unequip and redraw, so both classes
 * must keep those fields in step.
 */
package com.zensarel.game.zombieage.scene;

import com.zensarel.game.zombieage.gameplay.GameData;
import com.zensarel.game.zombieage.gameplay.survivor.Survivor;
import com.zensarel.game.zombieage.ui.CountButton;
import com.zensarel.game.zombieage.ui.CrewCardPanel;

import org.andengine.extension.texturepacker.opengl.texture.util.texturepacker.TexturePackTextureRegionLibrary;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

/**
 * A crew card bound to one 0-based slot. Hiring, extending and equipping the crew member at that
 * slot all go through the shop scene.
 */
class CrewCard extends CrewCardPanel
{

	/**
	 * Used as the CrewManager index and the crewList shape index, and compared with the character
	 * ids in crewEquipped, so it has to equal this member's character id for the toggle to find
	 * the card.
	 */
	private final int slotIndex;
	/**
	 * owner.owner reaches the shop scene that holds crewEquipped, crewSlots, crewList, showConfirm
	 * and findFreeSlot.
	 */
	final CrewItemFactory owner;
	/**
	 * Texture library holding the crew head images, looked up by file name.
	 */
	private final TexturePackTextureRegionLibrary library;

	CrewCard(CrewItemFactory crewItemFactory, int crewIndex,
			TexturePackTextureRegionLibrary shopItemsLibrary,
			VertexBufferObjectManager vbo, int slotIndex,
			TexturePackTextureRegionLibrary head)
	{
		// crewIndex goes to the panel base, while slotIndex is kept here for the manager and list
		// lookups; callers pass both.
		super(crewIndex, shopItemsLibrary, vbo);
		owner = crewItemFactory;
		this.slotIndex = slotIndex;
		// The head art is looked up here as "crewN_head.png", where N = slotIndex + 1.
		library = head;

	}

	@Override
	protected void onHireClick()
	{
		// The base handler runs before the dialog is built.
		super.onHireClick();
		// The crew member at slotIndex supplies the dialog's survivor and minimum value. The fifth
		// argument is true here and false in onExtendClick.
		Survivor crewMem = GameData.getInstance().getCrewManager().getCrew(slotIndex);
		// getCrew(slotIndex) must return a member, because getMinValue is read from it without a
		// check. The fourth argument is always true here, where GunCard passes a cash check, and
		// the last argument is slotIndex, where GunCard passes -1.
		owner.owner.showConfirm(library.get("crew" + (slotIndex + 1) + "_head.png"), ShopScene.shopLibrary.get("t_damage_contract2.png"), crewMem, true, true, crewMem.getMinValue(), slotIndex);
	}

	@Override
	protected void onCrewClick()
	{
		// The base handler runs first, then the equip toggle below.
		super.onCrewClick();

		// crewEquipped holds a character id per equipped position, with -1 for an empty one.
		// Clicking an equipped card unequips it, and clicking any other card tries to place it.
		if (owner.owner.crewEquipped.contains(slotIndex, true))
		{
			// get crew to remove by slotIndex
			int removeIndex = owner.owner.crewEquipped.indexOf(slotIndex, true);

			//remove the crewMember
			GameData.getInstance().getCrewManager().unequipSlot(removeIndex);
			// The position is set to -1 rather than removed, so later positions keep their index.
			owner.owner.crewEquipped.set(removeIndex, -1);

			//show the crewCard again
			((CrewCardPanel) owner.owner.crewList.getShapeAt(slotIndex)).setCheckmarkVisible(false);

			//hide the button slot
			for (int i = 0; i < ShopScene.CREW_COUNT; i++)
			{
				// All five buttons are hidden first. The loop below re-shows only the two
				// on-screen positions.
				owner.owner.crewSlots.get(i).setVisible(false);
			}

			// Worked unequip: crewEquipped [2, 4] and a click on card 4 give removeIndex 1 and
			// leave [2, -1]. Position 0 then shows crewSlots[2] enabled, and position 1 shows a
			// disabled button picked by findFreeSlot.
			int equipped = owner.owner.crewEquipped.size;
			// Position i maps to column i % 2 and row i / 2. For example, i = 1 sits 109 to the
			// right of SLOT_ORIGIN_X.
			int maxSlots = 2;

			// Only two positions are drawn, whatever the size of crewEquipped.
			for (int i = 0; i < maxSlots; i++)
			{
				if (i < equipped)
				{
					// crewSlots is indexed by character id, so an equipped position shows that
					// member's own button, enabled.
					if (owner.owner.crewEquipped.get(i) != -1)
					{
						// The id stored in crewEquipped picks the button, so it must be a valid
						// crewSlots index.
						CountButton button = owner.owner.crewSlots.get(owner.owner.crewEquipped.get(i));
						button.setPosition(ShopScene.SLOT_ORIGIN_X + (i % 2) * 109.0F, ShopScene.SLOT_ORIGIN_Y
								+ (i / 2) * 62.0F);
						// Labels stay hidden on crew buttons in every branch.
						button.setVisible(true);
						button.setDisabled(false);
						button.getLabel().setVisible(false);
					}
					else
					{
						// An empty position borrows a button from findFreeSlot and shows it
						// disabled.
						CountButton button = owner.owner.crewSlots.get(owner.owner.findFreeSlot(owner.owner.crewSlots, owner.owner.crewEquipped, 2));
						// findFreeSlot gets the whole button list, crewEquipped and the limit 2,
						// and its result is used directly as a crewSlots index.
						button.setPosition(ShopScene.SLOT_ORIGIN_X + (i % 2) * 109.0F, ShopScene.SLOT_ORIGIN_Y
								+ (i / 2) * 62.0F);
						button.setVisible(true);
						button.setDisabled(true);
						button.getLabel().setVisible(false);

					}
				}
				else
				{
					// Positions past the end of crewEquipped are drawn like empty ones.
					CountButton button = owner.owner.crewSlots.get(owner.owner.findFreeSlot(owner.owner.crewSlots, owner.owner.crewEquipped, 2));
					button.setPosition(ShopScene.SLOT_ORIGIN_X + (i % 2) * 109.0F, ShopScene.SLOT_ORIGIN_Y
							+ (i / 2) * 62.0F);
					button.setVisible(true);
					button.setDisabled(true);
					button.getLabel().setVisible(false);

				}
			}
		}
		else
		{
			//get the first free index of the slot
			int freeIndex = owner.owner.crewEquipped.indexOf(-1, true);

			//if there is a free slot
			if (freeIndex != -1)
			{
				//place the newly added survivor
				GameData.getInstance().getCrewManager().equipCrew(slotIndex, freeIndex);
				//clear the array
				owner.owner.crewEquipped.clear();
				//place the crew in the array
				com.badlogic.gdx.utils.Array list = GameData.getInstance().getCrewManager().getEquippedSlots();
				// crewEquipped is rebuilt in slot order, and empty (null) slots become -1.
				for (int i = 0; i < list.size; i++)
				{
					// Each entry is cast to Survivor, so getEquippedSlots may hold only Survivor
					// objects or null.
					if (list.get(i) != null)
					{
						owner.owner.crewEquipped.add(((Survivor) list.get(i)).getCharacterId());
					}
					else
					{
						// The -1 keeps an empty manager slot as a hole that a later card click can
						// fill through indexOf(-1).
						owner.owner.crewEquipped.add(-1);
					}
				}
				// Hiding every button first keeps any button that the loop below does not place
				// again hidden.
				for (int i = 0; i < ShopScene.CREW_COUNT; i++)
				{
					owner.owner.crewSlots.get(i).setVisible(false);
				}
				// This card's head is shown as equipped.
				setCheckmarkVisible(true);

				// Worked equip into a hole: [2, -1] and a click on card 4 give freeIndex 1 and
				// equipCrew(4, 1). The list is then rebuilt, for example as [2, 4], and position 1
				// shows crewSlots[4] enabled at SLOT_ORIGIN_X + 109.
				int equipped = owner.owner.crewEquipped.size;
				int maxSlots = 2;
				// Same two-position redraw as the unequip path, now run on the rebuilt list.
				for (int i = 0; i < maxSlots; i++)
				{
					if (i < equipped)
					{
						if (owner.owner.crewEquipped.get(i) != -1)
						{
							CountButton button = owner.owner.crewSlots.get(owner.owner.crewEquipped.get(i));
							button.setPosition(ShopScene.SLOT_ORIGIN_X + (i % 2) * 109.0F, ShopScene.SLOT_ORIGIN_Y
									+ (i / 2) * 62.0F);
							button.setVisible(true);
							button.setDisabled(false);
							button.getLabel().setVisible(false);
						}
						else
						{
							CountButton button = owner.owner.crewSlots.get(owner.owner.findFreeSlot(owner.owner.crewSlots, owner.owner.crewEquipped, 2));
							button.setPosition(ShopScene.SLOT_ORIGIN_X + (i % 2) * 109.0F, ShopScene.SLOT_ORIGIN_Y
									+ (i / 2) * 62.0F);
							button.setVisible(true);
							button.setDisabled(true);
							button.getLabel().setVisible(false);
						}
					}
					else
					{
						CountButton button = owner.owner.crewSlots.get(owner.owner.findFreeSlot(owner.owner.crewSlots, owner.owner.crewEquipped, 2));
						button.setPosition(ShopScene.SLOT_ORIGIN_X + (i % 2) * 109.0F, ShopScene.SLOT_ORIGIN_Y
								+ (i / 2) * 62.0F);
						button.setVisible(true);
						button.setDisabled(true);
						button.getLabel().setVisible(false);
					}
				}
			}
			else if (owner.owner.crewEquipped.size < 2)
			{

				// This is reached only when no position is -1. The new member takes the next
				// position, so size 1 places it at position 1. With two or more entries, the click
				// has no effect.
				GameData.getInstance().getCrewManager().equipCrew(slotIndex, owner.owner.crewEquipped.size);

				//clear the array
				owner.owner.crewEquipped.clear();
				//place the crew in the array
				com.badlogic.gdx.utils.Array list = GameData.getInstance().getCrewManager().getEquippedSlots();
				// crewEquipped is rebuilt in slot order, and empty (null) slots become -1.
				for (int i = 0; i < list.size; i++)
				{
					// Same rebuild as the hole case: crewEquipped is replaced by the manager's
					// view, so its length follows getEquippedSlots rather than the old size.
					if (list.get(i) != null)
					{
						owner.owner.crewEquipped.add(((Survivor) list.get(i)).getCharacterId());
					}
					else
					{
						owner.owner.crewEquipped.add(-1);
					}
				}
				for (int i = 0; i < ShopScene.CREW_COUNT; i++)
				{
					owner.owner.crewSlots.get(i).setVisible(false);
				}
				// Only this card's checkmark is set; the other cards keep theirs.
				setCheckmarkVisible(true);

				// Worked append: an empty crewEquipped and a click on card 3 call equipCrew(3, 0).
				// If the manager then reports one slot, position 0 shows crewSlots[3] enabled, and
				// position 1, past the end, shows a disabled button.
				int equipped = owner.owner.crewEquipped.size;
				int maxSlots = 2;

				// Same redraw again, so a layout change has to be made in all three copies here
				// and in CrewSlotButton.
				for (int i = 0; i < maxSlots; i++)
				{
					if (i < equipped)
					{
						if (owner.owner.crewEquipped.get(i) != -1)
						{
							CountButton button = owner.owner.crewSlots.get(owner.owner.crewEquipped.get(i));
							button.setPosition(ShopScene.SLOT_ORIGIN_X + (i % 2) * 109.0F, ShopScene.SLOT_ORIGIN_Y
									+ (i / 2) * 62.0F);
							button.setVisible(true);
							button.setDisabled(false);
							button.getLabel().setVisible(false);
						}
						else
						{
							CountButton button = owner.owner.crewSlots.get(owner.owner.findFreeSlot(owner.owner.crewSlots, owner.owner.crewEquipped, 2));
							button.setPosition(ShopScene.SLOT_ORIGIN_X + (i % 2) * 109.0F, ShopScene.SLOT_ORIGIN_Y
									+ (i / 2) * 62.0F);
							button.setVisible(true);
							button.setDisabled(true);
							button.getLabel().setVisible(false);
						}
					}
					else
					{
						CountButton button = owner.owner.crewSlots.get(owner.owner.findFreeSlot(owner.owner.crewSlots, owner.owner.crewEquipped, 2));
						button.setPosition(ShopScene.SLOT_ORIGIN_X + (i % 2) * 109.0F, ShopScene.SLOT_ORIGIN_Y
								+ (i / 2) * 62.0F);
						button.setVisible(true);
						button.setDisabled(true);
						button.getLabel().setVisible(false);
					}
				}
			}

		}
	}

	@Override
	protected void onExtendClick()
	{
		// The base handler runs before the dialog opens.
		super.onExtendClick();
		// Same as onHireClick, except the fifth argument is false.
		Survivor crewMem = GameData.getInstance().getCrewManager().getCrew(slotIndex);
		// As with hiring, the member at slotIndex must exist, and the last argument is slotIndex.
		owner.owner.showConfirm(library.get("crew" + (slotIndex + 1) + "_head.png"), ShopScene.shopLibrary.get("t_damage_contract2.png"), crewMem, true, false, crewMem.getMinValue(), slotIndex);
	}
}
