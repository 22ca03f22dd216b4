/*
 * Runs prepare on each LifecycleStep in array order on a background thread, then runs complete on
 * each in the same order on the UI thread.
 */
package com.zensarel.game.zombieage.common;

import android.os.AsyncTask;

public class TaskBatchRunner extends AsyncTask {

	/**
	 * Set by runSteps so that finishBatch can reach the same steps after the background phase.
	 */
	LifecycleStep[] tasks;

	protected Boolean runSteps(LifecycleStep... tasks) {
		this.tasks = tasks;
		for (int i = 0, len = tasks.length; i < len; ++i) {
			tasks[i].prepare();
		}
		return true;
	}

	protected void finishBatch(Boolean result) {
		for (int i = 0, len = tasks.length; i < len; ++i) {
			tasks[i].complete();
		}
	}

	@Override
	protected Object doInBackground(Object... params) {

		// The cast needs the array passed in to be a LifecycleStep array at run time.
		return runSteps((LifecycleStep[]) params);
	}

	@Override
	protected void onPostExecute(Object result) {
		finishBatch((Boolean) result);
	}
}
