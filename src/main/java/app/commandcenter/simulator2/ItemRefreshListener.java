package app.commandcenter.simulator2;

import android.os.Bundle;

import app.ui.dialog.ButtonDialog;

/**
 * Refreshes a single item of the given adapter when the dialog's button 111
 * is pressed.
 */
public class ItemRefreshListener implements ButtonDialog.ButtonListener {

    public final ParametersFragment.ParametersAdapter adapter;
    public final int position;

    public ItemRefreshListener(ParametersFragment owner, ParametersFragment.ParametersAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onButtonClick(ButtonDialog dialog, Bundle data, int id) {
        // Any other button does nothing, and only the row at the stored position is redrawn.
        if (id == 111) {
            adapter.notifyItemChanged(position);
        }
    }
}
