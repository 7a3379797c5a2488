/*
 * Holds the attack tab of an alliance boss: current and initial points, time left, tab-specific
 * Rules, an optional target given by type and id, and a not-allowed message string. Fields are set
 * once in the constructor without checks and are read through getters. Equals, hashCode and
 * toString cover all seven fields and use Rules' own methods for the nested rules.
 */
package org.pelrirel.android.v6.mvc.entity.alliance.boss;

import kotlin.jvm.internal.Intrinsics;

import java.io.Serializable;

public final class AttackBossTabInfo implements Serializable {

    private long points;
    private long initialPoints;
    private long timeLeft;
    private Rules specificRules;
    /**
     * targetType and targetId are boxed and may be null; equality treats null as a value of its
     * own, and hashing maps it to 0.
     */
    private Integer targetType;
    private Integer targetId;
    private String attackNotAllowedMessage;

    public AttackBossTabInfo(long points,
                             long initialPoints,
                             long timeLeft,
                             Rules specificRules,
                             Integer targetType,
                             Integer targetId,
                             String attackNotAllowedMessage) {
        this.points = points;
        this.initialPoints = initialPoints;
        this.timeLeft = timeLeft;
        this.specificRules = specificRules;
        this.targetType = targetType;
        this.targetId = targetId;
        this.attackNotAllowedMessage = attackNotAllowedMessage;
    }

    public final String getAttackNotAllowedMessage() {
        return attackNotAllowedMessage;
    }

    public final long getInitialPoints() {
        return initialPoints;
    }

    public final long getPoints() {
        return points;
    }

    public final Rules getSpecificRules() {
        return specificRules;
    }

    public final Integer getTargetId() {
        return targetId;
    }

    public final Integer getTargetType() {
        return targetType;
    }

    public final long getTimeLeft() {
        return timeLeft;
    }

    /**
     * Compares the three long fields first with !=, then the references through null-safe
     * Intrinsics.areEqual, so specificRules is matched by Rules.equals on both descriptions.
     */
    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof AttackBossTabInfo)) return false;

        AttackBossTabInfo that = (AttackBossTabInfo) other;

        if (this.points != that.points) return false;
        if (this.initialPoints != that.initialPoints) return false;
        if (this.timeLeft != that.timeLeft) return false;
        if (!Intrinsics.areEqual(this.specificRules, that.specificRules)) return false;
        if (!Intrinsics.areEqual(this.targetType, that.targetType)) return false;
        if (!Intrinsics.areEqual(this.targetId, that.targetId)) return false;
        if (!Intrinsics.areEqual(this.attackNotAllowedMessage, that.attackNotAllowedMessage)) return false;

        return true;
    }

    /**
     * Long.hashCode folds a long into an int as its high 32 bits XOR its low 32 bits, so points of
     * 5 give 5 and points of 2^32 give 1. The fields are then combined with multiplier 31 in the
     * same order as equals, with nulls counting as 0.
     */
    @Override
    public int hashCode() {
        int result = Long.hashCode(points);
        result = 31 * result + Long.hashCode(initialPoints);
        result = 31 * result + Long.hashCode(timeLeft);
        result = 31 * result + (specificRules == null ? 0 : specificRules.hashCode());
        result = 31 * result + (targetType == null ? 0 : targetType.hashCode());
        result = 31 * result + (targetId == null ? 0 : targetId.hashCode());
        result = 31 * result + (attackNotAllowedMessage == null ? 0 : attackNotAllowedMessage.hashCode());
        return result;
    }

    @Override
    public String toString() {
        return "AttackBossTabInfo(points=" + points
                + ", initialPoints=" + initialPoints
                + ", timeLeft=" + timeLeft
                + ", specificRules=" + specificRules
                + ", targetType=" + targetType
                + ", targetId=" + targetId
                + ", attackNotAllowedMessage=" + attackNotAllowedMessage
                + ')';
    }
}
