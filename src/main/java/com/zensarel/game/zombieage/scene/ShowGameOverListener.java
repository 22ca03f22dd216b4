/*
 * Runs when the modifier that leads into game over finishes. It may show an interstitial ad, then
 * puts GameScene's game-over scene up as a child, ends slow motion and shows the top-centre
 * banner. It reads and raises the owner's resultAdsShown counter, which ShowVictoryListener also
 * uses, so ads on both result screens count toward one limit.
 */
package com.zensarel.game.zombieage.scene;

import com.badlogic.gdx.math.MathUtils;

import com.zensarel.game.zombieage.common.AdController;
import com.zensarel.game.zombieage.common.GamePrefs;

import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.IEntityModifier;
import org.andengine.util.modifier.IModifier;

class ShowGameOverListener implements IEntityModifier.IEntityModifierListener {
    final GameScene owner;

    ShowGameOverListener(GameScene owner) {
        this.owner = owner;
    }

    @Override
    public void onModifierStarted(IModifier<IEntity> modifier, IEntity entity) {
    }

    @Override
    public void onModifierFinished(IModifier<IEntity> modifier, IEntity entity) {
        // An ad is tried on about half of the finishes and only for players who are not ad-free.
        // It is also tried only while resultAdsShown is 0 to 5, so at most six ads are counted.
        // The counter rises only when showInterstitial reports true.
        if (owner.resultAdsShown <= 5 && !GamePrefs.getInstance().isAdFree()
                && MathUtils.random(0, 99) < 50) {
            if (AdController.showInterstitial()) {
                owner.resultAdsShown++;
            }
        }

        // The game-over scene is attached as a child before show() plays it. Slow motion is then
        // switched off.
        owner.setChildScene(owner.gameOverScene, false, true, true);
        owner.gameOverScene.show();
        owner.slowMotion = false;

        owner.activity.showBanner(AdController.POSITION_TOP_CENTER);
    }
}
