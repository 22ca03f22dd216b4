/*
 * Base for shape sources backed by a libGDX Array. getItem and getShapeAt both read the array by
 * index, while getCount and getShape are left to subclasses. setShapes replaces the array
 * reference.
 */
package com.zensarel.game.zombieage.scroll;

import com.badlogic.gdx.utils.Array;

import org.andengine.entity.shape.RectangularShape;

public abstract class ShapeListSource implements ShapeSource {

	protected Array<RectangularShape> shapes;

	public ShapeListSource() {
		shapes = new Array<RectangularShape>();
	}

	@Override
	public Object getItem(int index) {
		return getShapeAt(index);
	}

	public void setShapes(Array<RectangularShape> shapes) {
		this.shapes = shapes;
	}

	public RectangularShape getShapeAt(int index) {
		return shapes.get(index);
	}
}
