// Stand-in for Google Play Games services (com.google.android.gms:play-services-games, not served by
// Maven Central): the object behind the deprecated statistics API; the API declares no calls here.
package com.google.android.gms.games.internal.api;

import com.google.android.gms.games.stats.Stats;

public final class StatsImpl implements Stats {
}
