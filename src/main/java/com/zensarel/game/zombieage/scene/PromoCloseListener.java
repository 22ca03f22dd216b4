/*
 * Closes the promo scene when its close button is clicked, going through PromoScene.back so that
 * the close callback runs.
 */
package com.zensarel.game.zombieage.scene;

import com.zensarel.game.zombieage.ui.TouchButton;

import org.andengine.entity.scene.ITouchArea;

class PromoCloseListener implements TouchButton.ClickListener {

    final PromoScene promo;

    PromoCloseListener(PromoScene promo) {
        this.promo = promo;
    }

    @Override
    public void onClicked(ITouchArea buttonTouch) {
        promo.back();
    }

}
