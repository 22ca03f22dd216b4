/*
 * Keeps the game's shared progress state as one instance that create builds and getInstance
 * returns, null until create has run and replaced on each later call. It owns the inventory,
 * weapon, crew, achievement and fence-health objects, plus the stage, kill, head-shot and retry
 * counters and the cash and gem amounts kept as hex strings. Every stage change is pushed to the
 * ZombieSpawner as its wave. saveAll writes the sub-managers and the counters to GamePrefs and
 * commits once; loadAll reads them back, falling back to defaults where nothing is stored.
 */
package com.zensarel.game.zombieage.gameplay;

import com.zensarel.game.zombieage.common.GamePrefs;
import com.zensarel.game.zombieage.spawn.ZombieSpawner;
import com.zensarel.game.zombieage.gameplay.item.BrickItem;
import com.zensarel.game.zombieage.gameplay.item.SpecialItem;

import org.andengine.entity.util.FPSLogger;

public class GameData
{
	private static GameData INSTANCE;

	private int stage;

	/**
	 * totalKilled, totalHeadShots and totalRetry are saved and loaded; roundCount and
	 * roundHeadShots are not written by saveAll.
	 */
	private int totalKilled;
	private int totalHeadShots;
	private int totalRetry;

	private int roundCount;
	private int roundHeadShots;

	private Inventory inventory;

	private WeaponManager weaponManager;

	private CrewManager crewManager;

	private AchievementManager achievements;

	private HealthComponent fenceHealth;

	private FPSLogger fpsLogger;

	private ZombieSpawner game;

	// amounts are kept as hexadecimal strings
	private String cashHex;
	/**
	 * Unlike cashHex, the gem amount is not written by saveAll or read by loadAll.
	 */
	private String gemsHex;

	/**
	 * Each stored key is this prefix joined to a name below, for example "MY_DATA_" + "CASH" gives
	 * "MY_DATA_CASH".
	 */
	public static final String KEY_PREFIX = "MY_DATA_";
	public static final String STAGE_KEY = "STAGE";
	public static final String CASH_KEY = "CASH";
	public static final String ZOMBIE_KILLED_KEY = "TOTAL_ZOOMBIE_KILLED";
	public static final String HEAD_SHOT_KEY = "TOTAL_HEAD_SHOT";
	public static final String RETRY_TOTAL_KEY = "TOTAL_RETRY";
	public static final String RETRY_KEY = "RETRY";

	public CashListener cashListener;

	/**
	 * Set by the first onRetry of a stage, cleared by advanceStage, and stored under the RETRY
	 * key.
	 */
	private boolean retried;

	public interface CashListener
	{
		void onCashChanged(int cash);
	}

	private boolean bonusFlag = false;

	/**
	 * setStage(1) runs last and calls game.setWave, so the spawner passed in must not be null.
	 */
	private GameData(ZombieSpawner game)
	{
		this.game = game;

		inventory = new Inventory();
		weaponManager = new WeaponManager();
		crewManager = new CrewManager();
		achievements = new AchievementManager();
		fenceHealth = new HealthComponent();

		fpsLogger = new FPSLogger();

		cashHex = Integer.toHexString(0);
		gemsHex = Integer.toHexString(0);

		setStage(1);
	}

	public static GameData getInstance()
	{
		return INSTANCE;
	}

	public static GameData create(ZombieSpawner game)
	{
		INSTANCE = new GameData(game);
		return INSTANCE;
	}

	public void setStage(int stage)
	{
		this.stage = stage;

		// Keeps the spawner's wave equal to the stage on every change, including the load in
		// loadAll.
		game.setWave(stage);
	}

	public void setCashListener(CashListener listener)
	{
		this.cashListener = listener;
	}

	public void setInventory(Inventory inventory)
	{
		this.inventory = inventory;
	}

	public void setAchievements(AchievementManager achievements)
	{
		this.achievements = achievements;
	}

	public void setCrewManager(CrewManager crewManager)
	{
		this.crewManager = crewManager;
	}

	public void setFenceHealth(HealthComponent fenceHealth)
	{
		this.fenceHealth = fenceHealth;
	}

	public void setWeaponManager(WeaponManager weaponManager)
	{
		this.weaponManager = weaponManager;
	}

	/**
	 * Every kill adds one to achievements 3, 4, 5 and 9; the three flags are checked separately,
	 * so one kill can also advance 6, 7 and 8 together. roundHeadShots is not touched here.
	 */
	public void onZombieKilled(boolean headshot, boolean blasted, boolean burned)
	{
		roundCount++;
		totalKilled++;

		achievements.getAchievement(3).addProgress(1);
		achievements.getAchievement(4).addProgress(1);
		achievements.getAchievement(5).addProgress(1);
		achievements.getAchievement(9).addProgress(1);

		if (headshot)
		{
			totalHeadShots++;

			achievements.getAchievement(6).addProgress(1);
		}

		if (blasted)
		{
			achievements.getAchievement(7).addProgress(1);
		}

		if (burned)
		{
			achievements.getAchievement(8).addProgress(1);
		}
	}

	public ZombieSpawner getGame()
	{
		return game;
	}

	public void setCash(int cash)
	{
		// A negative value becomes its two's-complement hex, for example -1 becomes "ffffffff",
		// which Integer.parseInt in getCash rejects with NumberFormatException, so the cash has to
		// stay at or above zero.
		this.cashHex = Integer.toHexString(cash);
	}

	public void setGame(ZombieSpawner game)
	{
		this.game = game;
	}

	/**
	 * Round-trips through the hex string: 100 stored as "64" plus 50 gives 150, stored as "96". A
	 * sum past Integer.MAX_VALUE wraps negative, with the effect described at setCash.
	 */
	public int addCash(int value)
	{
		setCash(getCash() + value);

		return getCash();
	}

	/** Saves the cash at once, as saveAll writes it. */
	public void saveCash()
	{
		GamePrefs.getInstance().putString(KEY_PREFIX + CASH_KEY, cashHex, true);
	}

	public CrewManager getCrewManager()
	{
		return crewManager;
	}

	public WeaponManager getWeaponManager()
	{
		return weaponManager;
	}

	public void setRoundCount(int roundCount)
	{
		this.roundCount = roundCount;
	}

	public Inventory getInventory()
	{
		return inventory;
	}

	public void setGems(int value)
	{
		this.gemsHex = Integer.toHexString(value);
	}

	public int addGems(int value)
	{
		setGems(getGems() + value);
		return getGems();
	}

	public AchievementManager getAchievements()
	{
		return achievements;
	}

	public HealthComponent getFenceHealth()
	{
		return fenceHealth;
	}

	public void setTotalKilled(int totalKilled)
	{
		this.totalKilled = totalKilled;
	}

	public int getStage()
	{
		return stage;
	}

	public void setRoundHeadShots(int roundHeadShots)
	{
		this.roundHeadShots = roundHeadShots;
	}

	public void advanceStage()
	{
		// Caps the stage at 999; at the cap the stage stays put, but the retry flag is still
		// cleared and the wave set again.
		if (stage < 999)
		{
			stage++;
		}
		retried = false;
		game.setWave(stage);
	}

	/**
	 * The same amount goes to both cash and gems. The listener, when set, receives only the new
	 * cash total.
	 */
	public void rewardPlayer(int cash)
	{
		addCash(cash);
		addGems(cash);

		if (cashListener != null)
		{
			cashListener.onCashChanged(getCash());
		}
	}

	public int getCash()
	{
		// Parses the stored hex back to an int; a string that is not valid hex throws
		// NumberFormatException.
		return Integer.parseInt(cashHex, 16);
	}

	public boolean isBonusFlag()
	{
		return bonusFlag;
	}

	public int getRoundCount()
	{
		return roundCount;
	}

	public int getGems()
	{
		return Integer.parseInt(gemsHex, 16);
	}

	public int getTotalKilled()
	{
		return totalKilled;
	}

	public int getRoundHeadShots()
	{
		return roundHeadShots;
	}

	/**
	 * The first retry on a stage only sets the flag; each later one counts. Three retries on one
	 * stage add 2 to totalRetry.
	 */
	public void onRetry()
	{
		if (retried)
		{
			totalRetry++;
		}
		else
		{
			retried = true;
		}
	}

	public int getTotalRetry()
	{
		return totalRetry;
	}

	public int getTotalHeadShots()
	{
		return totalHeadShots;
	}

	public FPSLogger getFpsLogger()
	{
		return fpsLogger;
	}

	/**
	 * Resets the sub-managers, stage, cash and kill counters; totalRetry, retried, gems and
	 * roundHeadShots keep their values. The fence gets 100 without the brick bonus that loadAll
	 * adds.
	 */
	public void resetProgress()
	{
		weaponManager.reset();
		inventory.reset();
		crewManager.reset();
		fenceHealth.setMaxHealth(100);

		setStage(1);
		achievements.reset();
		setCash(0);
		roundCount = 0;
		totalKilled = 0;
		totalHeadShots = 0;
	}

	/**
	 * Every sub-manager is told not to commit, and the values below are also written uncommitted,
	 * so the single commit at the end stores everything in one step.
	 */
	public void saveAll()
	{
		crewManager.save(false);
		weaponManager.save(false);
		inventory.save(false);
		achievements.save(false);

		GamePrefs.getInstance().putString(KEY_PREFIX + CASH_KEY, cashHex, false);
		GamePrefs.getInstance().putInt(KEY_PREFIX + STAGE_KEY, stage, false);

		GamePrefs.getInstance().putInt(KEY_PREFIX + ZOMBIE_KILLED_KEY, totalKilled, false);
		GamePrefs.getInstance().putInt(KEY_PREFIX + RETRY_TOTAL_KEY, totalRetry, false);
		GamePrefs.getInstance().putInt(KEY_PREFIX + HEAD_SHOT_KEY, totalHeadShots, false);
		GamePrefs.getInstance().putBoolean(KEY_PREFIX + RETRY_KEY, retried, false);

		GamePrefs.getInstance().commit();
	}

	public void loadAll()
	{
		crewManager.load();
		weaponManager.load();
		inventory.load();
		achievements.load();

		// The cast requires SpecialItem.BRICK to be a BrickItem, or it throws ClassCastException.
		fenceHealth.setMaxHealth(100 + ((BrickItem) SpecialItem.BRICK).getRepairAmount());

		try
		{
			cashHex = GamePrefs.getInstance().getString(KEY_PREFIX + CASH_KEY, Integer.toHexString(0));
		}
		catch (ClassCastException e)
		{
			// In case this value was saved as int, just get the value as int then keep using it
			e.printStackTrace();
			cashHex = Integer.toHexString(GamePrefs.getInstance().getInt(KEY_PREFIX + CASH_KEY, 0));
		}

		// Goes through setStage, so the spawner wave is updated as well; with nothing stored it
		// starts at 1.
		setStage(GamePrefs.getInstance().getInt(KEY_PREFIX + STAGE_KEY, 1));

		totalKilled = GamePrefs.getInstance().getInt(KEY_PREFIX + ZOMBIE_KILLED_KEY, 0);
		totalRetry = GamePrefs.getInstance().getInt(KEY_PREFIX + RETRY_TOTAL_KEY, 0);
		totalHeadShots = GamePrefs.getInstance().getInt(KEY_PREFIX + HEAD_SHOT_KEY, 0);

		retried = GamePrefs.getInstance().getBoolean(KEY_PREFIX + RETRY_KEY, false);
	}

	/**
	 * Returns an index only on every third stage: stage 2 gives (3/3 - 1) % 8 = 0, stage 5 gives
	 * 1, stage 26 gives 8 % 8 = 0; stage 3 gives -1.
	 */
	public int getCurrentLevelIndex()
	{
		if ((stage + 1) % 3 == 0)
		{

			return ((stage + 1) / 3 - 1) % 8;
		}
		else
		{
			return -1;
		}
	}
}
