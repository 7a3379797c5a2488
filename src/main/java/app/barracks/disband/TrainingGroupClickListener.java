package app.barracks.disband;

import android.util.SparseBooleanArray;
import android.view.View;

import org.pelrirel.android.v6.mvc.entity.barracks.BarracksTrainingsEntity;
import org.pelrirel.android.v6.mvc.entity.barracks.TrainingGroups;
import org.pelrirel.android.v6.mvc.entity.barracks.TrainingsItem;

/**
 * Click handler for one of three training group headers: 0 is started items, 1 completed, 2
 * pending. At most one group stays open, because expanding one collapses the other two. Any other
 * index does nothing.
 */
public final class TrainingGroupClickListener implements View.OnClickListener {
    public final int groupIndex;
    public final BarracksTrainingsFragment owner;

    public TrainingGroupClickListener(int groupIndex, BarracksTrainingsFragment owner) {
        this.groupIndex = groupIndex;
        this.owner = owner;
    }

    @Override
    public final void onClick(View v) {
        int groupIndex = this.groupIndex;
        BarracksTrainingsFragment owner = this.owner;
        boolean isExpanded3 = true;
        // Each branch acts only when the model, its training groups and that group's item array
        // are all non-null; otherwise the click is ignored.
        if (groupIndex == 0) {
            BarracksTrainingsEntity barracksTrainingsEntity = owner.model;
            if ((barracksTrainingsEntity == null ? null : barracksTrainingsEntity.getTrainingGroups()) != null) {
                BarracksTrainingsEntity barracksTrainingsEntity2 = owner.model;
                TrainingGroups trainingGroups = barracksTrainingsEntity2 == null ? null : barracksTrainingsEntity2.getTrainingGroups();
                TrainingsItem[] startedItems = trainingGroups == null ? null : trainingGroups.getStartedItems();
                if (startedItems != null) {
                    SparseBooleanArray sparseBooleanArray = owner.expandedStates;
                    // A missing state array or an absent key counts as collapsed, so the first
                    // click on a group expands it.
                    boolean isExpanded = sparseBooleanArray != null && sparseBooleanArray.get(groupIndex, false);

                    if (!isExpanded) {
                        // The early return means the collapse below runs only for a group that was
                        // already open.
                        owner.expandGroup(groupIndex, true);
                        owner.collapseGroup(1, true);
                        owner.collapseGroup(2, true);
                        return;
                    }
                    owner.collapseGroup(groupIndex, true);
                }
            }
        } else if (groupIndex == 1) {
            BarracksTrainingsEntity barracksTrainingsEntity3 = owner.model;
            if ((barracksTrainingsEntity3 == null ? null : barracksTrainingsEntity3.getTrainingGroups()) != null) {
                BarracksTrainingsEntity barracksTrainingsEntity4 = owner.model;
                TrainingGroups trainingGroups = barracksTrainingsEntity4 == null ? null : barracksTrainingsEntity4.getTrainingGroups();
                TrainingsItem[] completedItems = trainingGroups == null ? null : trainingGroups.getCompletedItems();
                if (completedItems != null) {
                    SparseBooleanArray sparseBooleanArray2 = owner.expandedStates;
                    boolean isExpanded2 = sparseBooleanArray2 != null && sparseBooleanArray2.get(groupIndex, false);

                    if (!isExpanded2) {
                        owner.expandGroup(groupIndex, true);
                        owner.collapseGroup(0, true);
                        owner.collapseGroup(2, true);
                        return;
                    }
                    owner.collapseGroup(groupIndex, true);
                }
            }
        } else if (groupIndex == 2) {
            BarracksTrainingsEntity barracksTrainingsEntity5 = owner.model;
            if ((barracksTrainingsEntity5 == null ? null : barracksTrainingsEntity5.getTrainingGroups()) != null) {
                BarracksTrainingsEntity trainingsEntity6 = owner.model;
                TrainingGroups trainingGroups = trainingsEntity6 == null ? null : trainingsEntity6.getTrainingGroups();
                TrainingsItem[] pendingItems = trainingGroups == null ? null : trainingGroups.getPendingItems();
                if (pendingItems != null) {
                    SparseBooleanArray sparseBooleanArray3 = owner.expandedStates;
                    // Same test as the other branches, written the other way round: the flag
                    // starts true and is cleared when the group is not recorded as expanded.
                    if (sparseBooleanArray3 == null || !sparseBooleanArray3.get(groupIndex, false)) {
                        isExpanded3 = false;
                    }
                    if (!isExpanded3) {
                        owner.expandGroup(groupIndex, true);
                        owner.collapseGroup(0, true);
                        owner.collapseGroup(1, true);
                        return;
                    }
                    owner.collapseGroup(groupIndex, true);
                }
            }
        }
    }
}
