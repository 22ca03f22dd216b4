/*
 * An abstract counter whose progress is compared to a target that subclasses supply, along with
 * isFinished and getStep; getRemaining gives target minus progress only for repeatable goals.
 */
package com.zensarel.game.zombieage.gameplay;

public abstract class Goal
{
	protected int progress;

	protected boolean repeatable;

	public Goal(boolean repeatable)
	{
		this.repeatable = repeatable;
	}

	public int getProgress()
	{
		return progress;
	}

	public void setProgress(int progress)
	{
		this.progress = progress;
	}

	public boolean isReached()
	{
		return progress >= this.getTarget();
	}

	public abstract int getTarget();

	public abstract boolean isFinished();

	public abstract int getStep();

	public boolean isRepeatable()
	{
		return repeatable;
	}

	public int getRemaining()
	{
		// With target 10 and progress 4, a repeatable goal returns 6 and a non-repeatable one
		// returns 10.
		return repeatable ? getTarget() - progress : getTarget();
	}
}
