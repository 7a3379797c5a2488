/*
 * Opens the single-unit upgrade screen when a unit in the barracks upgrade list is tapped. It
 * combines the list view's model with the tapped unit and its group into a
 * BarracksUpgradeUnitEntity and passes it, with the list view's params, to the controller's
 * callback as a screen request for BarracksUpgradeUnitFragment.
 */
package app.barracks.disband;

import android.os.Bundle;
import android.view.View;

import org.pelrirel.android.v6.mvc.entity.barracks.BarracksRecruitUpgradeEntity;
import org.pelrirel.android.v6.mvc.entity.barracks.BarracksUpgradeEntity;
import org.pelrirel.android.v6.mvc.entity.barracks.BarracksUpgradeUnitEntity;
import org.pelrirel.android.v6.mvc.entity.barracks.GroupsItem;
import org.pelrirel.android.v6.mvc.view.barracks.BarracksUpgradeView;

import app.barracks.BarracksUpgradeController;
import app.ui.controller.BaseController;
import app.ui.controller.ScreenRequest;
import app.ui.list.AbstractView;

public final class OpenUpgradeUnitClickListener extends AbstractView<BarracksUpgradeEntity, BarracksUpgradeController>.ViewClickListener {
    public final BarracksUpgradeView upgradeView;
    public final GroupsItem.UnitsItem unit;
    public final BarracksRecruitUpgradeEntity.BarracksRecruitUpgradeUnitGroup group;

    @Override // app.ui.list.AbstractView.ViewClickListener
    public void handleClick(View view) {
        BarracksUpgradeView barracksUpgradeView = this.upgradeView;
        GroupsItem.UnitsItem unitsItem = this.unit;
        BarracksRecruitUpgradeEntity.BarracksRecruitUpgradeUnitGroup unitGroup = this.group;
        BarracksUpgradeEntity barracksUpgradeEntity = barracksUpgradeView.model;
        // Without a list model, or later without a controller, the tap does nothing.
        if (barracksUpgradeEntity != null) {
            // Builds the screen's entity from the list model's resources and barrack id plus this
            // unit. Without a group, the max units and units per training are passed as null.
            BarracksUpgradeUnitEntity upgradeEntity = new BarracksUpgradeUnitEntity(barracksUpgradeEntity.getAvailableResources(), unitsItem,
                    unitGroup == null ? null : Integer.valueOf(unitGroup.getMaxUnits()), barracksUpgradeEntity.getBarrackType(),
                    unitGroup == null ? null : Integer.valueOf(unitGroup.getUnitsPerTraining()));
            BaseController controller = barracksUpgradeView.controller;
            if (controller != null) {
                Bundle params = barracksUpgradeView.params;
                // The new screen receives the list view's own params bundle, not a new one.
                ScreenRequest screenRequest = new ScreenRequest<>(BarracksUpgradeUnitFragment.class, upgradeEntity, params);
                controller.callback.onResult(screenRequest);
            }
        }
    }

    /**
     * Being an inner class of AbstractView, it must be bound to an enclosing view instance, which
     * the qualified super call supplies before the fields are set.
     */
    public OpenUpgradeUnitClickListener(BarracksUpgradeView barracksUpgradeView, GroupsItem.UnitsItem unitsItem, BarracksRecruitUpgradeEntity.BarracksRecruitUpgradeUnitGroup unitGroup) {
        barracksUpgradeView.super();
        this.upgradeView = barracksUpgradeView;
        this.unit = unitsItem;
        this.group = unitGroup;
    }
}
