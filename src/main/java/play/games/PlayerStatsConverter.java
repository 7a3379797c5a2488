package play.games;

import com.google.android.gms.games.stats.PlayerStats;

import play.common.api.ApiResult;
import play.common.data.Freezable;
import play.common.internal.ResultUtil;
import play.games.stats.Stats;

public final class PlayerStatsConverter implements ResultUtil.ResultConverter {
    @Override
    public final Object convert(ApiResult result) {
        Stats.PlayerStatsResult playerStatsResult = (Stats.PlayerStatsResult) result;
        // A null result or null stats both give null. Otherwise the A2() value is returned, cast
        // to PlayerStats.
        if (playerStatsResult != null) {
            Freezable playerStats = playerStatsResult.getPlayerStats();
            if (playerStats != null) {
                return (PlayerStats) playerStats.A2();
            }
        }
        return null;
    }
}
