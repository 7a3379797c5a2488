package play.games;

import com.google.android.gms.games.stats.PlayerStats;

import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.data.Freezable;
import com.google.android.gms.common.internal.PendingResultUtil;
import com.google.android.gms.games.stats.Stats;

public final class PlayerStatsConverter implements PendingResultUtil.ResultConverter {
    @Override
    public final Object convert(Result result) {
        Stats.PlayerStatsResult playerStatsResult = (Stats.PlayerStatsResult) result;
        // A null result or null stats both give null. Otherwise the freeze() value is returned, cast
        // to PlayerStats.
        if (playerStatsResult != null) {
            Freezable playerStats = playerStatsResult.getPlayerStats();
            if (playerStats != null) {
                return (PlayerStats) playerStats.freeze();
            }
        }
        return null;
    }
}
