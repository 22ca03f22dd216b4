/*
 * Listens to the promo backdrop's fade-in. When the fade ends, it reveals the banner and close
 * button that showPromo hid, and asks the activity for an interstitial.
 */
package com.zensarel.game.zombieage.scene;

import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.IEntityModifier;
import org.andengine.util.modifier.IModifier;

class PromoFadeListener implements IEntityModifier.IEntityModifierListener {

	final PromoScene promo;

	PromoFadeListener(PromoScene promo) {
		this.promo = promo;
	}

	public void onFadeStarted(IModifier<IEntity> pModifier, IEntity pItem) {

	}

	public void restoreButtons(IModifier<IEntity> pModifier, IEntity pItem) {
		promo.promoImage.setVisible(true);
		// setIgnoreUpdate(false) resumes the updates that showPromo switched off for the length of
		// the fade.
		promo.promoImage.setIgnoreUpdate(false);

		promo.closeButton.setVisible(true);
		promo.closeButton.setIgnoreUpdate(false);

		promo.activity.showInterstitial();
	}

	@Override
	public void onModifierFinished(
			IModifier<IEntity> pModifier, IEntity pItem) {
		restoreButtons(pModifier, pItem);
	}

	@Override
	public void onModifierStarted(
			IModifier<IEntity> pModifier, IEntity pItem) {
		onFadeStarted(pModifier, pItem);
	}
}
