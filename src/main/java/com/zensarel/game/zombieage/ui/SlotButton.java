/*
 * An item slot that shows its count in a label and its cooldown in a progress overlay.
 * onManagedUpdate adds up elapsed time while the item has a count of at least 1 and is not ready.
 * When the cooldown passes, it marks the slot ready and shows tile 0. A touch that goes down and
 * comes up inside the slot fires the listener, lowers the count, shows tile 1 and restarts the
 * cooldown. setUnit must be called before updates run, because onManagedUpdate reads the unit.
 */
package com.zensarel.game.zombieage.ui;

import com.zensarel.game.zombieage.gameplay.item.SpecialItem;

import org.andengine.entity.IEntity;
import org.andengine.entity.sprite.TiledSprite;
import org.andengine.entity.text.Text;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.font.IFont;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.texture.region.ITiledTextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class SlotButton extends TiledSprite
{
	private SpecialItem unit;
	private Text countText;
	private ProgressSprite progressBar;
	
	private boolean readyToFire;
	private float cooldownTimer;
	public SlotFiredListener listener;
	private boolean pressed;
	
	public SlotButton(ITiledTextureRegion pTiledTextureRegion, ITextureRegion pProgressRegion, IFont font,  VertexBufferObjectManager pVertexBufferObjectManager)
	{
		// The slot starts off-screen at (-500, -500) until it is positioned.
		super(-500, -500, pTiledTextureRegion, pVertexBufferObjectManager);

		countText = new CountLabel(this, 0, 0, font, "01", 2, pVertexBufferObjectManager);
		countText.setText("23");
		countText.setText("45");
		countText.setText("67");
		countText.setText("89");
		countText.setScale(0.8f);

		// The overlay is built with DIR_UP for both the fill mode and the reversed flag.
		progressBar = new ProgressSprite(0, 0, pProgressRegion, ProgressSprite.DIR_UP, ProgressSprite.DIR_UP, pVertexBufferObjectManager);
	}
	
	private boolean isOutside(float pX, float pY)
	{
		return pX < 0 || pX > getWidth() || pY < 0 || pY > getHeight();
	}
	
	private void enlarge()
	{
		setScale(1.2f);
	}
	
	private void shrink()
	{
		setScale(1f);
	}
	
	public int getItemType()
	{
		// Returns -1 when no unit has been set.
		return unit != null ? unit.getItemType() : -1;
	}
	
	public void setUnit(SpecialItem pUnit)
	{
		// setVisible(true) clears readyToFire, so touches stay ignored until the next cooldown
		// ends, even though tile 0 shows below.
		setVisible(true);
		this.unit = pUnit;

		// pUnit must not be null. A count of zero shows tile 1 and hides the label.
		int count = this.unit.getProgress();
		if (count > 0)
		{
			setCurrentTileIndex(0);
			
			countText.setText(String.valueOf(count));
			countText.setVisible(true);
		}
		else
		{
			countText.setText("0");
			setCurrentTileIndex(1);
			countText.setVisible(false);
		}
		
	}
	
	public void setSlotFiredListener(SlotFiredListener pListener)
	{
		this.listener = pListener;
	}
	
	public void attachTo(IEntity pEntity)
	{
		// The label and bar are siblings, not children, which is why setPosition moves them
		// explicitly.
		pEntity.attachChild(this);
		pEntity.attachChild(countText);
		pEntity.attachChild(progressBar);
	}

	@Override
	public void setPosition(float pX, float pY)
	{
		super.setPosition(pX, pY);
		countText.setPosition(30 + pX, 33 + pY);
		progressBar.setPosition(pX + 3, pY + 3);
	}
	
	@Override
	public void setVisible(boolean pVisible)
	{
		if(pVisible) {
			readyToFire = false;
			setCurrentTileIndex(1);
			setIgnoreUpdate(false);
			super.setVisible(true);
			
			countText.setIgnoreUpdate(false);
			countText.setVisible(true);
		} else {
			cooldownTimer = 0f;
			// This goes through the overridden setPosition, so the label and bar move away too.
			setPosition(-500, 500);
			setIgnoreUpdate(true);
			super.setVisible(false);
			
			countText.setIgnoreUpdate(true);
			countText.setVisible(false);
		}
	}
	
	public int getUnitCount()
	{
		return unit != null ? unit.getProgress() : -1;
	}

	@Override
	public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY)
	{
		// Touches are consumed only when the slot is ready. Returning false leaves the event to
		// other touch areas.
		if(getCurrentTileIndex() != 1 && readyToFire) {
			if (pSceneTouchEvent.getAction() == TouchEvent.ACTION_DOWN)
			{
				enlarge();
				pressed = true;
			}
			else if (pSceneTouchEvent.getAction() == TouchEvent.ACTION_UP)
			{
				shrink();
				
				// pressed is set on down and cleared when the finger moves outside, so dragging
				// off the slot cancels the shot.
				if (pressed && listener != null && unit != null)
				{
					int count = unit.getProgress();
	
					if (count > 0)
					{
						listener.onUnitFired(unit);
						
						count--;
						unit.setProgress(count);
						
						countText.setText(String.valueOf(count));
						setCurrentTileIndex(1);
						// If the count is still at least 1, the cooldown restarts at the next
						// update. At 0 the bar stays as it was.
						readyToFire = false;
					}
				}
				pressed = false;
	
			}
			else if (pSceneTouchEvent.getAction() == TouchEvent.ACTION_MOVE)
			{
				if (isOutside(pTouchAreaLocalX, pTouchAreaLocalY))
				{
					shrink();
					pressed = false;
				}
			}
			return true;
		}
		return false;
	}

	@Override
	public void onManagedUpdate(float pSecondsElapsed)
	{
		super.onManagedUpdate(pSecondsElapsed);
		
		// For example, a cooldown of 4 with 1 second elapsed applies 0.75. Once the timer exceeds
		// 4, the bar is emptied and tile 0 shows.
		if(unit.getProgress() >= 1 && !readyToFire) {
			cooldownTimer += pSecondsElapsed;
			if(cooldownTimer > unit.getCooldown()) {
				cooldownTimer = 0;
				readyToFire = true;
				progressBar.applyProgress(0f);
				setCurrentTileIndex(0);
			} else {
				progressBar.applyProgress(1 - cooldownTimer/unit.getCooldown());
			}
		}
	}

	public interface SlotFiredListener
	{
		public void onUnitFired(SpecialItem pItem);
	}
}
