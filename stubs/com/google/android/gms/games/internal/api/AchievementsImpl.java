// Stand-in for Google Play Games services (com.google.android.gms:play-services-games, not served by
// Maven Central): the object behind the deprecated achievements API; the API declares no calls here.
package com.google.android.gms.games.internal.api;

import com.google.android.gms.games.achievement.Achievements;

public final class AchievementsImpl implements Achievements {
}
