// Stand-in for Google Play Games (the games server is not rebuilt): leaderboards keep each one's best score.
package com.google.android.gms.games;

import android.content.Intent;
import com.google.android.gms.common.api.GoogleApiClient;
import java.util.HashMap;
import java.util.Map;

public class Games {
	public static class Leaderboards {
		static final Map<String, Long> sBest = new HashMap<String, Long>();

		public static void submitScore(GoogleApiClient client, String leaderboardId, long score) {
			if (!client.isConnected())
				throw new IllegalStateException("client not connected");
			// Best scores stay in memory, not on the Play Games server.
			sBest.merge(leaderboardId, score, Math::max);
		}

		public static Intent getAllLeaderboardsIntent(GoogleApiClient client) {
			Intent intent = new Intent("com.google.android.gms.games.VIEW_LEADERBOARDS");
			for (Map.Entry<String, Long> e : sBest.entrySet())
				intent.putExtra(e.getKey(), e.getValue().longValue());
			return intent;
		}
	}
}
