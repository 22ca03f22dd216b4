/*
 * Completion callback for the help overlay's fade-out. When the alpha fade ends, it stops the hint
 * and arrow animations, removes the help scene from its parent and drops the parent reference, the
 * same cleanup dismiss does immediately for other hints.
 */
package com.zensarel.game.zombieage.scene;

import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.IEntityModifier;
import org.andengine.util.modifier.IModifier;

final class HelpFadeListener implements IEntityModifier.IEntityModifierListener
{
	final HelpScene helpScene;

	HelpFadeListener(HelpScene helpScene)
	{
		this.helpScene = helpScene;
	}

	@Override
	public void onModifierStarted(IModifier<IEntity> pModifier, IEntity pItem)
	{
	}

	@Override
	public void onModifierFinished(IModifier<IEntity> pModifier, IEntity pItem)
	{
		helpScene.helpHint.clearEntityModifiers();
		helpScene.arrowSprite.clearEntityModifiers();
		helpScene.parentScene.clearChildScene();
		helpScene.parentScene = null;
	}
}
