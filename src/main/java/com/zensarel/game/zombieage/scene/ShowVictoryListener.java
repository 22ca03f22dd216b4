/*
 * Runs when the modifier that leads into a win finishes. It may show an interstitial ad, then
 * attaches GameScene's victory scene as a child, shows it, ends slow motion and puts up the
 * top-centre banner. The owner's resultAdsShown counter is shared with the game-over path, so both
 * result screens draw on the same ad limit.
 */
package com.zensarel.game.zombieage.scene;

import com.badlogic.gdx.math.MathUtils;

import com.zensarel.game.zombieage.common.AdController;
import com.zensarel.game.zombieage.common.GamePrefs;

import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.IEntityModifier;
import org.andengine.util.modifier.IModifier;

class ShowVictoryListener implements IEntityModifier.IEntityModifierListener {
    final GameScene owner;

    ShowVictoryListener(GameScene owner) {
        this.owner = owner;
    }

    @Override
    public void onModifierStarted(IModifier<IEntity> modifier, IEntity entity) {
    }

    @Override
    public void onModifierFinished(IModifier<IEntity> modifier, IEntity entity) {
        // Same ad rule as ShowGameOverListener: 50% chance, counted only when shown, stopping once
        // resultAdsShown passes 5.
        if (owner.resultAdsShown <= 5 && !GamePrefs.getInstance().isAdFree() && MathUtils.random(0, 99) < 50) {
            // When showInterstitial returns false, the counter is left alone, so an ad that did
            // not show does not use up one of the allowed shows.
            if (AdController.showInterstitial()) {
                owner.resultAdsShown++;
            }
        }
        // The victory scene is attached as a child before show() fills it. Slow motion is switched
        // off afterwards.
        owner.setChildScene(owner.victoryScene, false, true, true);
        owner.victoryScene.show();
        owner.slowMotion = false;

        owner.activity.showBanner(AdController.POSITION_TOP_CENTER);
    }
}
