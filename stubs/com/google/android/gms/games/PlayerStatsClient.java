// Stand-in for Google Play Games services (com.google.android.gms:play-services-games, not served by
// Maven Central): the client that loads the player's statistics.
package com.google.android.gms.games;

import android.content.Context;

import com.google.android.gms.games.stats.PlayerStats;
import com.google.android.gms.tasks.Task;

public class PlayerStatsClient extends GamesApiClient {
    PlayerStatsClient(Context context) {
        super(context);
    }

    public Task<AnnotatedData<PlayerStats>> loadPlayerStats(boolean forceReload) {
        return notSignedIn();
    }
}
