/*
 * Runs the same death steps as ZombieDeathHandler: stop at start, then at end hide the health bar,
 * maybe drop a tile, and fade. The fade is handed to ZombieFadeRecycleListener instead.
 */
package com.zensarel.game.zombieage.actor;

import org.andengine.entity.modifier.AlphaModifier;

import com.badlogic.gdx.math.MathUtils;
import com.zensarel.game.zombieage.animation.SpriteAnimation;
import com.zensarel.game.zombieage.common.GamePrefs;
import com.zensarel.game.zombieage.pool.TextEntityPoolManager;
import com.zensarel.game.zombieage.sprites.TouchTileSprite;

class ZombieFadeDeathHandler implements SpriteAnimation.AnimationListener {

	final Zombie walker;

	ZombieFadeDeathHandler(Zombie zombie) {
		walker = zombie;
	}

	@Override
	public void onSequenceStart(SpriteAnimation mSprite) {
		walker.setVelocity(0, 0);
	}

	@Override
	public void onSequenceEnd(SpriteAnimation mSprite) {
		walker.healthBar.setVisible(false);
		// Both ends are inclusive, so there are 95 values and the drop chance is
		// difficultyScale/95; a scale of 0 never drops.
		int rand2 = MathUtils.random(0, 35+30+29);
		if (rand2 < GamePrefs.getInstance().getDifficultyScale()) {
			TouchTileSprite tile = TextEntityPoolManager.getInstance().obtain(
					MathUtils.random(0, 8));
			tile.spawnAt(walker.getX(), walker.getY() + walker.getFrameHeight()
					* 0.5f);
			// Sorting after setting the z-index places the new tile at the zombie's draw depth.
			tile.setZIndex(walker.getZIndex());
			walker.parentEntity.sortChildren();
		}
		// Fades over 0.3 s. ZombieFadeRecycleListener then puts the zombie back into ZombieManager.
		walker.registerEntityModifier(new AlphaModifier(0.3f, 1.0f, 0.0f,
				new ZombieFadeRecycleListener(this)));
	}
}
