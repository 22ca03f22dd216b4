/*
 * Plays a multi-part animation described by SpriteSheetData, with one PartSprite for each bitmap
 * path. attachTo adds the parts to a group and a play call selects a sequence. onManagedUpdate
 * then advances frames by elapsed time and calls showFrame, which hides every part and places the
 * ones the current frame lists relative to this entity's position. repeatCount doubles as the
 * playback state, with -2 meaning idle. The entity's own PhysicsHandler moves it, and its
 * collision box is a frame-sized rectangle centred on its origin and transformed to scene space.
 */
package com.zensarel.game.zombieage.animation;

import org.andengine.engine.handler.physics.PhysicsHandler;
import org.andengine.entity.Entity;
import org.andengine.entity.IEntity;
import org.andengine.entity.shape.IShape;
import org.andengine.entity.shape.RectangularShape;
import org.andengine.extension.texturepacker.opengl.texture.util.texturepacker.TexturePackTextureRegionLibrary;
import org.andengine.opengl.vbo.VertexBufferObjectManager;
import org.andengine.util.algorithm.collision.RectangularShapeCollisionChecker;
import org.andengine.util.algorithm.collision.ShapeCollisionChecker;

public class SpriteAnimation extends Entity
{

	public IEntity parentEntity;

	public interface AnimationListener
	{
		public abstract void onSequenceStart(SpriteAnimation pSpriteAnimation);

		public abstract void onSequenceEnd(SpriteAnimation pSpriteAnimation);
	}

	private TexturePackTextureRegionLibrary textureLibrary;
	protected PartSprite[] parts;
	protected PhysicsHandler physicsHandler;
	private int frameCount;
	private int frameIndex;
	/**
	 * Passes left after the current one: -1 repeats forever, 0 marks the last pass and -2 means
	 * nothing is playing.
	 */
	private int repeatCount;
	/**
	 * +1 plays forward and -1 backward; it is added to frameIndex on each step.
	 */
	private int playDirection;
	private float frameRate;
	/**
	 * Scale from sheet coordinates to pixels, applied to each frame's x and y offsets.
	 */
	private float partScale;
	private float elapsed;

	private float[] localVertices;
	private float[] transformedVertices;
	private float[] centerOffset;
	private float[] sceneCenter;

	private SpriteSheetData data;
	private AnimationData sequence;
	private AnimationListener listener;

	public SpriteAnimation(SpriteSheetData data, TexturePackTextureRegionLibrary textureLibrary, VertexBufferObjectManager vbom)
	{
		this.centerOffset = new float[] { 0, 0 };
		this.sceneCenter = new float[] { 0, 0 };
		this.partScale = -1;
		this.playDirection = +1;
		this.data = data;
		this.textureLibrary = textureLibrary;
		String[] partNames = this.data.bitmapPaths;
		this.parts = new PartSprite[partNames.length];

		for (int i = 0; i < parts.length; i++)
		{
			String name = partNames[i];

			// If there is a '#' in the name, ignore it and anything past it.
			int hashIndex = name.indexOf("#");
			if (hashIndex < 0)
			{
				hashIndex = name.length();
			}

			// Example: "arm#2" loads "arm.png" but keeps "arm#2" as the part name, so findPart and
			// swapTextures must be given the full name.
			String partBitmapFilename = name.substring(0, hashIndex);

			this.parts[i] = new PartSprite(0, 0, this.textureLibrary.get(partBitmapFilename + ".png"), vbom);
			this.parts[i].setPartName(name);
			this.parts[i].setVisible(false);

		}

		this.frameRate = this.data.fps;

		// Example: a first part 64 pixels wide with baseWidth 32 gives partScale 2, so a frame
		// offset of 10 places the part 20 pixels from this entity. Because the first part sets the
		// scale, an empty bitmapPaths array throws here.
		this.partScale = this.partScale < 0 ? (this.parts[0].getWidth() / this.data.baseWidth) : this.partScale;

		this.repeatCount = -2; // Not playing anything
		this.frameIndex = 0; // At first frame in animation
		this.elapsed = (0); // Elapsed time since last frame was shown

		this.physicsHandler = new PhysicsHandler(this);
		registerUpdateHandler(this.physicsHandler);

		// The default centre is the origin, the middle of the box getCollisionVertices builds
		// around it.
		this.centerOffset[0] = 0;
		this.centerOffset[1] = 0;
	}

	private void applyPartState(AnimationFrame pframe)
	{
		PartSprite part = this.parts[pframe.partIndex];
		part.setVisible(true);
		// Positions are built from this entity's mX and mY, so parts follow it as the physics
		// handler moves it. PartSprite then adds its orbit offset, and its rotation offset on the
		// next line.
		part.setPosition(this.mX + (pframe.x * this.partScale), this.mY + (pframe.y * this.partScale));
		part.setRotation(pframe.rotation);
		part.setScaleX(pframe.scaleX);
		part.setScaleY(pframe.scaleY);
		part.setAlpha(pframe.alpha);
	}

	/**
	 * Returns the first sequence with that name, or null if none matches.
	 */
	private AnimationData findSequence(String animName)
	{
		for (int i = 0; i < this.data.animations.length; i++)
		{
			if (this.data.animations[i].name.equals(animName))
			{
				return this.data.animations[i];
			}
		}
		return null;
	}

	public PartSprite findPart(String name)
	{
		for (int i = 0; i < this.parts.length; i++)
		{
			if (this.parts[i].getPartName().equals(name))
			{
				return this.parts[i];
			}
		}
		return null;
	}

	public void setPlayDirection(int direction)
	{
		this.playDirection = direction;
	}

	public void playRepeat(String animName, int repeatCount)
	{
		playSequence(animName, 0, repeatCount, null);
	}

	public void playFrom(String animName, int startFrame, int repeatCount)
	{
		playSequence(animName, startFrame, repeatCount, null);
	}

	public void playSequence(String animName, int startFrame, int repeatCount, AnimationListener listener)
	{
		// Values below -1 leave the current playback unchanged
		if (repeatCount >= -1)
		{
			this.listener = listener;
			if (this.listener != null)
			{
				this.listener.onSequenceStart(this);
			}

			this.repeatCount = repeatCount; // Number of times to repeat (0 = not
											// at all, -1 = forever)
			this.sequence = findSequence(animName);
			this.frameCount = this.sequence.frames.length;
			// A start frame out of range, including one just past the end, restarts playback at
			// frame 0.
			if (startFrame < 0 || startFrame >= this.frameCount)
			{
				this.frameIndex = 0;
			}
			else
			{
				this.frameIndex = startFrame;
			}
			// Resetting elapsed to 0 makes the next update show the chosen frame at once, before
			// any time is counted.
			this.elapsed = (0);
		}
	}

	public void playRepeatWithListener(String animName, int repeatCount, AnimationListener listener)
	{
		playSequence(animName, 0, repeatCount, listener);
	}

	public void playLoopedWithListener(String animName, AnimationListener listener)
	{
		playSequence(animName, 0, -1, listener);
	}

	/**
	 * Parts become children of group, not of this entity, so their positions are group coordinates
	 * computed from this entity's position. The group is also kept for getParentEntity.
	 */
	public void attachTo(IEntity group)
	{
		for (int i = 0; i < this.parts.length; i++)
		{
			group.attachChild(this.parts[i]);
		}
		this.parentEntity = group;
	}

	public void setLocalVertices(float[] vertices)
	{
		this.localVertices = vertices;

		int verticesLength = this.localVertices.length;
		float sumX = 0;
		float sumY = 0;
		for (int v = 0; v < verticesLength / 2; v++)
		{
			sumX += this.localVertices[(v * 2 + 0)];
			sumY += this.localVertices[(v * 2 + 1)];
		}
		this.centerOffset[0] = (sumX * 2 / verticesLength);
		this.centerOffset[1] = (sumY * 2 / verticesLength);

		this.transformedVertices = new float[this.localVertices.length];
	}

	/**
	 * Each from name is matched against full part names, and the first matching part gets the
	 * bitmap to[i] + ".png". Unmatched names are skipped, and arrays of different lengths change
	 * nothing.
	 */
	public void swapTextures(String[] from, String[] to)
	{
		if (from.length != to.length)
		{
			return;
		}

		for (int i = 0; i < from.length; i++)
		{
			for (int j = 0; j < this.parts.length; j++)
			{
				if (from[i].equals(this.parts[j].getPartName()))
				{
					this.parts[j].setRegion(this.textureLibrary.get(to[i] + ".png"));
					break;
				}
			}
		}
	}

	public boolean collidesWithShape(IShape shape)
	{
		if (!isVisible())
		{
			return false;
		}

		float[] collisionVertices = getCollisionVertices();
		if (collisionVertices.length == 0)
		{
			return false;
		}

		float[] shapeVertices = new float[0];

		// Same shape dispatch as PhysicsAnimatedSprite.collidesWith. PhysicsAnimatedSprite is
		// checked before RectangularShape because it is also a RectangularShape.
		if ((shape instanceof PhysicsAnimatedSprite))
		{
			PhysicsAnimatedSprite animSprite = (PhysicsAnimatedSprite) shape;
			shapeVertices = animSprite.getCollisionVertices();
		}
		else if ((shape instanceof CollisionSprite))
		{
			CollisionSprite sprite = (CollisionSprite) shape;
			shapeVertices = sprite.getWorldVertices();
		}
		else if ((shape instanceof CollisionTiledSprite))
		{
			CollisionTiledSprite tiledSprite = (CollisionTiledSprite) shape;
			shapeVertices = tiledSprite.getWorldVertices();
		}
		else if ((shape instanceof RectangularShape))
		{
			RectangularShape rect = (RectangularShape) shape;

			shapeVertices = new float[8];
			RectangularShapeCollisionChecker.fillVertices(rect, shapeVertices);
		}
		else
		{
			return false;
		}

		if (shapeVertices.length == 0)
		{
			return false;
		}

		return ShapeCollisionChecker.checkCollision(collisionVertices, collisionVertices.length / 2, shapeVertices, shapeVertices.length / 2);
	}

	public void setVelocity(float pVX, float pVY)
	{
		this.physicsHandler.setVelocity(pVX, pVY);
	}

	/**
	 * Hides every part first so that parts absent from the frame disappear, then applies each part
	 * state of frame frameIndex.
	 */
	public void showFrame(int index)
	{
		for (int i = 0; i < this.parts.length; i++)
		{
			this.parts[i].setVisible(false);
		}

		for (int j = 0; j < this.sequence.frames[this.frameIndex].length; j++)
		{
			applyPartState(this.sequence.frames[this.frameIndex][j]);
		}
	}

	public void playLooped(String animName)
	{
		playSequence(animName, 0, -1, null);
	}

	public void setFrameRate(float frameRate)
	{
		this.frameRate = frameRate;
	}

	public void setAcceleration(float pAccelerationX, float pAccelerationY)
	{
		this.physicsHandler.setAcceleration(pAccelerationX, pAccelerationY);
	}

	public void setAngularVelocity(float pAngularVelocity)
	{
		this.physicsHandler.setAngularVelocity(pAngularVelocity);
	}

	public float getPositionX()
	{
		return getX();
	}

	public float getPositionY()
	{
		return getY();
	}

	public int getFrameWidth()
	{
		return this.data.width;
	}

	public int getFrameHeight()
	{
		return this.data.height;
	}

	/**
	 * Example: a 100 by 60 frame gives corners (-50, -30), (50, -30), (50, 30) and (-50, 30).
	 * These are copied into the reused buffer and transformed to scene space on every call, and
	 * the next call overwrites the returned array.
	 */
	public float[] getCollisionVertices()
	{
		if (this.localVertices == null)
		{
			this.localVertices = new float[8];
			this.transformedVertices = new float[8];

			float w = getFrameWidth() * 0.5f;
			float h = getFrameHeight() * 0.5f;
			float minX = -w;
			float maxX = w;
			float minY = -h;
			float maxY = h;

			this.localVertices[0] = minX;
			this.localVertices[1] = minY;
			this.localVertices[2] = maxX;
			this.localVertices[3] = minY;
			this.localVertices[4] = maxX;
			this.localVertices[5] = maxY;
			this.localVertices[6] = minX;
			this.localVertices[7] = maxY;
		}

		int verticesLength = this.localVertices.length;
		for (int i = 0; i < verticesLength; i++)
		{
			this.transformedVertices[i] = this.localVertices[i];
		}
		getLocalToSceneTransformation().transform(this.transformedVertices);
		return this.transformedVertices;
	}

	public float[] getSceneCenter()
	{
		for (int i = 0; i < 2; i++)
		{
			this.sceneCenter[i] = this.centerOffset[i];
		}
		getLocalToSceneTransformation().transform(this.sceneCenter);
		return this.sceneCenter;
	}

	public IEntity getParentEntity()
	{
		return this.parentEntity;
	}

	public float getFrameRate()
	{
		return this.data.fps;
	}

	@Override
	protected void onManagedUpdate(float pSecondsElapsed)
	{
		super.onManagedUpdate(pSecondsElapsed);
		if (this.repeatCount > -2)
		{
			// The first update after a play call shows the current frame without advancing.
			if (this.elapsed == 0)
			{
				this.elapsed += pSecondsElapsed;
				showFrame(this.frameIndex);
				if (this.frameIndex == this.frameCount)
				{
					this.frameIndex = 0;
					if (this.repeatCount > 0)
					{
						this.repeatCount -= 1;
					}
					else if (this.repeatCount == 0)
					{
						this.repeatCount = -2;

						if (this.listener != null)
						{
							this.listener.onSequenceEnd(this);
							this.listener = null;
						}
					}
				}
			}
			else
			{
				// Time accumulates, and each step subtracts one frame period and carries the
				// remainder, so at most one frame advances per update. Example: frameRate 10 gives
				// delta 0.1, so elapsed 0.05 plus 0.07 reaches 0.12, which steps one frame and
				// leaves 0.02.
				this.elapsed += pSecondsElapsed;
				float delta = 1 / this.frameRate;
				if (this.elapsed >= delta)
				{
					this.elapsed -= delta;
					this.frameIndex += this.playDirection;
					// Playing backwards, a pass ends below the first frame and the next starts
					// at the last.
					if (this.frameIndex == this.frameCount || this.frameIndex < 0)
					{
						this.frameIndex = this.playDirection < 0 ? this.frameCount - 1 : 0;
						// A finished pass uses up one repeat. At 0 playback stops, and the
						// listener receives onSequenceEnd once and is then dropped.
						if (this.repeatCount > 0)
						{
							this.repeatCount -= 1;
						}
						else if (this.repeatCount == 0)
						{
							this.repeatCount = -2;
							if (this.listener != null)
							{
								this.listener.onSequenceEnd(this);
								this.listener = null;
							}
						}
					}
				}
				// After the final pass nothing is redrawn, so the last frame shown stays on
				// screen.
				if (this.repeatCount > -2)
				{
					showFrame(this.frameIndex);
				}
			}
		}
	}

	@Override
	public void setVisible(boolean pVisible)
	{
		// Hiding moves all parts to (-500, -500), hides them, stops movement and sets playback to
		// idle. Showing the entity again needs a new play call before it animates.
		super.setVisible(pVisible);
		setIgnoreUpdate(!pVisible);

		if (!pVisible)
		{
			int len = this.parts.length;
			for (int i = 0; i < len; i++)
			{
				this.parts[i].setPosition(-500, -500);
				this.parts[i].setVisible(false);
			}

			setVelocity(0f, 0f);
			this.repeatCount = -2;
		}
	}

	@Override
	public void setZIndex(int pZIndex)
	{
		// Parts are siblings in the attachTo group, so each gets the same z-index to order it
		// among that group's children.
		this.mZIndex = pZIndex;
		int len = this.parts.length;

		for (int i = 0; i < len; i++)
		{
			this.parts[i].setZIndex(pZIndex);
		}
	}
}
