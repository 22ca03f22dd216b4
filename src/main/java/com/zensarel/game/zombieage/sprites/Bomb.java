/*
 * A pooled thrown bomb: setData fixes the kind, attachToScene adds the sprite and its particle
 * system to the scene and builds a dynamic Box2D box body tied to the sprite, and launch sets the
 * arc and schedules detonate through BombDetonateListener. setData and attachToScene must run
 * before launch, because launch reads kind and moves body. Kinds 0 and 1 hit every live zombie
 * inside detonate and release the bomb at once. Kind 2 stays alive with active set, so
 * onManagedUpdate stuns zombies, until BombExpireListener releases it six seconds later.
 */
package com.zensarel.game.zombieage.sprites;

import android.opengl.GLES20;
import android.util.FloatMath;

import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.badlogic.gdx.math.MathUtils;
import com.zensarel.game.zombieage.ZombieAgeActivity;
import com.zensarel.game.zombieage.actor.Zombie;
import com.zensarel.game.zombieage.audio.SoundPlayer;
import com.zensarel.game.zombieage.gameplay.item.DynamiteItem;
import com.zensarel.game.zombieage.gameplay.item.MolotovItem;
import com.zensarel.game.zombieage.gameplay.item.SpecialItem;
import com.zensarel.game.zombieage.pool.ZombieManager;
import com.zensarel.game.zombieage.pool.EffectPool;
import com.zensarel.game.zombieage.pool.SimpleEntityPoolManager;
import com.zensarel.game.zombieage.scene.GameScene;

import java.util.Iterator;

import org.andengine.entity.modifier.DelayModifier;
import org.andengine.entity.particle.SpriteParticleSystem;
import org.andengine.entity.particle.emitter.PointParticleEmitter;
import org.andengine.entity.particle.initializer.AccelerationParticleInitializer;
import org.andengine.entity.particle.initializer.BlendFunctionParticleInitializer;
import org.andengine.entity.particle.initializer.RotationParticleInitializer;
import org.andengine.entity.particle.initializer.VelocityParticleInitializer;
import org.andengine.entity.particle.modifier.AlphaParticleModifier;
import org.andengine.entity.particle.modifier.ExpireParticleInitializer;
import org.andengine.entity.particle.modifier.ScaleParticleModifier;
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.sprite.vbo.ISpriteVertexBufferObject;
import org.andengine.extension.physics.box2d.PhysicsConnector;
import org.andengine.extension.physics.box2d.PhysicsFactory;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

/**
 * Thrown item that follows a Box2D arc and acts after a delay according to kind, which is taken
 * from the item type. Kind 0 damages and knocks back by distance. Kind 1 damages by distance and
 * sets them burning. Kind 2 runs a particle cloud that stuns zombies for six seconds.
 */
public class Bomb extends Sprite
{

	// data
	private SpecialItem data;
	/**
	 * True only while a kind 2 cloud is on; onManagedUpdate stuns zombies each frame while it
	 * is set.
	 */
	private boolean active;

	// params
	private float velocityX;
	/**
	 * velocityX and velocityY are set by launch and zeroed when the bomb is hidden.
	 */
	private float velocityY;
	private float startX;
	private float startY;

	// components
	private Body body;
	/**
	 * Copied from the item type in setData. Only 0, 1 and 2 have a branch in detonate; any other
	 * value makes detonate do nothing and leaves the bomb unreleased there.
	 */
	private int kind;

	// listener
	private StrikeSprite.OnStrikeListener listener;

	// particle
	private ITextureRegion particleTexture;
	private PointParticleEmitter emitter;
	/**
	 * Package-private so that BombExpireListener can turn spawning off.
	 */
	SpriteParticleSystem particles;

	public Bomb(ITextureRegion pTextureSparkle, ITextureRegion particleTexture, ISpriteVertexBufferObject pSpriteVertexBufferObject)
	{
		// Starts at x = -100, the same x that launch later places the body at.
		super(-100, 240, pTextureSparkle, pSpriteVertexBufferObject);
		this.particleTexture = particleTexture;
		initParticles();
	}

	public Bomb(ITextureRegion pTextureRegion, ITextureRegion particleTexture, VertexBufferObjectManager pVertexBufferObjectManager)
	{
		super(-100, 240, pTextureRegion, pVertexBufferObjectManager);
		this.particleTexture = particleTexture;
		initParticles();
	}

	/**
	 * Called by BombDetonateListener when the delay that launch registered runs out.
	 */
	final void detonate()
	{
		// dynamite
		if (kind == 0)
		{
			DynamiteItem item = (DynamiteItem) data;

			SoundPlayer.getInstance().playSound(9);
			if (listener != null)
			{
				listener.onStrike();
			}
			final ExplosionSprite sprite = EffectPool.getInstance().obtainSprite();
			// The centre is worked out from the sprite's top-left corner and size.
			final float centerX = getX() + getWidth() * 0.5f;
			final float centerY = getY() + getHeight() * 0.5f;
			// The explosion is placed 50 px along y from the bomb centre, and zombie centres below
			// get the same 50 px shift, so distY reduces to zombie centre y minus bomb centre y.
			sprite.setPosition(centerX, centerY + 50f);
			// The z-index comes from the explosion's y, so it sorts among zombies by depth.
			sprite.setZIndex(Math.round(centerY + 50f));
			sprite.registerEntityModifier(new DelayModifier(0.1f, new DynamiteLabelListener(this, centerX, centerY)));
			for (Zombie zombie : ZombieManager.getInstance().getLiveZombies())
			{
				float distX = zombie.getCenterX() - sprite.getX();
				float distY = zombie.getCenterY() + 50f - sprite.getY();
				final float distance = FloatMath.sqrt(distX * distX + distY * distY);
				// Zombies to the right, or no more than 10 px to the left, are pushed with +1.
				// Zombies farther left get -0.5, so power 100 becomes -50.
				float directionX = distX > -10 ? 1 : -0.5f;
				int dmg = 0;
				float power = 100f;
				// Damage falls in bands: full under 75 px, then 85, 70, 55 and 40 percent up to
				// 200 px. Knockback power drops from 100 to 40. For example, damage 50 at 90 px
				// gives round(42.5) = 43 with power 100.
				if (distance < 75f)
				{
					dmg = item.getDamage();
					power = 100f;
				}
				else if (distance < 100f)
				{
					dmg = Math.round(0.85f * item.getDamage());
					power = 100f;
				}
				else if (distance < 125f)
				{
					dmg = Math.round(0.7f * item.getDamage());
					power = 80f;
				}
				else if (distance < 150f)
				{
					dmg = Math.round(0.55f * item.getDamage());
					power = 60f;
				}
				else if (distance < 200f)
				{
					dmg = Math.round(0.4f * item.getDamage());
					power = 40f;
				}
				// Zombies 200 px or more away keep dmg 0 and are skipped. A low-damage band can
				// also round to 0: damage 1 at 160 px gives round(0.4) = 0.
				if (dmg > 0)
				{
					zombie.hitWithImpact(dmg, distX, distY, power * directionX);
				}
			}
			// The bomb is released in the same call, right after the hits.
			SimpleEntityPoolManager.getInstance().release(this);
		}
		// particle cloud that stuns zombies below it
		else if (kind == 2)
		{
			// Sound after 0.5 s, stuns from now on, and release after 6 s.
			registerEntityModifier(new DelayModifier(0.5f, new BombEffectListener(this)));
			// Stuns begin on the next onManagedUpdate, before the sound plays at 0.5 s.
			this.active = true;
			// The emitter sits at the sprite's top-left corner rather than its centre, and
			// onManagedUpdate keeps it there.
			emitter.setCenter(getX(), getY());
			particles.setParticlesSpawnEnabled(true);
			// Both delays count from this moment, so the cloud lasts 6 s in all.
			registerEntityModifier(new DelayModifier(6.0f, new BombExpireListener(this)));
		}
		// molotov
		else if (kind == 1)
		{

			// Uses the same distance bands as the dynamite, but with no knockback. Each hit also
			// passes on the item's radius and burn damage.
			MolotovItem item = (MolotovItem) data;

			SoundPlayer.getInstance().playSound(24);
			final ExplosionSprite sprite = EffectPool.getInstance().obtainSprite();
			final float centerX = getX() + getWidth() * 0.5f;
			final float centerY = getY() + getHeight() * 0.5f;
			sprite.setPosition(centerX, centerY + 50f);
			sprite.setZIndex(Math.round(centerY + 50f));
			sprite.registerEntityModifier(new DelayModifier(0.1f, new MolotovLabelListener(this, centerX, centerY)));
			for (Zombie zombie : ZombieManager.getInstance().getLiveZombies())
			{
				float distX = zombie.getCenterX() - sprite.getX();
				float distY = zombie.getCenterY() + 50f - sprite.getY();
				final float distance = FloatMath.sqrt(distX * distX + distY * distY);
				int dmg = 0;
				if (distance < 75f)
				{
					dmg = item.getDamage();
				}
				else if (distance < 100f)
				{
					dmg = Math.round(0.85f * item.getDamage());
				}
				else if (distance < 125f)
				{
					dmg = Math.round(0.7f * item.getDamage());
				}
				else if (distance < 150f)
				{
					dmg = Math.round(0.55f * item.getDamage());
				}
				else if (distance < 200f)
				{
					dmg = Math.round(0.4f * item.getDamage());
				}
				if (dmg > 0)
				{
					zombie.applyHit(dmg, item.getRadius(), item.getBurnDamage());
				}
			}
			// Like the dynamite, the molotov releases the bomb inside detonate.
			SimpleEntityPoolManager.getInstance().release(this);
		}
	}

	private void initParticles()
	{
		emitter = new PointParticleEmitter(0, 0);
		// The system spawns 15 to 25 particles a second and holds at most 200. Each particle lives
		// 2.5 s, so at 25 a second about 63 are alive at once.
		particles = new SpriteParticleSystem(emitter, 15f, 25f, 200, particleTexture, getVertexBufferObjectManager());
		particles.addParticleInitializer(new BlendFunctionParticleInitializer<>(GLES20.GL_SRC_ALPHA, GLES20.GL_ONE_MINUS_SRC_ALPHA));
		// Each particle starts with a random velocity of up to 60 on each axis and a constant -50
		// acceleration on y.
		particles.addParticleInitializer(new VelocityParticleInitializer<>(-60, 60, -60, 60));
		particles.addParticleInitializer(new AccelerationParticleInitializer<>(0, -50));
		particles.addParticleInitializer(new RotationParticleInitializer<>(0, 360));
		particles.addParticleInitializer(new ExpireParticleInitializer<>(2.5f, 2.5f));

		// Over its 2.5 s life each particle grows from 0.2 to 2 times its size and fades from
		// opaque to clear, so it is invisible when it expires.
		particles.addParticleModifier(new ScaleParticleModifier<>(0, 2.5f, 0.2f, 2f));
		particles.addParticleModifier(new AlphaParticleModifier<>(0, 2.5f, 1f, 0));
		// Spawning stays off until a kind 2 bomb detonates.
		particles.setParticlesSpawnEnabled(false);
	}

	public SpecialItem getData()
	{
		return data;
	}

	public void setData(SpecialItem data)
	{
		this.data = data;
		// A null data throws here. Kind must be set before launch and detonate branch on it.
		kind = this.data.getItemType();
	}

	public void attachToScene(GameScene scene)
	{
		// The z-index is half the screen height plus the sprite height.
		setZIndex(Math.round(ZombieAgeActivity.screenHeight * 0.5f + getHeight()));
		scene.getZombieLayer().attachChild(this);
		// Sorting applies the new z-index among the zombie layer's children.
		scene.getZombieLayer().sortChildren();

		scene.getPhysicsLayer().attachChild(particles);

		// The fixture has density 1, elasticity 0.4, friction 1 and no sensor. Its category is
		// bomb and its mask is floor, so it collides only with floor fixtures.
		FixtureDef fd = PhysicsFactory.createFixtureDef(1.0f, 0.4f, 1.0f, false, GameScene.CATEGORY_BOMB, GameScene.CATEGORY_FLOOR, (short) 0);
		// Each call creates a new body and connector for this sprite.
		body = PhysicsFactory.createBoxBody(GameScene.physicsWorld, this, BodyDef.BodyType.DynamicBody, fd);

		// The connector copies the body's position and rotation onto the sprite.
		GameScene.physicsWorld.registerPhysicsConnector(new PhysicsConnector(this, body, true, true));
	}

	public void setListener(StrikeSprite.OnStrikeListener listener)
	{
		this.listener = listener;
	}

	public int getKind()
	{
		return kind;
	}

	public void launch()
	{
		// Cleared so a pooled bomb reused after a cloud does not keep stunning.
		active = false;
		// The target starts at screenWidth - 200 and moves left to the x of the leftmost living
		// active zombie.
		float targetX = ZombieAgeActivity.screenWidth - 200;
		for (Iterator<Zombie> iterator = ZombieManager.getInstance().getActiveZombies().iterator(); iterator.hasNext();)
		{
			Zombie zombie = iterator.next();
			if (!zombie.isDead())
			{
				if (targetX > zombie.getX())
					targetX = zombie.getX();
			}
		}
		// Kinds 0 and 1 never aim left of x = 250. A kind 2 cloud can.
		if ((kind == 1 || kind == 0) && targetX < 250f)
		{
			targetX = 250f;
		}
		startX = -100f;
		startY = ZombieAgeActivity.screenHeight * 0.5f;
		// Dividing by 64 is px / 32 for metres, then / 2 for seconds. A target at 600 gives (600 +
		// 100) / 64 = 10.94 m/s, covering 700 px in the 2 s delay before any collision.
		velocityX = (targetX - startX) / 64f;
		velocityY = -10f;

		// Pixel positions are divided by 32 to give Box2D metres.
		body.setTransform(startX / 32f, startY / 32f, 0f);
		body.setLinearVelocity(velocityX, velocityY);
		float spin = 2.68f;
		float distance = targetX - 150f;
		// Spin drops by 0.2 for every 450 px beyond x = 150, plus up to 0.02 of jitter. For a
		// target at 600, spin is about 2.48.
		spin = spin - 0.2f * distance / 450f + MathUtils.random(0.0f, 0.02f);
		body.setAngularVelocity(spin);

		// Kinds 0 and 1 detonate after 2 s and kind 2 after 1.5 s.
		float delay = 2.0f;
		if (kind == 2)
		{
			delay = 1.5f;
		}
		else if (kind == 1)
		{
			delay = 2f;
		}
		registerEntityModifier(new DelayModifier(delay, new BombDetonateListener(this)));
	}

	public void resetParticles()
	{
		// resetParticles clears the particle system and leaves spawning off.
		particles.reset();
		particles.setParticlesSpawnEnabled(false);
	}

	@Override
	protected void onManagedUpdate(float pSecondsElapsed)
	{
		// A stun with 0 damage is dealt per frame, each restarting the zombie's 1 s pause. A zombie
		// counts when its body centre is within 50 px of the bomb centre horizontally.
		if (active)
		{
			for (Zombie zombie : ZombieManager.getInstance().getActiveZombies())
			{
				float distX = getX() + getWidth() * 0.5f - zombie.getX() - zombie.getFrameWidth() * 0.5f;
				if (Math.abs(distX) < 50f)
					zombie.stunHit(0, 1.0f);
			}
		}
		// The emitter follows the sprite every frame, so the cloud drifts with the bomb's body.
		emitter.setCenter(getX(), getY());
		super.onManagedUpdate(pSecondsElapsed);
	}

	@Override
	public void setVisible(boolean pVisible)
	{
		if (pVisible)
		{
			setIgnoreUpdate(false);
			super.setVisible(true);
		}
		else
		{
			// A hidden bomb is parked off screen and stops updating, which halts its pending
			// modifiers and cloud stuns while pooled.
			setPosition(-500f, -500f);
			setIgnoreUpdate(true);
			super.setVisible(false);
			// Only the stored launch velocities are zeroed here.
			velocityX = 0;
			velocityY = 0;
		}
	}

}
