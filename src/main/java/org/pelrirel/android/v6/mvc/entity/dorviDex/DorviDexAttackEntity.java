/*
 * Groups dungeon state, fortress level, barbarian general, its researches, two army arrays, win
 * resources, rewards and an attack flag into one BaseEntity. The constructor stores each argument
 * as given, with no null checks. Every getter returns the stored reference, and there are no
 * setters, so only the contents of the arrays can change after construction.
 */
package org.pelrirel.android.v6.mvc.entity.dorviDex;

import org.pelrirel.android.v6.mvc.entity.commandcenter.attack.ArmyItem;
import org.pelrirel.android.v6.mvc.entity.rallenex.RalleNexGeneralsEntity;

public final class DorviDexAttackEntity extends org.pelrirel.android.v6.mvc.entity.BaseEntity {
    private ArmyItem[] army;
    private BarbarianDevelopmentResearch[] barbarianDevelopmentResearches;
    private RalleNexGeneralsEntity.General barbarianInfo;
    private boolean canAttack;
    private ArmyItem[] fortressArmy;
    /**
     * Boxed, so it is null when the caller passes null; check for null before unboxing, or
     * auto-unboxing throws NullPointerException.
     */
    private Integer fortressLevel;
    private UserDungeonInfo userDungeonInfo;
    private UserRewards userRewards;
    private Resources winResources;

    /**
     * Argument order differs from field order: dungeon info, fortress level, barbarian info,
     * researches, army, fortress army, win resources, rewards, canAttack.
     */
    public DorviDexAttackEntity(UserDungeonInfo userDungeonInfo, Integer fortressLevel, RalleNexGeneralsEntity.General barbarianInfo, BarbarianDevelopmentResearch[] barbarianDevelopmentResearches, ArmyItem[] army, ArmyItem[] fortressArmy, Resources winResources, UserRewards userRewards, boolean canAttack) {
        this.userDungeonInfo = userDungeonInfo;
        this.fortressLevel = fortressLevel;
        this.barbarianInfo = barbarianInfo;
        this.barbarianDevelopmentResearches = barbarianDevelopmentResearches;
        this.army = army;
        this.fortressArmy = fortressArmy;
        this.winResources = winResources;
        this.userRewards = userRewards;
        this.canAttack = canAttack;
    }

    /**
     * Returns the array itself, not a copy, so a caller that writes to its slots changes what
     * every other holder of this entity sees.
     */
    public final ArmyItem[] getArmy() {
        return this.army;
    }

    public final BarbarianDevelopmentResearch[] getBarbarianDevelopmentResearches() {
        return this.barbarianDevelopmentResearches;
    }

    public final RalleNexGeneralsEntity.General getBarbarianInfo() {
        return this.barbarianInfo;
    }

    public final boolean canAttack() {
        return this.canAttack;
    }

    public final ArmyItem[] getFortressArmy() {
        return this.fortressArmy;
    }

    public final Integer getFortressLevel() {
        return this.fortressLevel;
    }

    public final UserDungeonInfo getUserDungeonInfo() {
        return this.userDungeonInfo;
    }

    public final UserRewards getUserRewards() {
        return this.userRewards;
    }

    public final Resources getWinResources() {
        return this.winResources;
    }
}
