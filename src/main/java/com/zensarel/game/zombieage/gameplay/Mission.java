/*
 * Tracks progress toward a target along with the best value reached, and marks the mission
 * completed when progress reaches the target or when a stored best equals it. Each progress change
 * notifies the listener if one is set. reset moves progress back to the best value or to zero,
 * depending on resetKind.
 */
package com.zensarel.game.zombieage.gameplay;

public class Mission
{
	public interface MissionListener
	{
		void onChanged();
	}

	private String title;
	private String description;

	private int target;
	private int progress;

	private int best;

	/**
	 * Once true it is not set back to false anywhere here, reset included.
	 */
	private boolean completed;

	/**
	 * Any resetKind other than these two acts like RESET_TO_ZERO.
	 */
	public static final int RESET_TO_BEST = 0;
	public static final int RESET_TO_ZERO = 1;

	private MissionListener listener;
	private int id;
	private int resetKind;

	public static final int TYPE_0 = 0;
	public static final int TYPE_1 = 1;
	public static final int TYPE_2 = 2;
	public static final int TYPE_3 = 3;
	public static final int TYPE_4 = 4;
	public static final int TYPE_5 = 5;
	public static final int TYPE_6 = 6;
	public static final int TYPE_7 = 7;
	public static final int TYPE_8 = 8;
	public static final int TYPE_9 = 9;
	public static final int TYPE_10 = 10;
	public static final int TYPE_11 = 11;
	public static final int TYPE_12 = 12;
	public static final int TYPE_13 = 13;

	/**
	 * Constructor.
	 * 
	 * @param id
	 *            Mission id.
	 * @param title
	 *            Mission title.
	 * @param description
	 *            Mission description.
	 * @param resetKind
	 *            Reset type eg. {@link #RESET_TO_BEST}.
	 * @param target
	 *            Target to reach.
	 * @param best
	 *            Initial best value.
	 * @param progress
	 *            Initial progress.
	 */
	public Mission(int id, String title, String description, int resetKind, int target, int best, int progress)
	{
		this.id = id;
		this.title = title;
		this.description = description;
		this.resetKind = resetKind;
		this.target = target;
		this.best = best;
		this.progress = progress;

		// Only an exact match completes the mission; a best above the target does not.
		if (this.best == this.target)
		{
			this.completed = true;
		}
	}

	public int getId()
	{
		return this.id;
	}

	public void setBest(int best)
	{
		this.best = best;
		// As in the constructor: a stored best at the target is a completed mission.
		if (this.best == this.target)
		{
			this.completed = true;
		}
	}

	public void setListener(MissionListener listener)
	{
		this.listener = listener;
	}

	public int getTarget()
	{
		return target;
	}

	/**
	 * Ignored once completed. With target 10, setProgress(12) stores 10, marks the mission
	 * completed, raises best to 10 and notifies the listener.
	 */
	public void setProgress(int progress)
	{
		if (!completed)
		{
			this.progress = progress;
			if (this.progress >= this.target)
			{
				this.progress = this.target;
				this.completed = true;
			}
			if (this.progress > this.best)
			{
				this.best = this.progress;
			}

			if (listener != null)
			{
				listener.onChanged();
			}
		}
	}

	public int getBest()
	{
		return this.best;
	}

	/**
	 * Unlike setProgress, this also runs after completion, pulling progress back to the target
	 * each time. A negative add lowers progress but never best. Returns the completion state.
	 */
	public boolean addProgress(int add)
	{
		this.progress += add;
		if (this.progress >= this.target)
		{
			this.progress = this.target;
			this.completed = true;
		}

		if (this.progress > this.best)
		{
			this.best = this.progress;
		}

		if (listener != null)
		{
			listener.onChanged();
		}

		return this.completed;
	}

	public boolean isCompleted()
	{
		return this.completed;
	}

	public int getProgress()
	{
		return this.progress;
	}

	public String getTitle()
	{
		return this.title;
	}

	public String getDescription()
	{
		return this.description;
	}

	/**
	 * Neither notifies the listener nor changes completed. With RESET_TO_BEST, best 7 and progress
	 * 3, progress becomes 7.
	 */
	public void reset()
	{
		switch (resetKind)
		{
		case RESET_TO_BEST:
			progress = best;
			break;
		case RESET_TO_ZERO:
			progress = 0;
			break;
		default:
			progress = 0;
			break;
		}
	}
}
