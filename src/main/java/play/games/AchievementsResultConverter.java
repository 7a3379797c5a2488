package play.games;

import androidx.annotation.Nullable;

import play.common.api.ApiResult;
import play.common.internal.ResultUtil;
import games.achievement.Achievements;

public final class AchievementsResultConverter implements ResultUtil.ResultConverter {
    @Override
    public final Object convert(@Nullable ApiResult result) {
        Achievements.AchievementsResult achievementsResult = (Achievements.AchievementsResult) result;
        // A null result maps to null. Any non-null result must be an AchievementsResult, or the
        // cast above throws.
        if (achievementsResult == null) {
            return null;
        }
        return achievementsResult.getAchievements();
    }
}
