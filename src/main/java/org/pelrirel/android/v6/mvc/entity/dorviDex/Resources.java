/*
 * Carries the resource amounts of a cave battle as boxed Longs fixed at construction, so any
 * amount may be null; unboxing a null throws NullPointerException, so callers check first.
 */
package org.pelrirel.android.v6.mvc.entity.dorviDex;

import java.io.Serializable;

/**
 * Resource amounts won in a cave battle, with the additional reward when the battle gave one.
 */
public final class Resources implements Serializable {
    /**
     * Boxed so that an amount can be null rather than 0.
     */
    private Long wood;
    private Long iron;
    private Long stone;
    private Long gold;
    /**
     * Null when the battle gave no additional reward.
     */
    private AdditionalReward additionalReward;

    public Resources(Long wood, Long iron, Long stone, Long gold, AdditionalReward additionalReward) {
        this.wood = wood;
        this.iron = iron;
        this.stone = stone;
        this.gold = gold;
        this.additionalReward = additionalReward;
    }

    public final Long getWood() {
        return this.wood;
    }

    public final Long getIron() {
        return this.iron;
    }

    public final Long getStone() {
        return this.stone;
    }

    public final Long getGold() {
        return this.gold;
    }

    public final AdditionalReward getAdditionalReward() {
        return this.additionalReward;
    }
}
