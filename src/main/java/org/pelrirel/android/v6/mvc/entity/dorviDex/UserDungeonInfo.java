/*
 * Serializable snapshot of a user's dungeon state: level, attack type and price, hit counts, time
 * left, diamonds, target and Rules. The constructor fills every field once and getters read them.
 * There are no setters, so changed state needs a new instance.
 */
package org.pelrirel.android.v6.mvc.entity.dorviDex;

import java.io.Serializable;

import org.pelrirel.android.v6.mvc.entity.alliance.boss.Rules;

public final class UserDungeonInfo implements Serializable {
    private String username;
    private Integer targetId;
    private Integer targetType;
    private int attackType;
    /**
     * attackPrice, availableDiamonds, timeLeft, targetType and targetId are boxed and may be null,
     * unlike primitive counters such as hits and maxHits.
     */
    private Integer attackPrice;
    private Long availableDiamonds;
    private boolean canBuyHits;
    private int currentDungeonLevel;
    private int hits;
    private int maxHits;
    private Rules rules;
    private Long timeLeft;
    private int mode;
    private boolean hasSimulation;

    /**
     * Fourteen arguments, in an order unlike the field order: level, attack type, mode, price,
     * canBuyHits, hasSimulation, hits, maxHits, timeLeft, diamonds, username, rules, targetType,
     * targetId. Neighbouring ints and booleans share types, so a swapped pair compiles without
     * error.
     */
    public UserDungeonInfo(int currentDungeonLevel, int attackType, int mode, Integer attackPrice, boolean canBuyHits, boolean hasSimulation, int hits, int maxHits, Long timeLeft, Long availableDiamonds, String username, Rules rules, Integer targetType, Integer targetId) {
        this.currentDungeonLevel = currentDungeonLevel;
        this.attackType = attackType;
        this.mode = mode;
        this.attackPrice = attackPrice;
        this.canBuyHits = canBuyHits;
        this.hasSimulation = hasSimulation;
        this.hits = hits;
        this.maxHits = maxHits;
        this.timeLeft = timeLeft;
        this.availableDiamonds = availableDiamonds;
        this.username = username;
        this.rules = rules;
        this.targetType = targetType;
        this.targetId = targetId;
    }

    /**
     * Returns null when no price was passed; assigning it to an int without a null check throws
     * NullPointerException on unboxing.
     */
    public final Integer getAttackPrice() {
        return this.attackPrice;
    }

    public final int getAttackType() {
        return this.attackType;
    }

    public final Long getAvailableDiamonds() {
        return this.availableDiamonds;
    }

    public final boolean canBuyHits() {
        return this.canBuyHits;
    }

    public final int getCurrentDungeonLevel() {
        return this.currentDungeonLevel;
    }

    public final int getHits() {
        return this.hits;
    }

    public final int getMaxHits() {
        return this.maxHits;
    }

    public final Rules getRules() {
        return this.rules;
    }

    public final Integer getTargetId() {
        return this.targetId;
    }

    public final Integer getTargetType() {
        return this.targetType;
    }

    public final Long getTimeLeft() {
        return this.timeLeft;
    }

    public final String getUsername() {
        return this.username;
    }
}
