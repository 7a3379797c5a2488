/*
 * Holds the rewards tab: an array of possible rewards and an array of completion rewards, both
 * using the item type from the world boss entity. The arrays are stored and returned as given,
 * with no copying.
 */
package org.pelrirel.android.v6.mvc.entity.alliance.boss;

import kotlin.jvm.internal.Intrinsics;

import java.io.Serializable;
import java.util.Arrays;

import org.pelrirel.android.v6.mvc.entity.worldboss.WorldBossEntity;

public final class RewardsTabInfo implements Serializable {

    private WorldBossEntity.Item[] possibleRewards;
    private WorldBossEntity.Item[] completionRewards;

    public RewardsTabInfo(WorldBossEntity.Item[] possibleRewards, WorldBossEntity.Item[] completionRewards) {

        this.possibleRewards = possibleRewards;
        this.completionRewards = completionRewards;
    }

    public final WorldBossEntity.Item[] getCompletionRewards() {
        return completionRewards;
    }

    public final WorldBossEntity.Item[] getPossibleRewards() {
        return possibleRewards;
    }

    /**
     * Both arrays are compared with Intrinsics.areEqual, which for arrays is reference identity,
     * so equal contents in distinct arrays do not make two tabs equal.
     */
    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof RewardsTabInfo)) return false;

        RewardsTabInfo that = (RewardsTabInfo) other;

        if (!Intrinsics.areEqual(this.possibleRewards, that.possibleRewards)) return false;
        if (!Intrinsics.areEqual(this.completionRewards, that.completionRewards)) return false;

        return true;
    }

    /**
     * Arrays.hashCode hashes by content and a null array counts as 0, so with possibleRewards null
     * the result is just Arrays.hashCode(completionRewards).
     */
    @Override
    public int hashCode() {
        int result = (possibleRewards == null ? 0 : Arrays.hashCode(possibleRewards));
        result = 31 * result + (completionRewards == null ? 0 : Arrays.hashCode(completionRewards));
        return result;
    }

    /**
     * Arrays.toString prints each reward through its toString, or prints null for a null array.
     */
    @Override
    public String toString() {
        return "RewardsTabInfo(possibleRewards=" + Arrays.toString(possibleRewards)
                + ", completionRewards=" + Arrays.toString(completionRewards)
                + ')';
    }
}
