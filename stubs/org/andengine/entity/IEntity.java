// Stand-in for the AndEngine engine API (no GL): a node of the entity tree (position, scale, rotation, alpha, children, modifiers, update handlers).
package org.andengine.entity;

import org.andengine.engine.handler.IUpdateHandler;
import org.andengine.entity.modifier.IEntityModifier;

public interface IEntity {

	float getX();

	float getY();

	void setPosition(float pX, float pY);

	float getRotation();

	void setRotation(float pRotation);

	void setRotationCenter(float pRotationCenterX, float pRotationCenterY);

	void setScale(float pScale);

	void setScale(float pScaleX, float pScaleY);

	void setAlpha(float pAlpha);

	void setColor(float pRed, float pGreen, float pBlue);

	boolean isVisible();

	void setVisible(boolean pVisible);

	IEntity getParent();

	void setParent(IEntity pEntity);

	void attachChild(IEntity pEntity);

	boolean detachChild(IEntity pEntity);

	int getChildCount();

	IEntity getChildByIndex(int pIndex);

	int getZIndex();

	void setZIndex(int pZIndex);

	/** Re-orders the children by z-index (stable: equal z-indexes keep their attach order). */
	void sortChildren();

	void registerEntityModifier(IEntityModifier pEntityModifier);

	void registerUpdateHandler(IUpdateHandler pUpdateHandler);

	void setIgnoreUpdate(boolean pIgnoreUpdate);

	/** Called by the parent (or the engine) each frame; does nothing while ignore-update is set. */
	void onUpdate(float pSecondsElapsed);

	/** The local point in scene coordinates (through every parent's position, rotation and scale). */
	float[] convertLocalToSceneCoordinates(float pX, float pY);

	/** The scene point in this entity's local coordinates. */
	float[] convertSceneToLocalCoordinates(float pX, float pY);
}
