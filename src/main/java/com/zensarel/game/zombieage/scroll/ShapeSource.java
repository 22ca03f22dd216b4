/*
 * Contract for a panel's item provider: a count, plus index lookups for a data item and its shape.
 */
package com.zensarel.game.zombieage.scroll;

import org.andengine.entity.shape.RectangularShape;

public interface ShapeSource {

	public int getCount();

	public Object getItem(int index);

	public RectangularShape getShape(int index);

}
