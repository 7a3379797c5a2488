package org.pelrirel.android.v6.mvc.entity.dorviDex;

import java.io.Serializable;

/**
 * The player's daily and weekly caves of conquest rewards. Either may be null.
 */
public final class UserRewards implements Serializable {
    private Reward dailyReward;
    private Reward weeklyReward;

    public UserRewards(Reward dailyReward, Reward weeklyReward) {
        this.dailyReward = dailyReward;
        this.weeklyReward = weeklyReward;
    }

    public final Reward getDailyReward() {
        return this.dailyReward;
    }

    public final Reward getWeeklyReward() {
        return this.weeklyReward;
    }
}
