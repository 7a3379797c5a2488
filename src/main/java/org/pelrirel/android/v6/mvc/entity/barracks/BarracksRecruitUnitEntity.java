/*
 * Bundles what a single-unit recruit view needs: the recruit screen's resource totals, one unit
 * item, that unit's group counts, the happiness-penalty values, and tutorial and siege-workshop
 * markers. It uses the nested types of BarracksRecruitEntity rather than the package-level ones,
 * and every value comes from the single constructor.
 */
package org.pelrirel.android.v6.mvc.entity.barracks;

import org.pelrirel.android.v6.mvc.entity.BaseEntity;

public final class BarracksRecruitUnitEntity extends BaseEntity {
    private BarracksRecruitEntity.AvailableResources availableResources;
    /**
     * The group counts are boxed and may be null, so a caller that unboxes availableUnits,
     * unitsPerTraining or availableTrainings must check first or get a NullPointerException.
     */
    private Integer availableUnits;
    private Integer unitsPerTraining;
    private BarracksRecruitEntity.GroupsItem.UnitsItem unit;
    private boolean isSiegeWorkshop;
    private int barracksType;
    private boolean isInTutorial;
    private Integer availableTrainings;
    private boolean hasHappinessPenalty;
    private int additionalHappinessPenalty;

    /**
     * The resources and unit objects are kept by reference, so later setter calls on them are
     * visible through this entity.
     */
    public BarracksRecruitUnitEntity(BarracksRecruitEntity.AvailableResources availableResources, Integer availableUnits,
                                     Integer unitsPerTraining, BarracksRecruitEntity.GroupsItem.UnitsItem unit, boolean isSiegeWorkshop, int barracksType,
                                     boolean isInTutorial, Integer availableTrainings, boolean hasHappinessPenalty, int additionalHappinessPenalty) {
        this.availableResources = availableResources;
        this.availableUnits = availableUnits;
        this.unitsPerTraining = unitsPerTraining;
        this.unit = unit;
        this.isSiegeWorkshop = isSiegeWorkshop;
        this.barracksType = barracksType;
        this.isInTutorial = isInTutorial;
        this.availableTrainings = availableTrainings;
        this.hasHappinessPenalty = hasHappinessPenalty;
        this.additionalHappinessPenalty = additionalHappinessPenalty;
    }

    public final int getAdditionalHappinessPenalty() {
        return additionalHappinessPenalty;
    }

    public final BarracksRecruitEntity.AvailableResources getAvailableResources() {
        return availableResources;
    }

    public final Integer getAvailableTrainings() {
        return availableTrainings;
    }

    public final Integer getAvailableUnits() {
        return availableUnits;
    }

    public final int getBarracksType() {
        return barracksType;
    }

    public final boolean getHasHappinessPenalty() {
        return hasHappinessPenalty;
    }

    public final BarracksRecruitEntity.GroupsItem.UnitsItem getUnit() {
        return unit;
    }

    public final Integer getUnitsPerTraining() {
        return unitsPerTraining;
    }

    public final boolean isInTutorial() {
        return isInTutorial;
    }
}
