/*
 * Loads and plays the game's music tracks and sound effects through a single instance.
 * create(activity) must run before getInstance, which otherwise returns null. It loads two looping
 * tracks, m0.ogg and m1.ogg, and 27 effects, s0.ogg to s26.ogg, from the mfx/ asset folder into
 * static arrays. The GamePrefs sound and music switches silence the play calls, while pause and
 * stop ignore them.
 */
package com.zensarel.game.zombieage.audio;

import android.util.Log;

import com.zensarel.game.zombieage.ZombieAgeActivity;
import com.zensarel.game.zombieage.common.GamePrefs;

import org.andengine.audio.music.Music;
import org.andengine.audio.music.MusicFactory;
import org.andengine.audio.sound.Sound;
import org.andengine.audio.sound.SoundFactory;

public class SoundPlayer
{
	private static SoundPlayer instance;

	public static final int MUSIC_MENU = 0;
	public static final int MUSIC_BATTLE = 1;
	public static final int SOUND_0 = 0;
	public static final int SOUND_1 = 1;
	public static final int SOUND_2 = 2;
	public static final int SOUND_3 = 3;
	public static final int SOUND_4 = 4;
	public static final int SOUND_5 = 5;
	public static final int SOUND_6 = 6;
	public static final int SOUND_7 = 7;
	public static final int SOUND_8 = 8;
	public static final int SOUND_9 = 9;
	public static final int SOUND_10 = 10;
	public static final int SOUND_11 = 11;
	public static final int SOUND_12 = 12;
	public static final int SOUND_13 = 13;
	public static final int SOUND_14 = 14;
	public static final int SOUND_15 = 15;
	public static final int SOUND_16 = 16;
	public static final int SOUND_17 = 17;
	public static final int SOUND_18 = 18;
	public static final int SOUND_19 = 19;
	public static final int SOUND_20 = 20;
	public static final int SOUND_21 = 21;
	public static final int SOUND_22 = 22;
	public static final int SOUND_23 = 23;
	public static final int SOUND_24 = 24;
	public static final int SOUND_25 = 25;
	public static final int SOUND_26 = 26;

	private ZombieAgeActivity activity;
	/**
	 * These arrays are static, so a later create reloads into the same arrays that all instances
	 * share.
	 */
	private static Music[] musicTracks = new Music[2];
	private static Sound[] soundEffects = new Sound[27];

	private SoundPlayer(ZombieAgeActivity activity)
	{
		this.activity = activity;
		loadAssets();
	}

	public static SoundPlayer getInstance()
	{
		return instance;
	}

	public static SoundPlayer create(ZombieAgeActivity activity)
	{
		instance = new SoundPlayer(activity);
		return instance;
	}

	private void loadAssets()
	{
		// The first asset that fails ends the whole load; the error is logged and no entry after
		// it is loaded by this call.
		try
		{
			MusicFactory.setAssetBasePath("mfx/");
			SoundFactory.setAssetBasePath("mfx/");
			for (int i = 0; i < musicTracks.length; i++)
			{
				musicTracks[i] = MusicFactory.createMusicFromAsset(activity.getMusicManager(), activity, "m" + i + ".ogg");
				musicTracks[i].setLooping(true);
			}

			for (int i = 0; i < soundEffects.length; i++)
			{
				soundEffects[i] = SoundFactory.createSoundFromAsset(activity.getSoundManager(), activity, "s" + i + ".ogg");
			}
		}
		catch (final Exception e)
		{
			Log.e("ZOMBIEAGE", "SoundPlayer::loadAssets() - " + e.getMessage());
		}
	}

	public void playSound(int sfxIndex)
	{
		if (GamePrefs.getInstance().isSoundOn())
		{
			try
			{
				// Null entries left by a failed load are skipped, and an out-of-range index is
				// caught by the try and printed.
				if (soundEffects[sfxIndex] != null)
				{
					soundEffects[sfxIndex].play();
				}
			}
			catch (Exception e)
			{
				e.printStackTrace();
			}
		}
	}

	public void playMusic(int trackIndex, boolean isPlayToTheEnd)
	{
		if (GamePrefs.getInstance().isMusicOn())
		{
			try
			{
				// A track that is already playing is left alone. isPlayToTheEnd true resumes from
				// where pauseMusic left it, while false rewinds to the start first.
				if (musicTracks[trackIndex] != null && !musicTracks[trackIndex].isPlaying())
				{
					if (!isPlayToTheEnd)
					{
						musicTracks[trackIndex].seekTo(0);
					}
					musicTracks[trackIndex].play();
				}
			}
			catch (Exception e)
			{
				e.printStackTrace();
			}
		}
	}

	public boolean isMusicPlaying(int trackIndex)
	{
		// Unlike the other methods, this one does not catch an out-of-range index, so it throws
		// ArrayIndexOutOfBoundsException.
		return musicTracks[trackIndex] != null && musicTracks[trackIndex].isPlaying();
	}

	/**
	 * Pauses without rewinding, so playMusic(track, true) resumes from the same point.
	 */
	public void pauseMusic(int trackIndex)
	{
		try
		{
			if (musicTracks[trackIndex] != null && musicTracks[trackIndex].isPlaying())
			{
				musicTracks[trackIndex].pause();
			}
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}

	public void stopMusic(int trackIndex)
	{
		try
		{
			if (musicTracks[trackIndex] != null && musicTracks[trackIndex].isPlaying())
			{
				// Paused and rewound rather than stopped, so that playMusic can start it again.
				musicTracks[trackIndex].pause();
				musicTracks[trackIndex].seekTo(0);
			}
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}
}
