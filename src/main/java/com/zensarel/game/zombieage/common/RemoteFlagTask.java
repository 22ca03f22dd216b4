/*
 * Fetches a boolean flag from a server on a background thread and hands it to a callback on the UI
 * thread. doInBackground reads the whole response body, and onPostExecute passes the parsed flag
 * on. Any failure gives false.
 */
package com.zensarel.game.zombieage.common;

import android.os.AsyncTask;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.URL;
import java.net.URLConnection;

import org.andengine.util.call.Callback;

public class RemoteFlagTask extends AsyncTask {

	private Callback<Boolean> callback;

	private boolean loadedFlag;

	public RemoteFlagTask(Callback<Boolean> callback) {
		this.callback = callback;
	}

	protected Boolean fetchRemoteFlag(Integer... params) {

		BufferedReader reader = null;
		try {
			// A run may point the fetch at another flag server through this setting.
			URL url = new URL(System.getProperty("zombieage.flagUrl", "http://flags.example/api/game/jump/admob_in_house.php"));
			URLConnection conn = url.openConnection();
			// Timeouts are in milliseconds: four seconds to connect and two to read.
			conn.setConnectTimeout(4000);
			conn.setReadTimeout(2000);

			conn.setDoOutput(true);
			reader = new BufferedReader(new InputStreamReader(conn.getInputStream()));
			StringBuilder sb = new StringBuilder();
			String line = null;

			// Read Server Response
			while ((line = reader.readLine()) != null) {
				sb.append(line + "\n");
			}

			// Boolean.parseBoolean gives true only for "true" in any letter case. A body of "TRUE"
			// gives true, while "1" or "yes" gives false.
			loadedFlag = Boolean.parseBoolean(sb.toString().trim());

			return loadedFlag;
		}
		catch (Exception e) {
			e.printStackTrace();
		}
		finally {
			try {
				reader.close();
			}
			catch (Exception e) {
				e.printStackTrace();
			}
		}

		return false;
	}

	protected void notifyCallback(Boolean result) {

		if (callback != null) {
			// Passes the loadedFlag field, which stays false unless a fetch parsed true.
			callback.onCallback(loadedFlag);
		}
	}

	@Override
	protected Object doInBackground(Object... params) {

		return fetchRemoteFlag();
	}

	@Override
	protected void onPostExecute(Object result) {

		notifyCallback((Boolean) result);
	}
}
