// Stand-in for Google Play Games services (com.google.android.gms:play-services-games, not served by
// Maven Central): the client that loads and unlocks achievements.
package com.google.android.gms.games;

import android.content.Context;
import android.content.Intent;

import com.google.android.gms.games.achievement.AchievementBuffer;
import com.google.android.gms.tasks.Task;

public class AchievementsClient extends GamesApiClient {
    AchievementsClient(Context context) {
        super(context);
    }

    public Task<AnnotatedData<AchievementBuffer>> load(boolean forceReload) {
        return notSignedIn();
    }

    public Task<Void> unlockImmediate(String id) {
        return notSignedIn();
    }

    public void unlock(String id) {
    }

    public Task<Intent> getAchievementsIntent() {
        return notSignedIn();
    }
}
