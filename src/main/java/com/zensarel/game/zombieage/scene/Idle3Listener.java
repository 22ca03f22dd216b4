/*
 * Animation listener that ignores sequence starts and, when a sequence ends, plays the idle3
 * sequence on the shop's gunPreview with repeat count -1.
 */
package com.zensarel.game.zombieage.scene;

import com.zensarel.game.zombieage.animation.SpriteAnimation;

class Idle3Listener implements SpriteAnimation.AnimationListener
{

	final ShopScene owner;

	Idle3Listener(ShopScene shopScene)
	{
		owner = shopScene;
	}

	@Override
	public void onSequenceStart(SpriteAnimation pSrAn)
	{

	}

	@Override
	public void onSequenceEnd(SpriteAnimation pSrAn)
	{
		owner.gunPreview.playRepeat("idle3", -1);
	}

}
