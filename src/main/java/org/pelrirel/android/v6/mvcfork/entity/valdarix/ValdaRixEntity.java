/*
 * Holds an era end string, an activation flag, missed resources, bonuses both as a ValdaRixBonuses
 * object and as a list, and an offer, all fixed through the constructor since the class has no
 * setters. equals, hashCode and toString each cover all six fields in the same order, so instances
 * are equal when every field matches, and equal instances hash alike.
 */
package org.pelrirel.android.v6.mvcfork.entity.valdarix;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

import era.pass.ValdaRixBonus;
import era.pass.ValdaRixBonuses;
import era.pass.ValdaRixOffer;
import era.pass.ValdaRixResources;

import org.pelrirel.android.v6.mvc.entity.BaseEntity;

public final class ValdaRixEntity extends BaseEntity {
    private String eraEnd;
    private boolean isActivated;
    private ValdaRixResources missedResources;
    private ValdaRixBonuses bonuses;
    private List<ValdaRixBonus> bonusesArray;
    private ValdaRixOffer offer;

    /**
     * Every reference argument is passed to Intrinsics.checkNotNullParameter with its own parameter name before any field is
     * assigned. hashCode dereferences all of these fields, so each must be non-null.
     */
    public ValdaRixEntity(final String eraEnd, final boolean isActivated, final ValdaRixResources missedResources, final ValdaRixBonuses bonuses, final List<ValdaRixBonus> bonusesArray, final ValdaRixOffer offer) {
        Intrinsics.checkNotNullParameter(eraEnd, "eraEnd");
        Intrinsics.checkNotNullParameter(missedResources, "missedResources");
        Intrinsics.checkNotNullParameter(bonuses, "bonuses");
        Intrinsics.checkNotNullParameter(bonusesArray, "bonusesArray");
        Intrinsics.checkNotNullParameter(offer, "offer");
        this.eraEnd = eraEnd;
        this.isActivated = isActivated;
        this.missedResources = missedResources;
        this.bonuses = bonuses;
        this.bonusesArray = bonusesArray;
        this.offer = offer;
    }

    /**
     * Returns the list given to the constructor, not a copy, so changing it alters later equals
     * and hashCode results.
     */
    public List<ValdaRixBonus> getBonusesArray() {
        return this.bonusesArray;
    }

    public String getEraEnd() {
        return this.eraEnd;
    }

    public ValdaRixResources getMissedResources() {
        return this.missedResources;
    }

    public ValdaRixOffer getOffer() {
        return this.offer;
    }

    public boolean isActivated() {
        return this.isActivated;
    }

    @Override
    public boolean equals(final Object o) {
        if (this == o) {
            return true;
        }
        // The class is final, so instanceof matches only ValdaRixEntity itself; a null argument
        // fails the test and returns false.
        if (!(o instanceof ValdaRixEntity)) {
            return false;
        }
        final ValdaRixEntity valdaRixEntity = (ValdaRixEntity)o;
        // Intrinsics.areEqual compares through equals and accepts null on either side; the boolean
        // is compared with ==.
        return Intrinsics.areEqual(this.eraEnd, valdaRixEntity.eraEnd) && this.isActivated == valdaRixEntity.isActivated && Intrinsics.areEqual(this.missedResources, valdaRixEntity.missedResources) && Intrinsics.areEqual(this.bonuses, valdaRixEntity.bonuses) && Intrinsics.areEqual(this.bonusesArray, valdaRixEntity.bonusesArray) && Intrinsics.areEqual(this.offer, valdaRixEntity.offer);
    }

    @Override
    public int hashCode() {
        // Each step adds the next field's hash and multiplies by 31, overflowing int silently;
        // with every field hash 0 and isActivated true, the result goes 0, (0+1)*31 = 31, 961,
        // 29791, 923521, then 923521 + 0.
        int result = this.eraEnd.hashCode() * 31;
        int activated = this.isActivated ? 1 : 0;
        result = (result + activated) * 31;
        result = (this.missedResources.hashCode() + result) * 31;
        result = (this.bonuses.hashCode() + result) * 31;
        result = (this.bonusesArray.hashCode() + result) * 31;
        // The offer hash is added last with no final multiply, so it shifts the result by exactly
        // its own value.
        return this.offer.hashCode() + result;
    }

    /**
     * Produces ValdaRixEntity(eraEnd=..., isActivated=..., ..., offer=...), with each field
     * appended via its own toString.
     */
    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder("ValdaRixEntity(eraEnd=");
        builder.append(this.eraEnd);
        builder.append(", isActivated=");
        builder.append(this.isActivated);
        builder.append(", missedResources=");
        builder.append(this.missedResources);
        builder.append(", bonuses=");
        builder.append(this.bonuses);
        builder.append(", bonusesArray=");
        builder.append(this.bonusesArray);
        builder.append(", offer=");
        builder.append(this.offer);
        builder.append(')');
        return builder.toString();
    }
}
