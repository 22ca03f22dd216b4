// Stand-in for the AndEngine engine API (no sound output): what sounds are made for (no playback to manage here).
package org.andengine.audio.sound;

/**
 * Empty class: it manages no sounds, unlike AndEngine's SoundManager.
 */
public class SoundManager {
}
