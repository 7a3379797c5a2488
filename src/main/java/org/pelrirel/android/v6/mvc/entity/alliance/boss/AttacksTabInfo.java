/*
 * Wraps the array of attack ranking entries that backs the attacks tab.
 */
package org.pelrirel.android.v6.mvc.entity.alliance.boss;

import kotlin.jvm.internal.Intrinsics;

import java.io.Serializable;
import java.util.Arrays;

public final class AttacksTabInfo implements Serializable {

    private AttackItem[] attacks;

    public AttacksTabInfo(AttackItem[] attacks) {
        this.attacks = attacks;
    }

    public final AttackItem[] getAttacks() {
        return attacks;
    }

    /**
     * Intrinsics.areEqual calls the array's Object.equals, which is identity, so two wrappers that
     * hold different arrays with the same entries compare unequal.
     */
    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof AttacksTabInfo)) return false;

        AttacksTabInfo that = (AttacksTabInfo) other;

        if (!Intrinsics.areEqual(this.attacks, that.attacks)) return false;

        return true;
    }

    /**
     * Arrays.hashCode combines each entry's hashCode in order; a null array hashes to 0.
     */
    @Override
    public int hashCode() {
        AttackItem[] attacks = this.attacks;
        return attacks == null ? 0 : Arrays.hashCode(attacks);
    }

    @Override
    public String toString() {
        return "AttacksTabInfo(attacks=" + Arrays.toString(attacks) + ')';
    }
}
