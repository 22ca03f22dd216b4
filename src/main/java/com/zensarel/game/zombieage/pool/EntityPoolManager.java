/*
 * Keeps one shared manager that hands out three kinds of AbstractZombie from three pools and
 * tracks them in one active list. createInstance builds the pools and must run before getInstance
 * returns anything but null. Each pool gets this manager and the scene's zombie layer. obtain
 * picks a pool by type, applies a stats preset, resets the entity and records it. release hides
 * it, frees it by its stats kind and drops it from the list, and onWaveEnd releases all still
 * active.
 */
package com.zensarel.game.zombieage.pool;

import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.Pool;
import com.zensarel.game.zombieage.actor.AbstractZombie;
import com.zensarel.game.zombieage.actor.CannonSprite;
import com.zensarel.game.zombieage.actor.ZombieActor;
import com.zensarel.game.zombieage.actor.ZombieEnemy;
import com.zensarel.game.zombieage.gameplay.WeaponStats;
import com.zensarel.game.zombieage.scene.GameScene;

import org.andengine.entity.IEntity;
import org.andengine.entity.sprite.vbo.ITiledSpriteVertexBufferObject;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.texture.region.ITiledTextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class EntityPoolManager
{
    ITiledSpriteVertexBufferObject zombieEnemyVbo;
    ITiledSpriteVertexBufferObject cannonSpriteVbo;
    ITiledSpriteVertexBufferObject zombieActorVbo;

    private Pool<ZombieEnemy> zombieEnemyPool;
    private Pool<CannonSprite> cannonSpritePool;
    private Pool<ZombieActor> zombieActorPool;
    
    /**
     * Unordered libGDX array with starting capacity 40: a removal moves the last element into the
     * freed slot, so order isn't kept and loops that release while iterating must walk from the
     * end.
     */
    private Array<AbstractZombie> activeEntities = new Array<AbstractZombie>(false, 40);

    /**
     * Replaced by every createInstance call; an earlier manager keeps working but getInstance no
     * longer returns it.
     */
    private static EntityPoolManager instance;

    private EntityPoolManager(GameScene scene, ITiledTextureRegion region0,
                   ITiledTextureRegion region1, ITiledTextureRegion region2,
                   ITextureRegion textureBar, ITextureRegion barBg,
                   VertexBufferObjectManager vbo)
    {
    	IEntity layer = scene.getZombieLayer();
        zombieEnemyPool = new ZombieEnemyPool(this, region0,
        		textureBar, barBg, vbo, scene, layer);
        cannonSpritePool = new CannonSpritePool(this, region1,
        		textureBar, barBg, vbo, layer);
        zombieActorPool = new ZombieActorPool(this, region2,
        		textureBar, barBg, vbo, layer);
    }

    public static EntityPoolManager createInstance(GameScene scene, ITiledTextureRegion region0,
                                                   ITiledTextureRegion region1, ITiledTextureRegion region2,
                                                   ITextureRegion textureBar, ITextureRegion barBg,
                                                   VertexBufferObjectManager vbo)
    {
        instance = new EntityPoolManager(scene, region0, region1, region2, textureBar, barBg, vbo);
		return instance;
    }

    public static EntityPoolManager getInstance()
    {
        return instance;
    }

    /**
     * Returns the live list, not a copy, so a caller's changes alter what release and onWaveEnd
     * see.
     */
    public Array<AbstractZombie> getActiveEntities()
    {
    	return activeEntities;
    }
    
    /**
     * Type 0 maps to cannonSpritePool, types 1 and unknown to zombieEnemyPool, and type 2 to
     * zombieActorPool, each with its matching preset.
     */
    public AbstractZombie obtain(int type)
    {
    	AbstractZombie entity;
        switch (type)
        {
            case 0:
                entity = cannonSpritePool.obtain();
                entity.initStats(WeaponStats.PRESET_B);
                break;
            case 1:
                entity = zombieEnemyPool.obtain();
                entity.initStats(WeaponStats.PRESET_A);
                break;
            case 2:
            	entity = zombieActorPool.obtain();
            	entity.initStats(WeaponStats.PRESET_C);
            	break;
            default:
            	entity = zombieEnemyPool.obtain();
            	entity.initStats(WeaponStats.PRESET_A);
                break;
        }

        // A pooled entity may come back hidden, faded or still carrying modifiers from its last
        // use, so all three are reset before it is handed out.
        entity.setVisible(true);
        entity.clearEntityModifiers();
        entity.setAlpha(1f);
        
        activeEntities.add(entity);
        return entity;
    }

    public void release(AbstractZombie entity)
    {
        // Move off-screen before recycling
        entity.setPosition(-500f, -500f);
        entity.setVisible(false);
        // The pool is chosen by the kind in the entity's stats, and each cast needs that kind to
        // match the entity's class or a ClassCastException is thrown; a kind other than 0, 1 or 2
        // frees nothing but still removes the entity from the active list, matching by equals
        // rather than identity.
        switch (entity.getStats().getKind())
        {
            case 0:
                cannonSpritePool.free((CannonSprite) entity);
                break;
            case 1:
                zombieEnemyPool.free((ZombieEnemy) entity);
                break;
            case 2:
                zombieActorPool.free((ZombieActor) entity);
            default:
                break;
        }
        activeEntities.removeValue(entity, false);
    }

    /**
     * Builds a new list on each call holding the active entities whose isDead is false; the
     * visible flag isn't consulted.
     */
    public Array<AbstractZombie> getVisibleEntities()
    {
    	Array<AbstractZombie> rs = new Array<AbstractZombie>();
    	for (int i = 0, len = activeEntities.size; i < len; i++)
    	{
    		AbstractZombie e = activeEntities.get(i);
    		if (!e.isDead())
    			rs.add(e);
    	}
    	return rs;
    }
    
    public void onWaveEnd()
    {
        // Walks backwards because each release removes the current entity, and removing the last
        // element of the unordered array moves no unvisited element.
        for (int i = activeEntities.size - 1; i >= 0; i--)
        {
        	AbstractZombie e = activeEntities.get(i);
            release(e);
        }
    }
}
