// Stand-in for the AndEngine engine API (no sound output): what music is made for (no playback to manage here).
package org.andengine.audio.music;

/**
 * Empty here, unlike AndEngine's MusicManager, which tracks the music made for it.
 */
public class MusicManager {
}
