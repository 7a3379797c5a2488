/*
 * Refreshes the parameter list after an edit dialog is confirmed with button 111. For the
 * parameter whose id is "27", it first reapplies the stored side's requirements from the model's
 * value or selected value and then refreshes every row. For any other parameter it refreshes only
 * the edited row.
 */
package app.commandcenter.simulator2;

import android.os.Bundle;

import org.pelrirel.android.v6.mvc.view.commandcenter.simulator.models.ParametersModel;
import app.ui.dialog.ButtonDialog;

/**
 * Refreshes an edited parameter once its dialog is confirmed; parameter "27"
 * also updates the requirements and refreshes the whole list.
 */
public class ParameterRefreshListener implements ButtonDialog.ButtonListener {

    public final boolean leftSide;
    public final ParametersModel model;
    public final ParametersFragment.ParametersAdapter adapter;
    public final ParametersFragment owner;
    public final int position;

    public ParameterRefreshListener(ParametersFragment owner, ParametersModel model, boolean leftSide, ParametersFragment.ParametersAdapter adapter, int position) {
        this.owner = owner;
        this.model = model;
        this.leftSide = leftSide;
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onButtonClick(ButtonDialog dialog, Bundle data, int id) {
        if (id == 111) {
            // The id is compared with equals on the returned string, so a null id would throw
            // NullPointerException.
            if (model.getId().equals("27")) {
                owner.applyRequirements(leftSide, model.getValueOrSelected());
                // The range starts at 0 and spans getItemCount items, so with 12 items rows 0
                // through 11 are refreshed.
                adapter.notifyItemRangeChanged(0, adapter.getItemCount());
            } else {
                adapter.notifyItemChanged(position);
            }
        }
    }
}
