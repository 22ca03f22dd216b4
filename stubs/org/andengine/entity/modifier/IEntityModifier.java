// Stand-in for the AndEngine engine API (no GL): a modifier that runs on an entity; the entity calls onUpdate and isFinished.
package org.andengine.entity.modifier;

import org.andengine.entity.IEntity;
import org.andengine.util.modifier.IModifier;

public interface IEntityModifier extends IModifier<IEntity> {

	/** Told once when a modifier starts on its entity and once when it has finished. */
	interface IEntityModifierListener {
		void onModifierStarted(IModifier<IEntity> pModifier, IEntity pItem);

		void onModifierFinished(IModifier<IEntity> pModifier, IEntity pItem);
	}
}
