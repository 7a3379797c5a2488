/*
 * Immutable value holding a map from string keys to LevelBonus entries plus a selected int, with
 * value-based equals, hashCode and toString over both fields. The map must be non-null: the
 * constructor rejects null through Kotlin's parameter check, which lets hashCode call
 * levels.hashCode() without a guard.
 */
package org.pelrirel.android.v6.mvc.entity.alliance.alliancepremium;

import app.util.BundleFactory;

import kotlin.jvm.internal.Intrinsics;

import java.util.Map;

import org.pelrirel.android.v6.mvc.entity.BaseEntity;

public final class AlliancePremiumBonusesTabEntity extends BaseEntity {

    private final Map<String, LevelBonus> levels;
    private final int selected;

    public AlliancePremiumBonusesTabEntity(Map<String, LevelBonus> levels, int selected) {
        // Throws at construction on a null map, before any field is assigned; the map itself is
        // stored, not copied, so later changes to it show through getLevels and equality.
        Intrinsics.checkNotNullParameter(levels, "levels");
        this.levels = levels;
        this.selected = selected;
    }

    public final Map<String, LevelBonus> getLevels() {
        return levels;
    }

    public final int getSelected() {
        return selected;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof AlliancePremiumBonusesTabEntity)) {
            return false;
        }

        AlliancePremiumBonusesTabEntity that = (AlliancePremiumBonusesTabEntity) other;

        if (!Intrinsics.areEqual(this.levels, that.levels)) {
            return false;
        }
        if (this.selected != that.selected) {
            return false;
        }

        return true;
    }

    @Override
    public int hashCode() {
        int result = 0;
        // Folds with 31 in declaration order; an empty map (hash 0) with selected 2 gives 31*0+0 =
        // 0, then 31*0+2 = 2.
        result = 31 * result + this.levels.hashCode();
        result = 31 * result + selected;
        return result;
    }

    @Override
    public String toString() {
        StringBuilder buf = BundleFactory.newBuilder("AlliancePremiumBonusesTabEntity(levels=");
        buf.append(this.levels);
        buf.append(", ");
        buf.append("selected=").append(this.selected);
        buf.append(')');
        return buf.toString();
    }
}
