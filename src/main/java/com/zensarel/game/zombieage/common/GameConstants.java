/*
 * Shared integer constants for unit and enemy limits, lanes, spawn and level steps, item slots,
 * button size, states, difficulty modes and screen size.
 */
package com.zensarel.game.zombieage.common;

public interface GameConstants {

   public static final int MAX_UNITS = 8;
   public static final int MAX_ENEMIES = 9;

   public static final int LANE_COUNT = 5;

   public static final int SPAWN_DELAY_A = 4;
   public static final int SPAWN_DELAY_B = 4;

   public static final int LEVEL_STEP_A = 2;
   public static final int LEVEL_STEP_B = 2;
   public static final int LEVEL_STEP_C = 2;

   public static final int ITEM_SLOTS = 4;
   public static final int BUTTON_SIZE = 170;

   public static final int STATE_IDLE = 0;
   public static final int STATE_ACTIVE = 1;

   /**
    * GamePrefs stores these values as the difficulty. MODE_NORMAL gives a difficulty scale of 4,
    * and the other two modes give 3.
    */
   public static final int MODE_NORMAL = 0;
   public static final int MODE_HARD = 1;
   public static final int MODE_EXTRA = 2;

   public static final int SCREEN_WIDTH = 480;

   public static final int SCREEN_HEIGHT = 800;
}
