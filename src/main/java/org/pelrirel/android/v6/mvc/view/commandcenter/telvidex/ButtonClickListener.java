/*
 * Reacts to the three footer buttons of TelviDexArmiesView by their view ids: select all and reset
 * set the selection of every unit in the owner's model, and assemble gathers the selected units
 * from both armies and sends them to the service asynchronously. Every click, whatever the id,
 * ends by recomputing the footer button states.
 */
package org.pelrirel.android.v6.mvc.view.commandcenter.telvidex;

import android.view.View;

import java.util.ArrayList;
import java.util.List;

import telvidex.TelviDexArmiesAllianceCallback;
import telvidex.TelviDexArmiesFragment;
import app.ui.list.AbstractView;

import net.drasato.pocketkingdom.R;

import org.pelrirel.android.v6.mvc.entity.commandcenter.telvidex.IUnits;
import org.pelrirel.android.v6.mvc.entity.commandcenter.telvidex.TelviDexArmiesEntity;
import org.pelrirel.android.v6.mvc.service.AsyncServiceFactory;
import org.pelrirel.android.v6.mvc.service.commandcenter.telvidex.TelviDexArmiesAsyncService;

/**
 * Handles the footer buttons by the view ids set in TelviDexArmiesView.initUi. After any click the
 * button states are recomputed.
 */
public class ButtonClickListener extends AbstractView<TelviDexArmiesEntity, TelviDexArmiesFragment>.ViewClickListener {
    private final TelviDexArmiesView owner;
    /**
     * owner.super() makes the owner fragment the enclosing instance of the inherited inner
     * ViewClickListener, and the owner is also kept for access to its model, buttons and
     * controller.
     */
    public ButtonClickListener(TelviDexArmiesView owner) {
        owner.super();
        this.owner = owner;
    }

    @Override
    public void handleClick(View v) {
        switch (v.getId()) {
        case TelviDexArmiesView.BUTTON_SELECT_ALL:
            owner.setAllSelected(owner, true);
            break;
        case TelviDexArmiesView.BUTTON_RESET:
            owner.setAllSelected(owner, false);
            break;
        case TelviDexArmiesView.BUTTON_ASSEMBLE:
            // Disabled first so it cannot be pressed again while the request is built; only the
            // nothing-selected branch below turns it back on, and updateButtonStates does not
            // touch it.
            owner.assembleButton.setEnabled(false);
            List<TelviDexArmiesView.UnitsToMove> data = new ArrayList<>();

            // moveFrom: 1 for the field army, 2 for the garrison
            TelviDexArmiesEntity.Units unitArmies = owner.model.getUnits();
            TelviDexArmiesEntity.FieldItems fieldItems = unitArmies
                    .getField();
            // Field units are listed before garrison units, each tagged with its origin; with two
            // selected field units and one selected garrison unit the array holds three entries
            // with moveFrom 1, 1 and 2.
            if (fieldItems != null) {
                for (IUnits unit : fieldItems.getUnits()) {
                    if (unit.isSelected()) {
                        String type = unit.getType();
                        TelviDexArmiesView.UnitsToMove unitsToMove = owner.new UnitsToMove(type, 1);
                        data.add(unitsToMove);
                    }
                }
            }
            TelviDexArmiesEntity.GarrisonItems garrisonItems = unitArmies
                    .getGarrison();
            if (garrisonItems != null) {
                for (IUnits unit : garrisonItems.getUnits()) {
                    if (unit.isSelected()) {
                        String type = unit.getType();
                        TelviDexArmiesView.UnitsToMove unitsToMove = owner.new UnitsToMove(type, 2);
                        data.add(unitsToMove);
                    }
                }
            }
            TelviDexArmiesView.UnitsToMove[] units = data.toArray(new TelviDexArmiesView.UnitsToMove[data.size()]);
            // With no unit selected no request is sent; a notice is shown instead and the button
            // is enabled again.
            if (units != null && units.length > 0) {
                TelviDexArmiesAsyncService service = AsyncServiceFactory
                        .createAsyncService(TelviDexArmiesAsyncService.class,
                                new TelviDexArmiesAllianceCallback(owner.controller,
                                        owner.controller.callback));
                // Asynchronous; the result is delivered through TelviDexArmiesAllianceCallback.
                service.assembleArmies(units);
            } else {
                owner.showNoticeDialog(owner.getStringRes(R.string.move_from_armies_nothing_selected));
                owner.assembleButton.setEnabled(true);
            }
            break;
        }

        // Runs after every branch, including an id matched by none of the cases.
        owner.updateButtonStates();
    }
}
