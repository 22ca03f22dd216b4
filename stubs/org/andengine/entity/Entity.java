// Stand-in for the AndEngine engine API (no GL): the entity tree node that keeps its transform, alpha, colour, children, modifiers and update handlers.
package org.andengine.entity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

import org.andengine.engine.handler.IUpdateHandler;
import org.andengine.entity.modifier.IEntityModifier;
import org.andengine.util.adt.transformation.Transformation;

/**
 * Holds only the node state and the update pass, and nothing is drawn, whereas AndEngine's Entity
 * also renders itself and its children.
 */
public class Entity implements IEntity {

	private static final Comparator<IEntity> Z_INDEX_ORDER = new Comparator<IEntity>() {
		@Override
		public int compare(IEntity pA, IEntity pB) {
			return Integer.compare(pA.getZIndex(), pB.getZIndex());
		}
	};

	protected float mX;
	protected float mY;
	protected int mZIndex;

	protected float mRotation;
	protected float mRotationCenterX;
	protected float mRotationCenterY;
	protected float mScaleX = 1;
	protected float mScaleY = 1;
	protected float mScaleCenterX;
	protected float mScaleCenterY;

	protected float mRed = 1;
	protected float mGreen = 1;
	protected float mBlue = 1;
	protected float mAlpha = 1;

	protected boolean mVisible = true;
	protected boolean mIgnoreUpdate;

	private IEntity mParent;
	private final ArrayList<IEntity> mChildren = new ArrayList<IEntity>();
	/** Counts changes of mChildren, so an update pass knows when a child went away during it. */
	private int mChildrenChanges;
	private final ArrayList<IEntityModifier> mEntityModifiers = new ArrayList<IEntityModifier>();
	private final ArrayList<IUpdateHandler> mUpdateHandlers = new ArrayList<IUpdateHandler>();

	public Entity() {
		this(0, 0);
	}

	public Entity(float pX, float pY) {
		// Fields only: subclasses override setPosition and friends and are not built yet here.
		mX = pX;
		mY = pY;
	}

	// ===== position =====

	@Override
	public float getX() {
		return mX;
	}

	@Override
	public float getY() {
		return mY;
	}

	public void setX(float pX) {
		mX = pX;
	}

	public void setY(float pY) {
		mY = pY;
	}

	@Override
	public void setPosition(float pX, float pY) {
		mX = pX;
		mY = pY;
	}

	// ===== rotation and scale (degrees, clockwise on screen; centres in local coordinates) =====

	@Override
	public float getRotation() {
		return mRotation;
	}

	@Override
	public void setRotation(float pRotation) {
		mRotation = pRotation;
	}

	public float getRotationCenterX() {
		return mRotationCenterX;
	}

	public float getRotationCenterY() {
		return mRotationCenterY;
	}

	@Override
	public void setRotationCenter(float pRotationCenterX, float pRotationCenterY) {
		mRotationCenterX = pRotationCenterX;
		mRotationCenterY = pRotationCenterY;
	}

	public float getScaleX() {
		return mScaleX;
	}

	public float getScaleY() {
		return mScaleY;
	}

	@Override
	public void setScale(float pScale) {
		mScaleX = pScale;
		mScaleY = pScale;
	}

	@Override
	public void setScale(float pScaleX, float pScaleY) {
		mScaleX = pScaleX;
		mScaleY = pScaleY;
	}

	public void setScaleX(float pScaleX) {
		mScaleX = pScaleX;
	}

	public void setScaleY(float pScaleY) {
		mScaleY = pScaleY;
	}

	public void setScaleCenter(float pScaleCenterX, float pScaleCenterY) {
		mScaleCenterX = pScaleCenterX;
		mScaleCenterY = pScaleCenterY;
	}

	public void setScaleCenterX(float pScaleCenterX) {
		mScaleCenterX = pScaleCenterX;
	}

	public void setScaleCenterY(float pScaleCenterY) {
		mScaleCenterY = pScaleCenterY;
	}

	// ===== alpha, colour and visibility =====

	public float getAlpha() {
		return mAlpha;
	}

	@Override
	public void setAlpha(float pAlpha) {
		mAlpha = pAlpha;
	}

	@Override
	public void setColor(float pRed, float pGreen, float pBlue) {
		mRed = pRed;
		mGreen = pGreen;
		mBlue = pBlue;
	}

	public void setColor(float pRed, float pGreen, float pBlue, float pAlpha) {
		setColor(pRed, pGreen, pBlue);
		mAlpha = pAlpha;
	}

	@Override
	public boolean isVisible() {
		return mVisible;
	}

	@Override
	public void setVisible(boolean pVisible) {
		mVisible = pVisible;
	}

	// ===== tree =====

	@Override
	public IEntity getParent() {
		return mParent;
	}

	/** Called by attachChild/detachChild of the parent. */
	@Override
	public void setParent(IEntity pEntity) {
		mParent = pEntity;
	}

	public boolean hasParent() {
		return getParent() != null;
	}

	/** Adds the child at the end (drawn last); a child that has a parent is taken from it first. */
	@Override
	public void attachChild(IEntity pEntity) {
		// AndEngine throws an IllegalStateException for a child that already has a parent; this
		// stub moves it from its old parent instead.
		IEntity oldParent = pEntity.getParent();
		if (oldParent != null) {
			oldParent.detachChild(pEntity);
		}
		mChildren.remove(pEntity);
		mChildren.add(pEntity);
		mChildrenChanges++;
		pEntity.setParent(this);
	}

	@Override
	public boolean detachChild(IEntity pEntity) {
		if (!mChildren.remove(pEntity)) {
			return false;
		}
		mChildrenChanges++;
		pEntity.setParent(null);
		return true;
	}

	@Override
	public int getChildCount() {
		return mChildren.size();
	}

	@Override
	public IEntity getChildByIndex(int pIndex) {
		return mChildren.get(pIndex);
	}

	@Override
	public int getZIndex() {
		return mZIndex;
	}

	@Override
	public void setZIndex(int pZIndex) {
		mZIndex = pZIndex;
	}

	@Override
	public void sortChildren() {
		Collections.sort(mChildren, Z_INDEX_ORDER);
		mChildrenChanges++;
	}

	// ===== modifiers and update handlers =====

	@Override
	public void registerEntityModifier(IEntityModifier pEntityModifier) {
		mEntityModifiers.add(pEntityModifier);
	}

	public boolean unregisterEntityModifier(IEntityModifier pEntityModifier) {
		return mEntityModifiers.remove(pEntityModifier);
	}

	public void clearEntityModifiers() {
		mEntityModifiers.clear();
	}

	@Override
	public void registerUpdateHandler(IUpdateHandler pUpdateHandler) {
		mUpdateHandlers.add(pUpdateHandler);
	}

	@Override
	public void setIgnoreUpdate(boolean pIgnoreUpdate) {
		mIgnoreUpdate = pIgnoreUpdate;
	}

	@Override
	public void onUpdate(float pSecondsElapsed) {
		if (!mIgnoreUpdate) {
			onManagedUpdate(pSecondsElapsed);
		}
	}

	/**
	 * One frame: the entity modifiers (a finished one is dropped), then
	 * the update handlers, then every child. Visibility does not matter. What a callback removes
	 * during the frame is not run any more in it.
	 */
	protected void onManagedUpdate(float pSecondsElapsed) {
		if (!mEntityModifiers.isEmpty()) {
			IEntityModifier[] modifiers = mEntityModifiers.toArray(new IEntityModifier[mEntityModifiers.size()]);
			for (IEntityModifier modifier : modifiers) {
				if (!mEntityModifiers.contains(modifier)) {
					continue;
				}
				modifier.onUpdate(pSecondsElapsed, this);
				if (modifier.isFinished()) {
					mEntityModifiers.remove(modifier);
				}
			}
		}
		if (!mUpdateHandlers.isEmpty()) {
			IUpdateHandler[] handlers = mUpdateHandlers.toArray(new IUpdateHandler[mUpdateHandlers.size()]);
			for (IUpdateHandler handler : handlers) {
				if (mUpdateHandlers.contains(handler)) {
					handler.onUpdate(pSecondsElapsed);
				}
			}
		}
		if (!mChildren.isEmpty()) {
			IEntity[] children = mChildren.toArray(new IEntity[mChildren.size()]);
			int changes = mChildrenChanges;
			for (IEntity child : children) {
				if (changes != mChildrenChanges && !mChildren.contains(child)) {
					continue;
				}
				child.onUpdate(pSecondsElapsed);
			}
		}
	}

	// ===== transforms =====

	/** Adds this entity's local-to-parent steps: scale around the scale centre, rotation around the rotation centre, the move to (x, y). */
	private void postLocalToParent(Transformation pTransformation) {
		float rotationCenterX = getRotationCenterX();
		float rotationCenterY = getRotationCenterY();
		pTransformation.postTranslate(-mScaleCenterX, -mScaleCenterY).postScale(getScaleX(), getScaleY())
				.postTranslate(mScaleCenterX, mScaleCenterY);
		pTransformation.postTranslate(-rotationCenterX, -rotationCenterY).postRotate(getRotation())
				.postTranslate(rotationCenterX, rotationCenterY);
		pTransformation.postTranslate(getX(), getY());
	}

	/** Adds the inverse steps (an entity scaled to nothing gives NaN: no point lies on it). */
	private void postParentToLocal(Transformation pTransformation) {
		float rotationCenterX = getRotationCenterX();
		float rotationCenterY = getRotationCenterY();
		pTransformation.postTranslate(-getX(), -getY());
		pTransformation.postTranslate(-rotationCenterX, -rotationCenterY).postRotate(-getRotation())
				.postTranslate(rotationCenterX, rotationCenterY);
		pTransformation.postTranslate(-mScaleCenterX, -mScaleCenterY).postScale(1 / getScaleX(), 1 / getScaleY())
				.postTranslate(mScaleCenterX, mScaleCenterY);
	}

	/** Local to scene coordinates, through every parent. */
	public Transformation getLocalToSceneTransformation() {
		Transformation transformation = new Transformation();
		IEntity entity = this;
		while (entity instanceof Entity) {
			((Entity) entity).postLocalToParent(transformation);
			entity = entity.getParent();
		}
		return transformation;
	}

	private Transformation getSceneToLocalTransformation() {
		ArrayList<Entity> chain = new ArrayList<Entity>();
		IEntity entity = this;
		while (entity instanceof Entity) {
			chain.add((Entity) entity);
			entity = entity.getParent();
		}
		Transformation transformation = new Transformation();
		for (int i = chain.size() - 1; i >= 0; i--) {
			chain.get(i).postParentToLocal(transformation);
		}
		return transformation;
	}

	@Override
	public float[] convertLocalToSceneCoordinates(float pX, float pY) {
		return getLocalToSceneTransformation().transform(new float[] { pX, pY });
	}

	@Override
	public float[] convertSceneToLocalCoordinates(float pX, float pY) {
		return getSceneToLocalTransformation().transform(new float[] { pX, pY });
	}

	/** No GL resources here, so nothing to release. */
	public void dispose() {
	}
}
