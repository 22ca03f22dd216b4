/*
 * Builds a confirmation overlay with yes and no buttons over a dimmed screen. populate must run
 * once after construction to create its entities. Clicks on the buttons go through
 * NewGameYesListener and NewGameNoListener to onYesPressed and onNoPressed, which are empty here
 * so that a subclass can supply the behaviour.
 */
package com.zensarel.game.zombieage.scene;

import com.zensarel.game.zombieage.R;
import com.zensarel.game.zombieage.ZombieAgeActivity;
import com.zensarel.game.zombieage.common.TextureCache;
import com.zensarel.game.zombieage.ui.PulseButton;

import org.andengine.entity.primitive.Rectangle;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.sprite.Sprite;
import org.andengine.extension.texturepacker.opengl.texture.util.texturepacker.TexturePackTextureRegionLibrary;

public class NewGameDialog extends Scene {

	private PulseButton yesButton;
	private PulseButton noButton;

	public NewGameDialog() {
		super();
		this.setBackgroundEnabled(false);
	        // With binding on, move and up events keep going to the button that took the down
	        // event.
	        this.setTouchAreaBindingOnActionDownEnabled(true);
	        this.setTouchAreaBindingOnActionMoveEnabled(true);
	}
	
	public void populate(ZombieAgeActivity activity, TexturePackTextureRegionLibrary library) {
		Rectangle backDrop = new Rectangle(0, 0, ZombieAgeActivity.screenWidth, ZombieAgeActivity.screenHeight, activity.getVertexBufferObjectManager());
		backDrop.setColor(0, 0, 0, .8f);
		attachChild(backDrop);
		
		Sprite subCont = new NewGameSprite(this, 128, 115, TextureCache.getInstance().loadRegionFromString(R.string.newGameDialog), activity.getVertexBufferObjectManager());
		attachChild(subCont);
		// Centers the panel and replaces the 128,115 passed in. On an 800-wide screen, a 400-wide
		// panel lands at x 200.
		subCont.setPosition((ZombieAgeActivity.screenWidth - subCont.getWidth()) * 0.5f, (ZombieAgeActivity.screenHeight - subCont.getHeight()) * 0.5f);

		yesButton = new PulseButton(232, 207, library.get("b_yes.png"), activity
				.getVertexBufferObjectManager());
		yesButton.setListener(new NewGameYesListener(this));
		
		registerTouchArea(yesButton);
		
		noButton = new PulseButton(62, 207, library.get("b_no.png"), activity
				.getVertexBufferObjectManager());
		noButton.setListener(new NewGameNoListener(this));

		registerTouchArea(noButton);
		
		// The buttons are children of the panel, so their 232,207 and 62,207 positions are
		// relative to its top-left corner.
		subCont.attachChild(yesButton);
		subCont.attachChild(noButton);
	}
	
	protected void onYesPressed() {

	}
	
	protected void onNoPressed() {

	}
}
