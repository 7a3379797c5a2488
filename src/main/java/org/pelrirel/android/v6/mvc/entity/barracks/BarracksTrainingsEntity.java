/*
 * Holds a barracks training view for display: the diamond balance and discount, the instant-all
 * cost and whether it is available, mobilization availability and time, counts of pending
 * trainings and trained units, and the training groups. Everything is passed to the one
 * constructor and read back through getters, with no setters.
 */
package org.pelrirel.android.v6.mvc.entity.barracks;

import org.pelrirel.android.v6.mvc.entity.BaseEntity;
import org.pelrirel.android.v6.mvc.entity.build.BuildScreenEntity;

public final class BarracksTrainingsEntity extends BaseEntity {
    /**
     * Kept as the string it was given; this class does not parse or validate it.
     */
    private String autoMobilizationTime;
    private int availableDiamonds;
    private BuildScreenEntity.DiamondDiscount diamondDiscount;
    private int instantAllCost;
    /**
     * Boxed, so it can be null, unlike instantAllCost; check for null before unboxing.
     */
    private Integer instantAllCostOrg;
    private int instantTrainUnitAmount;
    private boolean isAvailableInstantAll;
    private boolean isAvailableMobilizeAll;
    private int pendingTrainings;
    private int trainedUnitsAmount;
    /**
     * The groups and discount objects are stored by reference, not copied.
     */
    private TrainingGroups trainingGroups;

    /**
     * The parameter order differs from the field order: autoMobilizationTime is sixth and
     * diamondDiscount is last, so positional calls must follow this signature, not the field list.
     */
    public BarracksTrainingsEntity(int availableDiamonds, int instantAllCost, Integer instantAllCostOrg,
                                   int instantTrainUnitAmount, boolean isAvailableInstantAll,
                                   String autoMobilizationTime, int trainedUnitsAmount, boolean isAvailableMobilizeAll,
                                   int pendingTrainings, TrainingGroups trainingGroups, BuildScreenEntity.DiamondDiscount diamondDiscount) {
        this.availableDiamonds = availableDiamonds;
        this.instantAllCost = instantAllCost;
        this.instantAllCostOrg = instantAllCostOrg;
        this.instantTrainUnitAmount = instantTrainUnitAmount;
        this.isAvailableInstantAll = isAvailableInstantAll;
        this.autoMobilizationTime = autoMobilizationTime;
        this.trainedUnitsAmount = trainedUnitsAmount;
        this.isAvailableMobilizeAll = isAvailableMobilizeAll;
        this.pendingTrainings = pendingTrainings;
        this.trainingGroups = trainingGroups;
        this.diamondDiscount = diamondDiscount;
    }

    public final String getAutoMobilizationTime() {
        return autoMobilizationTime;
    }

    public final int getAvailableDiamonds() {
        return availableDiamonds;
    }

    public final BuildScreenEntity.DiamondDiscount getDiamondDiscount() {
        return diamondDiscount;
    }

    public final int getInstantAllCost() {
        return instantAllCost;
    }

    public final Integer getInstantAllCostOrg() {
        return instantAllCostOrg;
    }

    public final int getInstantTrainUnitAmount() {
        return instantTrainUnitAmount;
    }

    public final int getPendingTrainings() {
        return pendingTrainings;
    }

    public final int getTrainedUnitsAmount() {
        return trainedUnitsAmount;
    }

    public final TrainingGroups getTrainingGroups() {
        return trainingGroups;
    }

    public final boolean isAvailableInstantAll() {
        return isAvailableInstantAll;
    }

    public final boolean isAvailableMobilizeAll() {
        return isAvailableMobilizeAll;
    }
}
