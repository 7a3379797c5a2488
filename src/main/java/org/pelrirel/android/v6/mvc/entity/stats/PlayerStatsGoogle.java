/*
 * Carries ten per-player statistics: seven floats for session length, probabilities, percentiles
 * and projected spend, and three ints for days since last play, purchases and sessions. Each value
 * is filled through its own setter and stored as given.
 */
package org.pelrirel.android.v6.mvc.entity.stats;

import org.pelrirel.android.v6.mvc.entity.BaseEntity;

public class PlayerStatsGoogle extends BaseEntity {

    /**
     * Floats start at 0.0f and ints at 0, so an unset statistic cannot be told apart from a
     * genuine zero.
     */
    private float averageSessionLength;
    /**
     * Stored as given; nothing here limits probabilities or percentiles to any range.
     */
    private float churnProbability;
    /**
     * A plain int count with no sign check.
     */
    private int daysSinceLastPlayed;
    private float highSpenderProbability;
    private int numberOfPurchases;
    private int numberOfSessions;
    private float sessionPercentile;
    private float spendPercentile;
    private float spendProbability;
    /**
     * Only the value is kept; the 28-day window in the name is not applied or checked here.
     */
    private float totalSpendNext28Days;

    public void setAverageSessionLength(float averageSessionLength) {
        this.averageSessionLength = averageSessionLength;
    }

    public void setChurnProbability(float churnProbability) {
        this.churnProbability = churnProbability;
    }

    public void setDaysSinceLastPlayed(int daysSinceLastPlayed) {
        this.daysSinceLastPlayed = daysSinceLastPlayed;
    }

    public void setHighSpenderProbability(float highSpenderProbability) {
        this.highSpenderProbability = highSpenderProbability;
    }

    public void setNumberOfPurchases(int numberOfPurchases) {
        this.numberOfPurchases = numberOfPurchases;
    }

    public void setNumberOfSessions(int numberOfSessions) {
        this.numberOfSessions = numberOfSessions;
    }

    public void setSessionPercentile(float sessionPercentile) {
        this.sessionPercentile = sessionPercentile;
    }

    public void setSpendPercentile(float spendPercentile) {
        this.spendPercentile = spendPercentile;
    }

    public void setSpendProbability(float spendProbability) {
        this.spendProbability = spendProbability;
    }

    public void setTotalSpendNext28Days(float totalSpendNext28Days) {
        this.totalSpendNext28Days = totalSpendNext28Days;
    }
}
