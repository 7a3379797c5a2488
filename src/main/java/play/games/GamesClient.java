package play.games;

import android.app.Activity;
import android.content.Context;

import androidx.annotation.NonNull;

import play.common.internal.ResultUtil;
import games.achievement.AchievementBuffer;
import games.achievement.Achievements;
import play.games.internal.StatusPredicate;
import play.impl.GamesApiBase;

/**
 * Client built from either a Context or an Activity with the given options. The static converters
 * and status predicate are single shared instances.
 */
public class GamesClient extends GamesApiBase {
    public static final ResultUtil.ResultConverter<Achievements.AchievementsResult, AchievementBuffer> ACHIEVEMENTS_CONVERTER = new AchievementsResultConverter();
    public static final ResultUtil.ResultConverter<?, Void> NULL_CONVERTER = new NullResultConverter();
    public static final StatusPredicate SUCCESS_CHECKER = new SuccessStatusChecker();

    public GamesClient(@NonNull Context context, @NonNull Games.GamesOptions options) {
        super(context, options);
    }

    public GamesClient(@NonNull Activity activity, @NonNull Games.GamesOptions options) {
        super(activity, options);
    }
}
