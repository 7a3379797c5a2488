package play.games;

import android.app.Activity;

import androidx.annotation.NonNull;

import com.google.android.gms.games.stats.PlayerStats;

import play.common.internal.ResultUtil;
import play.games.stats.Stats;
import play.impl.GamesApiBase;

public class PlayerStatsClient extends GamesApiBase {
    /**
     * Shared converter turning a PlayerStatsResult into PlayerStats, or null when the result or
     * its stats are missing.
     */
    public static final ResultUtil.ResultConverter<Stats.PlayerStatsResult, PlayerStats> PLAYER_STATS_CONVERTER = new PlayerStatsConverter();

    public PlayerStatsClient(@NonNull Activity activity, @NonNull Games.GamesOptions options) {
        super(activity, options);
    }
}
