/*
 * Holds the state of an alliance boss screen: fragment counts, a rules text, two flags, the active
 * boss's type and name, and one info object per tab (attack, donate, attacks ranking, rewards).
 * Every field is set once by the constructor, and no setters exist. Equality and hashing are
 * value-based over all eleven fields and delegate to each tab object's own equals and hashCode, so
 * two snapshots compare equal only when every tab compares equal as well.
 */
package org.pelrirel.android.v6.mvc.entity.alliance.boss;

import kotlin.jvm.internal.Intrinsics;

import org.pelrirel.android.v6.mvc.entity.BaseEntity;

public final class AllianceBossEntity extends BaseEntity {

    private int neededFragments;
    private int availableFragments;
    private String rules;
    private boolean canSummon;
    private boolean hasRights;
    /**
     * Boxed so it can be null; equals and hashCode treat null as a distinct value that hashes to
     * 0.
     */
    private Integer activeBossType;
    private String activeBossName;
    private AttackBossTabInfo attackBossTabInfo;
    private DonateTabInfo donateTabInfo;
    private AttacksTabInfo attacksTabInfo;
    private RewardsTabInfo rewardsTabInfo;

    /**
     * Stores all arguments as given, with no null checks or copying, so any reference argument may
     * be null and each getter returns the stored reference itself.
     */
    public AllianceBossEntity(int neededFragments,
                              int availableFragments,
                              String rules,
                              boolean canSummon,
                              boolean hasRights,
                              Integer activeBossType,
                              String activeBossName,
                              AttackBossTabInfo attackBossTabInfo,
                              DonateTabInfo donateTabInfo,
                              AttacksTabInfo attacksTabInfo,
                              RewardsTabInfo rewardsTabInfo) {
        this.neededFragments = neededFragments;
        this.availableFragments = availableFragments;
        this.rules = rules;
        this.canSummon = canSummon;
        this.hasRights = hasRights;
        this.activeBossType = activeBossType;
        this.activeBossName = activeBossName;
        this.attackBossTabInfo = attackBossTabInfo;
        this.donateTabInfo = donateTabInfo;
        this.attacksTabInfo = attacksTabInfo;
        this.rewardsTabInfo = rewardsTabInfo;
    }

    public final String getActiveBossName() {
        return activeBossName;
    }

    public final Integer getActiveBossType() {
        return activeBossType;
    }

    public final AttackBossTabInfo getAttackBossTabInfo() {
        return attackBossTabInfo;
    }

    public final AttacksTabInfo getAttacksTabInfo() {
        return attacksTabInfo;
    }

    public final int getAvailableFragments() {
        return availableFragments;
    }

    public final DonateTabInfo getDonateTabInfo() {
        return donateTabInfo;
    }

    public final boolean isHasRights() {
        return hasRights;
    }

    public final int getNeededFragments() {
        return neededFragments;
    }

    public final RewardsTabInfo getRewardsTabInfo() {
        return rewardsTabInfo;
    }

    public final String getRules() {
        return rules;
    }

    /**
     * Compares fields in declaration order and stops at the first mismatch; Intrinsics.areEqual is
     * Kotlin's null-safe equals, true when both sides are null and otherwise the left value's
     * equals. Only fields declared in this class take part, because super.equals is never called.
     */
    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof AllianceBossEntity)) return false;

        AllianceBossEntity that = (AllianceBossEntity) other;

        if (this.neededFragments != that.neededFragments) return false;
        if (this.availableFragments != that.availableFragments) return false;
        if (!Intrinsics.areEqual(this.rules, that.rules)) return false;
        if (this.canSummon != that.canSummon) return false;
        if (this.hasRights != that.hasRights) return false;
        if (!Intrinsics.areEqual(this.activeBossType, that.activeBossType)) return false;
        if (!Intrinsics.areEqual(this.activeBossName, that.activeBossName)) return false;
        if (!Intrinsics.areEqual(this.attackBossTabInfo, that.attackBossTabInfo)) return false;
        if (!Intrinsics.areEqual(this.donateTabInfo, that.donateTabInfo)) return false;
        if (!Intrinsics.areEqual(this.attacksTabInfo, that.attacksTabInfo)) return false;
        if (!Intrinsics.areEqual(this.rewardsTabInfo, that.rewardsTabInfo)) return false;

        return true;
    }

    /**
     * Folds the fields in the same order as equals with multiplier 31, counting null references as
     * 0 and booleans as 1 or 0, so equal objects get equal hashes. For example, neededFragments 5
     * and availableFragments 2 give 5, then 31*5+2 = 157, before the remaining fields are folded
     * in.
     */
    @Override
    public int hashCode() {
        int result = neededFragments;
        result = 31 * result + availableFragments;
        result = 31 * result + (rules == null ? 0 : rules.hashCode());
        result = 31 * result + (canSummon ? 1 : 0);
        result = 31 * result + (hasRights ? 1 : 0);
        result = 31 * result + (activeBossType == null ? 0 : activeBossType.hashCode());
        result = 31 * result + (activeBossName == null ? 0 : activeBossName.hashCode());
        result = 31 * result + (attackBossTabInfo == null ? 0 : attackBossTabInfo.hashCode());
        result = 31 * result + (donateTabInfo == null ? 0 : donateTabInfo.hashCode());
        result = 31 * result + (attacksTabInfo == null ? 0 : attacksTabInfo.hashCode());
        result = 31 * result + (rewardsTabInfo == null ? 0 : rewardsTabInfo.hashCode());
        return result;
    }

    /**
     * Prints every field using each nested object's own toString; null fields print as null.
     */
    @Override
    public String toString() {
        return "AllianceBossEntity(neededFragments=" + neededFragments
                + ", availableFragments=" + availableFragments
                + ", rules=" + rules
                + ", canSummon=" + canSummon
                + ", hasRights=" + hasRights
                + ", activeBossType=" + activeBossType
                + ", activeBossName=" + activeBossName
                + ", attackBossTabInfo=" + attackBossTabInfo
                + ", donateTabInfo=" + donateTabInfo
                + ", attacksTabInfo=" + attacksTabInfo
                + ", rewardsTabInfo=" + rewardsTabInfo
                + ')';
    }
}
