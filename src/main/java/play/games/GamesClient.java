/*
 * Games API client, built from a Context or an Activity, that also publishes shared helpers for
 * shaping pending results. ACHIEVEMENTS_CONVERTER turns an achievements result into its
 * AchievementBuffer. NULL_CONVERTER discards a result as Void. SUCCESS_CHECKER accepts a Status on
 * success or on one other specific status code.
 */
package play.games;

import android.app.Activity;
import android.content.Context;

import androidx.annotation.NonNull;

import com.google.android.gms.common.internal.PendingResultUtil;
import com.google.android.gms.games.achievement.AchievementBuffer;
import com.google.android.gms.games.achievement.Achievements;
import com.google.android.gms.games.internal.StatusPredicate;
import com.google.android.gms.games.GamesApiClient;

public class GamesClient extends GamesApiClient {
    public static final PendingResultUtil.ResultConverter<Achievements.AchievementsResult, AchievementBuffer> ACHIEVEMENTS_CONVERTER = new AchievementsResultConverter();
    /**
     * Always yields null, for calls whose callers need no result value.
     */
    public static final PendingResultUtil.ResultConverter<?, Void> NULL_CONVERTER = new NullResultConverter();
    public static final StatusPredicate SUCCESS_CHECKER = new SuccessStatusChecker();

    public GamesClient(@NonNull Context context, @NonNull Games.GamesOptions options) {
        super(context, options);
    }

    public GamesClient(@NonNull Activity activity, @NonNull Games.GamesOptions options) {
        super(activity, options);
    }
}
