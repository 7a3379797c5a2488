/*
 * Links a rank span, fromRank to toRank, with the Reward granted for it. The constructor rejects a
 * null Reward through Intrinsics.checkNotNullParameter and does not compare the two bounds.
 */
package org.pelrirel.android.v6.mvc.entity.dorviDex;

import kotlin.jvm.internal.Intrinsics;

import java.io.Serializable;

public final class DorviDexReward implements Serializable {
    private int fromRank;
    private Reward rewards;
    private int toRank;

    /**
     * Argument order is fromRank, toRank, rewards.
     */
    public DorviDexReward(int fromRank, int toRank, Reward rewards) {
        Intrinsics.checkNotNullParameter(rewards, "rewards");
        this.fromRank = fromRank;
        this.toRank = toRank;
        this.rewards = rewards;
    }

    public final int getFromRank() {
        return this.fromRank;
    }

    public final Reward getRewards() {
        return this.rewards;
    }

    public final int getToRank() {
        return this.toRank;
    }
}
