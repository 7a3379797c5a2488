// Stand-in for Google Play Games services (com.google.android.gms:play-services-games, not served by
// Maven Central): the (deprecated) statistics API and the result of loading a player's statistics.
package com.google.android.gms.games.stats;

import com.google.android.gms.common.api.Releasable;
import com.google.android.gms.common.api.Result;

public interface Stats {
    interface PlayerStatsResult extends Releasable, Result {
        PlayerStats getPlayerStats();
    }
}
