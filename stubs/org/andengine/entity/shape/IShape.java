// Stand-in for the AndEngine engine API (no GL): an entity with a size that can be hit and collide.
package org.andengine.entity.shape;

import org.andengine.entity.IEntity;

public interface IShape extends IEntity {

	float getWidth();

	float getHeight();

	boolean collidesWith(IShape pOtherShape);
}
