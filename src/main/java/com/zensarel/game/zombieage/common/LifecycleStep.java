/*
 * A two-phase step run by TaskBatchRunner: prepare runs off the UI thread, then complete runs on
 * it.
 */
package com.zensarel.game.zombieage.common;

public interface LifecycleStep {
   public void prepare();
   public void complete();
}
