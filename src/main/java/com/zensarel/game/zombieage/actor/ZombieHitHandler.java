package com.zensarel.game.zombieage.actor;

import com.zensarel.game.zombieage.animation.SpriteAnimation;
import com.zensarel.game.zombieage.audio.SoundPlayer;
import com.zensarel.game.zombieage.gameplay.GameData;
import com.zensarel.game.zombieage.pool.EffectManager;
import com.zensarel.game.zombieage.pool.EffectManager2;
import com.zensarel.game.zombieage.sprites.Missile;

class ZombieHitHandler implements SpriteAnimation.AnimationListener {

	final Zombie walker;

	ZombieHitHandler(Zombie zombie) {
		walker = zombie;
	}

	@Override
	public void onSequenceStart(SpriteAnimation mSprite) {
		
	}

	@Override
	public void onSequenceEnd(SpriteAnimation mSprite) {
		// Type 3 fires a Missile placed one sprite size up and left of the animation, so obtain(2)
		// must return a Missile. Other types play a sound, use reward energy and show effect 9.
		if(walker.data2.getType() == 3) {
			Missile m = (Missile) EffectManager.getInstance().obtain(2);
			m.setKind(walker.getData().getKind());
			m.launch(mSprite.getX() - m.getWidth(), mSprite.getY() - m.getHeight());
		} else {
			SoundPlayer.getInstance().playSound(19);
			GameData.getInstance().getEnergy().consume(walker.data2.getReward());

			EffectManager2.getInstance().obtain(9)
					.setPosition(walker.getX() - 50, walker.getY() - 20);
		}
		
		// The zombie idles after every hit, whatever its type.
		walker.idle();
	}
}
