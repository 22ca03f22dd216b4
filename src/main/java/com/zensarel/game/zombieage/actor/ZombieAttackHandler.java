package com.zensarel.game.zombieage.actor;

import com.zensarel.game.zombieage.animation.SpriteAnimation;
import com.zensarel.game.zombieage.audio.SoundPlayer;
import com.zensarel.game.zombieage.gameplay.GameData;
import com.zensarel.game.zombieage.pool.EffectManager;
import com.zensarel.game.zombieage.pool.ProjectilePoolManager;
import com.zensarel.game.zombieage.sprites.Missile;

class ZombieAttackHandler implements SpriteAnimation.AnimationListener {

	final Zombie walker;

	ZombieAttackHandler(Zombie zombie) {
		walker = zombie;
	}

	@Override
	public void onSequenceStart(SpriteAnimation mSprite) {
		
	}

	@Override
	public void onSequenceEnd(SpriteAnimation mSprite) {
		// Type 3 fires a Missile (sprite pool 2) placed one sprite size up and left of the
		// animation. Other types play a sound, drain the fence energy and show effect 9.
		if(walker.stats.getId() == 3) {
			Missile m = (Missile) ProjectilePoolManager.getInstance().obtainSprite(2);
			m.setKind(walker.getData().rollDamage());
			m.launch(mSprite.getX() - m.getWidth(), mSprite.getY() - m.getHeight());
		} else {
			SoundPlayer.getInstance().playSound(19);
			GameData.getInstance().getFenceHealth().damage(walker.stats.rollDamage());

			EffectManager.getInstance().obtain(9)
					.setPosition(walker.getX() - 50, walker.getY() - 20);
		}
		
		// The zombie idles after every attack, whatever its type.
		walker.idle();
	}
}
