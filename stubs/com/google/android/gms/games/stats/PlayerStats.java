// Stand-in for Google Play Games services (com.google.android.gms:play-services-games, not served by
// Maven Central): a player's engagement statistics.
package com.google.android.gms.games.stats;

import com.google.android.gms.common.data.Freezable;

public interface PlayerStats extends Freezable<PlayerStats> {
    float getAverageSessionLength();

    float getChurnProbability();

    int getDaysSinceLastPlayed();

    float getHighSpenderProbability();

    int getNumberOfPurchases();

    int getNumberOfSessions();

    float getSessionPercentile();

    float getSpendPercentile();

    float getSpendProbability();

    float getTotalSpendNext28Days();
}
