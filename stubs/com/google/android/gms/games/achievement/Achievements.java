// Stand-in for Google Play Games services (com.google.android.gms:play-services-games, not served by
// Maven Central): the (deprecated) achievements API and the result of loading achievements.
package com.google.android.gms.games.achievement;

import com.google.android.gms.common.api.Releasable;
import com.google.android.gms.common.api.Result;

public interface Achievements {
    interface AchievementsResult extends Releasable, Result {
        AchievementBuffer getAchievements();
    }
}
