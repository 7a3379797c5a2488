/*
 * Opens the recruit screen for one unit after the player taps it in the recruit list. It builds a
 * BarracksRecruitUnitEntity from the list view's model, the tapped unit and its group, copies the
 * global data into it, and sends a ScreenRequest for BarracksRecruitUnitFragment through the
 * controller's callback. Nothing happens if the view has no model or no controller.
 */
package app.barracks.disband;

import android.os.Bundle;
import android.view.View;

import app.barracks.RecruitController;
import app.ui.controller.BaseController;
import app.ui.controller.ScreenRequest;
import app.ui.list.AbstractView;

import org.pelrirel.android.v6.mvc.entity.BaseEntity;
import org.pelrirel.android.v6.mvc.entity.barracks.BarracksRecruitEntity;
import org.pelrirel.android.v6.mvc.entity.barracks.BarracksRecruitUnitEntity;
import org.pelrirel.android.v6.mvc.entity.barracks.BarracksRecruitUpgradeEntity;
import org.pelrirel.android.v6.mvc.view.barracks.BarracksRecruitView;

public final class RecruitUnitClickListener extends AbstractView<BarracksRecruitEntity, RecruitController>.ViewClickListener {

    public final BarracksRecruitView view;
    public final BarracksRecruitEntity.GroupsItem.UnitsItem unitItem;
    public final BarracksRecruitUpgradeEntity.BarracksRecruitUpgradeUnitGroup group;

    public RecruitUnitClickListener(BarracksRecruitView view,
                                    BarracksRecruitEntity.GroupsItem.UnitsItem unitItem,
                                    BarracksRecruitUpgradeEntity.BarracksRecruitUpgradeUnitGroup group) {
        // The list view is supplied as the enclosing instance that the inner ViewClickListener
        // class needs.
        view.super();
        this.view = view;
        this.unitItem = unitItem;
        this.group = group;
    }

    @Override
    public void handleClick(View v) {
        AbstractView recruitView = this.view;
        BarracksRecruitEntity.GroupsItem.UnitsItem unitItem = this.unitItem;
        BarracksRecruitUpgradeEntity.BarracksRecruitUpgradeUnitGroup group = this.group;
        BarracksRecruitEntity model = (BarracksRecruitEntity) recruitView.model;
        if (model != null) {
            boolean isInTutorial = recruitView.isInTutorial;
            // With a null group, the available-units, units-per-training and available-trainings
            // arguments are all null. The boolean flag is true only when the barrack type equals
            // 13.
            BaseEntity recruitUnitEntity = new BarracksRecruitUnitEntity(model.getAvailableResources(),
                    group == null ? null : Integer.valueOf(group.getAvailableUnits()),
                    group == null ? null : Integer.valueOf(group.getUnitsPerTraining()), unitItem,
                    model.getBarrackType() == 13, model.getBarrackType(), isInTutorial,
                    group == null ? null : Integer.valueOf(group.getAvailableTrainings()), model.getHasHappinessPenalty(),
                    model.getAdditionalHappinessPenalty());
            recruitUnitEntity.setGlobalData(model.getGlobalData());
            BaseController controller = (RecruitController) recruitView.controller;
            if (controller != null) {
                Bundle params = recruitView.params;
                // The list view's own params travel with the request to the new screen.
                ScreenRequest request = new ScreenRequest<>(BarracksRecruitUnitFragment.class, recruitUnitEntity, params);
                controller.callback.onResult(request);
            }
        }
    }
}
