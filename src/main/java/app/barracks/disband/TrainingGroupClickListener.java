/*
 * Handles header clicks for three training groups: 0 reads started items, 1 completed and 2
 * pending. A collapsed group is expanded and the other two are asked to collapse, while an
 * expanded group is only collapsed. Open state is read from the fragment's expandedStates. Nothing
 * happens when the model, its groups or the clicked group's item array is null, or for any other
 * index.
 */
package app.barracks.disband;

import android.util.SparseBooleanArray;
import android.view.View;

import org.pelrirel.android.v6.mvc.entity.barracks.BarracksTrainingsEntity;
import org.pelrirel.android.v6.mvc.entity.barracks.TrainingGroups;
import org.pelrirel.android.v6.mvc.entity.barracks.TrainingsItem;

public final class TrainingGroupClickListener implements View.OnClickListener {
    /**
     * Fixed per listener and picks which of the three branches runs.
     */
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
        // Read only in the pending branch; it starts true and is cleared when that group is not
        // recorded as open.
        boolean pendingExpanded = true;
        if (groupIndex == 0) {
            BarracksTrainingsEntity startedCheckModel = owner.model;
            // A null model or null groups leaves the click without effect.
            if ((startedCheckModel == null ? null : startedCheckModel.getTrainingGroups()) != null) {
                BarracksTrainingsEntity startedModel = owner.model;
                TrainingGroups trainingGroups = startedModel == null ? null : startedModel.getTrainingGroups();
                TrainingsItem[] startedItems = trainingGroups == null ? null : trainingGroups.getStartedItems();
                if (startedItems != null) {
                    SparseBooleanArray startedExpandedStates = owner.expandedStates;
                    // A missing state array or missing key counts as collapsed, because get falls
                    // back to false.
                    boolean isExpanded = startedExpandedStates != null && startedExpandedStates.get(groupIndex, false);

                    if (!isExpanded) {
                        // Example: clicking header 0 while group 1 is open expands 0 and collapses
                        // 1 and 2, all with true as the second argument.
                        owner.expandGroup(groupIndex, true);
                        owner.collapseGroup(1, true);
                        owner.collapseGroup(2, true);
                        return;
                    }
                    // A click on an open group only collapses it and leaves the other two
                    // untouched.
                    owner.collapseGroup(groupIndex, true);
                }
            }
        } else if (groupIndex == 1) {
            BarracksTrainingsEntity completedCheckModel = owner.model;
            if ((completedCheckModel == null ? null : completedCheckModel.getTrainingGroups()) != null) {
                BarracksTrainingsEntity completedModel = owner.model;
                TrainingGroups trainingGroups = completedModel == null ? null : completedModel.getTrainingGroups();
                TrainingsItem[] completedItems = trainingGroups == null ? null : trainingGroups.getCompletedItems();
                if (completedItems != null) {
                    SparseBooleanArray completedExpandedStates = owner.expandedStates;
                    boolean completedExpanded = completedExpandedStates != null && completedExpandedStates.get(groupIndex, false);

                    if (!completedExpanded) {
                        owner.expandGroup(groupIndex, true);
                        owner.collapseGroup(0, true);
                        owner.collapseGroup(2, true);
                        return;
                    }
                    owner.collapseGroup(groupIndex, true);
                }
            }
        } else if (groupIndex == 2) {
            BarracksTrainingsEntity pendingCheckModel = owner.model;
            if ((pendingCheckModel == null ? null : pendingCheckModel.getTrainingGroups()) != null) {
                BarracksTrainingsEntity pendingModel = owner.model;
                TrainingGroups trainingGroups = pendingModel == null ? null : pendingModel.getTrainingGroups();
                TrainingsItem[] pendingItems = trainingGroups == null ? null : trainingGroups.getPendingItems();
                if (pendingItems != null) {
                    SparseBooleanArray pendingExpandedStates = owner.expandedStates;
                    // Same collapsed-by-default rule as the other branches, expressed through the
                    // flag.
                    if (pendingExpandedStates == null || !pendingExpandedStates.get(groupIndex, false)) {
                        pendingExpanded = false;
                    }
                    if (!pendingExpanded) {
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
