/*
 * Reacts to a zombie's death animation. At its start the zombie stops moving. At its end the
 * health bar is hidden, a pooled TouchTileSprite may drop at the zombie's middle, and a fade
 * begins whose listener recycles the zombie.
 */
package com.zensarel.game.zombieage.actor;

import org.andengine.entity.modifier.AlphaModifier;

import com.badlogic.gdx.math.MathUtils;
import com.zensarel.game.zombieage.animation.SpriteAnimation;
import com.zensarel.game.zombieage.common.GamePrefs;
import com.zensarel.game.zombieage.pool.TextEntityPoolManager;
import com.zensarel.game.zombieage.sprites.TouchTileSprite;

class ZombieDeathHandler implements SpriteAnimation.AnimationListener {

	final Zombie walker;

	ZombieDeathHandler(Zombie zombie) {
		walker = zombie;
	}

	@Override
	public void onSequenceStart(SpriteAnimation mSprite) {
		walker.setVelocity(0, 0);
	}

	@Override
	public void onSequenceEnd(SpriteAnimation mSprite) {
		walker.healthBar.setVisible(false);
		// random(0, 94) includes both ends, giving 95 values, so the drop chance is
		// difficultyScale/95; e.g. a scale of 19 gives 20%.
		int rand2 = MathUtils.random(0, 35+30+29);
		if (rand2 < GamePrefs.getInstance().getDifficultyScale()) {
			// Picks one of nine tile kinds, 0 to 8 inclusive.
			TouchTileSprite tile = TextEntityPoolManager.getInstance().obtain(
					MathUtils.random(0, 8));
			tile.spawnAt(walker.getX(), walker.getY() + walker.getFrameHeight()
					* 0.5f);
			// Copying the zombie's z-index and then sorting the parent draws the tile at the
			// zombie's depth.
			tile.setZIndex(walker.getZIndex());
			walker.parentEntity.sortChildren();
		}
		// After a 0.3 s fade, its listener returns the zombie to ZombieManager.
		walker.registerEntityModifier(new AlphaModifier(0.3f, 1.0f, 0.0f,
				new ZombieRecycleListener(this)));
	}
}
