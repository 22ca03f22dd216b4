/*
 * Tracks a health value capped by a maximum, reports every change and death to an optional
 * listener, and shakes an optional fence sprite on each hit.
 */
package com.zensarel.game.zombieage.gameplay;

import com.zensarel.game.zombieage.actor.FenceSprite;

public class HealthComponent {

	public interface HealthListener {
		void onHealthChanged(int health, int maxHealth);

		void onDead();
	}

	/**
	 * Starts at 0 until setMaxHealth or setHealth runs, and damage does nothing while it is 0.
	 */
	private int health;
	private int maxHealth = 100;
	private HealthListener listener;
	private FenceSprite fence;

	public int getMaxHealth() {
		return maxHealth;
	}

	public void setMaxHealth(int maxHealth) {
		this.maxHealth = maxHealth;
		setHealth(this.maxHealth);
	}

	public void setFence(FenceSprite fence) {
		this.fence = fence;
	}

	public void setListener(HealthListener listener) {
		this.listener = listener;
	}

	public int getHealth() {
		return health;
	}

	/**
	 * Only the upper bound is clamped: 150 with a max of 100 stores 100.
	 */
	public void setHealth(int health) {
		if (health > maxHealth) {
			this.health = maxHealth;
		} else {
			this.health = health;
		}

		if (listener != null) {
			listener.onHealthChanged(this.health, getMaxHealth());
		}
	}

	public void damage(int value) {
		if (this.health == 0) {
			return;
		}
		if (fence != null) {
			fence.startShake(0.3f, 0.5f);
		}
		int newHealth = health - value;
		// For health 30 and damage 50, this stores 0, calls onDead, then reports (0, max).
		if (newHealth <= 0) {
			this.health = 0; // dead

			if (listener != null) {
				listener.onDead();
			}
		} else {
			this.health = newHealth;
		}

		if (listener != null) {
			listener.onHealthChanged(this.health, maxHealth);
		}
	}

}
