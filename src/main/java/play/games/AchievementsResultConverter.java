/*
 * Unwraps an achievements result into its AchievementBuffer and passes null through; GamesClient
 * exposes it as ACHIEVEMENTS_CONVERTER.
 */
package play.games;

import androidx.annotation.Nullable;

import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.internal.PendingResultUtil;
import com.google.android.gms.games.achievement.Achievements;

public final class AchievementsResultConverter implements PendingResultUtil.ResultConverter {
    @Override
    public final Object convert(@Nullable Result result) {
        // Any other Result type fails here with ClassCastException, while a null result casts
        // without error and is handled just below.
        Achievements.AchievementsResult achievementsResult = (Achievements.AchievementsResult) result;
        if (achievementsResult == null) {
            return null;
        }
        return achievementsResult.getAchievements();
    }
}
