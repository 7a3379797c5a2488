/*
 * Games API client for player statistics, built from an Activity. Its converter maps a stats
 * result to frozen PlayerStats, or to null when the result or its stats are null.
 */
package play.games;

import android.app.Activity;

import androidx.annotation.NonNull;

import com.google.android.gms.games.stats.PlayerStats;

import com.google.android.gms.common.internal.PendingResultUtil;
import com.google.android.gms.games.stats.Stats;
import com.google.android.gms.games.GamesApiClient;

public class PlayerStatsClient extends GamesApiClient {
    public static final PendingResultUtil.ResultConverter<Stats.PlayerStatsResult, PlayerStats> PLAYER_STATS_CONVERTER = new PlayerStatsConverter();

    public PlayerStatsClient(@NonNull Activity activity, @NonNull Games.GamesOptions options) {
        super(activity, options);
    }
}
