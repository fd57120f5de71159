// Stand-in for Google Play Games (not served; Play Games is not rebuilt): leaderboards keep the
// scores submitted to them on this machine.
package com.google.android.gms.games;

import android.content.Intent;

import com.google.android.gms.common.api.GoogleApiClient;

import java.util.HashMap;
import java.util.Map;

public final class Games {

	public static final Object API = new Object();

	public static final class Leaderboards {

		public static final Map<String, Long> scores = new HashMap<String, Long>();

		/**
		 * Keeps the last score, not the best.
		 */
		public static void submitScore(GoogleApiClient apiClient, String leaderboardId, long score) {
			scores.put(leaderboardId, score);
		}

		public static Intent getAllLeaderboardsIntent(GoogleApiClient apiClient) {
			return new Intent("com.google.android.gms.games.VIEW_LEADERBOARDS");
		}
	}
}
